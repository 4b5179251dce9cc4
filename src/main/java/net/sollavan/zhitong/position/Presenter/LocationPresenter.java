/*
 * Supplies a location view with the province list for a city picker and with the area for the
 * device's last saved position. getCityPickData serves the cached province list, or loads it from
 * OtherDataRepository behind a loading dialog; the view then reads the list through
 * getCityPickListData. loadCurrentArea reads the saved coordinates from SPUtils and shares a
 * one-entry cache with the rest of the app through the static BaseApplication fields gpsLat,
 * gpsLng and gpsLocationData. Calls outside this cache go through ApiClient.
 */
package net.sollavan.zhitong.position.Presenter;

import java.lang.ref.WeakReference;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.LocationContract;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class LocationPresenter implements LocationContract.Presenter {

    private LocationContract.View mView;

    /**
     * Wraps the province list; mCityList keeps the list strongly reachable, so it is not collected
     * while this presenter is alive.
     */
    private WeakReference<List<ProvinceData>> mCityListData;
    private List<ProvinceData> mCityList;

    /**
     * Registers this presenter with the view at construction, so the view can call back into it
     * from then on.
     */
    public LocationPresenter(LocationContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    /**
     * Drops the only view reference this presenter holds.
     */
    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void getCityPickData() {
        // Reuse the list once it is loaded; otherwise load it behind a loading dialog.
        if (mCityListData != null && mCityListData.get() != null) {
            mView.showCityPickDialog();
        }
        else {
            mView.showLoadDialog();
            // The callbacks below run against whatever view mView refers to when the load
            // finishes.
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String msg) {
                    mView.showToastTips(msg);
                }

                @Override
                public void loadSuccess(List<ProvinceData> data) {
                    // A null or empty list caches nothing and shows no picker, so the next call
                    // loads again.
                    if (data != null && data.size() > 0) {
                        // If a list is already cached, for example from two overlapping loads, the
                        // first one is kept and this one is only used to open the dialog.
                        if (mCityListData == null || mCityListData.get() == null) {
                            mCityListData = new WeakReference<>(data);
                            mCityList = data;
                        }
                        mView.showCityPickDialog();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
        }
    }

    @Override
    public List<ProvinceData> getCityPickListData() {
        // Returns null before the first successful load.
        return mCityListData != null ? mCityListData.get() : null;
    }

    @Override
    public void loadCurrentArea() {
        final LocationResult mResult = SPUtils.getInstance().getLocationResult();
        // With no saved location the view gets no callback at all.
        if (mResult != null) {
            // The cache hit needs exact double equality with the coordinates last resolved, so
            // even a tiny change in the saved position triggers a new request.
            if (mResult.getLat() == BaseApplication.gpsLat && mResult.getLng() == BaseApplication.gpsLng) {
                mView.loadCurrentAreaCallback(BaseApplication.gpsLocationData);
            }
            else {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentArea(mResult.getLat(), mResult.getLng(),
                        new SimpleCallBack<>(this, new ProcessCallBack<LocationData>() {

                            @Override
                            public void onProcessResult(LocationData result) {
                                // The coordinates are stored together with their result, so a
                                // later call with the same saved position is answered from the
                                // static fields without a request.
                                BaseApplication.gpsLat = mResult.getLat();
                                BaseApplication.gpsLng = mResult.getLng();
                                BaseApplication.gpsLocationData = result;
                                mView.loadCurrentAreaCallback(result);
                            }
                        }));
            }
        }
    }


}
