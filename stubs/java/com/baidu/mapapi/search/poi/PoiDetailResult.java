// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Never produced: the stand-in has no details or indoor maps. */
public class PoiDetailResult extends SearchResult {
    private PoiDetailResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
