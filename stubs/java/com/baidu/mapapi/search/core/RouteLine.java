// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/** A straight line between the two points: its length in metres, its time in seconds at the mode's speed. */
public class RouteLine {
    private final RouteNode starting, terminal;
    private final int distance, duration;

    protected RouteLine(LatLng from, LatLng to, double metresPerSecond) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        double metres = DistanceUtil.getDistance(from, to);
        distance = (int) Math.round(metres);
        duration = (int) Math.round(metres / metresPerSecond);
    }

    public RouteNode getStarting() { return starting; }
    public RouteNode getTerminal() { return terminal; }
    public int getDistance() { return distance; }
    public int getDuration() { return duration; }
}
