// Stand-in for the old Baidu map SDK 2.x (native, not served): a (reverse) geocoding answer.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
    public GeoPoint geoPt;
    public String strAddr;
    public AddressComponents addressComponents = new AddressComponents();

    public static class AddressComponents {
        public String city;
        public String street;
    }
}
