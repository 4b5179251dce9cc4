/*
 * Marks one route line on the map with a marker at its starting node and one at its terminal node.
 * setData only stores the line, and the markers change only when addToMap is called.
 */
package net.sollavan.zhitong.util.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a route line by markers at its start and its end.
 */
public class RouteOverlay<T extends RouteLine> extends OverlayManager {

    private T mRouteLine;

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(T routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine != null) {
            // A null node, or one with no location, is skipped. So the list holds zero to two
            // markers, and addToMap returns false on zero.
            for (RouteNode node : new RouteNode[]{mRouteLine.getStarting(), mRouteLine.getTerminal()}) {
                if (node != null && node.getLocation() != null) {
                    options.add(new MarkerOptions().position(node.getLocation()));
                }
            }
        }
        return options;
    }
}
