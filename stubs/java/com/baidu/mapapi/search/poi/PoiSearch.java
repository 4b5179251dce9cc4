// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationSetting;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

/** Finds the set place when the city names its city and the keyword is empty or part of its name or address. */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        BDLocation place = LocationSetting.current();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        PoiInfo info = place == null ? null : PoiInfo.of(place);
        boolean found = info != null && LocationSetting.inCity(place, option.city)
                && (keyword.isEmpty() || (info.name != null && info.name.contains(keyword))
                || (info.address != null && info.address.contains(keyword)));
        final PoiResult result = found ? new PoiResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(info))
                : new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
