/*
 * Loads the province and city list for a city picker and resolves the current area, handing each
 * result to the view. getCityPickData fetches the list only when none is held, stores it, and asks
 * the view to show the picker, which then reads it through getCityPickListData. loadCurrentArea
 * asks the API for the area at the stored coordinates and passes it straight to the view.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.LocationResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.LocationContract;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.talvoto.zhitong.widget.wheel.data.source.OtherDataRepository;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.lang.ref.WeakReference;
import java.util.List;

public class LocationPresenter implements LocationContract.Presenter {

    private LocationContract.View mView;
    /**
     * Wraps the city list; mCityList keeps the list strongly reachable, so it is not collected
     * while this presenter is alive.
     */
    private WeakReference<List<ProvinceData>> mCityListData;
    private List<ProvinceData> mCityList;

    public LocationPresenter(LocationContract.View mLocationView) {
        this.mView = mLocationView;
        mLocationView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getCityPickData() {
        // A list already held is reused and the picker is shown without a request or loading
        // dialog.
        if (mCityListData != null && mCityListData.get() != null) {
            mView.showCityPickDialog();
        } else {
            mView.showLoadDialog();
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadSuccess(List<ProvinceData> cityDataList) {
                    if (cityDataList != null && cityDataList.size() > 0) {
                        // If a list was stored while this request was running, it is kept; when a
                        // new list is stored, both fields refer to that same list.
                        if (mCityListData == null || mCityListData.get() == null) {
                            mCityListData = new WeakReference<>(cityDataList);
                            mCityList = cityDataList;
                        }
                        mView.showCityPickDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }

                @Override
                public void loadFailed(String exception) {
                    // On failure nothing is stored, so the next call requests the list again.
                    mView.showToastTips(exception);
                }
            });
        }
    }

    @Override
    public List<ProvinceData> getCityPickListData() {
        // Returns null before the first load.
        return mCityListData != null ? mCityListData.get() : null;
    }

    @Override
    public void loadCurrentArea() {
        LocationResult locationResult = SPUtils.getInstance().getLocationResult();
        // Without stored coordinates no request is made and the view gets no callback.
        if (locationResult!=null){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentArea(locationResult.getLat(), locationResult.getLng(), new SimpleCallBack<LocationData>(LocationPresenter.this, new ProcessCallBack<LocationData>() {
                @Override
                public void onProcessResult(LocationData locationData) {
                    mView.loadCurrentAreaCallback(locationData);
                }
            }));
        }

    }

}
