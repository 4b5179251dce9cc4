/*
 * Lets the user pick a work or company address on a Baidu map and returns it to the calling screen
 * as an activity result. Starting values come in through the extras built by newBundle and are
 * read in handleIntent; initView then centres the map on them, on the cached last location, or on
 * a fresh location fix. The map centre is the chosen coordinate: a marker pinned to the screen
 * centre bounces after each pan, and the new centre is stored in mCurrentLat/mCurrentLng. Typing
 * an address geocodes it within the picked city and moves the map, and the region dialog is built
 * from presenter data. Save is enabled only while a region, an address text and a non-zero
 * coordinate are all present.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.position.Presenter.PostJobPresenter;
import net.sollavan.zhitong.position.contract.PostJobContract;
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
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates WorkAddressActivityPermissionsDispatcher from these annotations;
 * the location request and the permission callbacks below are routed through it.
 */
@RuntimePermissions
public class WorkAddressActivity extends BaseActivity implements PostJobContract.WorkAddressView{
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_other)
    TextView mHeadTitleOther;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_locate_district)
    TextView mTvLocateDistrict;
    @BindView(R.id.mapView)
    MapView mMapView;

    /**
     * Only assigned in setPresenter; onViewClicked uses it to load region data the first time the
     * picker opens.
     */
    private PostJobContract.WorkAddressPresenter mPresenter;
    private BaiduMap mBaiduMap = null;//此类代表地图，是操作地图的主要入口
    private LocationClient mLocationClient = null;//定位的客户端
    // 百度地图提示标志
    private BitmapDescriptor mIconLocateMarker;

    /**
     * Keys for the incoming extras read in handleIntent; the *_RESULT keys below name the extras
     * put on the result intent by setResultAndFinish.
     */
    public static final String BUNDLE_KEY_WORK_CITY = "BUNDLE_KEY_WORK_CITY";
    public static final String BUNDLE_KEY_IS_COMPANY = "BUNDLE_KEY_IS_COMPANY";
    public static final String BUNDLE_KEY_WORK_LAT = "BUNDLE_KEY_WORK_LAT";
    public static final String BUNDLE_KEY_WORK_LNG = "BUNDLE_KEY_WORK_LNG";
    public static final String BUNDLE_KEY_WORK_CITYSTR = "BUNDLE_KEY_WORK_CITYSTR";
    public static final String BUNDLE_KEY_WORK_ADDRESS = "BUNDLE_KEY_WORK_ADDRESS";
    /**
     * This result extra carries the whole CityPickResult, not just the id.
     */
    public static final String BUNDLE_KEY_WORK_CITY_RESULT = "BUNDLE_KEY_WORK_CITY_ID_RESULT";
    public static final String BUNDLE_KEY_WORK_LAT_RESULT = "BUNDLE_KEY_WORK_LAT_RESULT";
    public static final String BUNDLE_KEY_WORK_LNG_RESULT = "BUNDLE_KEY_WORK_LNG_RESULT";
    public static final String BUNDLE_KEY_WORK_ADDRESS_RESULT = "BUNDLE_KEY_WORK_ADDRESS_RESULT";

    private String mCityStr;
    private String mAddress;
    /**
     * Zero in either coordinate is treated as "no coordinate": initView then falls back to
     * locating, and checkConfirmEnable keeps Save disabled.
     */
    private double mCurrentLat;
    private double mCurrentLng;
    /**
     * Holds the region currently chosen, whether it came from the intent string, a location update
     * or the picker dialog.
     */
    private CityPickResult mPickResult;
    private GeoCoder mGeoCoder; //检索模块，地理编码(地址解析)
    private SuperWheelDialog mCityPickDialog;
    private List<ProvinceData> mCityListData = new ArrayList<>();
    /**
     * -1 means no region picked; checkConfirmEnable keeps Save disabled while it is negative.
     */
    private int mCityId = -1;
    /**
     * Created only in onMapLoaded, so it stays null until the map has loaded; the status-change
     * listener and onDestroy check for this.
     */
    private Marker mMarkLabel;
    private Point mScreenCenterPoint; // 屏幕中心点
    /**
     * Selects the title text and whether reverse geocoding fills the field with the semantic
     * description or the plain address.
     */
    private boolean isCompany; //是否为企业地址

    //创建需要传递的Bundle
    public static Bundle newBundle(int cityId, double lat, double lng, String cityStr, String address){
        // Without BUNDLE_KEY_IS_COMPANY, handleIntent reads false for isCompany.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_WORK_CITY,cityId);
        bundle.putDouble(BUNDLE_KEY_WORK_LAT,lat);
        bundle.putDouble(BUNDLE_KEY_WORK_LNG,lng);
        bundle.putString(BUNDLE_KEY_WORK_CITYSTR,cityStr);
        bundle.putString(BUNDLE_KEY_WORK_ADDRESS,address);
        return bundle;
    }

    //创建需要传递的Bundle
    public static Bundle newBundle(int cityId, double lat, double lng, String cityStr, String address, boolean isCompany){
        // Same extras as the five-argument overload plus the company flag.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_WORK_CITY,cityId);
        bundle.putDouble(BUNDLE_KEY_WORK_LAT,lat);
        bundle.putDouble(BUNDLE_KEY_WORK_LNG,lng);
        bundle.putString(BUNDLE_KEY_WORK_CITYSTR,cityStr);
        bundle.putString(BUNDLE_KEY_WORK_ADDRESS,address);
        bundle.putBoolean(BUNDLE_KEY_IS_COMPANY,isCompany);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle intent) {
        super.handleIntent(intent);
        // A fresh result exists even without extras, so later calls to setId and getCityName
        // always have an object to act on.
        mPickResult = new CityPickResult(0);
        if (intent != null) {
            // Missing extras fall back to -1 for the id and coordinates and to "" for the strings.
            mCityId = intent.getInt(BUNDLE_KEY_WORK_CITY,-1);
            mCurrentLat = intent.getDouble(BUNDLE_KEY_WORK_LAT,-1);
            mCurrentLng = intent.getDouble(BUNDLE_KEY_WORK_LNG,-1);
            mCityStr = intent.getString(BUNDLE_KEY_WORK_CITYSTR,"");
            mAddress = intent.getString(BUNDLE_KEY_WORK_ADDRESS,"");
            isCompany = intent.getBoolean(BUNDLE_KEY_IS_COMPANY,false);
            mPickResult.setId(mCityId);
            //如果是直辖市
            String[] cityStrList = mCityStr.split("-");
            mPickResult.setProvinceName(cityStrList.length >= 3 ? cityStrList[0] : "");
            mPickResult.setCityName(cityStrList.length >= 3 ? cityStrList[1] : cityStrList[0]);
            mPickResult.setAreaName(cityStrList[cityStrList.length-1]);
        }
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText(isCompany ? "企业地址" : ResourceUtils.getString(R.string.work_address));
        mHeadTitleOther.setText(ResourceUtils.getString(R.string.save));
        //获取定位图标
        mIconLocateMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        mBaiduMap = mMapView.getMap(); //用于操作地图
        mMapView.showZoomControls(false); //隐藏缩放按钮
        // The listener is set before any geocode call, so results from the text watcher and the
        // relocate button both reach mGeoCoderListener.
        mGeoCoder = GeoCoder.newInstance(); // 初始化检索对象
        mGeoCoder.setOnGetGeoCodeResultListener(mGeoCoderListener);

        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The marker is added only once the map reports loaded, because the projection is
                // needed to turn the centre LatLng into a screen point.
                if (mBaiduMap.getMapStatus() != null) {
                    LatLng ll = mBaiduMap.getMapStatus().target;
                    // Saved for getTransformationPoint, which bounces the marker relative to this
                    // point.
                    mScreenCenterPoint = mBaiduMap.getProjection().toScreenLocation(ll);
                    MarkerOptions option = new MarkerOptions()
                            .position(ll) // 将marker定位在地图中心
                            .icon(mIconLocateMarker) // 设置marker的icon
                            .draggable(false) // 设置手势拖拽，默认false
                            .fixedScreenPosition(mScreenCenterPoint) // 设置Marker在屏幕上固定的位置
                            .perspective(true) // 设置marker平贴地图，在地图中双指下拉查看图片,true：marker样式会跟随地图下拉而改变
                            .zIndex(100) // 设置marker所在层级
                            .period(10)
                            .anchor(2, 2);
                    mMarkLabel = (Marker) mBaiduMap.addOverlay(option);
                }
            }
        });

        //地图状态改变监听器
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {
            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // After each pan or zoom the marker bounces and the new map centre becomes the
                // chosen coordinate; before the map has loaded, nothing is recorded here.
                if (mMarkLabel != null) {
                    mMarkLabel.setAnimation(getTransformationPoint());
                    mMarkLabel.startAnimation();
                    mCurrentLat = mBaiduMap.getMapStatus().target.latitude;
                    mCurrentLng = mBaiduMap.getMapStatus().target.longitude;
                }
            }
        });

        mEtAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mAddress mirrors the field on every edit so checkConfirmEnable and the relocate
                // button use the current text.
                mAddress = mEtAddress.getEditableText().toString();
                String locateAddress = mTvLocateDistrict.getText().toString();
                checkConfirmEnable();
                // Geocoding runs only while the user is typing (field focused) and a region label
                // is shown, and the search is limited to the picked city's name.
                if (mEtAddress.hasFocus()) {
                    if (TextUtils.isEmpty(locateAddress)) return;
                    mGeoCoder.geocode(new GeoCodeOption().city(mPickResult.getCityName()).address(mAddress));
                }
            }
        });

        // Passed coordinates win; otherwise the map jumps to the cached last location at zoom 18
        // and a fresh fix is requested after the permission check.
        if (mCurrentLat != 0 && mCurrentLng != 0) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat,mCurrentLng), 18));
        }else {
            LocationResult lastLocationResult = SPUtils.getInstance().getLocationResult();
            if (lastLocationResult != null)
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lastLocationResult.getLat(),lastLocationResult.getLng()), 18));
            WorkAddressActivityPermissionsDispatcher.requestLocationAndCallBackWithPermissionCheck(this);
        }
        mTvLocateDistrict.setText(!TextUtils.isEmpty(mCityStr) ? mCityStr : "");
        // Focus is cleared before setText so the initial fill does not pass the hasFocus test in
        // afterTextChanged and issue a geocode.
        mEtAddress.clearFocus();
        mEtAddress.setText(mAddress);
        mEtAddress.setSelection(!TextUtils.isEmpty(mAddress) ? mAddress.length() : 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; mPresenter is only set through setPresenter.
        new PostJobPresenter(this);
    }

    @Override
    public void setPresenter(PostJobContract.WorkAddressPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 地图上浮动marker的动画效果
     */
    private Animation getTransformationPoint(){
        // mScreenCenterPoint is set in onMapLoaded before the marker is created, so a marker that
        // exists always gets an animation here; earlier calls get null.
        if (mScreenCenterPoint != null) {
            Point start = mScreenCenterPoint;
            // Moves the marker 50 screen pixels up and back: start, end, start, over 500 ms.
            Point end = new Point(mScreenCenterPoint.x,mScreenCenterPoint.y - 50);
            Transformation transformation  = new Transformation(start,end,start);
            transformation.setDuration(500);
            transformation.setRepeatMode(Animation.RepeatMode.RESTART);
            // RESTART with a repeat count of 1 plays the up-and-down motion twice.
            transformation.setRepeatCount(1);
            transformation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationRepeat() {

                }

                @Override
                public void onAnimationEnd() {
                }

                @Override
                public void onAnimationCancel() {

                }
            });
            return transformation;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_address;
    }

    @OnClick({R.id.rl_locate, R.id.head_title_other, R.id.head_title_back, R.id.tv_relocate})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other://保存
                // Save is reachable only when checkConfirmEnable has enabled this view.
                setResultAndFinish();
                break;
            case R.id.rl_locate://选择所在地
                // The dialog is built once, in showCityPickDialog, when region data arrives; later
                // taps reuse it.
                if (mCityPickDialog != null)
                    mCityPickDialog.show(getSupportFragmentManager(), "city_select_dialog");
                else
                    mPresenter.getCityPickData();
                break;
            case R.id.tv_relocate://重新定位
                // With address text, Relocate geocodes that text and shows a loading dialog that
                // onGetGeoCodeResult dismisses; with an empty field it calls
                // requestLocationAndCallBack directly, not through the permission-checking
                // dispatcher.
                if (!TextUtils.isEmpty(mEtAddress.getEditableText().toString().trim())) {
                    showLoadDialog();
                    mGeoCoder.geocode(new GeoCodeOption().city(mPickResult.getCityName()).address(mAddress));
                } else {
                    requestLocationAndCallBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCityPickDialog(List<ProvinceData> cityPickList) {
        // addAll appends to the existing list, so the data is cached in mCityListData for the
        // builder.
        mCityListData.addAll(cityPickList);
        SuperWheelDialog.Builder builder = new SuperWheelDialog.Builder()
                .setTitleText("所在地区")
                .setType(WheelType.ADDRESS)
                .setCityPickData(mCityListData)
                .setOnItemClickListener(new OnItemDataListener<CityPickResult>() {
                    @Override
                    public void OnItemDataClick(CityPickResult data) {
                        mPickResult = data;
                        mCityId = data.getId();
                        // The picked region's LatLng point supplies latitude in x and longitude in
                        // y; the map then centres on it at zoom 18.
                        mCurrentLat = data.getLatLng().x;
                        mCurrentLng = data.getLatLng().y;
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(mCurrentLat, mCurrentLng), 18));
                        mTvLocateDistrict.setText(getCityPickContent(data));
                        checkConfirmEnable();
                    }
                });
        //上一次选择的地区
        if (mCityId > 0) builder.setPickAddressCode(""+mCityId);
        mCityPickDialog = builder.build();
        mCityPickDialog.show(getSupportFragmentManager(), "city_select_dialog");
    }

    @Override
    public void updateCurrentAreaCode(LocationData data) {
        // A location-derived area code replaces the current region and its province, city and town
        // names.
        mCityId = data.getCode();
        mPickResult.setId(mCityId);
        mPickResult.setProvinceName(data.getProvName());
        mPickResult.setCityName(data.getCityName());
        mPickResult.setAreaName(data.getTownName());
        checkConfirmEnable();
    }

    //设置按钮是否可点击
    private void checkConfirmEnable() {
        // Example: mCityId 12, mAddress "Room 5", lat 31.2 and lng 121.5 enable Save; mCityId -1,
        // an empty address or either coordinate at 0 disables it.
        if (mCityId < 0) {
            mHeadTitleOther.setEnabled(false);
        }else {
            if (TextUtils.isEmpty(mAddress))
                mHeadTitleOther.setEnabled(false);
            else if (mCurrentLat == 0 || mCurrentLng == 0){
                mHeadTitleOther.setEnabled(false);
            }else {
                mHeadTitleOther.setEnabled(true);
            }
        }
    }

    /**
     * Joins names with " — ": province, city and area when an area id exists; province and city
     * when only a city id exists, except the two special province names which show alone;
     * otherwise the province alone.
     */
    private String getCityPickContent(CityPickResult result){
        StringBuilder sb = new StringBuilder();
        if (result.getAreaId() > 0)
            return sb.append(result.getProvinceName())
                    .append(" — ")
                    .append(result.getCityName())
                    .append(" — ")
                    .append(result.getAreaName())
                    .toString();
        else if (result.getCityId() > 0)
            if (result.getProvinceName().equals("钓鱼岛") || result.getProvinceName().equals("国外"))
                return sb.append(result.getProvinceName()).toString();
            else
                return sb.append(result.getProvinceName())
                        .append(" — ")
                        .append(result.getCityName()).toString();
        else
            return sb.append(result.getProvinceName()).toString();
    }

    public void setResultAndFinish(){
        Intent intent = new Intent();
        // Latitude and longitude are the last stored map centre or location fix, and the address
        // is read from the field rather than mAddress.
        intent.putExtra(BUNDLE_KEY_WORK_CITY_RESULT,mPickResult);
        intent.putExtra(BUNDLE_KEY_WORK_LAT_RESULT,mCurrentLat);
        intent.putExtra(BUNDLE_KEY_WORK_LNG_RESULT,mCurrentLng);
        intent.putExtra(BUNDLE_KEY_WORK_ADDRESS_RESULT,mEtAddress.getEditableText().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    //处理地理编码结果
    private OnGetGeoCoderResultListener mGeoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Dismissed before the error check so the loading dialog from Relocate also closes
            // when the search fails.
            dismissLoadDialog();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtil.e("暂未搜索结果");
                return;
            }
            //获取经纬度
            LatLng geoLatLng = result.getLocation();
            // Moving the map fires onMapStatusChangeFinish, which stores this point as the chosen
            // coordinate.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(geoLatLng, 18));
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            String detailsAddress = "";
            // Failed or empty reverse geocoding leaves the address field unchanged.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            // Companies get the semantic description of the place; other callers get the formatted
            // street address.
            if (isCompany)
                detailsAddress = result.getSematicDescription();
            else
                detailsAddress = result.getAddress();
            mEtAddress.setText(detailsAddress);
            mEtAddress.setSelection(detailsAddress.length());
            mEtAddress.clearFocus();
        }
    };

    //定位回调
    BaiduMapUtils.OnLocationResultListener mLocationListener = new BaiduMapUtils.OnLocationResultListener() {
        @Override
        public void onSucceed(BDLocation location) {
            // Ignores fixes that arrive when the client or map view is null.
            if (mLocationClient == null || mMapView == null) return;
            // The coordinates are stored right away, so Save can be enabled even before the map
            // animation finishes.
            mCurrentLat = location.getLatitude();
            mCurrentLng = location.getLongitude();
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll).zoom(18f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            checkConfirmEnable();
        }

        @Override
        public void onFailed() {
            // A failed fix leaves the current coordinate and map position as they were.
            showToastTips("定位失败，请重新定位");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the generated dispatcher call requestLocationAndCallBack, onPermissionDeniedAction
        // or showRationaleForPermission depending on the grant results.
        WorkAddressActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void requestLocationAndCallBack() {

        // A new client is created on each call; onPause and onDestroy stop whichever one is held
        // last.
        mLocationClient = new LocationClient(this);
        mLocationClient.setLocOption(BaiduMapUtils.creatLocationOption());
        BaiduMapUtils.requestLocation(mLocationClient, mLocationListener);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void onPermissionDeniedAction() {
        // After a denial there is no request to resume, so the dialog offers the system settings
        // page instead.
        showRationaleDialog(true, null);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForPermission(final PermissionRequest request) {
        // Passing the request lets the dialog's positive button resume the permission request.
        showRationaleDialog(false, request);
    }

    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {

        new SimpleDialog.Builder(WorkAddressActivity.this)
                .title("提示信息")
                .content("开启应用需要一些必要权限,请开启或者前往设置页面更改!")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In settings mode the dialog stays open and request is null; otherwise
                        // the dialog closes and the pending request continues.
                        if (isOpenSetting)
                            SettingUtil.GoToSetting(WorkAddressActivity.this);
                        else {
                            dialog.dismiss();
                            request.proceed();
                        }
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling in either mode finishes the activity, so the screen is not
                        // left without location access; request is touched only in rationale mode,
                        // where it is non-null.
                        if (!isOpenSetting)
                            request.cancel();
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        // MapView must receive the activity lifecycle calls; it is resumed before super.onResume
        // and paused before super.onPause.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Stopping the client on pause means a fix requested earlier does not arrive while the
        // screen is in the background.
        if (mLocationClient != null)
            mLocationClient.stop();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null)
            mLocationClient.stop();
        mMapView.onDestroy();
        // The geocoder is released after the map view; its listener can no longer be called after
        // this point.
        mGeoCoder.destroy();
        // marker只在地图加载完成后才创建
        if (mMarkLabel != null) {
            mMarkLabel.cancelAnimation();
            mMarkLabel.remove();
        }
        super.onDestroy();
        // The marker icon is recycled last, after the marker that used it has been removed and the
        // map destroyed.
        mIconLocateMarker.recycle();
    }
}
