/*
 * City picker with three parts: a province list, a tag grid showing the cities of the picked
 * province, and a located-city button shown with the entry whose id is -2. Every selection lives
 * in selectCity, keyed by city id, and four things read it: the province adapter, the tag
 * highlights, the location button and the title. So each change in setSelectCity is followed by
 * refreshing all four. Startup runs handleIntent for the preselected ids and the limit, initData
 * to create the presenter, and initList to build the lists from the presenter's data. A tap on the
 * location button with no located city checks permission through the dispatcher, starts a location
 * client, saves the fix and asks the presenter for the current area; initLocation then matches the
 * city code.
 */
package net.sollavan.zhitong.selection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.dialog.adapter.ProvinceAdapter;
import net.sollavan.zhitong.selection.contract.CitySelectionContract;
import net.sollavan.zhitong.selection.presenter.CitySelectionPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CitySelectionActivity extends BaseActivity implements CitySelectionContract.View {

    /**
     * Bundle keys shared by newBundle and handleIntent.
     */
    private static final String BUNDLE_KEY_SELECT = "BUNDLE_KEY_SELECT";
    private static final String BUNDLE_KEY_MAX = "BUNDLE_KEY_MAX";

    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;

    @BindView(R.id.province_list)
    RecyclerView provinceList;
    @BindView(R.id.tag_flow)
    TagFlowLayoutCompact cityList;

    @BindView(R.id.location_layout)
    View locationLayout;
    @BindView(R.id.location_btn)
    View locationBtn;
    @BindView(R.id.location)
    TextView mTextViewLocation;
    @BindView(R.id.iv_location)
    ImageView mImageViewLocation;
    @BindView(R.id.hot_city)
    View hotCity;

    @BindView(R.id.btn_layout)
    View mViewBtnLayout;

    /**
     * Located city found by initLocation; null until a match exists, which switches the location
     * button between toggling a selection and asking for a fix.
     */
    private CityData location;

    private TagAdapter mCityTagAdapter;
    private ProvinceAdapter provinceAdapter;

    /**
     * Current selection keyed by city id, so a city can appear at most once.
     */
    private Map<Integer, CityData> selectCity = Maps.newHashMap();
    /**
     * Preselected ids from the bundle; may be null, in which case initSelect is skipped.
     */
    private ArrayList<Integer> mSelect;
    /**
     * Selection limit; 1 puts setSelectCity in replace mode, and a bundle without this key also
     * gives 1.
     */
    private int max = 1;

    private ProvinceData mProvinceData;

    CitySelectionContract.Presenter mPresenter;


    public static Bundle newBundle(ArrayList<Integer> citySelect, Integer maxCount) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(BUNDLE_KEY_SELECT, citySelect);
        bundle.putInt(BUNDLE_KEY_MAX, maxCount);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mSelect = bundle.getIntegerArrayList(BUNDLE_KEY_SELECT);
            max = bundle.getInt(BUNDLE_KEY_MAX, 1);
        }
    }

    @Override
    public void setPresenter(CitySelectionContract.Presenter presenter) {
        mPresenter = presenter;

        // mPresenter is only assigned here, so the presenter must call setPresenter before any
        // method that uses mPresenter runs.
        mPresenter.bindPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not stored here; it reaches mPresenter only through setPresenter.
        new CitySelectionPresenter(this);
    }

    @Override
    public void initList() {

        // Both adapters are built before initSelect fills selectCity, since the tag adapter reads
        // the map when it draws; initLocation runs last so the location button reflects the
        // restored selection.
        initParentCity();

        initCity();

        if (mSelect != null) {
            initSelect();
        }
        setTitle();
        initLocation();
    }

    /**
     * Takes the located city (BaseApplication.gpsLocationData) from the list by its code, so it is
     * found only once both the area and the list are there; initList and the presenter both call
     * this.
     */
    @Override
    public void initLocation() {
        if (BaseApplication.gpsLocationData == null || mPresenter.getAllCityData() == null) {
            return;
        }
        for (ProvinceData provinceData : mPresenter.getAllCityData()) {
            for (CityData cityData : provinceData.getChild()) {
                // No break, so if several cities share the code the last one found wins.
                if (cityData.getId() == BaseApplication.gpsLocationData.getCityCode()) {
                    location = cityData;
                }
            }
        }
        // If nothing matched, location keeps its previous value, null at first, and both calls
        // then do nothing.
        showLocation();
        selectLocation();
    }

    private void initSelect() {
        // Duplicate requested ids collapse here, so the early return compares against the number
        // of distinct ids.
        Set<Integer> selects = Sets.newHashSet(mSelect);
        if (selects.size() > 0) {
            Set<Integer> parentSelect = Sets.newHashSet();
            for (Integer city : selects) {
                // Rounds each id down to a multiple of 1000000 to compare with province ids, e.g.
                // 12345678 becomes 12000000.
                parentSelect.add((city / 1000000) * 1000000);
            }
            for (ProvinceData provinceData : mPresenter.getAllCityData()) {
                // Provinces with negative ids are always searched; others only when one of the
                // requested ids rounds to their id.
                if (provinceData.getId() >= 0 && !parentSelect.contains(provinceData.getId())) {
                    continue;
                }
                for (CityData cityData : provinceData.getChild()) {
                    if (selects.contains(cityData.getId())) {
                        selectCity.put(cityData.getId(), cityData);
                        // Stops once every distinct requested id is found; ids with no matching
                        // city keep the scan going to the end.
                        if (selectCity.size() >= selects.size()) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private void initParentCity() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        provinceList.setLayoutManager(layoutManager);

        // The adapter gets the presenter's list and clicks index that same list, so positions line
        // up only while it is unchanged.
        provinceAdapter = new ProvinceAdapter(mPresenter.getAllCityData());
        provinceAdapter.bindToRecyclerView(provinceList);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickProvince(mPresenter.getAllCityData().get(position));
            }
        });
        if (mSelect != null) {
            // Marks provinces from the raw preselected ids, before initSelect has built
            // selectCity.
            provinceAdapter.setSelect(Sets.newHashSet(mSelect));
        }
    }


    private void onClickProvince(ProvinceData provinceData) {
        mProvinceData = provinceData;
        provinceAdapter.setPickProvince(mProvinceData);
        if(mProvinceData!=null && mCityTagAdapter !=null){
            // Swaps the tag grid to the picked province's cities; highlights come from selectCity,
            // so selections in other provinces survive the switch.
            mCityTagAdapter.updateTagDataList(mProvinceData.getChild());
        }

        // The entry with id -2 shows the hot-city and location panels and refreshes the located
        // name; any other entry hides them.
        if (provinceData.getId() == -2) {
            hotCity.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            showLocation();
        } else {
            hotCity.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
        }
    }

    private void initCity() {

        // Starts empty; tags appear only when a province is picked.
        mCityTagAdapter = new TagAdapter(this);
        // The view's own select count is set to 1, while the limit of max cities is enforced in
        // setSelectCity.
        cityList.setMaxSelectCount(1);
        cityList.setAdapter(mCityTagAdapter);
        cityList.setOnTagClickListener((view, position, parent) -> {
            setSelectCity(mCityTagAdapter.getItem(position));
            return false;
        });
    }

    private void setSelectCity(CityData cityData) {
        int id = cityData.getId();
        // With a limit of 1 a tap replaces the selection; otherwise it toggles, e.g. with max 3
        // and three cities chosen, tapping a fourth shows the toast and changes nothing, while
        // tapping a chosen one removes it.
        if (max == 1) {
            selectCity.clear();
            selectCity.put(id, cityData);
        } else if (selectCity.containsKey(id)) {
            selectCity.remove(id);
        } else {
            if (selectCity.size() >= max) {
                ToastUtil.bigShow(String.format("最多只能选择%d个城市哦~", max));
            } else {
                selectCity.put(id, cityData);
            }
        }
        // Every branch above falls through to these refreshes, so the views match selectCity even
        // when the limit blocked the tap.
        if(provinceAdapter!=null){
            provinceAdapter.setSelect(selectCity.keySet());
        }
        if(mCityTagAdapter!=null){
            mCityTagAdapter.notifyDataChanged();
        }
        selectLocation();
        setTitle();
    }

    private void clearSelect() {
        selectCity.clear();
        if (mCityTagAdapter != null)
            mCityTagAdapter.notifyDataChanged();
        if(provinceAdapter!=null){
            provinceAdapter.setSelect(selectCity.keySet());
        }
        selectLocation();
        setTitle();
    }

    private void selectLocation() {
        // The button shows selected with a blue icon only while the located city is in the
        // selection; without a located city it is left as it was.
        if (location != null) {
            if (selectCity != null && selectCity.containsKey(location.getId())) {
                locationBtn.setSelected(true);
                mImageViewLocation.setImageResource(R.mipmap.icon_location_blue);
            } else {
                locationBtn.setSelected(false);
                mImageViewLocation.setImageResource(R.mipmap.icon_location_gray);
            }
        }
    }

    private void showLocation() {
        if (location != null) {
            mTextViewLocation.setText(location.getName());
        }
    }

    private void setTitle() {
        if (selectCity != null && selectCity.size() > 0) {
            // Appends the count in blue, e.g. two chosen cities give 选择城市·2.
            mTextViewTitle.setText(Html.fromHtml("选择城市" + "<font color=\"#0052FF\">·" + selectCity.size() + "</font>"));
        } else {
            mTextViewTitle.setText(Html.fromHtml("选择城市"));
        }
    }

    /**
     * Tag adapter whose highlight comes from selectCity, so notifyDataChanged after any selection
     * change redraws the right tags.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<CityData> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<CityData> cityDatas, Context context) {
            super(cityDatas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact tagFlowLayoutCompact, int i, CityData position) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_city_item, null);
            TextView textView = inflate.findViewById(R.id.layout_pick_item);

            // Each tag gets a fixed 226 by 68 size with 32 left and top margins, converted to
            // pixels by AutoSizeUtils.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(mContext, 226), AutoSizeUtils.mm2px(mContext, 68));
            layoutParams.leftMargin = AutoSizeUtils.mm2px(mContext, 32);
            layoutParams.topMargin = AutoSizeUtils.mm2px(mContext, 32);
            textView.setLayoutParams(layoutParams);

            textView.setText(position.getName());
            return inflate;
        }

        @Override
        public boolean setSelected(int i, CityData cityData) {
            return selectCity.containsKey(cityData.getId());
        }
    }


    @OnClick({R.id.clear, R.id.head_title_back, R.id.submit})
    public void onViewClicked(View view) {
        // Only the back and location buttons have an action here.
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.location_btn:
                // A known located city toggles like any tag. Without one, the tap asks for the
                // location.
                if (location != null) {
                    setSelectCity(location);
                } else {
                    // The dispatcher calls applyLocation at once when permission is held;
                    // otherwise it asks first and calls it from the result.
                    CitySelectionActivityPermissionsDispatcher.applyLocationWithPermissionCheck(this);
                }
                break;
            default:
        }
    }


    /**
     * Null until the first request; each request replaces it with a new client.
     */
    private LocationClient mLocationClient = null;

    /**
     * One listener instance is registered on every client that requestLocation creates.
     */
    private MyLocationListener myListener = new MyLocationListener();

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void applyLocation() {
        requestLocation();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the dispatcher, which starts locating on a grant or may show
        // the settings dialog on a denial.
        CitySelectionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void showRationaleForPermission(final PermissionRequest request) {
        // Proceeds at once, so the system prompt appears again without an explanation dialog
        // first.
        request.proceed();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onPermissionAskAgain() {
        // Passing true sends the positive button to the app settings, so no request object is
        // needed.
        showRationaleDialog(true, null);
    }


    /**
     * When isOpenSetting is false the request must be non-null, since both buttons then use it;
     * setCancelable(false) leaves the buttons as the only way to close the dialog.
     */
    private void showRationaleDialog(final boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(getContext())
                .title("提示信息")
                .content("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>智通人才网>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isOpenSetting) {
                            SettingUtil.GoToSetting(CitySelectionActivity.this);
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
                        dialog.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
    }


    /*****
     * 定位结果回调，在此方法中处理定位结果
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stopped on the first callback, so the repeating scan span still yields one fix per
            // request.
            mLocationClient.stop();
            // An error result carries placeholder coordinates, so it is neither cached nor looked
            // up.
            if (!BaiduMapUtils.isGoodFix(location)) {
                return;
            }

            LocationResult locationResult = new LocationResult(location.getLatitude(), location.getLongitude(), location.getStreet());
            // The fix is saved before the presenter is asked for the current area.
            SPUtils.getInstance().saveLocationResult(locationResult);
            mPresenter.getCurrentArea();
        }

        @Override
        public void onLocDiagnosticMessage(int code, int type, String message) {
            LogUtil.e(message);
            // Logs the diagnostic and closes the loading dialog before passing it on.
            dismissLoadDialog();
            super.onLocDiagnosticMessage(code, type, message);
        }
    }


    public void requestLocation() {
        if (mLocationClient != null) {
            // The old client is stopped before being replaced so it cannot keep reporting to the
            // shared listener.
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getContext());
        //声明LocationClient类
        configLocationOption();
        // The listener is registered after the options are set, and restart then begins the
        // request.
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        //开始定位请求
        mLocationClient.restart();
    }

    /***
     * 配置定位SDK参数
     */
    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式:高精度，低功耗，仅设备
        option.setIsNeedAddress(true);//需要地址信息
        option.setCoorType("bd09ll");//bd09ll:百度 gcj02:国测局,返回的定位结果是百度经纬度，默认值gcj02
        option.setScanSpan(1001);//设置发起定位请求的间隔，int类型，单位ms如果设置为0，则代表单次定位，即仅定位一次，默认为0
        option.setOpenGps(true);// 是否打开gps进行定位
        option.setLocationNotify(true);// 可选，设置是否当gps有效时按照1S1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集
        option.setWifiCacheTimeOut(30 * 10000);//5分钟
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);    //设置定位参数
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_city_selection;
    }

    @Override
    public void initView() {
        // The location button is not bound by ButterKnife, so its taps are routed here.
        locationBtn.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        // Stops locating so no result arrives after the screen is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }
}
