/*
 * One presenter class serves four job-posting screens: each constructor binds it to one view type
 * and leaves the other three view fields null. Each request method reports to one particular view
 * field, so it should only be called on an instance built for that view; getDepartmentList, for
 * example, needs the BaseInfoView constructor. Most methods go through the shared ApiClient with a
 * SimpleCallBack, while getCityPickData uses OtherDataRepository and drives its own loading
 * dialog. onDetach clears whichever view field was set.
 */
package net.sollavan.zhitong.position.Presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.result.GetDepartmentListItem;
import net.sollavan.zhitong.data.result.PosNameType;
import net.sollavan.zhitong.data.result.PositionListResult;
import net.sollavan.zhitong.data.result.SavePositionResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.contract.PostJobContract;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class PostJobPresenter implements PostJobContract.Presenter,
        PostJobContract.BaseInfoPresenter,
        PostJobContract.PosTypeSelectPresenter,
        PostJobContract.WorkAddressPresenter{

    /**
     * Set only by the View constructor; postJob and postCheck report to it.
     */
    private PostJobContract.View mView;
    /**
     * Set only by the BaseInfoView constructor; getDepartmentList reports to it.
     */
    private PostJobContract.BaseInfoView mBaseInfoView;
    /**
     * Set only by the PosTypeSelectView constructor; getAllPositionData and getPosNameType report
     * to it.
     */
    private PostJobContract.PosTypeSelectView mPosTypeSelectView;
    /**
     * Set only by the WorkAddressView constructor; getCityPickData and getCurrentFullArea report
     * to it.
     */
    private PostJobContract.WorkAddressView mWorkAddressView;

    public PostJobPresenter(PostJobContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    public PostJobPresenter(PostJobContract.BaseInfoView baseInfoView) {
        mBaseInfoView = baseInfoView;
        mBaseInfoView.setPresenter(this);
    }

    public PostJobPresenter(PostJobContract.PosTypeSelectView view) {
        mPosTypeSelectView = view;
        mPosTypeSelectView.setPresenter(this);
    }

    /**
     * 构造方法复写
     * 1.地址选取
     * @param workAddressView
     */
    public PostJobPresenter(PostJobContract.WorkAddressView workAddressView) {
        mWorkAddressView = workAddressView;
        mWorkAddressView.setPresenter(this);
    }


    /**
     * No initial load; each screen triggers its own requests.
     */
    @Override
    public void bindPresenter() {

    }

    /**
     * 提交职位信息
     */
    @Override
    public void postJob(SavePositionReq request) {
        // The onProcess400 and onProcess402 handlers both pass the server's description to
        // postJobFailed, so the view gets one failure path for either branch.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .savePosition(request, new SimpleCallBack<>(mView, new ProcessCallBack<SavePositionResult>() {
                    @Override
                    public boolean onProcess400(SavePositionResult result, String description) {
                        mView.postJobFailed(description);
                        return true;
                    }

                    @Override
                    public boolean onProcess402(SavePositionResult result, String description) {
                        mView.postJobFailed(description);
                        return true;
                    }

                    @Override
                    public void onProcessResult(SavePositionResult result) {
                        mView.postJobSucceed(result);
                    }
                }, true));
    }

    /**
     * 检查是否可发布职位
     */
    @Override
    public void postCheck() {
        // Unlike PostJobCheckPresenter, this supplies no onProcess402 handler, so only a success
        // reaches this view directly.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object data) {
                        mView.postCheckSucceed();
                    }
                }, true));
    }

    /**
     * 加载部门列表
     */
    @Override
    public void getDepartmentList() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getDepartmentList(new SimpleCallBack<>(mBaseInfoView, new ProcessCallBack<ArrayList<GetDepartmentListItem>>() {
                    @Override
                    public void onProcessResult(ArrayList<GetDepartmentListItem> departmentList) {
                        mBaseInfoView.showDepartmentDialog(departmentList);
                    }
                }, true));
    }

    /**
     * 获取所有职位分类
     */
    @Override
    public void getAllPositionData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPositionDataSource(new SimpleCallBack<>(mPosTypeSelectView, new ProcessCallBack<PositionListResult>(){
                    @Override
                    public void onProcessResult(PositionListResult result) {
                        // Only the jobList field of the response is passed on to the view.
                        mPosTypeSelectView.displayAllPositionData(result.jobList);
                    }
                }, true));
    }

    @Override
    public void getPosNameType(String jobName) {
        // The name and the 3 are sent unchanged; unlike the other requests here, this
        // SimpleCallBack is built without the trailing true argument.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getPosNameType(jobName, 3,
                        new SimpleCallBack<>(mPosTypeSelectView, new ProcessCallBack<List<PosNameType>>() {
                            @Override
                            public void onProcessResult(List<PosNameType> posNameTypeList) {
                                mPosTypeSelectView.displayPosTypeRecommendData(posNameTypeList);
                            }
                        }));
    }

    /**
     * 加载工作地址的城市选择数据并显示选择对话框
     */
    @Override
    public void getCityPickData(){
        // The loading dialog is shown before the asynchronous load, and closing it is left to
        // loadComplete, which the callback provides apart from success and failure.
        mWorkAddressView .showLoadDialog();
        OtherDataRepository.getCityPickData(new OtherDataRepository.OtherDataCallBack<List<ProvinceData>>() {
            @Override
            public void loadFailed(String message) {
                mWorkAddressView.showToastTips(message);
            }

            @Override
            public void loadSuccess(List<ProvinceData> data) {
                // A null or empty list shows neither a picker nor a message.
                if(data != null && data.size() > 0) {
                    mWorkAddressView.showCityPickDialog(data);
                }
            }

            @Override
            public void loadComplete() {
                mWorkAddressView .dismissLoadDialog();
            }
        });
    }

    @Override
    public void getCurrentFullArea(double lat, double lng) {
        // The callback is bound to this presenter instead of a view, and the resolved LocationData
        // goes to mWorkAddressView.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getCurrentFullArea(lat, lng, new SimpleCallBack<>(this, new ProcessCallBack<LocationData>() {
                    @Override
                    public void onProcessResult(LocationData item) {
                        mWorkAddressView.updateCurrentAreaCode(item);
                    }
                }));
    }

    @Override
    public void onDetach() {
        // Each view field is checked and cleared separately, since each constructor sets only one
        // of them.
        if(mView != null) {
            mView = null;
        }
        if(mBaseInfoView != null ) {
            mBaseInfoView = null;
        }
        if(mPosTypeSelectView != null ) {
            mPosTypeSelectView = null;
        }
        if(mWorkAddressView != null){
            mWorkAddressView = null;
        }
    }

}
