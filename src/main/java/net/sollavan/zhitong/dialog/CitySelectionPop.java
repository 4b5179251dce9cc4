/*
 * A bottom pop-up for picking cities, with a province list on the left and a tag grid of the
 * chosen province's cities on the right. The Builder carries the pick limit, the preselected ids
 * and a reshaped province list, and show() turns these into the shared selectCity map and both
 * lists. City tags and the location button both go through setSelectCity, which updates the map
 * and then refreshes the province marks, tags, location button and title. With a limit of one, a
 * tap submits at once. Otherwise the submit button hands the picks to the listener, whose return
 * value decides whether the window closes.
 */
package net.sollavan.zhitong.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.dialog.adapter.ProvinceAdapter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

import org.apache.commons.lang3.StringUtils;

public class CitySelectionPop extends PopBaseWindow implements View.OnClickListener {

    public static final String BUNDLE_KEY_OPTION = "BUNDLE_KEY_OPTION";

    /**
     * Holds the options; its id list is written back on each submit, so a later show() starts from
     * the last submitted picks.
     */
    protected Builder mBuilder;

    private View customView;
    private OnClickListener mListener;

    private View mViewBtnLayout;

    private ProvinceAdapter provinceAdapter; // 最左侧
    private TagAdapter mCityTagAdapter; // 右侧推荐：省下城市
    private TextView mTextViewTitle;

    private ProvinceData mProvinceData;
    /**
     * Current picks keyed by city id. It is a HashMap, so the order of submitted values and logged
     * ids is not defined.
     */
    private Map<Integer, CityData> selectCity;
    private TextView title1;
    private TextView hotCity; // 右侧

    /**
     * Stays null unless stored location data with a non-blank English city name exists; its id is
     * the stored city code.
     */
    private CityData location;
    private View locationLayout;
    private View locationBtn;
    private TextView mTextViewLocation;
    private ImageView mImageViewLocation;

    private RecyclerView provinceList;
    private TagFlowLayoutCompact cityList;

    /**
     * Only stores state. Views are built in createView, and lists are filled only when show()
     * runs.
     */
    public CitySelectionPop(Activity activity, Builder option) {
        super(activity, Gravity.BOTTOM);
        selectCity = Maps.newHashMap();
        mBuilder = option;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected View createView(ViewGroup vg) {
        ViewGroup.LayoutParams layoutParams = vg.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_city_selection, null);
        // Returning true consumes every touch that reaches the root view itself, so taps on empty
        // areas of the panel are not handled further.
        customView.setOnTouchListener((v, event) -> true);
        mTextViewTitle = (TextView) customView.findViewById(R.id.head_title_content);
        customView.findViewById(R.id.head_title_back).setOnClickListener(this);
        customView.findViewById(R.id.clear).setOnClickListener(this);
        customView.findViewById(R.id.submit).setOnClickListener(this);

        locationLayout = customView.findViewById(R.id.location_layout);
        locationBtn = customView.findViewById(R.id.location_btn);
        locationBtn.setOnClickListener(this);
        mTextViewLocation = (TextView) customView.findViewById(R.id.location);
        mImageViewLocation = (ImageView) customView.findViewById(R.id.iv_location);

        title1 = (TextView) customView.findViewById(R.id.location_title1);
        title1.getPaint().setFakeBoldText(true);
        hotCity = (TextView) customView.findViewById(R.id.hot_city);
        hotCity.getPaint().setFakeBoldText(true);

        provinceList = (RecyclerView) customView.findViewById(R.id.province_list);
        cityList = (TagFlowLayoutCompact) customView.findViewById(R.id.tag_flow);
        mViewBtnLayout = customView.findViewById(R.id.btn_layout);
        return customView;
    }

