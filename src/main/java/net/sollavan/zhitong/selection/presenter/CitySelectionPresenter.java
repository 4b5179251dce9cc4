/*
 * Builds the city picker's data and answers location requests for the view. bindPresenter starts a
 * chain: hot cities are fetched first, and only a non-empty hot list triggers loadPickAddress,
 * which fetches the province list, reshapes it with setAllCityData and then tells the view to
 * initList. getCurrentArea works on its own, checking the saved location against the GPS fix
 * cached on BaseApplication and calling initLocation once the area is settled. Every callback
 * shares the single view reference, which onDetach clears.
 */
package net.sollavan.zhitong.selection.presenter;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.selection.contract.CitySelectionContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class CitySelectionPresenter implements CitySelectionContract.Presenter {
    /**
     * Reshaped list the picker shows; it stays null until the first successful build and is then
     * replaced as a whole by setAllCityData.
     */
    private List<ProvinceData> mAllCityData;
    private List<ProvinceData> mTempAllCityData;

    /**
     * Raw hot-city list exactly as the repository returned it, exposed through getHotCityData.
     */
    private List<CityData> mHotCityData;
    private List<CityData> mTempHotCityData;

    /**
     * Province ids whose cities are folded under one extra city level in setAllCityData.
     */
    private static List<Integer> generateList = Lists.newArrayList(46000000, 47000000, 41000000, 42000000, 43000000, 44000000);

    private CitySelectionContract.View mView;


    /**
     * Registers itself with the view so the view can call back into this presenter.
     */
    public CitySelectionPresenter(CitySelectionContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // 加载热门城市数据
        loadHotCityData();
    }

    @Override
    public void onDetach() {
        if(mView != null){
            mView = null;
        }
    }

    /**
     * Compares the saved location with the cached GPS fix. If they match, it saves the cached area
     * only when its city code differs from the one picked. Otherwise it looks up the area for the
     * saved coordinates and refreshes the cached fix from the reply. Once the area is known, the
     * view is told through initLocation.
     */
    @Override
    public void getCurrentArea() {
        final LocationResult mResult = SPUtils.getInstance().getLocationResult();
        // With no saved location nothing happens and initLocation is not called.
        if (mResult != null){
            if (mResult.getLat() == BaseApplication.gpsLat &&
                    mResult.getLng() == BaseApplication.gpsLng){
                // 经纬度没有偏移
                if (SPUtils.getInstance().getPickAreaCode().getCityCode() !=
                        BaseApplication.gpsLocationData.getCityCode()){
                    SPUtils.getInstance().savePickAreaResult(BaseApplication.gpsLocationData);
                }
                mView.initLocation();
            }else {
                // 经纬度发生了偏移
                ApiClient.getApiClientInstance(BaseApplication.getInstance())
                        .getCurrentArea(mResult.getLat(), mResult.getLng(),
                                new SimpleCallBack<>(mView, new ProcessCallBack<LocationData>() {
                                    @Override
                                    public void onProcessResult(LocationData gpsLocationData) {
                                        // Storing the saved coordinates as the GPS fix means a
                                        // later call with the same saved location takes the
                                        // matching branch and skips the request.
                                        BaseApplication.gpsLat = mResult.getLat();
                                        BaseApplication.gpsLng = mResult.getLng();
                                        BaseApplication.gpsLocationData = gpsLocationData;
                                        SPUtils.getInstance().savePickAreaResult(gpsLocationData);
                                        mView.initLocation();
                                    }
                                }));
            }
        }
    }

    /**
     * 加载主城市列表数据
     * */
    @Override
    public void loadPickAddress() {
        // The dialog is shown on every call; on the cached path it is dismissed straight away, and
        // on the fetch path loadComplete dismisses it.
        mView.showLoadDialog();
        if(null == mAllCityData){
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String errorMsg) {
                    mView.showToastTips(errorMsg);
                }

                @Override
                public void loadSuccess(List<ProvinceData> result) {
                    // A null or empty reply leaves mAllCityData null and the list uninitialised;
                    // the hot list passed on is whatever loadHotCityData last stored, which is
                    // null if this runs before hot cities load.
                    if(result != null && result.size() > 0){
                        mTempAllCityData = result;
                        setAllCityData(mTempAllCityData, mTempHotCityData);
                        mView.initList();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        } else {
            mView.dismissLoadDialog();
        }
    }

    private void loadHotCityData(){
        OtherDataRepository.getHotCityData(new OtherDataRepository.OtherDataCallBack<List<CityData>>() {
            @Override
            public void loadFailed(String errorMsg) {
                // A failure only logs, so loadPickAddress is not reached from this path.
                LogUtil.e("load hot city data error");
            }

            @Override
            public void loadSuccess(List<CityData> result) {
                if(result != null && result.size() > 0){
                    mTempHotCityData = result;
                    mHotCityData = result;
                    // 加载全部城市数据
                    loadPickAddress();
                }
            }

            @Override
            public void loadComplete() {

            }
        });
    }

    /**
     * Output order: a "常用" group built from the hot cities, then the ProvinceData.createZXS group
     * holding each province whose getS() is "市" as a single childless city, then a copy of each
     * remaining province.
     */
    public void setAllCityData(List<ProvinceData> allCityData, List<CityData> hotCityData){
        List<ProvinceData> tempCityDataList = Lists.newLinkedList();
        List<CityData> mZXSCityDataList = Lists.newLinkedList();

        ProvinceData firstProvinceData = ProvinceData.createHot(hotCityData);
        firstProvinceData.setName("常用");

        ProvinceData mProvinceZXSData = ProvinceData.createZXS();
        mProvinceZXSData.setHasChild(true);
        mProvinceZXSData.setChild(mZXSCityDataList);

        tempCityDataList.add(firstProvinceData);
        tempCityDataList.add(mProvinceZXSData);
        for (ProvinceData provinceData : allCityData) {
            // These provinces are not added as groups of their own; each becomes one city entry
            // inside the createZXS group.
            if(provinceData.getS().equals("市")){
                mZXSCityDataList.add(CityData.generateEmptyData(provinceData.getName(), provinceData.getId()));
                continue;
            }

            ProvinceData mProvinceData = ProvinceData.copyProvinceData(provinceData);
            // A province with no cities gets one placeholder city carrying its own name and id, so
            // it still has a child to show.
            if(provinceData.getChild().size() == 0){
                mProvinceData.setChild(Lists.newArrayList(CityData.generateEmptyData(provinceData.getName(), provinceData.getId())));
            }else{
                mProvinceData.setChild(provinceData.getChild());
            }
            mProvinceData.setHasChild(true);
            tempCityDataList.add(mProvinceData);

            // For ids in generateList the city level is replaced: a province with 3 cities ends up
            // with one city named "全" plus the province name, whose 3 children are area entries
            // built from those cities' names and ids.
            if (generateList.contains(mProvinceData.getId())){
                // 数据显示的对象
                CityData mCityData = CityData.generateEmptyData("全" + mProvinceData.getName(),
                        mProvinceData.getId());
                List<AreaData> mAreaDataList = Lists.newArrayList();
                for (CityData mCity : provinceData.getChild()) {
                    AreaData areaData = AreaData.generateEmptyAreaData(mCity.getName(), mCity.getId());
                    mAreaDataList.add(areaData);
                }
                mCityData.setChild(mAreaDataList);

                // 其他相关操作的对象
                mProvinceData.setChild(Lists.newArrayList(mCityData));
            }
        }
        // The field is assigned only after the whole list is built.
        mAllCityData = tempCityDataList;
    }

    @Override
    public List<ProvinceData> getAllCityData() {
        return mAllCityData;
    }

    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }

}
