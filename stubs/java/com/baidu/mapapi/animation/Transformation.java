// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.animation;

import android.graphics.Point;

/** Moves a marker through the given screen points (nothing is drawn). */
public class Transformation extends Animation {
    public Transformation(Point... points) {
    }
}
