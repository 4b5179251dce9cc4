// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A new centre and/or zoom; an absent part keeps the map's current one. */
public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
    }
}
