// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi;

import android.content.Context;

/** Nothing to load: the stand-in needs no native library or key. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
