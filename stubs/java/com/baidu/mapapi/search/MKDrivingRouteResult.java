// Stand-in for the old Baidu map SDK 2.x (native, not served): a search result type that MKSearchListener names; this stand-in never produces one.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
