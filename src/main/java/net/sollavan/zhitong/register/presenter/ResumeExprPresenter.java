/*
 * Drives the work-experience step of the resume flow: it reads company, position, job description
 * and dates from the view, posts them, and sends the view to the job-intent page once the server
 * returns a work record with a non-empty id. The first successful submit keeps that id in workId,
 * so later submits modify the same record instead of adding another. Resume id and student status
 * come from the inherited ResumePresenter. Its updateResumeWorkStatus hook passes the student flag
 * to the view and then loads the birthday from the resume's basic info.
 */
package net.sollavan.zhitong.register.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeExpReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.ResumeExprContract;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;

import rx.Subscriber;

public class ResumeExprPresenter extends ResumePresenter implements ResumeExprContract.Presenter {

    private ResumeExprContract.View resumeExprView;
    /**
     * Server id of the work record; null until a successful add, and its emptiness chooses add or
     * modify on every submit.
     */
    private String workId;
    /**
     * Birthday from the resume's basic info, null until loadBasicInfo's callback has run.
     */
    private Long birthday;

    public ResumeExprPresenter(ResumeExprContract.View view) {
        this.resumeExprView = view;
        this.resumeExprView.setPresenter(this);

        // Also hands the view to the base class through setViewContract.
        setViewContract(view);
    }

    @Override
    public void resumeExprSubmitAndNext() {
        // The view validates the fields; on failure only the error state is set and no request is
        // sent.
        if (resumeExprView.verifyExprContent()) {
            resumeExprView.setSubmitError(false);
            submitOrModifyResumeExpr();
        } else {
            resumeExprView.setSubmitError(true);
        }
    }

    @Override
    public boolean getIsStudentType() {
        return getIsStudent();
    }

    private void submitOrModifyResumeExpr() {
        // A resume id of 0 is treated as no resume: the user is asked to retry and nothing is
        // sent.
        if (getResumeId() == 0) {
            resumeExprView.showToastTips("获取简历错误,请重试");
        } else {
            String startTime = TimeUtils.date2String(TimeUtils.millis2Date(resumeExprView.getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
            String endTime;
            // A non-empty preformatted end-time string is sent as is; otherwise the millisecond
            // end value is formatted with DEFAULT_SAMPLE_FORMAT, the same as the start.
            if (!TextUtils.isEmpty(resumeExprView.getEndTimeFormat())) {
                endTime = resumeExprView.getEndTimeFormat();
            }else {
                endTime = TimeUtils.date2String(TimeUtils.millis2Date(resumeExprView.getEndTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
            }
            String companyName = resumeExprView.getCompanyName();
            String position = resumeExprView.getPositionName();
            String workContent = resumeExprView.getPositionContent();

            ResumeExpReq resumeExprReq = new ResumeExpReq(startTime, endTime, companyName, position, workContent);

            // Example: the first submit has no workId and calls addResumeExpr; after its id is
            // stored, submitting again calls modifyResumeExpr with that id.
            if (TextUtils.isEmpty(workId)) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeExpr(getResumeId(), resumeExprReq, new Subscriber<BaseResult<ResumeBaseResult>>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens on subscription start and is closed by whichever of
                        // onCompleted or onError ends the stream.
                        resumeExprView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        resumeExprView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        resumeExprView.dismissLoadDialog();
                        resumeExprView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ResumeBaseResult> addResumeExeprResult) {
                        if (addResumeExeprResult.isSuccessRequest()) {
                            ResumeBaseResult resumeBaseResult = addResumeExeprResult.getData();
                            // Both a work record and a non-empty id are required; otherwise the
                            // success response is ignored and the page stays put.
                            if (resumeBaseResult.getWorkInfo() != null && !TextUtils.isEmpty(resumeBaseResult.getWorkInfo().getId())) {
                                workId = resumeBaseResult.getWorkInfo().getId();
                                takeBehaviorLog("3");
                                resumeExprView.nextToResumeIntentPage();
                            }
                        } else {
                            // Server-side rejections show the server's message; transport errors
                            // go to onError.
                            resumeExprView.showToastTips(addResumeExeprResult.getMsg());
                        }

                    }
                });
            } else {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeExpr(getResumeId(), workId, resumeExprReq, new Subscriber<BaseResult<ResumeBaseResult>>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        resumeExprView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        resumeExprView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this branch prints the stack trace before closing the dialog and
                        // showing the message.
                        e.printStackTrace();
                        resumeExprView.dismissLoadDialog();
                        resumeExprView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ResumeBaseResult> modifyResumeExprResult) {
                        if (modifyResumeExprResult.isSuccessRequest()) {
                            // The whole successful modify response is logged as JSON through
                            // fastjson before it is handled.
                            LogUtil.e(JSONObject.toJSONString(modifyResumeExprResult));
                            ResumeBaseResult resumeBaseResult = modifyResumeExprResult.getData();
                            if (resumeBaseResult.getWorkInfo() != null && !TextUtils.isEmpty(resumeBaseResult.getWorkInfo().getId())) {
                                workId = resumeBaseResult.getWorkInfo().getId();
                                takeBehaviorLog("3");
                                resumeExprView.nextToResumeIntentPage();
                            }
                        } else  {
                            resumeExprView.showToastTips(modifyResumeExprResult.getMsg());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void bindPresenter() {
        getDefaultResumeId();
    }

    @Override
    protected void updateResumeWorkStatus(){
        // This override does not call super: the view gets the current student flag, then basic
        // info is loaded.
        resumeExprView.updateResumeIsWork(getIsStudent());
        loadBasicInfo();
    }

    @Override
    public void onDetach() {
        this.resumeExprView = null;
    }

    @Override
    public void dropOutAccount() {
        accountDropOut();
    }

    public void loadBasicInfo() {
        // Uses the current resume id; the view and a ProcessCallBack receiving the result go to
        // SimpleCallBack.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(getResumeId(),
                new SimpleCallBack<ResumeBaseResult>(resumeExprView,new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult basicInfo) {
                        // Each load overwrites the earlier value.
                        birthday = basicInfo.getBasicInfo().getBirthday();
                    }
                }));

    }

    @Override
    public Long getBirthday() {
        // Null until loadBasicInfo has returned a result.
        return birthday;
    }
}
