// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address, sematicDescription;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(ERRORNO error, String address, String sematicDescription, List<PoiInfo> poiList) {
        super(error);
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.poiList = poiList;
    }

    public String getAddress() { return address; }
    public String getSematicDescription() { return sematicDescription; }
    public List<PoiInfo> getPoiList() { return poiList; }
}
