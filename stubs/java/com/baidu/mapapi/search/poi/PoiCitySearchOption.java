// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;

    public PoiCitySearchOption city(String city) { this.city = city; return this; }
    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
}
