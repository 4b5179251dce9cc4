// Stand-in for the Baidu map SDK (native map renderer): nothing is drawn; answers are computed from the given points.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    public enum EBusStrategyType { bus_recommend_way }

    LatLng end;
    String endName;

    public RouteParaOption startPoint(LatLng value) { return this; }
    public RouteParaOption endPoint(LatLng value) { end = value; return this; }
    public RouteParaOption startName(String value) { return this; }
    public RouteParaOption endName(String value) { endName = value; return this; }
    public RouteParaOption busStrategyType(EBusStrategyType value) { return this; }
}
