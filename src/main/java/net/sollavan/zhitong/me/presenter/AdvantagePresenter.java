/*
 * Saves the advantage section of a resume. modifyAdvantageInfo gathers six field values from the
 * view into a ResumeIntentReq and sends it with the stored resume id. On success it logs a
 * behavior event and passes the result's getIntentInfo and getPerfectNum values back to the view.
 * Both constructors register the presenter with the view.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeIntentReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.me.contract.ModifyAdvantageContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class AdvantagePresenter implements ModifyAdvantageContract.Presenter {

    private ModifyAdvantageContract.View mModifyView;
    /**
     * Stays 0 when the one-argument constructor is used, and modifyAdvantageInfo then sends that
     * 0.
     */
    private int resumeId;

    public AdvantagePresenter(ModifyAdvantageContract.View mModifyView) {
        this.mModifyView = mModifyView;
        mModifyView.setPresenter(this);
    }

    public AdvantagePresenter(ModifyAdvantageContract.View mModifyView, int resumeId) {
        this.mModifyView = mModifyView;
        this.resumeId = resumeId;
        mModifyView.setPresenter(this);
    }

    @Override
    public void onDetach() {
        if (mModifyView != null) {
            mModifyView = null;
        }
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void modifyAdvantageInfo() {
        ResumeIntentReq req = getResumeIntentReq();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyResumeIntent(resumeId, req, new SimpleCallBack<>(mModifyView, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        // Logged only on a successful response, tagged with the resume id as a
                        // string, e.g. "42" for id 42.
                        LogUtil.takeBehaviorLog("per:app:MyResume:advantage:edit", "resumeId", String.valueOf(resumeId));
                        mModifyView.modifyPointAndCallBack(result.getIntentInfo(), result.getPerfectNum());
                    }
                }, true));
    }

    /**
     * Reads the view at call time, so the request reflects whatever the user has entered when
     * saving. The argument order must match the ResumeIntentReq constructor.
     */
    @Override
    public ResumeIntentReq getResumeIntentReq() {
        int balanceMoney = mModifyView.getIntentPayValue();
        String intentPosition = mModifyView.getIntentPositionValue();
        String intentCityName = mModifyView.getPickCityValue();
        List<Integer> jobTypeList = mModifyView.getJobTypeValue();
        String pointLabel = mModifyView.getPointLabel();
        String professionSkills = mModifyView.getProfessionSkills();

        return new ResumeIntentReq(balanceMoney, intentPosition, intentCityName, jobTypeList, pointLabel, professionSkills);
    }
}