    /**
     * Turns the Builder's preselected ids into CityData entries. A city id with its last six
     * digits zeroed gives its province id, for example 44030000 / 1000000 * 1000000 = 44000000.
     * Duplicate ids collapse in the set.
     */
    private void initSelect(){
        Set<Integer> select = Sets.newHashSet(mBuilder.getSelect());
        if (select.size() > 0) {
            Set<Integer> ids = Sets.newHashSet();
            for (Integer i : select) {
                // 城市id截去后六位即为所属省份id
                ids.add((i / 1000000) * 1000000);
            }
            for (ProvinceData province : mBuilder.mAllCityData) {
                // Groups with negative ids, such as the hot group, are always scanned, because
                // their cities belong to many provinces.
                if (province.getId() < 0 || ids.contains(province.getId())) {
                    for (CityData cityData : province.getChild()) {
                        if (select.contains(cityData.getId())) {
                            selectCity.put(cityData.getId(), cityData);
                            // Stops once every requested id has been found. A city found in two
                            // groups is stored under the same key, so the size does not grow
                            // twice.
                            if (selectCity.size() >= select.size()) return;
                        }
                    }
                }
            }
        }
    }

    private void initParentCity() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        provinceList.setLayoutManager(layoutManager);
        provinceAdapter = new ProvinceAdapter(mBuilder.mAllCityData);
        provinceAdapter.bindToRecyclerView(provinceList);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mAllCityData, the same list handed to the adapter, so the
                // clicked row and the data always match.
                onClickProvince(mBuilder.mAllCityData.get(position));
            }
        });
        // Marks provinces from the Builder's ids rather than selectCity; later changes use
        // selectCity through setSelectCity.
        if (mBuilder.isSelect()) {
            provinceAdapter.setSelect(Sets.newHashSet(mBuilder.getSelect()));
        }
    }

    /**
     * Swaps the tag grid to the tapped group's cities. Only the group with id -2 shows the
     * hot-city heading and the location row.
     */
    private void onClickProvince(ProvinceData item) {
        mProvinceData = item;
        provinceAdapter.setPickProvince(mProvinceData);
        // The tag adapter is null until initCity runs, which is why show() calls initCity before
        // opening the first group.
        if (mProvinceData != null && mCityTagAdapter != null) {
            mCityTagAdapter.updateTagDataList(mProvinceData.getChild());
        }
        if (item.getId() == -2) {
            hotCity.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            showLocation();
        } else {
            hotCity.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tag highlighting does not come from the flow layout's own state. TagAdapter.setSelected
     * reads selectCity each time the data is refreshed.
     */
    private void initCity() {
        mCityTagAdapter = new TagAdapter(mActivity);
        cityList.setMaxSelectCount(1);
        cityList.setAdapter(mCityTagAdapter);
        cityList.setOnTagClickListener((view, position, parent) -> {
            setSelectCity(mCityTagAdapter.getItem(position));
            return false;
        });
    }

    /**
     * With a limit of one, the tap replaces the pick and submits at once. Otherwise a tap toggles
     * the pick: with max 3 and three picks, tapping a picked city removes it, while tapping a new
     * one only shows a toast naming the limit.
     */
    private void setSelectCity(CityData item) {
        int id = item.getId();
        if (mBuilder.getMax() == 1) {
            selectCity.clear();
            selectCity.put(id, item);
            // The Builder is updated before the listener runs, so it keeps the pick even when the
            // listener returns false and the window stays open.
            mBuilder.setSelect(Lists.newArrayList(selectCity.keySet()));
            if (mListener != null && mListener.onSubmit(Lists.newArrayList(selectCity.values()))) {
                dismiss();
            }
        } else if (selectCity.containsKey(id)) {
            selectCity.remove(id);
        } else if (selectCity.size() >= mBuilder.getMax()) {
            ToastUtil.bigShow(String.format("最多只能选择%d个城市哦~", mBuilder.getMax()));
        } else {
            selectCity.put(id, item);
        }
        // Every view that mirrors selectCity is refreshed after each change, including a refused
        // add, so the marks never lag behind the map.
        if (provinceAdapter != null) provinceAdapter.setSelect(selectCity.keySet());
        if (mCityTagAdapter != null) mCityTagAdapter.notifyDataChanged();
        selectLocation();
        setTitle();
    }

    /**
     * Only the map is cleared. The Builder's id list stays unchanged until the next submit.
     */
    private void clearSelect() {
        selectCity.clear();
        if (mCityTagAdapter != null) mCityTagAdapter.notifyDataChanged();
        if (provinceAdapter != null) provinceAdapter.setSelect(selectCity.keySet());
        selectLocation();
        setTitle();
    }

    /**
     * Shows the pick count in a coloured span, for example two picks give "城市·2"; with no picks,
     * only "城市" is shown.
     */
    private void setTitle() {
        if (selectCity != null && selectCity.size() > 0) {
            mTextViewTitle.setText(Html.fromHtml("城市<font color=\"#0052FF\">" + "·" + selectCity.size() + "</font>"));
        } else {
            mTextViewTitle.setText(Html.fromHtml("城市"));
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.head_title_back: {
                dismiss();
                break;
            }
            case R.id.clear: {
                clearSelect();
                break;
            }
            case R.id.submit: {
                // As in setSelectCity, the Builder keeps the ids even if the listener rejects the
                // submit.
                mBuilder.setSelect(Lists.newArrayList(selectCity.keySet()));
                if (mListener != null && mListener.onSubmit(Lists.newArrayList(selectCity.values()))) {
                    // This local string hides the cityList field. It joins ids with commas, for
                    // example picks 12 and 34 give "12,34" in map order.
                    String cityList = "";
                    for (CityData cityData : selectCity.values()) {
                        if (cityList.isEmpty()) {
                            cityList = String.valueOf(cityData.getId());
                        } else {
                            cityList += "," + String.valueOf(cityData.getId());
                        }
                    }
                    LogUtil.takeBehaviorLog("per:app:location:city:submit", "CityList:", cityList);
                    dismiss();
                }
                break;
            }
            case R.id.location_btn: {
                // With a known location, the button toggles that city like a tag and obeys the
                // same limit. Otherwise it asks the listener to locate; the returned boolean is
                // ignored here.
                if (location != null) {
                    setSelectCity(location);
                } else if (mListener != null) {
                    mListener.onLocation();
                }
                break;
            }
        }
    }

    @Override
    public void show(View anchor) {
        // The order matters. Preselection must come before initLocation so the location button is
        // marked, and initCity must come before onClickProvince so the tag grid gets filled.
        if (mBuilder.isSelect()) initSelect();
        initLocation();
        initParentCity();
        initCity();
        setTitle();
        // With a limit of one, each tap submits, so the clear and submit buttons are hidden.
        if (mBuilder.getMax() == 1) mViewBtnLayout.setVisibility(View.GONE);
        // Item 0 is the hot group, because setAllCityData always puts it first; setAllCityData
        // must therefore be called before show().
        if (provinceAdapter != null) onClickProvince(provinceAdapter.getItem(0));
        super.show(anchor, true);
    }

    /**
     * Needs the views from createView, since it writes the location text and button state. It
     * checks the English name but builds the entry from the Chinese name and the city code.
     */
    public void initLocation() {
        LocationData locationData = SPUtils.getInstance().getLocationData();
        if (locationData != null && StringUtils.isNotBlank(locationData.getCityEnName())) {
            location = CityData.generateEmptyData(locationData.getCityName(), locationData.getCityCode());
            showLocation();
            selectLocation();
        }
    }

    /**
     * 显示定位数据
     */
    private void showLocation() {
        if (location != null) {
            mTextViewLocation.setText(location.getName());
        }
    }

    /**
     * Does nothing without a location; otherwise a blue or grey icon and the selected state follow
     * whether the location's id is in selectCity.
     */
    private void selectLocation() {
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

    /**
     * Renders each city as a tag and reports a tag as selected exactly when its id is in
     * selectCity, so notifyDataChanged redraws the highlights.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<CityData> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<CityData> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, CityData cityInfo) {
            // Sizes are given in AutoSize mm units: a 226 by 68 tag with 24 right and top margins,
            // converted to pixels for the current screen.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_city_item, null);
            TextView subjectText = view.findViewById(R.id.layout_pick_item);
            LinearLayout.LayoutParams options = new LinearLayout.LayoutParams(
                    AutoSizeUtils.mm2px(mContext,226),
                    AutoSizeUtils.mm2px(mContext, 68));
            options.rightMargin = AutoSizeUtils.mm2px(mContext, 24);
            options.topMargin = AutoSizeUtils.mm2px(mContext, 24);
            subjectText.setLayoutParams(options);
            subjectText.setText(cityInfo.getName());
            return view;
        }

        @Override
        public boolean setSelected(int position, CityData item) {
            return selectCity.containsKey(item.getId());
        }
    }

    public static class Builder {

        /**
         * 这些省份的城市合并为一个“全省”选项
         */
        private static List<Integer> generateList = Lists.newArrayList(46000000, 47000000,
                41000000, 42000000, 43000000, 44000000);

        /**
         * 最大选择数
         */
        private int max = 3;

        /**
         * 已选择的城市id
         */
        private List<Integer> select;
        /**
         * When false, show() skips preselection and the province list gets no initial marks.
         */
        private boolean isSelect = true;

        private List<ProvinceData> mAllCityData;

        public int getMax() {
            return max;
        }

        public Builder setMax(int max) {
            this.max = max;
            return this;
        }

        /**
         * Creates the list lazily, so callers never get null.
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

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Shares its name with the list setter but sets the preselection flag instead.
         */
        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }


        public List<ProvinceData> getAllCityData() {
            return mAllCityData;
        }

        /**
         * Builds the displayed list: the hot group named 常用 first, then a municipality group, then
         * a copy of each remaining province. Each province whose S value is "市" becomes one city
         * entry in the municipality group instead of a row of its own.
         */
        public Builder setAllCityData(List<ProvinceData> allData, List<CityData> hotCity) {
            List<ProvinceData> allCityData = Lists.newLinkedList();
            List<CityData> cityData = Lists.newLinkedList();
            ProvinceData hotProvinceData = ProvinceData.createHot(hotCity);
            hotProvinceData.setName("常用");
            ProvinceData zxsProvinceData = ProvinceData.createZXS();
            zxsProvinceData.setHasChild(true);
            // The same list instance is filled by the loop below, so the municipality group sees
            // every entry added later.
            zxsProvinceData.setChild(cityData);
            allCityData.add(hotProvinceData);
            allCityData.add(zxsProvinceData);
            for (ProvinceData province : allData) {
                if (province.getS().equals("市")) {
                    cityData.add(CityData.generateEmptyData(province.getName(), province.getId()));
                } else {
                    ProvinceData pd = ProvinceData.copyProvinceData(province);
                    // A province without cities gets one entry standing for itself, so its tag
                    // grid is never empty.
                    if (province.getChild().size() == 0) {
                        pd.setChild(Lists.newArrayList(CityData.generateEmptyData(
                                province.getName(), province.getId()
                        )));
                    } else {
                        pd.setChild(province.getChild());
                    }
                    pd.setHasChild(true);
                    allCityData.add(pd);
                    if (generateList.contains(pd.getId())) {
                        CityData all = CityData.generateEmptyData("全" + pd.getName(), pd.getId());
                        List<AreaData> areas = Lists.newArrayList();
                        // Reads the source province's children, because pd's list is about to be
                        // replaced by the single "全" entry.
                        for (CityData city : province.getChild()) {
                            areas.add(AreaData.generateEmptyAreaData(city.getName(), city.getId()));
                        }
                        all.setChild(areas);
                        pd.setChild(Lists.newArrayList(all));
                    }
                }
            }

            mAllCityData = allCityData;
            return this;
        }
    }

    /**
     * onSubmit returning true closes the window; onLocation's result is not used by this class.
     */
    public interface OnClickListener {
        boolean onSubmit(List<CityData> cityData);

        boolean onLocation();
    }
}
