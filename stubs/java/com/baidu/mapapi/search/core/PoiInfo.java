// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.core;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public LatLng location;

    /** The set place as a point of interest. */
    public static PoiInfo of(BDLocation place) {
        PoiInfo info = new PoiInfo();
        info.name = place.getStreet() != null ? place.getStreet() : place.getCity();
        info.address = place.getAddrStr();
        info.location = new LatLng(place.getLatitude(), place.getLongitude());
        info.uid = info.location.latitude + "," + info.location.longitude;
        return info;
    }
}
