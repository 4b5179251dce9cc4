/*
 * Saves an edited intent profile for one resume. modifyAdvantageInfo gathers the current field
 * values from the view into a ResumeIntentReq and sends it along with resumeId. The reply's intent
 * info and perfect number are then handed back to the view. The view is both the data source and
 * the result sink. bindPresenter does nothing, so all work starts from the view's call.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.ResumeIntentReq;
import com.talvoto.zhitong.data.result.ResumeBaseResult;
import com.talvoto.zhitong.me.contract.ModifyAdvantageContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

import java.util.List;

/**
 * 优势档案页
 */

public class AdvantagePresenter implements ModifyAdvantageContract.Presenter {

    private ModifyAdvantageContract.View mModifyView;
    /**
     * Id of the resume being edited. It stays 0 when the one-argument constructor is used, and
     * that 0 is then sent as is.
     */
    private int resumeId;

    public AdvantagePresenter(ModifyAdvantageContract.View view) {
        mModifyView = view;
        mModifyView.setPresenter(this);
    }

    public AdvantagePresenter(ModifyAdvantageContract.View view, int resumeId) {
        mModifyView = view;
        this.resumeId = resumeId;
        mModifyView.setPresenter(this);
    }


    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mModifyView != null) {
            mModifyView = null;
        }
    }

    @Override
    public void modifyAdvantageInfo() {
        // The request is built before sending, so it carries the values on screen at the moment of
        // the call.
        ResumeIntentReq intentInfo = getResumeIntentReq();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeIntent(resumeId, intentInfo,
                new SimpleCallBack<ResumeBaseResult>(mModifyView, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult data) {
                        mModifyView.modifyPointAndCallBack(data.getIntentInfo(), data.getPerfectNum());
                    }
                }, true));
    }

    @Override
    public ResumeIntentReq getResumeIntentReq() {
        // Reads six values from the view and passes them positionally to the ResumeIntentReq
        // constructor, so their order must match that constructor's parameters.
        int payNumberId = mModifyView.getIntentPayValue();
        String payName = mModifyView.getIntentPositionValue();
        String workCityNumId = mModifyView.getPickCityValue();
        List<Integer> categoryIdList = mModifyView.getJobTypeValue();
        String pointLabel = mModifyView.getPointLabel();
        String professionSkills = mModifyView.getProfessionSkills();
        return new ResumeIntentReq(payNumberId, payName, workCityNumId, categoryIdList, pointLabel, professionSkills);
    }


}
