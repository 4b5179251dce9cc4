// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

/** The stand-in map takes no gestures. */
public final class UiSettings {
    public void setAllGesturesEnabled(boolean enabled) {
    }
}
