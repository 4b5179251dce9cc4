/*
 * Loads and caches the filter data behind the received-resume screen: the current position list,
 * the city picker data and other filter options. Each loader stores its result in a field and then
 * tells the view to show the matching dialog or popup, and the getters hand the cached values
 * back. City data is fetched once through OtherDataRepository and reshaped by filterAllCityData;
 * later calls reuse the cache.
 */
package net.sollavan.zhitong.talents.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.PosManageResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.talents.contract.ResumeReceivedContract;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ResumeReceivedPresenter implements ResumeReceivedContract.Presenter {

    private ResumeReceivedContract.View mView;

    private List<PosManageItem> mPosManageItems;
    /**
     * Cached picker data after reshaping; null until the first successful non-empty load, and
     * while null each loadPickAddress call fetches again.
     */
    private List<ProvinceData> mAllCityData;//全国城市筛选数据
    /**
     * Hot cities, added as a leading group in filterAllCityData only when non-null and non-empty.
     */
    private List<CityData> mHotCityData;//热门城市
    private OtherResult mOtherResult;//其他筛选数据

    public ResumeReceivedPresenter(ResumeReceivedContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (null != mView) {
            mView = null;
        }
    }

    @Override
    public void getPosList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getCurrentPositionList(
                new SimpleCallBack<>(mView, new ProcessCallBack<PosManageResult>() {
                    @Override
                    public void onProcessResult(PosManageResult result) {
                        // Replaces the cached positions with the rows of the returned page before
                        // the view configures its dialog.
                        mPosManageItems = result.getPosPage().getRows();
                        mView.configPosDialog();
                    }
                }, true));
    }

    @Override
    public void loadPickAddress() {
        // The loading dialog is shown on both paths; on the fetch path loadComplete dismisses it,
        // on the cached path it is dismissed at once.
        mView.showLoadDialog();
        if (mAllCityData == null) {
            OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
                @Override
                public void loadFailed(String error) {
                    mView.showToastTips(error);
                }

                // A null or empty success leaves the cache null and shows no popup, so the next
                // call fetches again.
                @Override
                public void loadSuccess(List<ProvinceData> data) {
                    if (data != null && data.size() > 0) {
                        mAllCityData = filterAllCityData(data);
                        mView.showFilterAddressPop();
                    }
                }

                @Override
                public void loadComplete() {
                    mView.dismissLoadDialog();
                }
            });
            // Returns so the popup is not shown before the asynchronous load finishes.
            return;
        }
        mView.dismissLoadDialog();
        mView.showFilterAddressPop();
    }

    /**
     * @description 处理筛选地址选择数据
     */
    private List<ProvinceData> filterAllCityData(List<ProvinceData> data) {
        // Reshapes the list in place and returns the same list. Two named entries get a single
        // child copied from themselves; entries still without children are dropped; entries with a
        // non-empty getA() whose getS() equals the given suffix are moved into the group from
        // createZXS. Each removal steps i back so the element that shifted into slot i is not
        // skipped.
        if (data != null && data.size() > 0) {
            ProvinceData zxsProvinceData = ProvinceData.createZXS();//创建直辖市集合

            for (int i = 0; i < data.size(); i++) {
                ProvinceData provinceData = data.get(i);
                if (provinceData.getName().equals("钓鱼岛") || provinceData.getName().equals("国外")) {
                    provinceData.setChild(new ArrayList<CityData>());
                    provinceData.getChild().add(ProvinceData.copyToCityData(provinceData));
                }
                if (provinceData.getChild() == null || provinceData.getChild().size() == 0) {
                    data.remove(provinceData);
                    i--;
                }
                if (!TextUtils.isEmpty(provinceData.getA()) && provinceData.getS().equals("市")) {
                    zxsProvinceData.getChild().add(ProvinceData.copyToCityData(provinceData));
                    if (data.remove(provinceData)) i--;
                }
            }
            // Each insert goes to index 0, so the final order is the hot group (if any), then the
            // createQG entry, then the createZXS group, then the remaining provinces.
            data.add(0, zxsProvinceData);
            data.add(0, ProvinceData.createQG());

            if (mHotCityData != null && mHotCityData.size() > 0) {
                data.add(0, ProvinceData.createHot(mHotCityData));
            }
        }

        return data;
    }

    @Override
    public List<ProvinceData> getAllCityData() {
        return mAllCityData;
    }

    @Override
    public List<CityData> getHotCityData() {
        return mHotCityData;
    }

    @Override
    public OtherResult getOtherResult() {
        return mOtherResult;
    }

    @Override
    public List<PosManageItem> getPosManageItems() {
        return mPosManageItems;
    }

    @Override
    public void getOtherData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOtherDataSource(
                new SimpleCallBack<>(mView, new ProcessCallBack<OtherResult>() {
                    @Override
                    public void onProcessResult(OtherResult result) {
                        // Caches the whole result for getOtherResult before showing the condition
                        // popup.
                        mOtherResult = result;
                        mView.showFilterConditionPop();
                    }
                }));
    }
}
