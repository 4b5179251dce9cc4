/*
 * Builds the city-picker data from two repository loads. One is a hot-city list; the other is a
 * province list, which is flattened into a single city list. The flat list is grouped by the
 * leading text of getF() using the letters the view supplies, and the groups are sorted by letter.
 * Each successful load calls back into the view, which then reads getHotCityData or
 * getAllCityData. The full list always gets Dictionaries.QUANGUO at its front, while the hot list
 * gets it only when isQuanGuo is set.
 */
package net.sollavan.zhitong.register.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.register.contract.PickCityContract;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

/**
 * 选择期望城市
 */

public class PickCityPresenter implements PickCityContract.Presenter {

    /**
     * 是否需要全国选项
     */
    private boolean isQuanGuo;
    private PickCityContract.View mPickCityView;

    /**
     * Starts as an empty list and is replaced wholesale by a non-empty load result.
     */
    private List<CityData> mHotCityData;
    // 排序后的城市数据
    private List<PickCityLetterData> mPickCityResults;

    /**
     * 总的城市列表
     */
    private List<CityData> mBasicCityData;

    public PickCityPresenter(PickCityContract.View view) {
        // The one-argument form keeps the nationwide option in the hot list.
        this(view, true);
    }

    public PickCityPresenter(PickCityContract.View view, boolean isQuanGuo) {
        this.mPickCityView = view;
        this.isQuanGuo = isQuanGuo;
        this.mPickCityView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // 加载数据
        onLoadCityData();
    }

    @Override
    public void onDetach() {
        this.mPickCityView = null;
    }

    @Override
    public void onLoadCityData() {
        // 获取热门城市数据
        loadHotCityData();
        // 获取所有的城市数据
        loadCityData();
    }

    private void loadHotCityData() {
        if (mHotCityData == null) {
            mHotCityData = new ArrayList<>();
        }

        OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
            @Override
            public void loadFailed(String errorMsg) {
                // A failure is only toasted; loadHotCityDataCallBack is not called, so the view is
                // never told to read the list.
                mPickCityView.showToastTips(errorMsg);
            }

            @Override
            public void loadSuccess(List<CityData> result) {
                // A null or empty result is ignored and the previous hot list stays in place.
                if (result != null && result.size() > 0) {
                    mHotCityData = result;
                    mPickCityView.loadHotCityDataCallBack();
                }
            }

            @Override
            public void loadComplete() {

            }
        });
    }

    private void loadCityData() {
        if (mBasicCityData == null) {
            mBasicCityData = new ArrayList<>();
        }
        OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
            @Override
            public void loadFailed(String errorMsg) {
                mPickCityView.showToastTips(errorMsg);
            }

            @Override
            public void loadSuccess(List<ProvinceData> result) {
                if (result != null && result.size() > 0) {
                    parseProvinceCityData(result);
                    mPickCityView.loadAllCityDataCallBack();
                }
            }

            @Override
            public void loadComplete() {

            }
        });
    }

    /**
     * 剥离城市列表属性.
     * 普通省份展开为其下属城市，其余项直接作为城市添加。
     *
     * @param result 传入的城市数据.
     */
    private void parseProvinceCityData(List<ProvinceData> result) {
        for (int i = 0; i < result.size(); i++) {
            ProvinceData provinceData = result.get(i);

            // An entry with a non-empty A value, an S value of "市", or one of the two listed names
            // becomes a single city via copyToCityData. Any other entry is replaced by its child
            // cities.
            if (!TextUtils.isEmpty(provinceData.getA()) ||
                    provinceData.getS().equals("市") ||
                    provinceData.getName().equals("钓鱼岛") ||
                    provinceData.getName().equals("国外")) {
                // A属性不为空、直辖市(市)、钓鱼岛、国外 直接作为城市项添加
                CityData copyCityData = ProvinceData.copyToCityData(provinceData);
                mBasicCityData.add(copyCityData);
            } else {
                // 获取当前省份下的城市列表
                List cityList = provinceData.getChild();
                // A province with no children adds nothing to the flat list.
                if (cityList != null && cityList.size() > 0) {
                    for (int a = 0; a < cityList.size(); a++) {
                        ((List) mBasicCityData).add(cityList.get(a));
                    }
                }
            }
        }

        parsePickCityResult();
    }

    /**
     * 解析城市列表。
     * 在首位加入全国，再按首字母分组排序.
     */
    private void parsePickCityResult() {
        if (mBasicCityData != null || mBasicCityData.size() > 0) {
            // 添加[全国]列表数据
            mBasicCityData.add(0, Dictionaries.QUANGUO);

            String[] letterContent = mPickCityView.getLetterContent();
            // 使用HashMap按首字母分组
            HashMap<String, List<CityData>> mHashMap = new HashMap<String, List<CityData>>();
            List<CityData> cityDataList = null;
            // For every letter from the view, cities whose getF() starts with it are collected in
            // flat-list order. Cities with an empty getF() or matching no letter appear in no
            // group.
            for (int a = 0; a < letterContent.length; a++) {
                String key = letterContent[a];
                cityDataList = new ArrayList<CityData>();

                for (int b = 0; b < mBasicCityData.size(); b++) {
                    CityData cityData = mBasicCityData.get(b);
                    if (cityData != null && !TextUtils.isEmpty(cityData.getF())) {
                        if (cityData.getF().startsWith(key)) {
                            cityDataList.add(cityData);
                        }
                    }
                }
                mHashMap.put(key, cityDataList);
            }

            if (mPickCityResults == null) {
                mPickCityResults = new ArrayList<PickCityLetterData>();
            }
            // HashMap key order is unspecified, which is why the groups are sorted afterwards.
            // Letters with no cities are left out.
            Iterator<String> iterator = mHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (mHashMap.get(key) != null && mHashMap.get(key).size() > 0) {
                    mPickCityResults.add(new PickCityLetterData(key, mHashMap.get(key)));
                }
            }
            // 按首字母 A-Z 排序
            Collections.sort(mPickCityResults, new PickResultComparator());
        }
    }

    @Override
    public List<PickCityLetterData> getAllCityData() {
        // Null until a non-empty province load has been parsed.
        return mPickCityResults;
    }

    @Override
    public List<CityData> getHotCityData() {
        //对数据进行重新排序
        Collections.sort(mHotCityData, new PinYinComparator());
        if (isQuanGuo) {
            // 添加[全国]热门列表数据
            mHotCityData.remove(Dictionaries.QUANGUO);
            mHotCityData.add(0, Dictionaries.QUANGUO);
        }
        return this.mHotCityData;
    }

}
