// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

/**
 * Each search answers, on the main thread, with one straight line between the two nodes (see the RouteLine
 * classes for the speeds); a node without a location gives RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    private static boolean located(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = located(option.from, option.to)
                ? new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(new DrivingRouteLine(option.from.location, option.to.location)))
                : new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<DrivingRouteLine>emptyList());
        handler.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        // Always true here, even when a node has no location and RESULT_NOT_FOUND is posted; in
        // the Baidu SDK the returned boolean reports whether the search request could be sent.
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = located(option.from, option.to)
                ? new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(new WalkingRouteLine(option.from.location, option.to.location)))
                : new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<WalkingRouteLine>emptyList());
        handler.post(() -> {
            if (listener != null) {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = located(option.from, option.to)
                ? new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(new TransitRouteLine(option.from.location, option.to.location)))
                : new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, Collections.<TransitRouteLine>emptyList());
        handler.post(() -> {
            if (listener != null) {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
