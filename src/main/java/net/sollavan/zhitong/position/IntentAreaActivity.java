/*
 * Lets the user pick areas from a province, city and area tree shown as three linked lists, and
 * returns the picks to the calling screen. The tree comes from OtherDataRepository.
 * initLocationData then places a pseudo province with id 1 at index 0, whose single city row shows
 * either a location status or the city found from the device position. Province and city clicks
 * move the two position fields and reload the lists to their right. Town clicks edit selectedList,
 * and all three adapters read that list when binding to draw red dots, highlights and checkmarks.
 * Location comes either from a saved result or from the location client through event, and confirm
 * maps each chosen id back to its area, city and province beans before finishing with RESULT_OK.
 */
package net.sollavan.zhitong.position;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher annotation; the IntentAreaActivityPermissionsDispatcher class routes
 * permission requests and results to checkPermission, PermissionDeny or LocationNeverAskAgain.
 */
@RuntimePermissions
public class IntentAreaActivity extends BaseActivity {

    private static final String TAG = IntentAreaActivity.class.getSimpleName();

    /**
     * Views bound by ButterKnife from the layout named in getLayoutId; tvTitle shows how many
     * areas are selected.
     */
    @BindView(R.id.tv_title_intentAreaActivity)
    TextView tvTitle;
    @BindView(R.id.rv_province_intentAreaActivity)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city_intentAreaActivity)
    RecyclerView rvCity;
    @BindView(R.id.rv_town_intentAreaActivity)
    RecyclerView rvTown;
    @BindView(R.id.group_bottom_intentAreaActivity)
    Group groupBottom;

    /**
     * Full province tree once loaded. After initLocationData runs, index 0 holds the location
     * pseudo province, so positions here match provinceAdapter positions.
     */
    private List<ProvinceData> dataList;
    /**
     * Ids of the chosen areas, read by all three adapters when drawing. initData can take it from
     * the caller; otherwise loadData creates it empty.
     */
    private List<Integer> selectedList;
    /**
     * Index in dataList of the highlighted province. It starts at 0, the location pseudo province,
     * so the location row is what the screen opens on.
     */
    private int currentSelectedProvincePosition = 0;
    /**
     * Index of the highlighted city among the current province's children, or -1 when no city is
     * highlighted.
     */
    private int currentSelectedCityPosition = -1;

    /**
     * Filled only on confirm, with one entry per selected id that is found in the tree.
     */
    private List<AreaData> selectedAreaBeanList;
    private List<CityData> selectedCityBeanList;
    private List<ProvinceData> selectedProvinceBeanList;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private TownAdapter townAdapter;

    /**
     * Key for the caller's id list, which travels as the only element of an outer list.
     */
    private static final String BUNDLE_selectList = "selectList";
    private static final String BUNDLE_requestCode = "requestCode";

    /**
     * Result keys. Each value is a one-element list whose element is the matching bean list, so
     * the reader takes element 0.
     */
    public static final String RESULT_areaDataSelectList = "RESULT_areaDataSelectList";
    public static final String RESULT_cityDataSelectList = "RESULT_cityDataSelectList";
    public static final String RESULT_provinceDataSelectList = "RESULT_provinceDataSelectList";

    /**
     * Wraps the id list as the only element of a raw ArrayList so it can go through
     * putParcelableArrayList; initData unwraps element 0 again.
     */
    public static void goActivityForResult(Activity activity, List<Integer> selectList, int requestCode) {
        Bundle mBundle = new Bundle();
        ArrayList selectLists = new ArrayList<>();
        selectLists.add(selectList);
        mBundle.putParcelableArrayList(BUNDLE_selectList, selectLists);
        mBundle.putInt(BUNDLE_requestCode, requestCode);
        activity.startActivityForResult(new Intent(activity, IntentAreaActivity.class)
                .putExtras(mBundle), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadView must run before loadData so the adapters exist when the load callback fills
        // them.
        super.onCreate(savedInstanceState);
        loadView();
        loadData();
    }

    private void loadData() {
        // Keeps a list already supplied by initData; otherwise the screen starts with no
        // selection, so the click handlers and adapters always have a list to read.
        if (null == selectedList) {
            selectedList = new ArrayList<>();
        }
        // Every callback dismisses the loading dialog, so a failed load just leaves the lists
        // empty.
        showLoadDialog();
        OtherDataRepository.getCityPickNewData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
            @Override
            public void loadFailed(String error) {
                dismissLoadDialog();
            }

            @Override
            public void loadSuccess(List<ProvinceData> data) {
                dismissLoadDialog();
                // A null or empty result leaves the screen empty. Otherwise the pseudo province is
                // inserted at index 0 in the locating state (status 0) before the adapters get the
                // data.
                if (null != data && data.size() > 0) {
                    dataList = data;
                    initLocationData(null, 0);
                    if (null != provinceAdapter) {
                        provinceAdapter.setNewData(data);
                        // Province 0 is highlighted by default, so its single status row is
                        // highlighted and shown as well.
                        currentSelectedCityPosition = 0;
                        cityAdapter.setNewData(data.get(0).getChild());
                        // The system prompt goes through the dispatcher only while the saved flag
                        // is unset. The flag is written before asking, so later openings skip the
                        // prompt.
                        if (!SPUtils.getInstance().getHadAskPermission_Location()) {
                            SPUtils.getInstance().setHadAskPermission_Location();
                            IntentAreaActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(IntentAreaActivity.this);
                        } else {
                            // On later openings a missing permission goes straight to the retry
                            // row (status -2). A held permission calls checkPermission directly,
                            // without going through the dispatcher.
                            if (!BaseApplication.getInstance().checkPermission(
                                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                initLocationData(null, -2);
                            } else {
                                checkPermission();
                            }
                        }
                    }
                }
            }

            @Override
            public void loadComplete() {
                dismissLoadDialog();
            }
        });
    }

    private void loadView() {
        if (null == provinceAdapter) {
            provinceAdapter = new ProvinceAdapter(null);
            // Clicking the province that is already highlighted does nothing. Province 0
            // highlights its only city and shows that city's areas, which are null while the row
            // is a status row. Any other province clears the area list and leaves no city
            // highlighted.
            provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (currentSelectedProvincePosition != position) {
                        currentSelectedProvincePosition = position;
                        currentSelectedCityPosition = -1;
                        provinceAdapter.notifyDataSetChanged();
                        cityAdapter.setNewData(dataList.get(position).getChild());
                        if (position != 0) {
                            townAdapter.setNewData(null);
                        } else {
                            currentSelectedCityPosition = 0;
                            townAdapter.setNewData(dataList.get(0).getChild().get(0).getChild());
                        }
                    }
                }
            });
        }

        if (null == cityAdapter) {
            cityAdapter = new CityAdapter(currentSelectedProvincePosition, null);
            // A different city gets highlighted and its areas are shown. Clicking the highlighted
            // first row of the location province again acts as a retry when its id is -1 (failed
            // fix) or -2 (no permission). The row returns to locating, and the permission check
            // runs again, reaching checkPermission once the permission is granted.
            cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (currentSelectedCityPosition != position) {
                        currentSelectedCityPosition = position;
                        adapter.notifyDataSetChanged();
                        townAdapter.setNewData(((CityAdapter) adapter).getData().get(position).getChild());
                    } else if (currentSelectedProvincePosition == 0
                            && currentSelectedCityPosition == 0) {
                        switch (dataList.get(0).getChild().get(0).getId()) {
                            case -1:
                            case -2:
                                initLocationData(null, 0);
                                IntentAreaActivityPermissionsDispatcher
                                        .checkPermissionWithPermissionCheck(IntentAreaActivity.this);
                                break;
                        }
                    }
                }
            });
        }

        if (null == townAdapter) {
            townAdapter = new TownAdapter(null);
            townAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Toggles one area id in selectedList, with row 0 of the area list treated as
                    // the whole city. Ids belong to the same city when id / 10000 is equal; for
                    // example 3201001 and 3201050 both give 320.
                    Integer areaId = ((TownAdapter) adapter).getData().get(position).getId();
                    if (null != selectedList) {
                        if (selectedList.size() > 0) {
                            boolean isSelected = false;
                            for (Integer selected : selectedList) {
                                if (areaId.equals(selected)) {
                                    isSelected = true;
                                    break;
                                }
                            }
                            // areaId is an Integer, so this call resolves to remove(Object) and
                            // drops that value rather than the entry at that index.
                            if (isSelected) {
                                selectedList.remove(areaId);
                                //判断设置标题
                                tvTitle.setText(selectedList.size() > 0 ?
                                        Html.fromHtml("期望地区 · <font color=\"#0052ff\">" + selectedList.size() + "</font>")
                                        : "期望地区");
                            } else {
                                if (position == 0) {//判断是不是全市
                                    // A whole-city pick first removes every selected id from the
                                    // same city, then adds itself. The limit of three only blocks
                                    // when nothing was removed. For example, with [A1, A2, B1],
                                    // picking city A's whole-city row leaves [B1, A].
                                    boolean needReturn = false;
                                    for (int i = selectedList.size() - 1; i >= 0; i--) {
                                        if ((areaId / 10000) == (selectedList.get(i) / 10000)) {
                                            // remove(int) drops by index here. The loop runs
                                            // backwards so each removal does not shift the entries
                                            // still to be checked.
                                            selectedList.remove(i);
                                            needReturn = true;
                                        }
                                    }
                                    if (!needReturn && selectedList.size() == 3) {
                                        showToastTips("最多选择三个地区哦");
                                    } else {
                                        selectedList.add(areaId);
                                        tvTitle.setText(Html.fromHtml("期望地区 · <font color=\"#0052ff\">"
                                                + selectedList.size() + "</font>"));
                                    }
                                } else {
                                    //判断全市在不在列表里
                                    for (int i = selectedList.size() - 1; i >= 0; i--) {
                                        if (townAdapter.getData().get(0).getId()
                                                == selectedList.get(i)) {
                                            selectedList.remove(i);
                                            break;
                                        }
                                    }
                                    // Picking a single area first drops the whole-city id of the
                                    // city now shown (its row 0), so a single area replaces a
                                    // whole-city pick. The add is then refused once three ids
                                    // remain.
                                    if (selectedList.size() >= 3) {
                                        showToastTips("最多选择三个地区哦");
                                    } else {
                                        selectedList.add(areaId);
                                        tvTitle.setText(Html.fromHtml("期望地区 · <font color=\"#0052ff\">"
                                                + selectedList.size() + "</font>"));
                                    }
                                }
                            }
                        } else {
                            // With nothing selected yet, there is no limit or whole-city check to
                            // apply.
                            selectedList.add(areaId);
                            tvTitle.setText(Html.fromHtml("期望地区 · <font color=\"#0052ff\">"
                                    + selectedList.size() + "</font>"));
                        }
                        // All three lists rebind because the province and city red dots depend on
                        // the selection as well as the area ticks.
                        townAdapter.notifyDataSetChanged();
                        cityAdapter.notifyDataSetChanged();
                        provinceAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        rvProvince.setLayoutManager(new LinearLayoutManager(this));
        rvProvince.setAdapter(provinceAdapter);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(cityAdapter);
        rvTown.setLayoutManager(new LinearLayoutManager(this));
        rvTown.setAdapter(townAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intent_area;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Reads the caller's ids from the one-element wrapper written by goActivityForResult,
        // casts the element back to a list of Integer, and shows its size in the title.
        if (null != bundle) {
            ArrayList list = bundle.getParcelableArrayList(BUNDLE_selectList);
            if (null != list && null != list.get(0)) {
                selectedList = (List<Integer>) list.get(0);
                tvTitle.setText(Html.fromHtml("期望地区 · <font color=\"#0052ff\">"
                        + selectedList.size() + "</font>"));
            }
        }
    }

    @Override
    @OnClick({R.id.iv_back_intentAreaActivity, R.id.tv_confirm_intentAreaActivity, R.id.tv_clear_intentAreaActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_intentAreaActivity:
                onBackPressed();
                break;
            case R.id.tv_clear_intentAreaActivity:
                // Clears the same list object the adapters read, then rebinds every list so dots
                // and ticks disappear.
                selectedList.clear();
                tvTitle.setText("期望地区");
                if (null != provinceAdapter) {
                    provinceAdapter.notifyDataSetChanged();
                }
                if (null != cityAdapter) {
                    cityAdapter.notifyDataSetChanged();
                }
                if (null != townAdapter) {
                    townAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_confirm_intentAreaActivity:
                // Confirm needs at least one id and a loaded tree. Otherwise a toast asks the user
                // to choose a city first.
                if (null != selectedList && selectedList.size() != 0 && null != dataList) {
                    ArrayList areaList = new ArrayList<>();
                    ArrayList cityList = new ArrayList<>();
                    ArrayList provinceList = new ArrayList<>();

                    selectedAreaBeanList = new ArrayList<>();
                    selectedCityBeanList = new ArrayList<>();
                    selectedProvinceBeanList = new ArrayList<>();

                    //根据selectedList的id遍历dataList，得到选中的区、市、省
                    for (Integer id : selectedList) {
                        // Each id stops at its first match, so a found id adds exactly one entry
                        // to each bean list and the three stay index-aligned. Ids not present in
                        // the tree add nothing.
                        boolean isFound = false;
                        for (ProvinceData provinceData : dataList) {
                            for (CityData cityData : provinceData.getChild()) {
                                // Cities without children, such as a status row whose lookup found
                                // nothing, are skipped, and so is the pseudo province with id 1.
                                if (provinceData.getId() != 1 && cityData.getChild() != null) {
                                    for (AreaData areaData : cityData.getChild()) {
                                        if (areaData.getId() == id) {
                                            isFound = true;
                                            selectedAreaBeanList.add(areaData);
                                            selectedCityBeanList.add(cityData);
                                            selectedProvinceBeanList.add(provinceData);
                                            break;
                                        }
                                    }
                                }
                                if (isFound) {
                                    break;
                                }
                            }
                            if (isFound) {
                                break;
                            }
                        }
                    }
                    // Each bean list becomes the only element of an outer list so
                    // putParcelableArrayList can carry it under the RESULT keys.
                    areaList.add(selectedAreaBeanList);
                    cityList.add(selectedCityBeanList);
                    provinceList.add(selectedProvinceBeanList);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(RESULT_areaDataSelectList, areaList);
                    bundle.putParcelableArrayList(RESULT_cityDataSelectList, cityList);
                    bundle.putParcelableArrayList(RESULT_provinceDataSelectList, provinceList);
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtras(bundle));
                    finish();
                } else {
                    ToastUtil.showShort("请先选择城市");
                }
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Only "location" messages are handled here, delivered on the main thread with the fix in
        // getData1.
        switch (event.getType()) {
            case "location":
                Log.e(TAG, "event: location");
                BDLocation bdLocation = (BDLocation) event.getData1();
                // A longitude of exactly 0 or an error location type is treated as a failed fix and
                // shows the retry row.
                if (bdLocation != null && bdLocation.getLongitude() != 0 && BaiduMapUtils.isGoodFix(bdLocation)) {
                    // A fix with the same coordinates as the last lookup reuses
                    // BaseApplication.gpsLocationData. Otherwise the area is fetched from the
                    // server, and the coordinates and result are stored back in BaseApplication so
                    // a repeat fix skips the request.
                    if (BaseApplication.gpsLat == bdLocation.getLatitude()
                            && BaseApplication.gpsLng == bdLocation.getLongitude()) {
                        initLocationData(BaseApplication.gpsLocationData, 1);
                    } else {
                        ApiClient.getApiClientInstance(this)
                                .getCurrentArea(bdLocation.getLatitude(), bdLocation.getLongitude(), new SimpleCallBack<LocationData>(
                                        this,
                                        new ProcessCallBack<LocationData>() {
                                            @Override
                                            public void onProcessResult(LocationData locationData) {
                                                BaseApplication.gpsLat = bdLocation.getLatitude();
                                                BaseApplication.gpsLng = bdLocation.getLongitude();
                                                BaseApplication.gpsLocationData = locationData;
                                                initLocationData(locationData, 1);
                                            }
                                        }
                                ));
                    }
                    Log.e(TAG, "getLatitude:" + bdLocation.getLatitude() + "---getLongitude:" + bdLocation.getLongitude() + "---getStreet:" + bdLocation.getStreet());
                } else {
                    initLocationData(null, -1);
                }
                break;
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void checkPermission() {
        // A saved LocationResult is used first, with the same coordinate cache as event. Without
        // one, the location client is started, or asked for a new fix if it is already running,
        // and the answer comes later through event. With no client, nothing happens and the row
        // stays in the locating state.
        if (SPUtils.getInstance().getLocationResult() != null) {
            LocationResult result = SPUtils.getInstance().getLocationResult();
            if (BaseApplication.gpsLat == result.getLat()
                    && BaseApplication.gpsLng == result.getLng()) {
                initLocationData(BaseApplication.gpsLocationData, 1);
            } else {
                ApiClient.getApiClientInstance(this)
                        .getCurrentArea(result.getLat(), result.getLng(), new SimpleCallBack<LocationData>(
                                this,
                                new ProcessCallBack<LocationData>() {
                                    @Override
                                    public void onProcessResult(LocationData locationData) {
                                        BaseApplication.gpsLat = result.getLat();
                                        BaseApplication.gpsLng = result.getLng();
                                        BaseApplication.gpsLocationData = locationData;
                                        initLocationData(locationData, 1);
                                    }
                                }
                        ));
            }
        } else {
            if (BaseApplication.getInstance().mLocationClient != null) {
                if (BaseApplication.getInstance().mLocationClient.isStarted()) {
                    BaseApplication.getInstance().mLocationClient.requestLocation();
                } else {
                    BaseApplication.getInstance().mLocationClient.start();
                }
            }
        }
    }

    /**
     * A denied request shows the retry row with status -2.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void PermissionDeny() {
        initLocationData(null, -2);
    }

    /**
     * Once the user blocks further prompts, a dialog points to the system settings instead.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void LocationNeverAskAgain() {
        showRationaleDialog();
    }

    /**
     * Both buttons leave the retry row (status -2), because the permission is still missing when
     * the user comes back. The dialog cannot be cancelled, so one of the two buttons must be
     * pressed.
     */
    private void showRationaleDialog() {
        new SimpleDialog.Builder(this.getContext()).title("提示信息")
                .content("该功能需要【定位】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>智通人才网>开启权限")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("去设置", (dialog, which) -> {
                    initLocationData(null, -2);
                    SettingUtil.GoToSetting(IntentAreaActivity.this);
                    dialog.dismiss();
                })
                .withNegativeContent("取消", (dialog, which) -> {
                    dialog.dismiss();
                    initLocationData(null, -2);
                })
                .show()
                .setCancelable(false);
    }

    /**
     * Hands the result to the dispatcher, which calls checkPermission, PermissionDeny or
     * LocationNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        IntentAreaActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the pseudo province (id 1) with one city row whose id carries the status. -1 (failed
     * fix) and -2 (no permission) are both labelled for retry, and 0 means locating. Status 1
     * replaces the row's name, id and areas with the located city's. An existing pseudo province
     * at index 0 only gets the new row; otherwise one is inserted there, so repeated calls keep a
     * single one.
     */
    private void initLocationData(LocationData locationData, int locationStatus) {
        ProvinceData provinceData = new ProvinceData();
        provinceData.setId(1);
        provinceData.setName("当前位置");
        List<CityData> childList = new ArrayList<>();
        CityData cityData = new CityData();
        cityData.setId(locationStatus);
        cityData.setName("定位中");
        switch (locationStatus) {
            case -1:
            case -2:
                cityData.setName("重新定位");
                break;
            case 0:
                cityData.setName("定位中...");
                break;
            case 1:
                cityData.setName(locationData.getCityName());
                cityData.setId(locationData.getCityCode());
                cityData.setChild(searchAreaList(locationData.getCityCode()));
                break;
            default:
                break;
        }
        childList.add(cityData);
        provinceData.setChild(childList);
        if (null != dataList && dataList.size() > 0) {
            if (dataList.get(0).getId() == 1) {
                dataList.get(0).setChild(childList);
            } else {
                dataList.add(0, provinceData);
            }
        }
        // The city and area lists refresh only while the pseudo province is highlighted. With
        // another province open, the new row appears when the user goes back to province 0.
        if (currentSelectedProvincePosition == 0) {
            provinceAdapter.notifyDataSetChanged();
            cityAdapter.setNewData(dataList.get(0).getChild());
            townAdapter.setNewData(dataList.get(0).getChild().get(0).getChild());
        }
    }

    /**
     * Finds a city's areas by first matching the province key (id / 1000000) and then the exact
     * city id. For cityId 3201000, only provinces whose id gives 3 are searched. With no match it
     * returns null, and the located row then shows no areas.
     */
    private List<AreaData> searchAreaList(int cityId) {
        if (null != dataList && dataList.size() > 0) {
            for (ProvinceData pd : dataList) {
                if ((pd.getId() / 1000000) == (cityId / 1000000)) {
                    for (CityData cd : pd.getChild()) {
                        if (cd.getId() == cityId) {
                            return cd.getChild();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Draws provinces, with the highlighted one in blue with its icon and a red dot on any
     * province that holds a selected id.
     */
    private class ProvinceAdapter extends BaseQuickAdapter<ProvinceData, ProvinceAdapter.ProvinceViewHolder> {

        class ProvinceViewHolder extends BaseViewHolder {

            TextView tvName;
            ImageView ivSelectedIcon;
            View viewRedPoint;

            public ProvinceViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name_list1SelectLocationItems);
                ivSelectedIcon = itemView.findViewById(R.id.iv_selectedIcon_list1SelectLocationItems);
                viewRedPoint = itemView.findViewById(R.id.view_redPoint_list1SelectLocationItems);
            }
        }

        public ProvinceAdapter(@Nullable List<ProvinceData> data) {
            super(R.layout.items_list1_selectlocation, data);
        }

        @Override
        protected void convert(ProvinceViewHolder helper, ProvinceData item) {
            helper.tvName.setText(item.getName());
            if (helper.getAdapterPosition() == currentSelectedProvincePosition) {
                helper.ivSelectedIcon.setVisibility(View.VISIBLE);
                helper.tvName.setTextColor(ResourceUtils.getColor(R.color.color_0052ff));
            } else {
                helper.ivSelectedIcon.setVisibility(View.INVISIBLE);
                helper.tvName.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            }
            helper.viewRedPoint.setVisibility(View.GONE);
            // A selected id lights the dot when its province key (id / 1000000) matches, or when
            // it shares a city key (id / 10000) with one of the province's cities. The second test
            // lets the pseudo province show a dot for areas picked under its located city.
            if (null != selectedList && selectedList.size() != 0) {
                for (Integer id : selectedList) {
                    if (item.getId() / 1000000 == id / 1000000) {
                        helper.viewRedPoint.setVisibility(View.VISIBLE);
                        break;
                    }
                    for (CityData cd : item.getChild()) {
                        if (cd.getId() / 10000 == id / 10000) {
                            helper.viewRedPoint.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the current province's cities, with the highlighted one in blue.
     */
    private class CityAdapter extends BaseQuickAdapter<CityData, CityAdapter.CityViewHolder> {

        class CityViewHolder extends BaseViewHolder {

            TextView tvName;
            ImageView ivLocation;
            View viewRedPoint;

            public CityViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name_list2SelectLocationItems);
                ivLocation = itemView.findViewById(R.id.iv_location_list2SelectLocationItems);
                viewRedPoint = itemView.findViewById(R.id.view_redPoint_list2SelectLocationItems);
            }
        }

        public CityAdapter(int provincePosition, @Nullable List<CityData> data) {
            super(R.layout.items_list2_selectlocation, data);
        }

        @Override
        protected void convert(CityViewHolder helper, CityData item) {
            // The location icon shows on every row while the pseudo province is open, which holds
            // only its one status or located row.
            if (currentSelectedProvincePosition == 0) {
                helper.ivLocation.setVisibility(View.VISIBLE);
            } else {
                helper.ivLocation.setVisibility(View.GONE);
            }
            helper.tvName.setText(item.getName());
            helper.tvName.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            helper.viewRedPoint.setVisibility(View.GONE);
            if (helper.getAdapterPosition() == currentSelectedCityPosition) {
                helper.tvName.setTextColor(ResourceUtils.getColor(R.color.color_0052ff));
            }
            // The dot marks a city holding any selected id with the same city key (id / 10000),
            // including a whole-city pick.
            if (null != selectedList && selectedList.size() != 0) {
                for (Integer id : selectedList) {
                    if (item.getId() / 10000 == id / 10000) {
                        helper.viewRedPoint.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Draws the current city's areas, where row 0 is the whole-city entry for the click handler.
     */
    private class TownAdapter extends BaseQuickAdapter<AreaData, TownAdapter.TownViewHolder> {

        class TownViewHolder extends BaseViewHolder {

            TextView tvName;
            ImageView ivSelected;

            public TownViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name_list3SelectLocationItems);
                ivSelected = itemView.findViewById(R.id.iv_selected_list3SelectLocationItems);
            }
        }

        public TownAdapter(@Nullable List<AreaData> data) {
            super(R.layout.items_list3_selectlocation, data);
        }

        @Override
        protected void convert(TownViewHolder helper, AreaData data) {
            helper.tvName.setText(data.getName());
            helper.tvName.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            helper.ivSelected.setVisibility(View.INVISIBLE);
            // An area is ticked and turned blue only when its exact id is in selectedList, so a
            // whole-city pick ticks only the row with that id.
            if (null != selectedList && selectedList.size() != 0) {
                for (Integer id : selectedList) {
                    if (data.getId() == id) {
                        helper.tvName.setTextColor(ResourceUtils.getColor(R.color.color_0052ff));
                        helper.ivSelected.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }
}
