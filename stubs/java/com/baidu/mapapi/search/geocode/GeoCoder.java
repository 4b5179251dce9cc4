// Stand-in for the Baidu map search SDK (a service not here): answers are computed from the given points and the set place (LocationSetting).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

/**
 * The one known place is the set place: an address in its city that names its street (or only the city) finds it, and
 * a point within {@link #NEAR_METRES} of it is described by it. Anything else is RESULT_NOT_FOUND. Answers arrive on
 * the main thread.
 */
public class GeoCoder {
    static final double NEAR_METRES = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        BDLocation place = LocationSetting.current();
        String address = option.address == null ? "" : option.address.trim();
        boolean found = place != null && LocationSetting.inCity(place, option.city)
                && (address.isEmpty() || LocationSetting.inCity(place, address)
                || (place.getStreet() != null && address.contains(place.getStreet())));
        final GeoCodeResult result = found
                ? new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, new LatLng(place.getLatitude(), place.getLongitude()))
                : new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        BDLocation place = LocationSetting.current();
        final ReverseGeoCodeResult result;
        double metres = place == null || option.location == null ? -1
                : DistanceUtil.getDistance(option.location, new LatLng(place.getLatitude(), place.getLongitude()));
        if (metres >= 0 && metres <= NEAR_METRES) {
            PoiInfo info = PoiInfo.of(place);
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.getAddrStr(),
                    info.name + "附近" + Math.round(metres) + "米", Collections.singletonList(info));
        } else {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
