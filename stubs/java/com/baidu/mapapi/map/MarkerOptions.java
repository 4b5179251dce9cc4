// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Only the position matters to the stand-in; the look of the marker is accepted and not drawn. */
public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { none, grow }

    private LatLng position;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
    public MarkerOptions draggable(boolean draggable) { return this; }
    public MarkerOptions fixedScreenPosition(Point point) { return this; }
    public MarkerOptions perspective(boolean perspective) { return this; }
    public MarkerOptions zIndex(int zIndex) { return this; }
    public MarkerOptions period(int period) { return this; }
    public MarkerOptions anchor(float x, float y) { return this; }
    public MarkerOptions animateType(MarkerAnimateType type) { return this; }

    @Override
    Overlay build(BaiduMap map) {
        if (position == null) {
            throw new IllegalArgumentException("marker position must not be null");
        }
        return new Marker(map, position);
    }
}
