/*
 * Shows the route from the device's current location to a company position on a Baidu map and
 * hands off to the Baidu Maps app for navigation. The company name, address and coordinates arrive
 * in a Bundle made by newBundle. A coarse-location permission check then leads to a location fix.
 * The fix's coordinates and city drive driving and walking searches, plus a transit search when a
 * city is known, all issued together. Each answer is kept as an overlay, a distance string and a
 * duration label on its radio button. mNowSearchType decides which overlay is drawn and which mode
 * navigation opens.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.util.baidumap.DrivingRouteOverlay;
import net.sollavan.zhitong.util.baidumap.OverlayManager;
import net.sollavan.zhitong.util.baidumap.TransitRouteOverlay;
import net.sollavan.zhitong.util.baidumap.WalkingRouteOverlay;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 规划公司路线
 */
@RuntimePermissions
public class PlanComRouteActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String BUNDLE_KEY_COM_NAME = "BUNDLE_KEY_COM_NAME";
    private static final String BUNDLE_KEY_COM_ADDRESS = "BUNDLE_KEY_COM_ADDRESS";
    private static final String BUNDLE_KEY_COM_LAT = "BUNDLE_KEY_COM_LAT";
    private static final String BUNDLE_KEY_COM_LNG = "BUNDLE_KEY_COM_LNG";

    /**
     * Last successful location fix; stays null until the location callback succeeds, which forces
     * jumpToNavigation into its default branch.
     */
    public BDLocation locatResult;
    private MapView mMapView;
    private BaiduMap mBaiDuMap;
    private LinearLayout mLayoutNavigation;
    private RoutePlanSearch mRouteSearch;
    /**
     * Receives the asynchronous route answers in whatever order they come. Each handled callback
     * keeps only the first route line and turns its duration from seconds into milliseconds for
     * the label. It draws the route only if that mode is the selected one; otherwise the overlay
     * waits for a later radio switch.
     */
    private OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            if (isAvailable(walkingRouteResult, walkingRouteResult.getRouteLines(), TYPE_WALKING_ROUTE_PLAN)) {
                mWalkingRouteOverlay = new WalkingRouteOverlay(mBaiDuMap);
                mWalkingRouteOverlay.setData(walkingRouteResult.getRouteLines().get(0));
                mDistanceWalking = BaiduMapUtils.formatDistance(walkingRouteResult.getRouteLines().get(0).getDistance());
                // Example: a duration of 1500 seconds becomes 1,500,000 ms before formatting with
                // precision 3.
                mRbWalking.setText(TimeUtils.millis2FitTimeSpan(walkingRouteResult.getRouteLines().get(0).getDuration() * 1000, 3));
                mRbWalking.setVisibility(View.VISIBLE);
                if (mNowSearchType == TYPE_WALKING_ROUTE_PLAN) {
                    showLine(mWalkingRouteOverlay);
                    mTextComDistance.setText(mDistanceWalking);
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
            if (isAvailable(transitRouteResult, transitRouteResult.getRouteLines(), TYPE_TRANSIT_ROUTE_PLAN)) {
                mTransitRoutOverlay = new TransitRouteOverlay(mBaiDuMap);
                mTransitRoutOverlay.setData(transitRouteResult.getRouteLines().get(0));
                mDistanceTransit = BaiduMapUtils.formatDistance(transitRouteResult.getRouteLines().get(0).getDistance());
                mRbTransit.setText(TimeUtils.millis2FitTimeSpan(transitRouteResult.getRouteLines().get(0).getDuration() * 1000, 3));
                mRbTransit.setVisibility(View.VISIBLE);
                if (mNowSearchType == TYPE_TRANSIT_ROUTE_PLAN) {
                    showLine(mTransitRoutOverlay);
                    mTextComDistance.setText(mDistanceTransit);
                }
            }
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (isAvailable(drivingRouteResult, drivingRouteResult.getRouteLines(), TYPE_DRIVING_ROUTE_PLAN)) {
                mDrivingRoutOverlay = new DrivingRouteOverlay(mBaiDuMap);
                //获取驾车路线规划数据
                mDrivingRoutOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                mDistanceDriving = BaiduMapUtils.formatDistance(drivingRouteResult.getRouteLines().get(0).getDistance());
                mRbDriving.setText(TimeUtils.millis2FitTimeSpan(drivingRouteResult.getRouteLines().get(0).getDuration() * 1000, 3));
                mRbDriving.setVisibility(View.VISIBLE);
                if (mNowSearchType == TYPE_DRIVING_ROUTE_PLAN) {
                    showLine(mDrivingRoutOverlay);
                    mTextComDistance.setText(mDistanceDriving);
                }
            }
        }

        // Mass transit, indoor and biking searches are never issued here, so these callbacks have
        // nothing to handle.
        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    private LocationClient mLocationClient = null;
    private LocationResult mComLocationResult;//公司地址信息
    private String comName;

    private LatLng mLocatLatlng;//定位地址

    private RadioButton mRbDriving;
    private RadioButton mRbTransit;
    private RadioButton mRbWalking;

    private DrivingRouteOverlay mDrivingRoutOverlay;//驾车
    private TransitRouteOverlay mTransitRoutOverlay;//公交
    private WalkingRouteOverlay mWalkingRouteOverlay;//步行

    private String mDistanceDriving;
    private String mDistanceTransit;
    private String mDistanceWalking;

    private TextView mTextComDistance;

    /**
     * Mode codes shared by mNowSearchType, isAvailable and jumpToNavigation; -1 in mNowSearchType
     * means no mode has been chosen yet.
     */
    private final int TYPE_DRIVING_ROUTE_PLAN = 0;
    private final int TYPE_TRANSIT_ROUTE_PLAN = 1;
    private final int TYPE_WALKING_ROUTE_PLAN = 2;
    private int mNowSearchType = -1;

    /**
     * Builds the extras read back by handleIntent; the four keys must match the ones read there.
     */
    public static Bundle newBundle(String comName, String comAddress, double comLat, double comLng) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_COM_NAME, comName);
        bundle.putString(BUNDLE_KEY_COM_ADDRESS, comAddress);
        bundle.putDouble(BUNDLE_KEY_COM_LAT, comLat);
        bundle.putDouble(BUNDLE_KEY_COM_LNG, comLng);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // A missing coordinate becomes -1, so the company position then reaches the map as
            // (-1, -1) rather than failing here.
            double comlat = intent.getDouble(BUNDLE_KEY_COM_LAT, -1);
            double comlng = intent.getDouble(BUNDLE_KEY_COM_LNG, -1);
            String address = intent.getString(BUNDLE_KEY_COM_ADDRESS);
            mComLocationResult = new LocationResult(comlat, comlng, address);
            comName = intent.getString(BUNDLE_KEY_COM_NAME);
        }

        // The map SDK is initialised before the permission check, because a granted permission
        // starts location work right away.
        SDKInitializer.initialize(getApplicationContext());

        PlanComRouteActivityPermissionsDispatcher.requestLocationAndCallBackWithPermissionCheck(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_com_route;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        TextView headTitle = (TextView) findViewById(R.id.head_title_content);
        TextView childTitle = (TextView) findViewById(R.id.plan_com_route_address);
        mTextComDistance = (TextView) findViewById(R.id.plan_com_route_distance);
        ImageButton headBack = (ImageButton) findViewById(R.id.head_title_back);
        mMapView = (MapView) findViewById(R.id.plan_com_route_line_mapView);
        mLayoutNavigation = (LinearLayout) findViewById(R.id.job_detail_pos_sendResumeOrContract);
        RadioGroup rgRoute = (RadioGroup) findViewById(R.id.rg_route);
        mRbDriving = (RadioButton) findViewById(R.id.rb_driving);
        mRbTransit = (RadioButton) findViewById(R.id.rb_transit);
        mRbWalking = (RadioButton) findViewById(R.id.rb_walking);

        headBack.setOnClickListener(this);
        mLayoutNavigation.setOnClickListener(this);
        rgRoute.setOnCheckedChangeListener(this);

        mBaiDuMap = mMapView.getMap();

        // Centres the map on the company at zoom level 15 and marks it with the end-point icon.
        if (mComLocationResult != null) {
            //添加公司覆盖物
            BaiduMapUtils.moveMap(mBaiDuMap, mComLocationResult.getLat(), mComLocationResult.getLng(), 15);
            BaiduMapUtils.addOverlay(mMapView, mComLocationResult.getLat(), mComLocationResult.getLng(), R.mipmap.location_end);
        } else {
            showToastTips(getResources().getString(R.string.warning_get_com_location_fail));
        }
        headTitle.setText(comName);
        childTitle.setText(mComLocationResult.getAddress());
    }

    /**
     * Builds start and end nodes from the current fix and the company coordinates, then issues the
     * searches on a new RoutePlanSearch wired to listener. mLocatLatlng must already be set, which
     * the location callback does just before calling this.
     */
    private void getRoutePlanData(String city) {
        // 初始化搜索模块，注册事件监听
        mRouteSearch = RoutePlanSearch.newInstance();
        mRouteSearch.setOnGetRoutePlanResultListener(listener);

        //检索节点
        PlanNode stNode = PlanNode.withLocation(mLocatLatlng);//起点，从哪里
        PlanNode enNode = PlanNode.withLocation(new LatLng(mComLocationResult.getLat(), mComLocationResult.getLng()));//终点,到哪里

        //设置当前方式
        mNowSearchType = TYPE_DRIVING_ROUTE_PLAN;
        mRouteSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
        mRouteSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        // Transit search needs a city; without one no transit request is made and that button
        // keeps whatever state the layout gave it.
        if (!TextUtils.isEmpty(city)) {
            mRouteSearch.transitSearch(new TransitRoutePlanOption().city(city).from(stNode).to(enNode));
        }
    }

    /**
     * 检验路线是否可用
     */
    private <T extends RouteLine> boolean isAvailable(SearchResult result, List<T> routeLines, int type) {
        // A result counts only when it reports NO_ERROR and has at least one route line.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && routeLines.size() > 0) {
            return true;
        } else {
            //仅当前选中的方式没有查询到路线时弹出提示
            if (mNowSearchType == type) {
                showToastTips(getResources().getString(R.string.warning_search_route_fail));
            }
            // Hiding the failed mode's button keeps the user from choosing a mode that has no
            // route.
            switch (type) {
                case TYPE_DRIVING_ROUTE_PLAN:
                    mRbDriving.setVisibility(View.GONE);
                    break;
                case TYPE_TRANSIT_ROUTE_PLAN:
                    mRbTransit.setVisibility(View.GONE);
                    break;
                case TYPE_WALKING_ROUTE_PLAN:
                    mRbWalking.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.job_detail_pos_sendResumeOrContract:
                // Disabled so repeated taps cannot launch navigation twice; the failure branches
                // of jumpToNavigation and onResume enable it again.
                mLayoutNavigation.setEnabled(false);
                jumpToNavigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The stored overlay and distance may still be null if that mode's answer has not arrived;
        // showLine then only clears the map and the distance text is set to null.
        switch (id) {
            case R.id.rb_driving:
                mNowSearchType = TYPE_DRIVING_ROUTE_PLAN;
                showLine(mDrivingRoutOverlay);
                mTextComDistance.setText(mDistanceDriving);
                break;
            case R.id.rb_transit:
                mNowSearchType = TYPE_TRANSIT_ROUTE_PLAN;
                showLine(mTransitRoutOverlay);
                mTextComDistance.setText(mDistanceTransit);
                break;
            case R.id.rb_walking:
                mNowSearchType = TYPE_WALKING_ROUTE_PLAN;
                showLine(mWalkingRouteOverlay);
                mTextComDistance.setText(mDistanceWalking);
                break;

            default:
                break;
        }
    }

    /**
     * 在Map中显示路线
     */
    private void showLine(final OverlayManager overlay) {
        // Clears the map and adds the overlay on the single background scheduler. Back on the main
        // thread it closes the load dialog and zooms to the route only when addToMap reported
        // success. Every call clears the previous route, so at most one mode is drawn at a time.
        showLoadDialog();
        Observable.just(1)
                .subscribeOn(Schedulers.single())
                .map(new Function<Integer, Boolean>() {

                    @Override
                    public Boolean apply(@NonNull Integer integer) {
                        mBaiDuMap.clear();
                        if (overlay != null) {
                            return overlay.addToMap();
                        } else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(@NonNull Boolean aBoolean) {
                        dismissLoadDialog();
                        if (aBoolean) {
                            overlay.zoomToSpan();
                        }
                    }
                });
    }

    /**
     * 跳转导航
     */
    private void jumpToNavigation() {
        // Checks by package name that the Baidu Maps app is installed before linking to it;
        // otherwise a toast explains it is missing.
        if (AppUtils.checkApkExist(this, "com.baidu.BaiduMap")) {
            showLoadDialog();
            // Without a fix the switch is forced to -1. The default branch then undoes the
            // disabled button and the dialog instead of passing a null start address. The same
            // happens while no mode is selected. After a link the dialog stays open until onResume
            // dismisses it.
            switch (locatResult == null ? -1 : mNowSearchType) {
                case TYPE_DRIVING_ROUTE_PLAN:
                    BaiduMapUtils.linkDriveNavigation(this, mLocatLatlng, new LatLng(mComLocationResult.getLat(), mComLocationResult.getLng()), locatResult.getAddrStr(), mComLocationResult.getAddress());
                    break;
                case TYPE_TRANSIT_ROUTE_PLAN:
                    BaiduMapUtils.linkBusNavigation(this, mLocatLatlng, new LatLng(mComLocationResult.getLat(), mComLocationResult.getLng()), locatResult.getAddrStr(), mComLocationResult.getAddress());
                    break;
                case TYPE_WALKING_ROUTE_PLAN:
                    BaiduMapUtils.linkWalkNavigation(this, mLocatLatlng, new LatLng(mComLocationResult.getLat(), mComLocationResult.getLng()), locatResult.getAddrStr(), mComLocationResult.getAddress());
                    break;
                default:
                    mLayoutNavigation.setEnabled(true);
                    dismissLoadDialog();
                    break;
            }
        } else {
            showToastTips("尚未安装百度地图");
            mLayoutNavigation.setEnabled(true);
        }
    }

    /**
     * A fix stores the location object and its coordinates, then starts the route searches with
     * the fix's city. A failure only shows a toast, so no route is searched and the radio buttons
     * keep their initial state.
     */
    BaiduMapUtils.OnLocationResultListener mLocationListener = new BaiduMapUtils.OnLocationResultListener() {
        @Override
        public void onSucceed(BDLocation result) {
            locatResult = result;
            mLocatLatlng = new LatLng(result.getLatitude(), result.getLongitude());
            getRoutePlanData(result.getCity());
        }

        @Override
        public void onFailed() {
            showToastTips(getResources().getString(R.string.warning_locat_fail));
        }
    };

    /**
     * Runs only once coarse location is granted, reached through the dispatcher. Each call creates
     * a new LocationClient, which onPause and onDestroy stop.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    public void requestLocationAndCallBack() {
        mLocationClient = new LocationClient(this);
        mLocationClient.setLocOption(BaiduMapUtils.creatLocationOption());
        BaiduMapUtils.requestLocation(mLocationClient, mLocationListener);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_COARSE_LOCATION)
    void onPermissionDeniedAction() {
        showRationaleDialog(true, null);
    }

    @OnShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForPermission(PermissionRequest request) {
        showRationaleDialog(false, request);
    }

    /**
     * With isOpenSetting true, request is null and the positive button opens the settings page.
     * With false, the positive button dismisses the dialog and lets the system prompt appear.
     */
    private void showRationaleDialog(boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("开启应用需要一些必要权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(PlanComRouteActivity.this);
                        } else {
                            dialogInterface.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the rationale path has a pending request to cancel; the denial path
                        // passes null.
                        if (!isOpenSetting) {
                            request.cancel();
                        }
                        // Either way the page closes, since it cannot plan a route without
                        // location.
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Besides the map view, the location client and route search are released here. Each is
        // null-checked because it exists only after permission or a location fix.
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mRouteSearch != null) {
            mRouteSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        // Returning from the navigation app re-enables the button and closes the dialog left open
        // by jumpToNavigation. The null check covers a resume before the views are bound.
        if (mLayoutNavigation != null) {
            mLayoutNavigation.setEnabled(true);
            dismissLoadDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
        // Location requests stop while paused, and nothing in onResume starts them again.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the answer to the dispatcher, which acts only on its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PlanComRouteActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
