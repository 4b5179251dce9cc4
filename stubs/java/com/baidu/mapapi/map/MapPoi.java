// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

/** A tapped map label; the stand-in map has none to tap. */
public class MapPoi {
}
