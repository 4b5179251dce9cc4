// Stand-in for the old Baidu map SDK 2.x (native, not served): a location fix as the map draws it.
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
}
