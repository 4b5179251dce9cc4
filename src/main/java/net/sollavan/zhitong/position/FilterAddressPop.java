/*
 * Shows a popup with three linked lists (province, city, area) and builds a selection from the
 * user's taps. Each tap on a higher column fills the next column. The choice is kept as a copied
 * ProvinceData, narrowed to a single city (and sometimes a single area), in filterPickResult, or
 * in mTempPickResult when the province row was not treated as checked. Tapping a final level hands
 * the result to the listener and dismisses the popup. getAddressPopFilter turns the stored result
 * into a query fragment. The static getProvinceDataById rebuilds such a result from a numeric id.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.position.adapter.FilterAreaAdapter;
import net.sollavan.zhitong.position.adapter.FilterCityAdapter;
import net.sollavan.zhitong.position.adapter.FilterProvinceAdapter;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

/**
 * @Description 筛选的省市区选择
 */
public class FilterAddressPop extends PopBaseWindow {
    /**
     * The three columns are found in createView, so every update method below needs that view to
     * exist first.
     */
    private RecyclerView mFilterProvince;
    private RecyclerView mFilterCity;
    private RecyclerView mFilterArea;

    /**
     * Full province tree shown in the first column. It is replaced only by non-null lists passed
     * to setNewAddressData.
     */
    private List<ProvinceData> mAllCityData;
    private List<CityData> mHotCityData;

    /**
     * Holds the selection when the tapped province row's first child view is not Checkable. It is
     * folded into filterPickResult once an area is tapped.
     */
    private ProvinceData mTempPickResult;
    //筛选的搜索结果
    private ProvinceData filterPickResult;
    private View customView;
    private FilterProvinceAdapter mProvinceAdapter;
    private FilterCityAdapter mCityAdapter;
    private FilterAreaAdapter mAreaAdapter;

    /**
     * Receives the finished selection. Each click handler calls it just before dismissing the
     * popup.
     */
    private FilterAddressPop.OnFilterAddressListener listener;
    //定位的权限监听
    private FilterAddressPop.OnPermissionListener mPermissionListener;
    //isNotLocation 是否隐藏定位
    private boolean isNotLocation;

    public interface OnFilterAddressListener {
        void onFilterAddress(ProvinceData provinceData);
    }

    public interface OnPermissionListener {
        void onGetLocationPermission();
    }

    public FilterAddressPop(Activity mActivity, int themeResource, View view) {
        super(mActivity, themeResource);
        this.customView = view;
    }

    public FilterAddressPop(Activity mActivity, int themeResource) {
        super(mActivity, themeResource);
    }

    public FilterAddressPop(Activity mActivity, int themeResource, boolean isNotLocation) {
        super(mActivity, themeResource);
        this.isNotLocation = isNotLocation;
    }

    public void setOnFilterAddressListener(FilterAddressPop.OnFilterAddressListener listener) {
        this.listener = listener;
    }

    public void setPermissionListener(FilterAddressPop.OnPermissionListener permissionListener) {
        this.mPermissionListener = permissionListener;
    }

    /**
     * Null arguments keep the previous lists, so callers can refresh one list without resending
     * the other.
     */
    public void setNewAddressData(List<ProvinceData> allCityData, List<CityData> hotCityData) {
        if (allCityData != null) {
            this.mAllCityData = allCityData;
        }
        if (hotCityData != null) {
            this.mHotCityData = hotCityData;
        }
        // updateFilterData dereferences mProvinceAdapter, which only configProvinceRecycleView
        // creates, so this must run after createView.
        updateFilterData();
    }

    public void setNewAddressData(List<ProvinceData> allCityData,
                                  List<CityData> hotCityData, ProvinceData provinceData) {
        if (allCityData != null) {
            this.mAllCityData = allCityData;
        }
        if (hotCityData != null) {
            this.mHotCityData = hotCityData;
        }
        // Unlike the overload above, this one always overwrites the selection, including clearing
        // it when provinceData is null.
        this.filterPickResult = provinceData;
        updateFilterData();
    }

