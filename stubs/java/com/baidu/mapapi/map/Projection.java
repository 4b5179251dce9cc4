// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Web-Mercator projection around the map's centre, 256 px per world tile at zoom 0. */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        double scale = 256 * Math.pow(2, status.zoom);
        LatLng centre = status.target != null ? status.target : point;
        double[] p = world(point, scale), c = world(centre, scale);
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + p[0] - c[0]),
                (int) Math.round(map.view.getHeight() / 2.0 + p[1] - c[1]));
    }

    private static double[] world(LatLng point, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return new double[]{(point.longitude + 180) / 360 * scale,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale};
    }
}
