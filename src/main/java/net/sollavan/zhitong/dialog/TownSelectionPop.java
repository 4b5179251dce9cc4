/*
 * Bottom popup for picking a job-search area in one of three modes, tracked in selectLeftIndex:
 * towns within a city, industrial areas, or a distance around the user's position. The first show
 * builds everything from the Builder's preselected ids, city tree and industrial-area list.
 * initCitySelect and initIndustrialSelect fill selectList, selectCity and selectIndustryAreaList,
 * and then initTitle and initTown bind the adapters. Clicks toggle entries in the selectCity and
 * selectIndustry maps, both capped at Builder.getMax(), and every mode switch clears them.
 * Position fixes arrive as EventBus messages in event and fill latTemp and lngTemp for nearby
 * mode; submit hands the result to OnListener, and getConFilterLabel turns the same state into
 * query parameters.
 */
package net.sollavan.zhitong.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.IndustryArea;
import net.sollavan.zhitong.dialog.adapter.IndustrialAdapter;
import net.sollavan.zhitong.dialog.adapter.TownAdapter;
import net.sollavan.zhitong.dialog.adapter.TownTitleAdapter;
import net.sollavan.zhitong.position.LocationActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TownSelectionPop extends PopBaseWindow implements View.OnClickListener {
    private RecyclerView titleList;
    private RecyclerView areaList;
    private RecyclerView industrialArea;
    private TownAdapter mTownAdapter;
    private TownTitleAdapter mTownTitleAdapter;
    private IndustrialAdapter mIndustrialAdapter;
    private IndustrialAdapter mIndustrialAreaAdapter;
    /**
     * City highlighted in the horizontal title list; initTitle defaults it to the first entry of
     * selectList, and the industrial lookups and submit copy match on its id.
     */
    private CityData selectTitCityData;
    /**
     * Parent industrial entry whose children are listed on the right; submit copies it and
     * attaches the chosen children to the copy.
     */
    private IndustryArea selectIndustryArea;
    protected Builder mBuilder;
    /**
     * The constructor only tests for FROM_INDEX, and that value hides the nearby tab.
     */
    public static String FROM_INDEX = "FROM_INDEX";
    public static String FROM_JOBRESEARCH = "FROM_JOBRESEARCH";


    private String TAG = TownSelectionPop.class.getSimpleName();
    public static final String BUNDLE_KEY_OPTION = "BUNDLE_KEY_OPTION";
    private TextView town;
    private TextView industrial;
    private RecyclerView rvNearby;
    // 选中的附近距离文字
    private String selectedNearByString = "";
    // 选中的km数（带点）
    private String km = "";
    // 附近
    private TextView tvNearBy;
    /**
     * Guards the one-time data setup in show, so reopening the popup keeps the current selection
     * and lists.
     */
    private boolean isInstances = false;
    /**
     * Cities shown as title tabs, rebuilt by initCitySelect from the Builder's preselected ids.
     */
    private List<CityData> selectList = Lists.newLinkedList();
    /**
     * Per-city industrial entries built by initIndustrialSelect; each is either a Gson copy of a
     * Builder entry or a placeholder made from a city.
     */
    private List<IndustryArea> selectIndustryAreaList = Lists.newLinkedList();
    /**
     * Chosen towns keyed by area id; the key set drives the town adapter's check marks and the
     * locationList parameter.
     */
    private Map<Integer, AreaData> selectCity = Maps.newHashMap();
    /**
     * Chosen industrial entries keyed by their code string; keys containing an underscore are sent
     * as industryAreaList.
     */
    private Map<String, IndustryArea> selectIndustry = Maps.newHashMap();
    private NearbyAdapter nearbyAdapter;
    private OnListener mOnListener;
    private View customView;
    private int selectLeftIndex = 0;  // 0 区域 1 工业圈 2 附近
    private TextView tvChangeLocation;
    private ConstraintLayout clayoutNearByTopArea;
    private List<String> nearByList = new ArrayList<>();  // 距离选择列表的字符串（500米，1公里...）
    private TextView tvLocaiton;  // 当前定位地址文本
    public static int REQUEST_CODE_LOCATION = 100;
    /**
     * Zero means no usable fix yet; nearby submit and the location-text click both test for it.
     */
    private double latTemp = 0, lngTemp = 0;  // 经纬度--用于传参到搜索结果页
    private LocationData locationDataTemp;
    private String addressTemp = "";
    /**
     * Ids for which Builder.setAllCityData restructures a province into a single city; isCity
     * checks membership in this list.
     */
    private static List<Integer> generateList = Lists.newArrayList(
            46000000, 47000000, 41000000, 42000000, 43000000,
            44000000, 11000000, 10000000, 12000000, 13000000);

    /**
     * Label order must match the km values that NearbyAdapter assigns by position, so the two have
     * to change together.
     */
    private void initNearByList(){
        nearByList.add("500米");
        nearByList.add("1公里");
        nearByList.add("2公里");
        nearByList.add("3公里");
        nearByList.add("5公里");
        nearByList.add("10公里");
        nearByList.add("20公里");
    }

    /**
     * Reads tvNearBy, which is only assigned in createView, so the view must already be built when
     * this runs; registering with EventBus here lets event receive location messages.
     */
    public TownSelectionPop(Activity activity, Builder builder) {
        super(activity, Gravity.BOTTOM);
        mBuilder = builder;
        // 如果是从首页过来的city选择对话框
        if (FROM_INDEX.equals(mBuilder.from)){
            tvNearBy.setVisibility(View.GONE);
        } else {
            tvNearBy.setVisibility(View.VISIBLE);
        }
        initNearByList();
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each MessageEvent and dispatches on its type string; any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event){
        switch (event.getType()) {
            case "location":
                BDLocation bdLocation = (BDLocation) event.getData1();
                // An error location is followed by "locationFailed"; its placeholder coordinates
                // are neither kept nor looked up.
                if (!BaiduMapUtils.isGoodFix(bdLocation)) {
                    break;
                }
                // Publishes the fix through the BaseApplication statics so a later getLocation can
                // reuse it without a new request, then asks for the matching LocationData, which
                // comes back as a getLocationData event.
                addressTemp = bdLocation.getAddrStr();
                tvLocaiton.setText(addressTemp);
                BaseApplication.locationString = bdLocation.getAddrStr();
                BaseApplication.Latitude = latTemp = bdLocation.getLatitude();
                BaseApplication.Longtitute = lngTemp = bdLocation.getLongitude();
                BaseApplication.getInstance().getLocationDataByLatLng(latTemp,lngTemp,BaseApplication.getLocationDataByLatLng_FROM_LOCATION); // 获取 LocationData
                break;
            case "getLocationData":
                // 1.定位类地址信息 2.经纬度信息
                locationDataTemp = (LocationData) event.getData1();
                // data2 carries the coordinates that were looked up, so a map pick made through
                // changeLocation also replaces latTemp and lngTemp here.
                Map<String, Double> latLngMap = (Map<String, Double>) event.getData2();
                latTemp = latLngMap.get("lat");
                lngTemp = latLngMap.get("lng");
                // Only results that came from a device fix are cached on the application; results
                // from a map pick stay local to this popup.
                if ((int)event.getData3() == BaseApplication.getLocationDataByLatLng_FROM_LOCATION){
                    BaseApplication.getInstance().locationDataForTownSelectionPop = locationDataTemp;
                }
                break;
            case "locationFailed":
                // Leaves latTemp and lngTemp untouched; while they are still zero, tapping
                // tvLocaiton calls getLocation again.
                tvLocaiton.setText(Html.fromHtml("定位失败，点击<font color=\"#0052FF\">重新定位</font>"));
                break;
        }
    }

    /**
     * Apart from installing the listener, this is the only place the popup unregisters from
     * EventBus, pairing with the register call in the constructor.
     */
    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Stretches the parent container to fill the window before the layout is inflated into it.
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_town_selection, null);
        // Consumes any touch that reaches the root view and that no child handles.
        customView.setOnTouchListener((v, event) -> true);
        //返回
        customView.findViewById(R.id.head_title_back).setOnClickListener(this);
        //清除
        customView.findViewById(R.id.clear).setOnClickListener(this);
        //确定
        customView.findViewById(R.id.submit).setOnClickListener(this);
        //改变城市
        customView.findViewById(R.id.select_city).setOnClickListener(this);
        titleList = customView.findViewById(R.id.title_list);
        areaList = customView.findViewById(R.id.area_list);
        //镇区
        town = customView.findViewById(R.id.town);
        town.setOnClickListener(this);
        //工业区
        industrial = customView.findViewById(R.id.industrial);
        industrial.setOnClickListener(this);
        industrialArea = customView.findViewById(R.id.industrial_area);
        industrialArea.setOnClickListener(this);
        tvNearBy = customView.findViewById(R.id.tv_nearby_townSelection);
        tvNearBy.setOnClickListener(this);
        rvNearby = customView.findViewById(R.id.rv_nearby_townSelectionLayout);

        tvLocaiton = customView.findViewById(R.id.tv_location_townSelectionLayout);
        tvLocaiton.setOnClickListener(this);
        tvChangeLocation = customView.findViewById(R.id.tv_change_townSelectionLayout);
        tvChangeLocation.setOnClickListener(this);
        // The bar holding the location text and the change-city button is shown only in nearby
        // mode.
        clayoutNearByTopArea = customView.findViewById(R.id.clayout_location_townSelectionLayout);
        return customView;
    }

    /**
     * Binds selectList to the horizontal title list and selects its first city, so selectList must
     * be non-empty and initCitySelect has to run first.
     */
    private void initTitle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        titleList.setLayoutManager(layoutManager);
        mTownTitleAdapter = new TownTitleAdapter(selectList);
        mTownTitleAdapter.bindToRecyclerView(titleList);
        mTownTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityData cityData = (CityData) adapter.getData().get(position);
                // Switching city wipes every selection through clearSelect and then reloads only
                // the panel for the active mode.
                selectTitCityData = cityData;
                mTownTitleAdapter.setSelect(selectTitCityData.getId());
                mTownTitleAdapter.notifyDataSetChanged();
                clearSelect();
                switch (selectLeftIndex){
                    // 选区域
                    case 0:
                        setAreaList(cityData);
                        areaList.setVisibility(View.VISIBLE);
                        industrialArea.setVisibility(View.INVISIBLE);
                        rvNearby.setVisibility(View.GONE);
                        clayoutNearByTopArea.setVisibility(View.GONE);
                        break;
                    // 选工业区
                    case 1:
                        // Loads the left list with the industrial entries for the new city; the
                        // right-hand list is emptied below.
                        setIndustrial();
                        areaList.setVisibility(View.VISIBLE);
                        industrialArea.setVisibility(View.VISIBLE);
                        rvNearby.setVisibility(View.GONE);
                        clayoutNearByTopArea.setVisibility(View.GONE);
                        break;
                    // 选附近
                    case 2:
                        areaList.setVisibility(View.GONE);
                        industrialArea.setVisibility(View.GONE);
                        clayoutNearByTopArea.setVisibility(View.VISIBLE);
                        rvNearby.setVisibility(View.VISIBLE);
                        break;
                }
                // Empties the right-hand list so that children of the previous city's parent entry
                // do not linger.
                if (mIndustrialAreaAdapter != null) {
                    mIndustrialAreaAdapter.setNewData(null);
                }
            }
        });
        selectTitCityData = selectList.get(0);
        mTownTitleAdapter.setSelect(selectTitCityData.getId());
        mTownTitleAdapter.notifyDataSetChanged();
    }

    /**
     * Rebinds areaList to a fresh TownAdapter. It shares that RecyclerView with initIndustrial, so
     * whichever ran last owns the list.
     */
    private void initTown() {
        //左1
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        areaList.setLayoutManager(layoutManager);
        mTownAdapter = new TownAdapter();
        mTownAdapter.bindToRecyclerView(areaList);
        mTownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaData areaData = (AreaData) adapter.getData().get(position);
                setSelect(areaData);
            }
        });

        // Finds the selectList entry with the highlighted id; if several match the last one wins,
        // and if none match the town list stays empty.
        CityData cityData = null;
        for (CityData tmp : selectList) {
            if (tmp.getId() == selectTitCityData.getId()) {
                cityData = tmp;
            }
        }
        // Restores check marks from selectCity, for example towns preloaded by initCitySelect,
        // before the rows are set.
        if (mTownAdapter != null && selectCity.size() > 0) {
            mTownAdapter.setSelect(Sets.newHashSet(selectCity.keySet()));
        }
        if (cityData != null) {
            setAreaList(cityData);
        }
    }

    /**
     * Puts an industrial adapter on areaList in place of the town adapter; clicking one of its
     * entries replaces the whole industrial selection.
     */
    private void initIndustrial() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        areaList.setLayoutManager(layoutManager);
        mIndustrialAdapter = new IndustrialAdapter(true);
        mIndustrialAdapter.bindToRecyclerView(areaList);
        mIndustrialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryArea industryArea = (IndustryArea) adapter.getData().get(position);
                selectIndustryArea = industryArea;

                // Picking a new parent clears selectIndustry, so the chosen children never span
                // two parents.
                mIndustrialAdapter.setSelectCity(industryArea.getLocation());
                selectIndustry.clear();
                setIndustry();
                if (mIndustrialAreaAdapter != null) {
                    mIndustrialAreaAdapter.setNewData(industryArea.getChild());
                    // For a code ending in 0000, that code is marked on the right and the first
                    // child is toggled through setIndustrySelect; because selectIndustry was just
                    // cleared, the toggle adds it, still subject to the max.
                    if (industryArea.getIndustryAreaCode().endsWith("0000")) {
                        mIndustrialAreaAdapter.setSelect(Sets.newHashSet(industryArea.getIndustryAreaCode()));
                        setIndustrySelect(industryArea.getChild().get(0));
                    }
                }
            }
        });
        setIndustrial();
    }

    /**
     * Right-hand list of children; it starts with the children of the first left entry so the
     * panel is not blank.
     */
    private void initIndustrialArea() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        industrialArea.setLayoutManager(layoutManager);
        mIndustrialAreaAdapter = new IndustrialAdapter(false);
        mIndustrialAreaAdapter.bindToRecyclerView(industrialArea);
        mIndustrialAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndustryArea industryArea = (IndustryArea) adapter.getData().get(position);
                setIndustrySelect(industryArea);
            }
        });
        if (mIndustrialAdapter != null && mIndustrialAdapter.getData().size() > 0 && mIndustrialAdapter.getData().get(0) != null) {
            mIndustrialAreaAdapter.setNewData(mIndustrialAdapter.getData().get(0).getChild());
        }
    }

    // 初始化选择附近ui文件
    private void initNearbyView(){
        // Built only once; later calls keep the existing adapter and its highlighted row.
        if (nearbyAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            rvNearby.setLayoutManager(layoutManager);
            nearbyAdapter = new NearbyAdapter();
            rvNearby.setAdapter(nearbyAdapter);
        }
    }

    /**
     * 切换镇区的选中状态
     */
    private void setSelect(AreaData areaData) {
        // Rows whose id ends in 0000 cannot coexist with finer rows. Choosing such a row clears
        // the map, and choosing a finer row drops the 0000 row of its block.
        String areaDataId = String.valueOf(areaData.getId());
        if (!selectCity.containsKey(areaData.getId()) && areaDataId.endsWith("0000")) {
            selectCity.clear();
        }
        // Rounds the id down to its 10000 block. For example, 34560012 gives 34560000, so
        // selecting 34560012 while 34560000 is chosen removes 34560000 first.
        int cityId = (areaData.getId() / 10000) * 10000;
        if (!selectCity.containsKey(areaData.getId()) && selectCity.containsKey(cityId)) {
            selectCity.remove(cityId);
        }
        if (selectCity.containsKey(areaData.getId())) {
            selectCity.remove(areaData.getId());
        } else {
            // The cap is checked after those removals, so the count reflects what will remain;
            // with the default max of 3 and three towns chosen, a fourth is refused with a toast
            // and nothing changes.
            if (selectCity.size() >= mBuilder.getMax()) {
                ToastUtil.bigShow(String.format("最多只能选择%d个镇区哦~", mBuilder.getMax()));
                return;
            }
            selectCity.put(areaData.getId(), areaData);
        }
        if (mTownAdapter != null) {
            mTownAdapter.setSelect(selectCity.keySet());
        }
        setTown();
    }

    /**
     * 刷新镇区标签文字
     */
    private void setTown() {
        // Appends the selection count to the label in the highlight colour; for example, two towns
        // render as 镇区·2.
        if (selectCity.size() > 0) {
            town.setText(Html.fromHtml("镇区<font color=\"#0052FF\">·" + selectCity.size() + "</font>"));
        } else {
            town.setText("镇区");
        }
    }

    /**
     * 切换工业区的选中状态
     */
    private void setIndustrySelect(IndustryArea industryArea) {
        // Toggles by industryAreaCode, so two entries with the same code count as one; additions
        // are capped at Builder.getMax().
        if (selectIndustry.containsKey(industryArea.getIndustryAreaCode())) {
            selectIndustry.remove(industryArea.getIndustryAreaCode());
        } else {
            if (selectIndustry.size() >= mBuilder.getMax()) {
                ToastUtil.bigShow(String.format("最多只能选择%d个工业区哦~", mBuilder.getMax()));
                return;
            }
            // Keeps the left list highlighting the location of the entry just added.
            if (mIndustrialAdapter != null) {
                mIndustrialAdapter.setSelectCity(industryArea.getLocation());
            }
            selectIndustry.put(industryArea.getIndustryAreaCode(), industryArea);
        }
        if (mIndustrialAreaAdapter != null) {
            mIndustrialAreaAdapter.setSelect(selectIndustry.keySet());
        }
        setIndustry();
    }

    private void setIndustry() {
        if (selectIndustry.size() > 0) {
            industrial.setText(Html.fromHtml("工业区<font color=\"#0052FF\">·" + selectIndustry.size() + "</font>"));
        } else {
            industrial.setText("工业区");
        }
    }

    /**
     * 选择区域集合数据设置
     */
    private void setAreaList(CityData cityData) {
        // The first row is built from the city itself by copyToAreaData and is followed by its
        // towns; a city with no child list shows only that row.
        List<AreaData> areaData = Lists.newArrayList(CityData.copyToAreaData(cityData));
        if (cityData.getChild() != null){
            areaData.addAll(cityData.getChild());
        }
        mTownAdapter.setNewData(areaData);
    }

    /**
     * 选择工业区集合数据设置
     */
    private void setIndustrial() {
        // Takes the industrial entry whose location equals the highlighted city id; if none
        // matches, the left list keeps its previous data.
        IndustryArea industryArea = null;
        for (IndustryArea tmp : selectIndustryAreaList) {
            if (tmp.getLocation() == selectTitCityData.getId()) {
                industryArea = tmp;
            }
        }
        if (industryArea != null) {
            selectIndustryArea = industryArea;
            mIndustrialAdapter.setNewData(industryArea.getChild());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                dismiss();
                break;
            // Clear resets the selections of every mode but keeps the current mode and the loaded
            // lists.
            case R.id.clear:
                clearSelect();
                mTownAdapter.notifyDataSetChanged();
                LogUtil.takeBehaviorLog("per:app:location:clear");
                break;
            case R.id.submit:
                CityData cityData = null;
                IndustryArea industryArea = null;
                // Submit needs at least one town, industrial entry or distance; the toast names
                // what the current mode expects.
                if (selectCity.size() == 0 && selectIndustry.size() == 0 && selectedNearByString.isEmpty()) {
                    if (selectLeftIndex==0) ToastUtil.bigShow("请先选择镇区~");
                    if (selectLeftIndex==1) ToastUtil.bigShow("请先选择工业区~");
                    if (selectLeftIndex==2) ToastUtil.bigShow("请先选择附近距离~");
                    return;
                }
                // Nearby mode needs coordinates; either one still at zero counts as no fix, and a
                // retry is offered instead of submitting.
                if ((latTemp==0 || lngTemp==0)&&selectLeftIndex==2) {
                    showLocationAgainDialog();
                    return;
                }
                // The chosen towns or children are attached to copies made by copyCityData and
                // copyIndustryArea, not set on selectTitCityData or selectIndustryArea.
                if (selectTitCityData != null && selectCity != null && selectCity.size() != 0) {
                    cityData = CityData.copyCityData(selectTitCityData);
                    cityData.setHasChild(true);
                    cityData.setChild(Lists.newArrayList(selectCity.values()));
                }
                if (selectIndustryArea != null && selectIndustry != null && selectIndustry.size() != 0) {
                    industryArea = IndustryArea.copyIndustryArea(selectIndustryArea);
                    industryArea.setChild(Lists.newArrayList(selectIndustry.values()));
                }
                IndustryArea finalSelectIndustrys = industryArea;
                // When a listener is set, the two-argument onSubmit always fires first. The
                // six-argument form then follows with coordinates, distance label and the first
                // title city, except when the city-mismatch dialog is cancelled.
                if (mOnListener != null) {
                    mOnListener.onSubmit(cityData, finalSelectIndustrys);
                    if (selectLeftIndex==2) {  // 如果选择了附近
                        // Compares the city code of the last LocationData with the first title
                        // city; when no LocationData has arrived, the check is skipped and the
                        // submit goes through.
                        if (locationDataTemp != null && locationDataTemp.getCityCode() != selectList.get(0).getId()) {  // 当前定位城市 != 选取城市 -- 弹出窗口，切换城市为当前定位城市
                            CityData finalSelectCityData = cityData;
                            new SimpleDialog.Builder(mActivity)
                                    .title("所选位置超出范围")
                                    .titleGravity(Gravity.CENTER)
                                    .content(String.format("%s与当前选取的城市不一致，请切换至当前城市",locationDataTemp.getCityName()))
                                    .contentGravity(Gravity.CENTER)
                                    .withNegativeContent("取消", new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).withPositiveContent("切换为当前城市", new DialogInterface.OnClickListener(){
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             // 重新刷新一下TownSelectionPop
                                             CityData cityData = new CityData();
                                             cityData.setName(locationDataTemp.getCityName());
                                             cityData.setId(locationDataTemp.getCityCode());
                                             // Rebuilds the popup around the located city. A
                                             // one-element id list becomes the Builder selection,
                                             // and the same init sequence as changeCity runs
                                             // before the six-argument submit.
                                             selectList.clear();
                                             selectList.add(cityData);
                                             List<Integer> selectCity = new ArrayList<>();
                                             selectCity.add(locationDataTemp.getCityCode());
                                             mTownTitleAdapter.notifyDataSetChanged();
                                             mTownTitleAdapter.setSelect(locationDataTemp.getCityCode());
                                             industrialArea.setVisibility(View.INVISIBLE);
                                             mBuilder.setSelect(selectCity);
                                             initCitySelect();
                                             initIndustrialSelect();
                                             initTitle();
                                             initTown();
                                             LogUtil.takeBehaviorLog("per:app:searchPos:CurrentCity");
                                             LogUtil.takeBehaviorLog("per:app:searchPos:town:nearby","type",selectedNearByString);
                                             // finalSelectCityData is the town selection from
                                             // before the rebuild, while selectList.get(0) now
                                             // comes from initCitySelect rebuilding around the
                                             // located city code.
                                             mOnListener.onSubmit(finalSelectCityData,finalSelectIndustrys,latTemp,lngTemp,selectedNearByString,selectList.get(0));
                                             dialog.dismiss();
                                             dismiss();
                                         }
                                     }).show();

                        } else {  // 如果直接选择了当前城市
                            LogUtil.takeBehaviorLog("per:app:searchPos:town:nearby","type",selectedNearByString);
                            mOnListener.onSubmit(cityData,finalSelectIndustrys,latTemp,lngTemp,selectedNearByString,selectList.get(0));
                            dismiss();
                        }
                    } else {
                        mOnListener.onSubmit(cityData,finalSelectIndustrys,latTemp,lngTemp,selectedNearByString,selectList.get(0));
                        dismiss();
                    }
                }
                break;
            // Only hands the Builder's selected ids to the listener; the popup changes nothing
            // itself here.
            case R.id.select_city:
                if (mOnListener != null) {
                    mOnListener.changeCity(mBuilder.getSelect());
                }
                break;
            // Each tab click runs its mode switch, which clears all selections, and then rebinds
            // the lists for that mode.
            case R.id.town:
                selectCity();
                initTown();
                break;
            case R.id.industrial:
                selectIndustry();
                initIndustrial();
                initIndustrialArea();
                break;
            case R.id.tv_nearby_townSelection:  // 附近
                getLocation();
                break;
            case R.id.tv_location_townSelectionLayout:  // 定位按钮或者定位地址
                // Only retries when there is no fix; while coordinates are present, the tap does
                // nothing.
                if (latTemp == 0 || lngTemp == 0) getLocation();
                break;
            case R.id.tv_change_townSelectionLayout: // 选择城市
                ActivityUtil.startActivityForResult(mActivity, null, REQUEST_CODE_LOCATION, LocationActivity.class);
                break;
        }
    }

    /**
     * Opens nearby mode. With permission, it reuses a cached fix or starts a request whose answer
     * comes back through event; without permission, it offers a jump to the system settings.
     */
    private void getLocation(){
        // 判断定位权限是否开启
        if (BaseApplication.getInstance().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)) { // 有权限，调用定位，没有则弹出权限设置弹窗
            // 请求定位
            if (BaseApplication.Latitude == 0 && BaseApplication.getInstance().mLocationClient != null) {
                // A zero latitude on the application means no fix yet; a running client is asked
                // for a new location, otherwise it is started.
                if (BaseApplication.getInstance().mLocationClient.isStarted())
                    BaseApplication.getInstance().mLocationClient.requestLocation();
                else BaseApplication.getInstance().mLocationClient.start();
                tvLocaiton.setText("定位中");
            } else {
                // 已有定位，优先显示最近一次得到的地址
                if (addressTemp!=null && !addressTemp.isEmpty())tvLocaiton.setText(addressTemp);
                else tvLocaiton.setText(BaseApplication.locationString);
                // Coordinates already held by the popup, such as a map pick, take precedence over
                // the application's shared fix.
                if (latTemp == 0) latTemp = BaseApplication.Latitude;
                if (lngTemp == 0) lngTemp = BaseApplication.Longtitute;
            }
            // Switching to nearby clears any town choice, industrial choice and distance, even
            // when a fix was already present.
            selectNearby();
            initNearbyView();
        } else {
            new SimpleDialog.Builder(mActivity)
                    .title("位置权限未开启")
                    .titleGravity(Gravity.CENTER)
                    .content("为了给您推荐附近的好职位，需要获取您的位置信息，您可以在“设置”-“权限”中手动打开位置权限")
                    .contentGravity(Gravity.CENTER)
                    .withNegativeContent("取消", new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).withPositiveContent("去设置", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SettingUtil.GoToSetting(mActivity);
                    LogUtil.takeBehaviorLog("per:app:searchPos:LocationPermissions");
                    dialog.dismiss();
                }
            }).show();
        }
    }

    // 定位失败，询问是否重新定位
    private void showLocationAgainDialog(){
        new SimpleDialog.Builder(mActivity)
                .title("温馨提示")
                .titleGravity(Gravity.CENTER)
                .content("当前定位失败，是否重新定位？")
                .contentGravity(Gravity.CENTER)
                .withNegativeContent("取消", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).withPositiveContent("确定", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The retry goes through the full getLocation path, including the permission
                // check.
                getLocation();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        town.setSelected(true);
        industrial.setSelected(false);
        tvNearBy.setSelected(false);
        // selectLeftIndex is set before clearSelect because clearSelect reads it to decide whether
        // to reset the town adapter's check marks.
        selectLeftIndex = 0;
        clearSelect();
        areaList.setVisibility(View.VISIBLE);
        industrialArea.setVisibility(View.INVISIBLE);
        rvNearby.setVisibility(View.GONE);
        clayoutNearByTopArea.setVisibility(View.GONE);
    }

    /**
     * 选择工业区
     */
    private void selectIndustry() {
        town.setSelected(false);
        industrial.setSelected(true);
        tvNearBy.setSelected(false);
        selectLeftIndex = 1;
        clearSelect();
        areaList.setVisibility(View.VISIBLE);
        industrialArea.setVisibility(View.VISIBLE);
        rvNearby.setVisibility(View.GONE);
        clayoutNearByTopArea.setVisibility(View.GONE);
    }

    /**
     * 选择附近
     */
    private void selectNearby() {
        town.setSelected(false);
        industrial.setSelected(false);
        tvNearBy.setSelected(true);
        selectLeftIndex = 2;
        clearSelect();
        areaList.setVisibility(View.GONE);
        industrialArea.setVisibility(View.INVISIBLE);
        rvNearby.setVisibility(View.VISIBLE);
        clayoutNearByTopArea.setVisibility(View.VISIBLE);
    }

    /**
     * Resets the towns, industrial entries, parent entry and distance, then redraws every adapter
     * built so far; the mode and the loaded lists stay as they are.
     */
    public void clearSelect() {
        try {
            selectCity.clear();
            selectIndustry.clear();
            selectIndustryArea = null;
            setTown();
            setIndustry();
            selectedNearByString = "";
            if (mTownAdapter != null) {
                // In nearby mode the town adapter keeps its last check-mark set and is only
                // redrawn.
                if (selectLeftIndex!=2)mTownAdapter.setSelect(selectCity.keySet());
                mTownAdapter.notifyDataSetChanged();
            }
            if (mIndustrialAdapter != null) {
                mIndustrialAdapter.notifyDataSetChanged();
            }
            if (mIndustrialAreaAdapter != null) {
                mIndustrialAreaAdapter.notifyDataSetChanged();
            }
            if (nearbyAdapter != null) {
                nearbyAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.ViewHolder>{
        private int selectPosition = 0;  // 选中item position

        public int getSelectPosition() {
            return selectPosition;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_townselect_neayby,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.tvDistance.setText(nearByList.get(position));
            holder.clayoutTouchArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedNearByString = nearByList.get(position);
                    selectPosition = position;
                    // km follows list order: position 0 (500米) gives 0.5 and position 6 (20公里)
                    // gives 20. It is only read while selectedNearByString is non-empty.
                    switch (position){
                        case 0:
                            km = "0.5";
                            break;
                        case 1:
                            km = "1";
                            break;
                        case 2:
                            km = "2";
                            break;
                        case 3:
                            km = "3";
                            break;
                        case 4:
                            km = "5";
                            break;
                        case 5:
                            km = "10";
                            break;
                        case 6:
                            km = "20";
                            break;
                    }
                    notifyDataSetChanged();  // 刷新全部item
                }
            });
            // An empty selectedNearByString, as left by clearSelect, unmarks every row.
            if (selectedNearByString.isEmpty() || !selectedNearByString.equals(nearByList.get(position))){
                holder.tvDistance.setSelected(false);
                holder.ivSelected.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDistance.setSelected(true);
                holder.ivSelected.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return nearByList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            TextView tvDistance;
            ImageView ivSelected;
            ConstraintLayout clayoutTouchArea;  // 扩大点击区域
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDistance = itemView.findViewById(R.id.tv_distance_townSelectNearbyItems);
                ivSelected = itemView.findViewById(R.id.iv_select_townSelectNearbyItems);
                clayoutTouchArea = itemView.findViewById(R.id.clayout_touchArea_townSelectNearbyItems);
            }
        }
    }

    /**
     * Builds a query fragment from the current state with every pair ending in &, so a non-empty
     * result carries a trailing & and no selection yields an empty string.
     */
    public String getConFilterLabel() {
        StringBuilder builder = new StringBuilder();
        if (selectCity != null && selectCity.size() > 0) {
            builder.append("locationList=");
            // Key order follows the HashMap; for example, towns 34560012 and 34560013 give
            // locationList=34560012,34560013& in either order.
            builder.append(StringUtils.join(selectCity.keySet(), ","));
            builder.append("&");
        }
        if (selectIndustry != null && selectIndustry.size() > 0) {
            // A single key without an underscore is sent as a location id; several keys always go
            // out as industryAreaList, even if some lack an underscore.
            if (selectIndustry.size() == 1) {
                for (String key : selectIndustry.keySet()) {
                    if (!key.contains("_")) {
                        builder.append("locationList=");
                        builder.append(StringUtils.join(selectIndustry.keySet(), ","));
                        builder.append("&");
                    } else {
                        builder.append("industryAreaList=");
                        builder.append(StringUtils.join(selectIndustry.keySet(), ","));
                        builder.append("&");
                    }
                }
            } else {
                builder.append("industryAreaList=");
                builder.append(StringUtils.join(selectIndustry.keySet(), ","));
                builder.append("&");
            }
        }
        // 附近条件筛选
        if (!selectedNearByString.isEmpty()){
            // Nearby adds the distance and both coordinates; for example, km 0.5 at 22.5, 113.7
            // gives kilometers=0.5&lat=22.5&lng=113.7&.
            builder.append("kilometers=" + km);
            builder.append("&");
            builder.append("lat=" + latTemp);
            builder.append("&");
            builder.append("lng=" + lngTemp);
            builder.append("&");
        }
        Log.e(TAG,"getConFilterLabel: " + builder.toString());
        return builder.toString();
    }

    /**
     * Replaces the preselected ids and replays the setup from show. City and industrial data come
     * first because the title and town lists need selectList filled.
     */
    public void changeCity(List<Integer> select) {
        clearSelect();
        industrialArea.setVisibility(View.INVISIBLE);
        mBuilder.setSelect(select);
        initCitySelect();
        initIndustrialSelect();
        initTitle();
        initTown();
    }


    /**
     * 初始化数据，自动选中
     */
    private void initCitySelect() {
        // Fills selectList with the cities containing the Builder's ids and selectCity with the
        // matching towns; selectCity is not cleared here, and changeCity clears it beforehand.
        if (selectLeftIndex!=2)town.setSelected(true);
        industrial.setSelected(false);
        selectList.clear();
        if (mBuilder.getSelect().size() > 0) {
            // 从已选择的属性中提取省级能用的数据
            Set<Integer> provinceList = Sets.newHashSet();
            Set<Integer> countyList = Sets.newHashSet();
            // Each id is cut down to its million and 10000 blocks; for example, 34560012 gives
            // province 34000000 and city 34560000.
            for (Integer integer : mBuilder.getSelect()) {
                provinceList.add((integer / 1000000) * 1000000);
                countyList.add((integer / 10000) * 10000);
            }
            for (ProvinceData tmp : mBuilder.mAllCityData) {
                if (!provinceList.contains(tmp.getId())) {
                    continue;
                }
                for (CityData data : tmp.getChild()) {
                    if (countyList.contains(data.getId())) {
                        selectList.add(data);
                        if (data.getChild() != null) {
                            for (AreaData areaData : data.getChild()) {
                                if (mBuilder.getSelect().contains(areaData.getId())) {
                                    selectCity.put(areaData.getId(), areaData);
                                    // Returns as soon as selectCity holds as many entries as there
                                    // are selected ids, or further down once selectList holds as
                                    // many cities as countyList.
                                    if (selectCity.size() >= mBuilder.getSelect().size()) {
                                        return;
                                    }
                                }
                            }
                        }
                        if (selectList.size() >= countyList.size()) {
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化工业区数据，自动选中
     */
    private void initIndustrialSelect() {
        // Builds one entry per selected location: matches from the Builder's industrial list
        // first, then placeholders for title cities without a match.
        selectIndustryAreaList.clear();
        Set<Integer> builderSelect = Sets.newHashSet(mBuilder.getSelect());
        if (builderSelect.size() > 0) {
            // 优先从全部工业区中筛选
            Set<Integer> md5 = Sets.newHashSet();
            md5.addAll(builderSelect);
            Set<Integer> selectMd5 = Sets.newHashSet();

            for (IndustryArea industryArea : mBuilder.mIndustryAreaList) {
                if (md5.contains(industryArea.getLocation())) {
                    // The Gson round trip yields a separate deep copy, so prepending a row changes
                    // the copy rather than the Builder's list.
                    Gson gson = new Gson();
                    IndustryArea copy = gson.fromJson(gson.toJson(industryArea), IndustryArea.class);
                    List<IndustryArea> child = Lists.newArrayList();
                    // The row made by copyToAreaData goes first, ahead of the real children.
                    child.add(IndustryArea.copyToAreaData(copy));
                    child.addAll(copy.getChild());
                    copy.setChild(child);
                    selectIndustryAreaList.add(copy);
                    selectMd5.add(copy.getLocation());
                    // Stops once there are as many entries as distinct selected ids.
                    if (selectIndustryAreaList.size() >= builderSelect.size()) {
                        return;
                    }
                }
            }
            // Each city in selectList without an industrial entry gets a placeholder whose only
            // child is a copy of itself, so the industrial panel still lists it.
            if (selectIndustryAreaList.size() < builderSelect.size()) {
                // 镇区中筛选
                for (CityData cityData : selectList) {
                    if (selectMd5.contains(cityData.getId())) {
                        continue;
                    }
                    IndustryArea areaData = new IndustryArea(cityData.getId(), cityData.getName(), String.valueOf(cityData.getId()),
                            cityData.getName(), Lists.newArrayList(IndustryArea.copyToAreaData(new IndustryArea(cityData.getId(), cityData.getName(), String.valueOf(cityData.getId()),
                            cityData.getName(), null))));
                    selectIndustryAreaList.add(areaData);
                }
            }
        }
    }

    /**
     * Restores a town selection. It switches to town mode, which clears everything, rebinds the
     * list and toggles each child through setSelect, so the max cap and the 0000 rules still
     * apply.
     */
    public void setSelectCity(CityData cityData) {
        selectCity();
        initTown();
        for (AreaData areaData : cityData.getChild()) {
            setSelect(areaData);
        }
        if (mTownTitleAdapter != null) {
            mTownTitleAdapter.setSelect(cityData.getId());
            mTownTitleAdapter.notifyDataSetChanged();
        }
        if (mTownAdapter != null) {
            mTownAdapter.setSelect(selectCity.keySet());
        }
        industrialArea.setVisibility(View.INVISIBLE);
        setTown();
    }

    /**
     * Restores an industrial selection in the same way: switch to industrial mode, highlight the
     * front entry's location, load the entry the left adapter reports into the right list, then
     * toggle each child through setIndustrySelect.
     */
    public void setSelectCity(IndustryArea frontSelect) {
        selectIndustry();
        initIndustrial();
        if (mIndustrialAdapter != null) {
            mIndustrialAdapter.setSelectCity(frontSelect.getLocation());
        }
        if (mIndustrialAreaAdapter != null) {
            selectIndustryArea = mIndustrialAdapter.getIndustryArea();
            mIndustrialAreaAdapter.setNewData(selectIndustryArea.getChild());
        }
        for (IndustryArea industryArea : frontSelect.getChild()) {
            setIndustrySelect(industryArea);
        }
        industrialArea.setVisibility(View.VISIBLE);
        setIndustry();
    }

    @Override
    public void show(View anchor) {
        // Data and adapters are built only on the first show; later shows keep the selections, and
        // changeCity is what rebuilds them.
        if (!isInstances) {
            isInstances = true;
            initCitySelect();
            initIndustrialSelect();
            initTitle();
            initTown();
            industrialArea.setVisibility(View.INVISIBLE);
        }
        super.show(anchor, true);
    }

    /**
     * changeCity passes the current ids to the host; on a submit both onSubmit forms may be
     * called, the longer one adding coordinates, the distance label and the current city.
     */
    public interface OnListener {
        void changeCity(List<Integer> select);

        void onSubmit(CityData cityData, IndustryArea industryArea);

        void onSubmit(CityData cityData, IndustryArea industryArea,double lat, double lng,String kmOption,CityData currentData);
    }


    public void setOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public static class Builder implements Serializable {
        private List<Integer> select;
        private List<ProvinceData> mAllCityData;
        private List<IndustryArea> mIndustryAreaList;
        /**
         * Cap applied separately to towns and to industrial entries; it is 3 unless setMax changes
         * it.
         */
        private int max = 3;
        // 标识调用来源
        private String from;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        /**
         * Never returns null: a missing list is replaced by an empty one, which is then kept.
         */
        public List<Integer> getSelect() {
            if (select == null) {
                select = Lists.newArrayList();
            }
            return select;
        }

        public Builder setSelect(List<Integer> select) {
            this.select = select;
            return this;
        }

        public List<ProvinceData> getAllCityData() {
            return mAllCityData;
        }

        /**
         * Stores copies of the provinces rather than the given list; a province with no cities
         * gets one generated city, so every province has a child.
         */
        public Builder setAllCityData(List<ProvinceData> allCityData) {
            List<ProvinceData> provinces = Lists.newLinkedList();
            for (ProvinceData provinceData : allCityData) {
                ProvinceData copy = ProvinceData.copyProvinceData(provinceData);
                if (provinceData.getChild().size() == 0) {
                    copy.setChild(Lists.newArrayList(CityData.generateEmptyData(provinceData.getName(), provinceData.getId())));
                } else {
                    // The city list itself is shared with the input province, not copied.
                    copy.setChild(provinceData.getChild());
                }
                copy.setHasChild(true);
                provinces.add(copy);
                // For ids in generateList, the province becomes one generated city whose towns are
                // made from the province's cities, so those cities appear as towns under a single
                // title.
                if (TownSelectionPop.isCity(copy.getId())) {
                    CityData data = CityData.generateEmptyData(copy.getName(), copy.getId());
                    List<AreaData> list = Lists.newArrayList();
                    for (CityData area : provinceData.getChild()) {
                        list.add(AreaData.generateEmptyAreaData(area.getName(), area.getId()));
                    }
                    data.setChild(list);
                    copy.setChild(Lists.newArrayList(data));
                }
            }
            mAllCityData = provinces;
            return this;
        }

        public Builder setIndustryArea(List<IndustryArea> industryAreaList) {
            this.mIndustryAreaList = industryAreaList;
            return this;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }
    }

    // 根据选定的经纬度更新地址，并请求对应的 LocationData
    public void changeLocation(int type, double lat, double lng,String addressTemp){
        // Shows the picked address right away. The coordinates only reach latTemp and lngTemp when
        // the getLocationData reply arrives through event, and the FROM_MAP source keeps that
        // reply out of the application cache.
        this.addressTemp = addressTemp;
        tvLocaiton.setText(addressTemp);
        BaseApplication.getInstance().getLocationDataByLatLng(lat,lng,BaseApplication.getLocationDataByLatLng_FROM_MAP); // 获取 LocationData
    }

    /**
     * Membership test against generateList; Builder.setAllCityData uses it to decide which
     * provinces to restructure.
     */
    public static boolean isCity(Integer cityId) {
        return generateList.contains(cityId);
    }

}
