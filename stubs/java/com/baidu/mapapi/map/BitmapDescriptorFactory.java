// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
