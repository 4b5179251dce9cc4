/*
 * Typed route overlay for driving route lines, drawn as the start and end markers RouteOverlay
 * builds.
 */
package net.sollavan.zhitong.util.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
