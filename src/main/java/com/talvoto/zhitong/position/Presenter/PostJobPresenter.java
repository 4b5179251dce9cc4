/*
 * One presenter class serves four job-posting screens: the main posting view, the base-info view,
 * the position-type picker and the work-address view. Each constructor stores only one of the four
 * view fields and binds itself to it. As a result, only the methods aimed at that view are usable
 * on a given instance; the others find their view field null. Each method sends one request
 * through ApiClient or the city data repository and hands the result to the matching view method.
 * onDetach clears all four view fields.
 */
package com.talvoto.zhitong.position.Presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.SavePositionReq;
import com.talvoto.zhitong.data.result.GetDepartmentListItem;
import com.talvoto.zhitong.data.result.PosNameType;
import com.talvoto.zhitong.data.result.PositionListResult;
import com.talvoto.zhitong.data.result.SavePositionResult;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.position.contract.PostJobContract;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.talvoto.zhitong.widget.wheel.data.source.OtherDataRepository;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;

import java.util.ArrayList;
import java.util.List;

public class PostJobPresenter implements PostJobContract.Presenter,
        PostJobContract.BaseInfoPresenter, PostJobContract.PosTypeSelectPresenter
, PostJobContract.WorkAddressPresenter {

    /**
     * Only the field matching the constructor that was used is set; the other three stay null for
     * the life of the instance.
     */
    private PostJobContract.View mView;
    private PostJobContract.BaseInfoView mBaseInfoView;
    private PostJobContract.PosTypeSelectView mPosTypeSelectView;
    private PostJobContract.WorkAddressView mWorkAddressView;

    public PostJobPresenter(PostJobContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    public PostJobPresenter(PostJobContract.BaseInfoView view) {
        mBaseInfoView = view;
        mBaseInfoView.setPresenter(this);
    }

    public PostJobPresenter(PostJobContract.PosTypeSelectView view) {
        mPosTypeSelectView = view;
        mPosTypeSelectView.setPresenter(this);
    }

    public PostJobPresenter(PostJobContract.WorkAddressView view) {
        mWorkAddressView = view;
        mWorkAddressView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    /**
     * Both the 400 and 402 outcomes go to postJobFailed with the server message, so the view
     * handles either code through one failure path.
     */
    @Override
    public void postJob(SavePositionReq savePositionReq) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .savePosition(savePositionReq, new SimpleCallBack<>(mView, new ProcessCallBack<SavePositionResult>() {
                    @Override
                    public void onProcessResult(SavePositionResult savePositionResult) {
                        mView.postJobSucceed(savePositionResult);
                    }

                    @Override
                    public boolean onProcess400(SavePositionResult resultT, String errorMsg) {
                        mView.postJobFailed(errorMsg);
                        return true;
                    }

                    @Override
                    public boolean onProcess402(SavePositionResult resultT, String errorMsg) {
                        mView.postJobFailed(errorMsg);
                        return true;
                    }

                }, true));
    }

    /**
     * Sends the same check request as PostJobCheckPresenter but defines no 402 handler, so only
     * success is reported to this view.
     */
    @Override
    public void postCheck() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object result) {
                        mView.postCheckSucceed();
                    }
                }, true));
    }

    /**
     * Works only on an instance built with the base-info constructor; the department list from the
     * response goes straight into the view's dialog.
     */
    @Override
    public void getDepartmentList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getDepartmentList(new SimpleCallBack<>(mBaseInfoView, new ProcessCallBack<ArrayList<GetDepartmentListItem>>() {
                    @Override
                    public void onProcessResult(ArrayList<GetDepartmentListItem> departmentListItems) {
                        mBaseInfoView.showDepartmentDialog(departmentListItems);
                    }
                }, true));
    }

    @Override
    public void getAllPositionData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPositionDataSource(new SimpleCallBack<>(mPosTypeSelectView, new ProcessCallBack<PositionListResult>() {
                    @Override
                    public void onProcessResult(PositionListResult positionListResult) {
                        mPosTypeSelectView.displayAllPositionData(positionListResult.jobList);
                    }
                }, true));
    }

    /**
     * Passes the keyword together with the constant 3. Unlike the neighbouring requests, it omits
     * the trailing true argument to SimpleCallBack.
     */
    @Override
    public void getPosNameType(String keyWord) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosNameType(keyWord, 3, new SimpleCallBack<>(mPosTypeSelectView, new ProcessCallBack<List<PosNameType>>() {
                    @Override
                    public void onProcessResult(List<PosNameType> values) {
                        mPosTypeSelectView.displayPosTypeRecommendData(values);
                    }
                }));
    }

    /**
     * The loading dialog is shown before the repository call and dismissed in loadComplete.
     * Failures show the error as a toast.
     */
    @Override
    public void getCityPickData() {
        mWorkAddressView.showLoadDialog();
        OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
            @Override
            public void loadFailed(String errorMsg) {
                mWorkAddressView.showToastTips(errorMsg);
            }

            @Override
            public void loadSuccess(List<ProvinceData> pickResults) {
                // A null or empty result opens no picker, so the user only sees the loading dialog
                // close.
                if (pickResults != null && pickResults.size() > 0) {
                    mWorkAddressView.showCityPickDialog(pickResults);
                }
            }

            @Override
            public void loadComplete() {
                mWorkAddressView.dismissLoadDialog();
            }
        });
    }

    /**
     * Unlike the other requests, the SimpleCallBack receives this presenter rather than a view.
     * The resolved LocationData is passed to the work-address view.
     */
    @Override
    public void getCurrentFullArea(double latitude, double longitude) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentFullArea(latitude, longitude, new SimpleCallBack<LocationData>(this, new ProcessCallBack<LocationData>() {
                    @Override
                    public void onProcessResult(LocationData locationData) {
                        mWorkAddressView.updateCurrentAreaCode(locationData);
                    }
                }));
    }

    /**
     * Every view field ends up null; the null checks do not change the result.
     */
    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }

        if (mBaseInfoView != null) {
            mBaseInfoView = null;
        }

        if (mPosTypeSelectView != null) {
            mPosTypeSelectView = null;
        }

        if (mWorkAddressView != null) {
            mWorkAddressView = null;
        }

    }
}
