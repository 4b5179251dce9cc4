// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands the route to the map app through a geo: view intent; throws when no map app is installed. */
public class BaiduMapRoutePlan {
    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, context);
    }

    public static void finish(Context context) {
    }

    private static void open(RouteParaOption option, Context context) {
        if (option.end == null) {
            throw new IllegalArgumentException("no end point");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + option.end.latitude + "," + option.end.longitude
                + "?q=" + option.end.latitude + "," + option.end.longitude + "(" + Uri.encode(option.endName == null ? "" : option.endName) + ")"))
                .setPackage("com.baidu.BaiduMap").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new IllegalStateException("the map app is not installed");
        }
        context.startActivity(intent);
    }
}
