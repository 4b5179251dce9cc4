/*
 * Asks for coarse and fine location permission through Permission, then takes one location fix and
 * saves it. When the fix's coordinates differ from the ones last cached in BaseApplication, it
 * asks the server for the matching area. Control runs request, then Permission.request,
 * IPermission.requestSuccess, requestLocation, MyLocationListener.onReceiveLocation and
 * getCurrentArea, and OnListener hears the final outcome. The succeed flag and mLocationClient are
 * shared across these steps.
 */
package net.sollavan.zhitong.util.permission;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.util.permission.imp.IPermission;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

public class LocationPermission extends Permission {

    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    private Permission.Builder mBuilder;
    private OnListener mOnListener;
    /**
     * Set when location starts, so that a second requestSuccess does not start it again. request()
     * and requestFail clear it.
     */
    private boolean succeed = false;

    public LocationPermission(Activity activity, View viewCommon) {
        // The parent gets no builder here; request installs it through setBuilder, so the flow
        // must start from this class's request.
        super(null);
        mBuilder = new Permission.Builder(activity);
        mBuilder.setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .setPerPopTitle("申请定位权限")
                .setPerPopContract("智通人才网需要获取您的当前位置，主要用于以下场景:\n" +
                        "1.居住地-便于帮您自动获取当前定位，提升您的使用体验；\n" +
                        "2.附近场景-用于给您推荐当前位置的制造业好职位；\n" +
                        "3.职位距离-帮您计算当前位置前往职位地址的距离、通勤 路线和时间；\n" +
                        "4.企业距离-帮您计算当前位置前往企业地址的距离、通勤路线和时间；\n" +
                        "如您不同意，不影响使用其他功能。")
                .setViewCommon(viewCommon)
                .setTipContract("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>智通人才网>开启权限")
                .setIPermission(new IPermission() {
                    @Override
                    public void requestSuccess() {
                        // Keeps a second success report from starting another location request
                        // while one is already under way.
                        if (succeed) return;
                        requestLocation();//获取定位
                    }

                    @Override
                    public void requestFail() {
                        //监听处理
                        if (mOnListener != null) {
                            mOnListener.requestFail();
                        }
                        // Cleared so that a later grant can start location again.
                        succeed = false;
                    }

                    @Override
                    public boolean isShowTip() {
                        // When this returns false, Permission skips the explanation popup and goes
                        // straight to the settings dialog.
                        return SPUtils.getInstance().isCoarseLocation();
                    }
                });
    }

    public void setOnListener(OnListener onListener) {
        this.mOnListener = onListener;
    }

    @Override
    public void request() {
        // Reset first so that the success callback after a fresh request is not ignored.
        succeed = false;
        setBuilder(mBuilder);
        super.request();
    }

    /**
     * Each call makes a new client and replaces the field, so stop reaches only the newest one.
     * The listener is registered before start so the first result is not missed.
     */
    public void requestLocation() {
        succeed = true;
        mLocationClient = new LocationClient(mBuilder.getActivity());
        //设置定位相关配置参数
        configLocationOption();
        //注册定位回调
        mLocationClient.registerLocationListener(myListener);
        //启动定位
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        mLocationClient.start();
    }

    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // The 1001 ms span makes the client repeat requests, but the listener stops it on each
        // result, so only one fix is handled per request.
        option.setScanSpan(1001);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setWifiCacheTimeOut(5*60*1000);//可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        mLocationClient.setLocOption(option);
    }

    /**
     * 获取当前定位
     */
    private void getCurrentArea() {
        // Reads back the result that onReceiveLocation saved just before calling this method.
        LocationResult mResult = SPUtils.getInstance().getLocationResult();
        if (mResult != null) {
            // An exact double comparison with the coordinates cached in BaseApplication; if they
            // are equal, the server lookup is skipped.
            if (mResult.getLat() == BaseApplication.gpsLat && mResult.getLng() == BaseApplication.gpsLng) {
                //定位无变化，则不重新请求定位信息，并修复当前位置信息
                if (SPUtils.getInstance().getLocationData() != null && SPUtils.getInstance().getLocationData().getCityCode() != BaseApplication.gpsLocationData.getCityCode()) {
                    SPUtils.getInstance().saveLocationData(BaseApplication.gpsLocationData);
                }
                if (mOnListener != null) {
                    mOnListener.requestSuccess();
                }
            } else {
                // The cached coordinates are updated only in onProcessResult, so after a failed
                // lookup the next fix queries the server again.
                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                         .getCurrentArea(mResult.getLat(), mResult.getLng(),
                              new SimpleCallBack<>(null, new ProcessCallBack<LocationData>() {
                                  @Override
                                  public boolean onProcessOtherCode(int code, LocationData data, String message) {
                                      if (mOnListener != null) {
                                          mOnListener.requestFail();
                                      }
                                      return super.onProcessOtherCode(code, data, message);
                                  }

                                  @Override
                                  public void onProcessResult(LocationData data) {
                                      //当前坐标转地址成功，存储最新的地理位置信息
                                      BaseApplication.gpsLat = mResult.getLat();
                                      BaseApplication.gpsLng = mResult.getLng();
                                      BaseApplication.gpsLocationData = data;
                                      SPUtils.getInstance().saveLocationData(data);
                                      if (mOnListener != null) {
                                          mOnListener.requestSuccess();
                                      }
                                  }
                              }));
            }
        }
    }

    //停止定位
    public void stop() {
        // Stops only the client made by the latest requestLocation call.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    /**
     * 定位结果回调
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopping first limits each request to one result despite the repeating scan span.
            mLocationClient.stop();
            // A fix of any other type reports failure and saves nothing, so the last stored result
            // is kept.
            if (!BaiduMapUtils.isGoodFix(location)) {
                if (mOnListener != null) {
                    mOnListener.requestFail();
                }
                return;
            }
            LocationResult locationResult = new LocationResult(location.getLatitude(),
                              location.getLongitude(), location.getStreet());
            SPUtils.getInstance().saveLocationResult(locationResult);
            getCurrentArea();
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            LogUtil.e(diagnosticMessage);
            if (mOnListener != null) {
                mOnListener.requestFail();
            }
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    }

    public interface OnListener {
        void requestSuccess();
        void requestFail();
    }
}
