// Stand-in for the old Baidu map SDK 2.x (native, not served): reverse geocoding answered from the set place (com.baidu.location.LocationSetting).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationSetting;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * The one known place is the set place: a point within NEAR_METRES of it is described by it, error 0; anything else
 * gets ERROR_RESULT_NOT_FOUND. Answers arrive on the main thread.
 */
public class MKSearch {
    public static final int ERROR_RESULT_NOT_FOUND = 100;
    static final double NEAR_METRES = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /** Returns 0: the answer follows through onGetAddrResult. */
    public int reverseGeocode(GeoPoint point) {
        BDLocation place = LocationSetting.current();
        final MKAddrInfo info = new MKAddrInfo();
        info.geoPt = point;
        int error = ERROR_RESULT_NOT_FOUND;
        if (place != null && point != null) {
            LatLng at = new LatLng(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
            if (DistanceUtil.getDistance(at, new LatLng(place.getLatitude(), place.getLongitude())) <= NEAR_METRES) {
                info.strAddr = place.getAddrStr();
                info.addressComponents.city = place.getCity();
                info.addressComponents.street = place.getStreet();
                error = 0;
            }
        }
        final int answer = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetAddrResult(answer == 0 ? info : null, answer);
                }
            }
        });
        return 0;
    }
}
