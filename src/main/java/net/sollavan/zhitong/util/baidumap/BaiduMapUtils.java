/*
 * Static helpers for the Baidu location and map SDKs: a one-shot location request, a check for
 * usable fixes, launchers for transit, walking and driving routes in the Baidu Map app, marker and
 * camera helpers, and a distance formatter. requestLocation sets the options from
 * creatLocationOption, registers a listener and restarts the client. The listener stops the client
 * on its first result and reports through OnLocationResultListener.
 */
package net.sollavan.zhitong.util.baidumap;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;

public class BaiduMapUtils {

    /**
     * Options are set before the client restarts so the new request uses them.
     */
    public static void requestLocation(final LocationClient mLocationClient, final OnLocationResultListener mListener) {
        mLocationClient.setLocOption(creatLocationOption());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopping on the first callback makes the request one-shot, even though
                // setLocationNotify lets GPS results keep coming.
                mLocationClient.stop();
                // Only GPS, network, offline or cached location types are passed to onSucceed.
                // Every other result counts as failure.
                if (bdLocation != null && isGoodFix(bdLocation)) {
                    mListener.onSucceed(bdLocation);
                } else {
                    mListener.onFailed();
                }
            }
        });
        mLocationClient.restart();
    }

    /**
     * True when the location type is a GPS, network, offline or cached fix. Every other type is
     * an error result, whose coordinates are placeholders.
     */
    public static boolean isGoodFix(@NonNull BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    /**
     * Battery-saving mode with bd09ll coordinates. No scan span is set, unlike the 1001 ms used in
     * LocationPermission. The Wi-Fi cache timeout is 5*60*1000 = 300000 ms, five minutes.
     */
    public static LocationClientOption creatLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setWifiCacheTimeOut(5*60*1000);//可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        return option;
    }

    /**
     * Opens a transit route using the recommended strategy. An exception from opening is printed
     * and swallowed, so the caller gets no failure signal.
     */
    public static void linkBusNavigation(Context mContext, LatLng start, LatLng end, String startName, String endName) {
        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(start)
                .endPoint(end)
                .startName(startName)
                .endName(endName)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(paraOption, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not opening the route succeeded.
        BaiduMapRoutePlan.finish(mContext);
    }

    /**
     * Same flow as linkBusNavigation but without a strategy type; the order of the builder calls
     * does not matter.
     */
    public static void linkWalkNavigation(Context mContext, LatLng start, LatLng end, String startName, String endName) {
        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(start)
                .startName(startName)
                .endName(endName)
                .endPoint(end);
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(paraOption, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaiduMapRoutePlan.finish(mContext);
    }

    public static void linkDriveNavigation(Context mContext, LatLng start, LatLng end, String startName, String endName) {
        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(start)
                .startName(startName)
                .endName(endName)
                .endPoint(end);
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaiduMapRoutePlan.finish(mContext);
    }

    /**
     * Adds a marker that grows in, and returns nothing, so callers cannot remove this marker on
     * its own through the helper.
     */
    public static void addOverlay(@NonNull MapView view, double latitude, double longitude,
                                  @DrawableRes int icon) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(icon);
        OverlayOptions option = new MarkerOptions()
                .icon(bitmap)
                .position(new LatLng(latitude, longitude));
        ((MarkerOptions) option).animateType(MarkerOptions.MarkerAnimateType.grow);
        view.getMap().addOverlay(option);
    }

    /**
     * Centers on the point and applies the zoom in a single status update.
     */
    public static void moveMap(BaiduMap map, double latitude, double longitude, int zoom) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
        map.setMapStatus(mapStatusUpdate);
    }

    public static String formatDistance(int distance) {
        // Divides by 1000 and keeps two decimals, so 1234 gives "距离1.23千米". String.format uses the
        // default locale, so some locales print a comma as the decimal mark.
        return "距离" + String.format("%.2f", (double) distance / 1000) + "千米";
    }

    /**
     * For each delivered result, requestLocation calls exactly one of these.
     */
    public interface OnLocationResultListener {
        void onSucceed(BDLocation location);
        void onFailed();
    }
}