    /**
     * Returns a query fragment for the current selection, or null when none can be built. Without
     * a selection that has children, it falls back to the stored picked area's city code.
     */
    public String getAddressPopFilter() {
        if (filterPickResult != null &&
                filterPickResult.getChild() != null &&
                filterPickResult.getChild().size() != 0) {
            if (filterPickResult.getId() == -4) {
                // Only the distance branch reads locationResult; without it no filter is built.
                LocationResult locationResult = SPUtils.getInstance().getLocationResult();
                // Under the distance province, the first city's id is read as metres. For example,
                // 1500 gives 1500 / 1000f = 1.5 and "kilometers=1.5".
                CityData cityData = filterPickResult.getChild().get(0);
                // A first city whose id is also -4 carries an area id that is sent as a
                // locationList instead of a distance.
                if (cityData.getId() == -4) {
                    AreaData areaData = cityData.getChild().get(0);
                    return "locationList=" + areaData.getId();
                }
                if (locationResult == null) {
                    return null;
                }
                DecimalFormat df = new DecimalFormat("0.0");
                return "kilometers=" + df.format(cityData.getId() / 1000.f) + "&lat=" + doubleToStr(locationResult.getLat()) + "&lng=" + doubleToStr(locationResult.getLng());
            } else if (filterPickResult.getId() == -1) {
                return null;
            }
            // Only the first child is consulted, because every click path stores a single-element
            // city list.
            CityData cityChild = filterPickResult.getChild().get(0);
            // A picked city means the whole city was chosen. Otherwise the single remaining area,
            // left there by parseFilterPickAreaResult, supplies the id.
            if (cityChild.isPick()) {
                return "locationList=" + String.valueOf(cityChild.getId());
            } else {
                if (cityChild.getChild() != null && cityChild.getChild().size() > 0) {
                    return "locationList=" + String.valueOf(cityChild.getChild().get(0).getId());
                }
                return null;
            }
        } else {
            LocationData locationData = SPUtils.getInstance().getPickAreaCode();
            if (locationData != null) {
                return "locationList=" + locationData.getCityCode();
            }
        }
        return null;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, and toPlainString writes it without an
     * exponent, so coordinates never appear in scientific notation.
     */
    private String doubleToStr(double d) {
        return new BigDecimal(d).toPlainString();
    }

    /**
     * Reapplies the stored selection to all three columns after new data arrives. Any exception
     * from walking the selection is printed and swallowed, leaving the later columns unchanged.
     */
    private void updateFilterData() {
        mProvinceAdapter.setNewData(mAllCityData);
        mProvinceAdapter.updateFilterPickResult(filterPickResult);
        if (filterPickResult != null) {
            try {
                updateCityPickData(getPickCityData(filterPickResult));
                // The distance province has no area column, so only the city column is refreshed
                // for it.
                if (filterPickResult.getId() != -4) {
                    updateAreaPickData(getPickAreaData(filterPickResult));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan by province id. Returns null when the selection's province is not in
     * mAllCityData, which clears the city column.
     */
    private List<CityData> getPickCityData(ProvinceData filterPickResult) {
        for (int i = 0, length = mAllCityData.size(); i < length; i++) {
            if (filterPickResult.getId() == mAllCityData.get(i).getId()) {
                return getFilterCityData(mAllCityData.get(i));
            }
        }
        return null;
    }

    /**
     * Resolves the selected city by the id of the selection's first child. Note that
     * getFilterAreaData inserts a whole-city entry into that city's child list as a side effect.
     */
    private List<AreaData> getPickAreaData(ProvinceData filterPickResult) {
        for (int i = 0, length = mAllCityData.size(); i < length; i++) {
            if (filterPickResult.getId() == mAllCityData.get(i).getId()) {
                //看省下面是全省还是对应的市
                int id = filterPickResult.getChild().get(0).getId();
                List<CityData> cities = getFilterCityData(mAllCityData.get(i));
                for (int j = 0, length2 = cities.size(); j < length2; j++) {
                    if (id == cities.get(j).getId()) {
                        //看市选中的是区还是全市
                        return getFilterAreaData(cities.get(j));
                    }
                }
            }
        }
        return null;
    }


    @Override
    protected View createView(ViewGroup mContent) {
        // Both dimensions are forced to MATCH_PARENT on the container's existing layout params
        // before the content is inflated.
        mContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_address_pop, null);
        mFilterProvince = customView.findViewById(R.id.filter_address_province);
        mFilterCity = customView.findViewById(R.id.filter_address_city);
        mFilterArea = customView.findViewById(R.id.filter_address_area);
        configProvinceRecycleView();
        return customView;
    }

    /**
     * The adapter and its click listener are created only once. The layout manager is rebuilt and
     * the data reapplied on every call.
     */
    private void configProvinceRecycleView() {
        if (mProvinceAdapter == null) {
            mProvinceAdapter = new FilterProvinceAdapter();
            mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each branch below stores a copy of the row, so later setChild calls never
                    // alter the list held by the adapter.
                    final ProvinceData selectData = (ProvinceData) adapter.getData().get(position);
                    //判断ViewGroup是否选中
                    View contentView = ((ViewGroup) view).getChildAt(0);
                    // A row whose first child is missing or not Checkable goes into
                    // mTempPickResult and clears filterPickResult.
                    if (contentView == null || !(contentView instanceof Checkable)) {
                        filterPickResult = null;
                        mTempPickResult = ProvinceData.copyProvinceData(selectData);
                    } else {
                        filterPickResult = ProvinceData.copyProvinceData(selectData);
                        mTempPickResult = null;
                        if (selectData.getA().equals("0000")) {
                            //全国--选中市
                            filterPickResult = ProvinceData.copyProvinceData(selectData);
                            filterPickResult.setHasChild(true);
                            List<CityData> cityData = getFilterCityData(selectData);
                            // The selection is narrowed to the province's first city, marked
                            // picked, and returned immediately. Without a listener, the flow
                            // instead falls through and shows the city column.
                            filterPickResult.setChild(getPickCityFilterResult(cityData.get(0)));
                            filterPickResult.getChild().get(0).setPick(true);
                            if (listener != null) {
                                listener.onFilterAddress(filterPickResult);
                                dismiss();
                                return;
                            }
                        } else {
                            if (selectData.getId() == -4) {
                                //--定位
                                LocationResult result = SPUtils.getInstance().getLocationResult();
                                // With no stored location, permission is requested, but the city
                                // column is still filled below.
                                if (result == null) {
                                    if (mPermissionListener != null) {
                                        mPermissionListener.onGetLocationPermission();
                                    }
                                }
                            }
                        }
                    }
                    // Picking a new province always empties the area column, because the previous
                    // city's areas no longer apply.
                    mProvinceAdapter.updateFilterPickResult(filterPickResult);
                    updateCityPickData(getFilterCityData(selectData));
                    updateAreaPickData(null);
                }
            });
        }
        LinearLayoutManager mManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mFilterProvince.setLayoutManager(mManager);
        mFilterProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setNewData(mAllCityData);
        mProvinceAdapter.updateFilterPickResult(filterPickResult);
    }

    /**
     * Lazily builds the city adapter and its listener, then replaces its data. A null list shows
     * an empty column.
     */
    private void updateCityPickData(List<CityData> data) {
        if (mCityAdapter == null) {
            mCityAdapter = new FilterCityAdapter(isNotLocation);
            mCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CityData selectData = (CityData) adapter.getData().get(position);

                    // The tapped city replaces any earlier city in whichever pending selection is
                    // active, always as a one-element list.
                    if (filterPickResult != null) {
                        filterPickResult.setHasChild(true);
                        List<CityData> childs = getPickCityFilterResult(selectData);
                        filterPickResult.setChild(childs);
                    } else if (mTempPickResult != null) {
                        mTempPickResult.setHasChild(true);
                        List<CityData> childs = getPickCityFilterResult(selectData);
                        mTempPickResult.setChild(childs);
                    }
                    mCityAdapter.updateFilterPickResult(filterPickResult == null ? mTempPickResult : filterPickResult);
                    mProvinceAdapter.updateFilterPickResult(filterPickResult == null ? mTempPickResult : filterPickResult);
                    // The distance province finishes at the city level. The tapped city's own
                    // children are attached to the stored copy before notifying, and the popup
                    // closes even when no listener is set.
                    if (filterPickResult != null && filterPickResult.getId() == -4) {
                        if (listener != null) {
                            filterPickResult.getChild().get(0).setChild(selectData.getChild());
                            listener.onFilterAddress(filterPickResult);
                        }
                        dismiss();
                    } else {
                        // getFilterAreaData always prepends a whole-city entry when one is absent,
                        // so the area column starts with an entry that stands for the full city.
                        List<AreaData> areaData = getFilterAreaData(selectData);
                        if (areaData == null || areaData.size() == 0) {
                            if (listener != null) {
                                listener.onFilterAddress(filterPickResult);
                            }
                            dismiss();
                            return;
                        }
                        updateAreaPickData(areaData);
                    }
                }
            });
        }
        LinearLayoutManager mManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mFilterCity.setLayoutManager(mManager);
        mFilterCity.setAdapter(mCityAdapter);
        mCityAdapter.setNewData(data);
        mCityAdapter.updateFilterPickResult(filterPickResult);
    }

    /**
     * Wraps a copy of the city in a new single-element list, so the selection never shares a list
     * with the adapter data.
     */
    private List<CityData> getPickCityFilterResult(CityData selectData) {
        List<CityData> data = new ArrayList<>();
        CityData cityData = CityData.copyCityData(selectData);
        data.add(cityData);
        return data;
    }

    /**
     * A province with a non-empty A, or with S equal to "市", is shown as its own only city.
     * Otherwise its real child cities are listed.
     */
    private List<CityData> getFilterCityData(ProvinceData provinceData) {
        if (!TextUtils.isEmpty(provinceData.getA()) || provinceData.getS().equals("市")) {
            List<CityData> data = new ArrayList<>();
            CityData cityData = ProvinceData.copyToCityData(provinceData);
            data.add(cityData);
            return data;
        }
        return provinceData.getChild();
    }

    /**
     * Mutates the given city in place, creating the child list if it is null and inserting at
     * index 0 an area copy of the city itself. The id check against the first child keeps repeated
     * calls from inserting it twice.
     */
    private List<AreaData> getFilterAreaData(CityData cityData) {
        if (cityData.getChild() != null && cityData.getChild().size() > 0 && cityData.getChild().get(0).getId() != cityData.getId()) {
            AreaData areaData = CityData.copyToAreaData(cityData);
            cityData.getChild().add(0, areaData);
        } else if (cityData.getChild() != null && cityData.getChild().size() == 0) {
            AreaData areaData = CityData.copyToAreaData(cityData);
            cityData.getChild().add(0, areaData);
        } else if (cityData.getChild() == null) {
            cityData.setChild(new ArrayList<>());
            AreaData areaData = CityData.copyToAreaData(cityData);
            cityData.getChild().add(0, areaData);
        }
        return cityData.getChild();
    }

    /**
     * Lazily builds the area adapter. An area tap always ends the flow by dismissing the popup.
     */
    private void updateAreaPickData(List<AreaData> data) {
        if (mAreaAdapter == null) {
            mAreaAdapter = new FilterAreaAdapter();
            mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AreaData selectData = (AreaData) adapter.getData().get(position);

                    // Adopts the temporary selection so that parseFilterPickAreaResult, which
                    // returns early on null, can record the area.
                    if (filterPickResult == null) {
                        filterPickResult = mTempPickResult;
                    }
                    parseFilterPickAreaResult(selectData);
                    if (listener != null) {
                        if (filterPickResult == null) {
                            listener.onFilterAddress(mTempPickResult);
                            filterPickResult = mTempPickResult;
                        } else {
                            listener.onFilterAddress(filterPickResult);
                        }
                    }
                    dismiss();
                }
            });
        }
        LinearLayoutManager mManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mFilterArea.setLayoutManager(mManager);
        mFilterArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setNewData(data);
        mAreaAdapter.updateFilterPickResult(filterPickResult);
    }

    /**
     * Works on the single city stored in the selection. An area whose id equals the city's id is
     * the whole-city entry.
     */
    private void parseFilterPickAreaResult(AreaData selectData) {
        if (this.filterPickResult == null) return;
        CityData cityData = filterPickResult.getChild().get(0);
        //防止处理null
        if (cityData != null) {
            //全市被选中
            if (selectData.getId() == cityData.getId()) {
                cityData.setPick(true);
            } else {
                //选中单个区--只保留该区
                cityData.setPick(false);
                // Only the tapped area is kept, which getAddressPopFilter then reads as the city's
                // first child.
                cityData.getChild().clear();
                cityData.getChild().add(selectData);
            }
            mAreaAdapter.updateFilterPickResult(filterPickResult);
        }
    }

    //通过cityId 返回解析后的--省--市--区的关系
    public static ProvinceData getProvinceDataById(int cityId, List<ProvinceData> provinceData) {
        //根据cityId拆分出省的id
        int provinceId = (cityId / 1000000) * 1000000;
        //获取到省
        for (ProvinceData data : provinceData) {
            // The matched province is copied, so the returned tree never changes the caller's
            // list.
            if (provinceId == data.getId()) {
                ProvinceData result = ProvinceData.copyProvinceData(data);

                //定位到省id
                if (cityId == data.getId()) {
                    // An id equal to the province id returns the copy without any city narrowed.
                    return result;
                }

                //根据cityid拆分出市的id
                int cityid = (cityId / 10000) * 10000;

                //获取到市
                List<CityData> allCity = data.getChild();
                // A matching city is copied into a one-element list. An exact city-id match marks
                // it picked, while an area match attaches only that area. If no level matches, the
                // loops finish and null is returned.
                for (CityData child : allCity) {
                    if (cityid == child.getId()) {
                        result.setHasChild(true);
                        result.setChild(Lists.newArrayList(CityData.copyCityData(child)));
                        //获取到区
                        if (cityId == child.getId()) {
                            result.getChild().get(0).setPick(true);
                            return result;
                        } else {
                            List<AreaData> areas = child.getChild();
                            for (AreaData areaData : areas) {
                                if (cityId == areaData.getId()) {
                                    result.getChild().get(0).setHasChild(true);
                                    result.getChild().get(0).setChild(Lists.newArrayList(areaData));
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
