// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
