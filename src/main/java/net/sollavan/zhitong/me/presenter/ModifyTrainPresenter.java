/*
 * Adds, edits and deletes a training entry of a resume. Each action calls verifyTrainContent on
 * the view and sends nothing when it fails. Otherwise it builds the body with
 * getResumeTrainRequestData and sends it keyed by resumeId, plus trainId for edit and delete. On
 * success it logs a behaviour event and returns the server's training info and completeness number
 * to the view.
 */
package net.sollavan.zhitong.me.presenter;

import android.text.TextUtils;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeTrainReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.me.contract.ModifyTrainContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;

public class ModifyTrainPresenter implements ModifyTrainContract.Presenter {

    private ModifyTrainContract.View modifyTrainView;
    /**
     * Set only through a constructor; every request is keyed by it.
     */
    private int resumeId;
    private String trainId;

    public ModifyTrainPresenter(ModifyTrainContract.View modifyTrainView
            , int resumeId, String trainId) {
        this.modifyTrainView = modifyTrainView;
        this.resumeId = resumeId;
        this.trainId = trainId;
        this.modifyTrainView.setPresenter(this);
    }

    @Override
    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    /**
     * Leaves trainId null; addResumeTrainItem does not send it, but modify and delete need
     * setTrainId first.
     */
    public ModifyTrainPresenter(ModifyTrainContract.View modifyTrainView, int resumeId) {
        this.modifyTrainView = modifyTrainView;
        this.resumeId = resumeId;
        this.modifyTrainView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (modifyTrainView != null)
            modifyTrainView = null;
    }

    @Override

    public ResumeTrainReq getResumeTrainRequestData() {

        // The start time comes from the view as epoch milliseconds and is formatted with
        // TimeUtils.DEFAULT_SAMPLE_FORMAT.
        String startTimeFormat = TimeUtils.date2String(TimeUtils.millis2Date(modifyTrainView.getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        // A non-empty preformatted end text from the view is sent unchanged. Only when that text
        // is null or empty, as TextUtils.isEmpty checks, are the end-time milliseconds formatted
        // the same way as the start.
        String endTimeFormat = !TextUtils.isEmpty(modifyTrainView.getEndTimeFormatValue()) ? modifyTrainView.getEndTimeFormatValue() : TimeUtils.date2String(TimeUtils.millis2Date(modifyTrainView.getEndTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
        String trainName = modifyTrainView.getTrainCourse();
        String trainSchoolName = modifyTrainView.getTrainSchoolName();
        // The course description is sent in the score-name slot, last in the constructor.
        String trainScoreName = modifyTrainView.getCourseDescription();

        return new ResumeTrainReq(startTimeFormat, endTimeFormat, trainName,
                trainSchoolName, trainScoreName);

    }

    @Override
    public void addResumeTrainItem() {

        if(modifyTrainView.verifyTrainContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeTrain(resumeId, getResumeTrainRequestData(),
                    new SimpleCallBack<ResumeBaseResult>(modifyTrainView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            // Add and modify share the edit log key; delete uses its own.
                            LogUtil.takeBehaviorLog("per:app:MyResume:train:edit","resumeId",String.valueOf(resumeId));
                            modifyTrainView.addResumeTrainCallBack(result.getTrainInfo(), result.getPerfectNum());
                        }
                    }, true));
        }

    }

    @Override
    public void modifyResumeTrainItem() {

        if(modifyTrainView.verifyTrainContent()){

            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeTrain(resumeId, trainId, getResumeTrainRequestData(),
                    new SimpleCallBack<ResumeBaseResult>(modifyTrainView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:train:edit","resumeId",String.valueOf(resumeId));
                            modifyTrainView.modifyResumeTrainCallBack(result.getTrainInfo(), result.getPerfectNum());
                        }
                    }, true));

        }

    }

    @Override
    public void deleteResumeTrain() {

        // Delete passes the same content check as add and modify, so an entry whose form fails it
        // is not deleted.
        if(modifyTrainView.verifyTrainContent()){

            ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeTrain(resumeId, trainId,
                    new SimpleCallBack<ResumeBaseResult>(modifyTrainView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:train:delete","resumeId",String.valueOf(resumeId));
                            // Only the completeness number goes back to the view after a delete.
                            modifyTrainView.deleteResumeTrainCallBack(result.getPerfectNum());
                        }
                    }, true));

        }

    }
}
