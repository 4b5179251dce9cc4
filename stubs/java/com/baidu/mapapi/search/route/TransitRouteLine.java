// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

/** Timed at 20 km/h. */
public class TransitRouteLine extends RouteLine {
    TransitRouteLine(LatLng from, LatLng to) {
        super(from, to, 5.56);
    }
}
