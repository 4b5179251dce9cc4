/*
 * Lets the user pick a destination on a Baidu map and returns it to the caller as an activity
 * result. The map centre sits under a fixed marker. Each time the camera stops, the centre
 * coordinates are stored and, unless a list tap started the move, a reverse geocode fills the
 * lower list with nearby POIs. Typing in the search box runs a city-scoped keyword search whose
 * results fill the upper list, and tapping an item in either list moves the camera, records the
 * POI name and address and saves the location through SPUtils. The start point comes from the
 * saved location, or from a device fix obtained after a permission check through
 * LocationActivityPermissionsDispatcher.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.position.Presenter.LocationPresenter;
import net.sollavan.zhitong.position.adapter.LocationAdapter;
import net.sollavan.zhitong.position.contract.LocationContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the class for the permissions library, whose dispatcher routes the location permission
 * flow to the annotated methods further down.
 */
@RuntimePermissions
public class LocationActivity extends BaseActivity implements LocationContract.View {
    public static final int REQUEST_CODE_LOCATION =0x08;
    /**
     * Extra keys of the result Intent built when the header's other button is tapped:
     * BUNDLE_KEY_LOCATION holds the POI name, BUNDLE_ADDRESS its address, and the LAT and LNG keys
     * hold the map centre as doubles.
     */
    public static final String BUNDLE_KEY_LOCATION="BUNDLE_KEY_LOCATION";
    public static final String BUNDLE_LNG="BUNDLE_LNG";
    public static final String BUNDLE_LAT="BUNDLE_LAT";
    public static final String BUNDLE_ADDRESS="BUNDLE_ADDRESS";
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.title_locate)
    TextView mTitleLocate;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * mRecyclerView shows keyword search results and is hidden when nothing is found, while
     * mRecyclerView1 shows the POIs near the map centre from reverse geocoding.
     */
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycleView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.edit_search)
    EditText mEditTextSearch;
    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder;
    /**
     * Screen pixel of the map centre, set once the map has loaded; while it is null,
     * getTransformationPoint returns null.
     */
    private Point mScreenCenterPoint;
    private BitmapDescriptor mIconLocateMarker;
    /**
     * Centre marker, which stays null until onMapLoaded adds it; onMapStatusChangeFinish does
     * nothing while it is null.
     */
    private Marker mMarkLabel;
    private SuperWheelDialog cityPickDialog;
    private CityPickResult mCityPickResult;
    private LocationContract.Presenter mPresenter;
    private PoiSearch poiSearch;
    private LocationAdapter mLocationAdapter;
    private LocationAdapter mLocationAdapter1;
    private LocationClient mLocationClient = null;

    /**
     * Current map centre. It is seeded from the saved location, then overwritten by each finished
     * camera move and each location fix, and it is the pair returned to the caller. If either
     * value is 0, initView treats it as having no start point.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    /**
     * Area code preselected in the city wheel while no city has been picked;
     * loadCurrentAreaCallback replaces it with the current city code.
     */
    private String mDefaultArea="14010000";
    /**
     * Both stay empty strings until a list item is tapped, and only list taps change them.
     */
    private String poiName="";
    private String poiAddress="";
    /**
     * A list tap clears this flag so the camera move it starts does not run a reverse geocode that
     * would replace the lower list; the next finished move sets it back to true.
     */
    private boolean isSearch=true;

    /**
     * Only reverse geocoding is requested in this class, by citySearchByPoint, so
     * onGetReverseGeoCodeResult is the path that normally runs.
     */
    private OnGetGeoCoderResultListener mGeoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null
                    && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // On success the nearby POIs replace the lower list; on null or an error the old
                // list is kept.
                mLocationAdapter1.setNewData(result.getPoiList());
            }
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // The loading dialog is dismissed before the error check so it closes on both paths.
            dismissLoadDialog();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtil.e("暂未搜索结果");
            } else {
                // Moving the camera here ends in onMapStatusChangeFinish, which updates the centre
                // and, if isSearch is set, runs a reverse geocode.
                LatLng latLng = result.getLocation();
                // 获取经纬度
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLngZoom(latLng, 18f));
            }
        }

    };

    private OnGetPoiSearchResultListener poiSearchListener=new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // A null result or not-found hides the upper list, a success replaces its data and
            // shows it, and any other error code leaves it unchanged.
            if (result== null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                mRecyclerView.setVisibility(View.GONE);
            }else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                mLocationAdapter.setNewData(result.getAllPoi());
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {

        }
    };


    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        super.handleIntent(savedInstanceState);
        // Initializes the Baidu map SDK with the application context; the map, geocoder and POI
        // search objects built in initView rely on it.
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    public void setPresenter(LocationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter, used a few lines below, is assigned only
        // in setPresenter.
        new LocationPresenter(this);
        // A saved location seeds the centre coordinates and, when it has an address, the title
        // label, and it also starts loading the current area. Without one, both coordinates stay 0
        // and initView asks for a device fix.
        LocationResult locationResult = SPUtils.getInstance().getLocationResult();
        if (locationResult !=null){
            mCurrentLat = locationResult.getLat();
            mCurrentLng = locationResult.getLng();
            if (!TextUtils.isEmpty(locationResult.getAddress())){
                mTitleLocate.setText(locationResult.getAddress());
            }
            mPresenter.loadCurrentArea();
        }
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("选择目标地址");
        mHeadTitleOther.setText("完成");
        mHeadTitleOther.setTextColor(ResourceUtils.getColor(R.color.text_color_black));

        // The icon, map, geocoder and POI search are set up before the listeners and the first
        // camera move below use them.
        mIconLocateMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoCoderListener);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);

        //地图加载完成后添加中心marker
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The centre marker can only be placed after the map has loaded, because the
                // projection from coordinates to screen pixels is needed for it.
                MapStatus status = mBaiduMap.getMapStatus();
                if (null != status) {
                    //获取地图的中心
                    LatLng centerGeoPoint = mBaiduMap.getMapStatus().target;

                    // This centre pixel is used both to pin the marker to a fixed screen position,
                    // so it stays in the middle while the map pans, and as the base point of the
                    // bounce animation.
                    mScreenCenterPoint = mBaiduMap.getProjection()
                            .toScreenLocation(centerGeoPoint);

                    //为地图的中心点添加marker
                    //创建MarkerOptions，用于配置marker覆盖物的属性
                    MarkerOptions options = new MarkerOptions()
                            .position(centerGeoPoint)//设置位置
                            .icon(mIconLocateMarker)//设置图标样式
                            .draggable(false)//设置手势拖拽
                            .fixedScreenPosition(mScreenCenterPoint)//设置固定屏幕坐标
                            .perspective(true)// 设置marker覆盖物是否开启近大远小效果
                            .zIndex(100)
                            .period(10)
                            .anchor(2f, 2f);
                    //在地图中添加marker，并显示
                    mMarkLabel = (Marker) mBaiduMap.addOverlay(options);

                }
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Before the map has loaded and the marker exists, a finished camera move updates
                // nothing and runs no search.
                if (mMarkLabel != null) {
                    Animation animationSet = getTransformationPoint();
                    // marker动画设置为 animationSet
                    mMarkLabel.setAnimation(animationSet);
                    // 开启动画
                    mMarkLabel.startAnimation();
                    mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
                    mCurrentLng = mBaiduMap.getMapStatus().target.longitude;
                    // isSearch is false only for a move started by a list tap. That move skips the
                    // search and re-arms the flag, so later drags search again.
                    if (isSearch){
                        citySearchByPoint();
                    }else{
                        isSearch = true;
                    }
                }
            }
        });

        // The seeded coordinates are used when both are non-zero. Otherwise the saved location is
        // tried again, and a device fix is requested through the permission check; when the fix
        // arrives it recentres the map.
        if (mCurrentLat!=0 && mCurrentLng!=0){
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng),18f));
        }else{
            LocationResult locationResult = SPUtils.getInstance().getLocationResult();
            if (locationResult!=null){
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLngZoom(new LatLng(locationResult.getLat(), locationResult.getLng()),18f));
            }
            LocationActivityPermissionsDispatcher.requestLocationAndCallBackWithPermissionCheck(this);
        }

        // The upper list holds keyword search results.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mLocationAdapter = new LocationAdapter();
        mLocationAdapter.bindToRecyclerView(mRecyclerView);
        mLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap clears isSearch, moves the camera, hides and empties the search list, and
                // leaves only the chosen POI, marked as selected, in the lower list. It then
                // enables the finish button, records the name and address, and saves the point as
                // the last location. Any exception is printed and ignored.
                try{
                    PoiInfo info= mLocationAdapter.getData().get(position);
                    isSearch = false;
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newLatLngZoom(info.location, 18f));
                    mRecyclerView.setVisibility(View.GONE);
                    mLocationAdapter.setNewData(null);
                    mLocationAdapter1.setSelect(info.uid);
                    mLocationAdapter1.setNewData(Lists.newArrayList(info));
                    mHeadTitleOther.setEnabled(true);
                    poiName = info.name;
                    poiAddress =info.address;
                    SPUtils.getInstance().saveLocationResult(new LocationResult(info.location.latitude, info.location.longitude,info.name));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // A new LayoutManager is created because one manager can be attached to only one
        // RecyclerView.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView1.setLayoutManager(layoutManager);
        mLocationAdapter1 = new LocationAdapter();
        mLocationAdapter1.bindToRecyclerView(mRecyclerView1);
        mLocationAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isSearch is cleared first so the camera move keeps this list and only the
                // selection mark changes, rather than the list being replaced by a new reverse
                // geocode.
                isSearch = false;
                PoiInfo info= mLocationAdapter1.getData().get(position);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLngZoom(info.location, 18f));
                mHeadTitleOther.setEnabled(true);
                poiName = info.name;
                poiAddress =info.address;
                mLocationAdapter1.setSelect(info.uid);
                mLocationAdapter1.notifyDataSetChanged();
                SPUtils.getInstance().saveLocationResult(new LocationResult(info.location.latitude, info.location.longitude,info.name));
            }
        });

    }

    /**
     * Builds the marker bounce: from the centre pixel up 50 pixels and back, lasting 500 ms, with
     * RESTART and a repeat count of 1. For example, a centre of (540, 900) gives the path (540,
     * 900), (540, 850), (540, 900). It returns null if the map has not loaded yet.
     */
    private Animation getTransformationPoint() {
        if (mScreenCenterPoint != null) {
            Point p2 = new Point(mScreenCenterPoint.x, mScreenCenterPoint.y - 50);
            Transformation transformationUp = new Transformation(mScreenCenterPoint, p2, mScreenCenterPoint);
            transformationUp.setDuration(500);
            transformationUp.setRepeatMode(Animation.RepeatMode.RESTART);
            transformationUp.setRepeatCount(1);
            transformationUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {

                }

                @Override
                public void onAnimationRepeat() {

                }

                @Override
                public void onAnimationCancel() {

                }
            });
            return transformationUp;
        }else return null;
    }

    /**
     * Searches the whole search-box text as a keyword in the city shown in the title label, and
     * poiSearchListener receives the results. It runs on every text change and after each city
     * pick.
     */
    private void citySearch(){
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(mTitleLocate.getText().toString());
        option.keyword(mEditTextSearch.getText().toString());
        poiSearch.searchInCity(option);
    }

    /**
     * Reverse geocodes the current centre, and the nearby POI list arrives in mGeoCoderListener.
     */
    private void citySearchByPoint(){
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(mCurrentLat, mCurrentLng)).newVersion(0));
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The dispatcher calls requestLocationAndCallBack when permission is granted, or
        // onPermissionDeniedAction when it is denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }


    /**
     * 初始化定位以及定位sdk相关功能
     */
    private void initLocation() {
        // Each call creates a new client and starts a request with options from BaiduMapUtils, and
        // the fix arrives in mLocationListener. Once the client exists, tv_relocate restarts it
        // instead of calling this.
        mLocationClient = new LocationClient(this);
        mLocationClient.setLocOption(BaiduMapUtils.creatLocationOption());
        BaiduMapUtils.requestLocation(mLocationClient,mLocationListener);
    }

    BaiduMapUtils.OnLocationResultListener mLocationListener=new BaiduMapUtils.OnLocationResultListener() {
        @Override
        public void onSucceed(BDLocation location) {
            // Fixes that arrive while the client or map view is null are ignored.
            if (mLocationClient == null || mMapView == null) {
                return;
            }
            // A fix replaces the centre and moves the camera there at zoom 18. The finished move
            // then runs a reverse geocode if isSearch is set.
            mCurrentLat = location.getLatitude();
            mCurrentLng = location.getLongitude();
            LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
            // 定义地图状态
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(cenpt).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        }

        @Override
        public void onFailed() {
            showToastTips("定位失败，请重新定位");
        }
    };

    /**
     * Called by the dispatcher only once both location permissions are held.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void requestLocationAndCallBack() {
        initLocation();
    }

    /**
     * A denial leads to the dialog that opens the app settings.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onPermissionDeniedAction() {
        showRationaleDialog(true, null);
    }

    /**
     * The rationale case leads to a dialog that can continue the pending request.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForPermission(PermissionRequest request) {
        showRationaleDialog(false, request);
    }

    /**
     * With isOpenSetting true, request is null and OK opens the settings. With it false, OK
     * dismisses the dialog and proceeds with the request. Cancel first cancels the pending request
     * in the rationale case, which calls onPermissionDeniedAction, then finishes the activity in
     * both cases.
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this)
                .title("提示信息")
                .content("开启应用需要一些必要权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(LocationActivity.this);
                        } else {
                            dialog.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isOpenSetting) {
                            request.cancel();
                        }
                        finish();
                    }
                });
        builder.show();
    }


    @OnClick({R.id.head_title_back, R.id.head_title_other, R.id.title_locate,R.id.tv_relocate})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                // The result holds the name and address from the last list tap together with the
                // current centre, which follows every finished camera move. The name and address
                // are empty strings if no POI was tapped.
                Intent intent=new Intent();
                intent.putExtra(BUNDLE_KEY_LOCATION, poiName);
                intent.putExtra(BUNDLE_LAT, mCurrentLat);
                intent.putExtra(BUNDLE_LNG,mCurrentLng);
                intent.putExtra(BUNDLE_ADDRESS,poiAddress);
                setResult(RESULT_OK,intent);
                onBackPressed();
                break;
            case R.id.title_locate:
                mPresenter.getCityPickData();
                break;
            case R.id.tv_relocate:
                // 定位客户端尚未创建时先请求权限并初始化定位
                if (mLocationClient == null) {
                    LocationActivityPermissionsDispatcher.requestLocationAndCallBackWithPermissionCheck(this);
                } else {
                    // Later taps reuse the existing client instead of creating another one.
                    mLocationClient.restart();
                }
                break;
        }
    }

    /**
     * Runs after every edit of the search box, so each keystroke starts a new city search.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.edit_search)
    public void afterTextChanged(Editable s) {
        citySearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void showCityPickDialog() {
        // The dialog is built once and then reused, so its preselected area is fixed at first
        // build: the picked city's id if there is one, otherwise mDefaultArea.
        if (cityPickDialog==null){
            cityPickDialog=new SuperWheelDialog.Builder()
                    .setTitleText("现居住地")
                    .setType(WheelType.ADDRESS)
                    .setPickAddressCode(mCityPickResult==null?mDefaultArea:String.valueOf(mCityPickResult.getId()))
                    .setCityPickData(mPresenter.getCityPickListData())
                    .setOnItemClickListener(new OnItemDataListener<CityPickResult>() {
                        @Override
                        public void OnItemDataClick(CityPickResult result) {
                            // A pick with a province but no city is treated as that province, and
                            // its id and name are copied into the city fields for the title and
                            // search. For example, cityId 0 with provinceId 5 gives cityId 5.
                            if (result.getCityId()==0
                                    && result.getProvinceId()!=0){
                                result.setCityId(result.getProvinceId());
                                result.setCityName(result.getProvinceName());
                            }
                            mCityPickResult=result;
                            mTitleLocate.setText(result.getCityName());
                            citySearch();

                        }
                    })
                    .build();
        }
        try {
            // The dialog is not shown again while it is already added, and any error from show is
            // printed and ignored.
            if (!cityPickDialog.isAdded()) {
                cityPickDialog.show(getSupportFragmentManager(), "cityPick_dialog");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadCurrentAreaCallback(LocationData locationData) {
        // Stored as a string because the wheel dialog takes its default preselection as a string.
        mDefaultArea=locationData.getCityCode()+"";
        mTitleLocate.setText(locationData.getCityName());

    }
}
