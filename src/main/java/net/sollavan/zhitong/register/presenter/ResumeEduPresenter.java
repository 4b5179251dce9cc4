/*
 * Drives the education step of a resume flow: it reads school, major, degree and dates from the
 * view, posts them to the API, and sends the view to the work-experience page once the server
 * returns an education record. The first successful submit stores the record's id in eduId, so
 * later submits call the modify endpoint for that record instead of adding another. The degree
 * list for the picker is fetched once and cached. The inherited updateResumeWorkStatus hook
 * triggers a basic-info load that fills in birthday. Submission does nothing but warn while the
 * inherited getResumeId() returns 0.
 */
package net.sollavan.zhitong.register.presenter;

import android.text.TextUtils;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeEduReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.ResumeEduContract;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

import rx.Subscriber;

public class ResumeEduPresenter extends ResumePresenter implements ResumeEduContract.Presenter{

    private ResumeEduContract.View mResumeEduView;
    /**
     * Server id of the education record; null until a successful add, and its emptiness decides
     * between add and modify on every submit.
     */
    private String eduId;
    /**
     * Degree options from OtherDataRepository, null until the first successful load and then
     * reused while non-empty.
     */
    private List<ItemData> mItemListData;
    /**
     * Birthday taken from the resume's basic info, null until loadBasicInfo's callback has run.
     */
    private Long birthday;

    public ResumeEduPresenter(ResumeEduContract.View resumeEduView) {
        this.mResumeEduView = resumeEduView;
        // The view is wired up at construction, so the presenter holds it from creation until
        // onDetach clears it.
        mResumeEduView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getDefaultResumeId();
    }

    @Override
    public void onDetach() {
        this.mResumeEduView = null;
    }

    @Override
    public void resumeEduSubmitAndNext() {
        // Validation belongs to the view; a failed check only flags the error state and sends no
        // request.
        if (mResumeEduView.verifyEduContent()) {
            mResumeEduView.setSubmitError(false);
            submitOrModifyEdu();
        } else {
            mResumeEduView.setSubmitError(true);
        }
    }

    private void submitOrModifyEdu() {
        // The code treats a resume id of 0 as no resume, so the user is asked to retry and nothing
        // is sent.
        if (getResumeId() == 0) {
            mResumeEduView.showToastTips("获取简历错误,请重试");
        } else {
            // The start time is always the picker's millisecond value formatted with
            // DEFAULT_SAMPLE_FORMAT.
            String startTime = TimeUtils.date2String(TimeUtils.millis2Date(mResumeEduView.getStartTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
            String endTime;
            // A non-empty preformatted end-time string from the view wins and is sent unchanged;
            // only when it is null or empty is the millisecond end value formatted like the start.
            if (!TextUtils.isEmpty(mResumeEduView.getEndTimeFormatValue())) {
                endTime = mResumeEduView.getEndTimeFormatValue();
            } else {
                endTime = TimeUtils.date2String(TimeUtils.millis2Date(mResumeEduView.getEndTimeValue()), TimeUtils.DEFAULT_SAMPLE_FORMAT);
            }
            String schoolName = mResumeEduView.getCollegeName();
            int degreeValue = mResumeEduView.getDegreeValue();
            String major = mResumeEduView.getProfessionName();

            ResumeEduReq mResumeEduReq = new ResumeEduReq(startTime, endTime, schoolName, major, degreeValue);

            // Example: on the first submit eduId is null, so addResumeEdu runs and its response
            // stores the new id; a repeat submit then goes to modifyResumeEdu with that id.
            if (TextUtils.isEmpty(eduId)) {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeEdu(getResumeId(), mResumeEduReq, new Subscriber<BaseResult<ResumeBaseResult>>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog opens when the subscription starts; RxJava ends a
                        // stream with either onCompleted or onError, and both close it.
                        mResumeEduView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        mResumeEduView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mResumeEduView.dismissLoadDialog();
                        mResumeEduView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ResumeBaseResult> addResumeEduResult) {
                        if (addResumeEduResult.isSuccessRequest()) {
                            ResumeBaseResult resumeBaseResult = addResumeEduResult.getData();
                            // Navigation happens only when the response carries an education
                            // record; a successful response without one leaves the page as is with
                            // no message.
                            if (resumeBaseResult.getEducationInfo() != null) {
                                // Storing the returned id here is what turns the next submit into
                                // a modify call.
                                eduId = resumeBaseResult.getEducationInfo().getId();
                                takeBehaviorLog("2");
                                mResumeEduView.nextToResumeExprPage();
                            }
                        } else {
                            // A server-side rejection shows the server's message; transport
                            // failures arrive in onError instead.
                            mResumeEduView.showToastTips(addResumeEduResult.getMsg());
                        }

                    }
                });
            } else {
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeEdu(getResumeId(), eduId, mResumeEduReq, new Subscriber<BaseResult<ResumeBaseResult>>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        mResumeEduView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        mResumeEduView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mResumeEduView.dismissLoadDialog();
                        mResumeEduView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ResumeBaseResult> modifyResumeEduResult) {
                        if (modifyResumeEduResult.isSuccessRequest()) {
                            ResumeBaseResult resumeBaseResult = modifyResumeEduResult.getData();
                            if (resumeBaseResult.getEducationInfo() != null) {
                                // The id is read back from the modify response too, so later
                                // submits use whatever id the server returns.
                                eduId = resumeBaseResult.getEducationInfo().getId();
                                takeBehaviorLog("2");
                                mResumeEduView.nextToResumeExprPage();
                            }
                        } else {
                            mResumeEduView.showToastTips(modifyResumeEduResult.getMsg());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void getOtherDataRepository() {
        // An empty list counts as not cached, so it is requested again.
        if (mItemListData == null || mItemListData.size() <= 0) {
            mResumeEduView.showLoadDialog();
            OtherDataRepository.getOtherData(new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>(){

                @Override
                public void loadSuccess(BaseResult<OtherResult> loadData) {
                    // The dialog opens only after the list is stored, so getItemListData is
                    // non-null when the dialog reads it; null response data shows neither dialog
                    // nor message.
                    if (loadData != null && loadData.getData() != null) {
                        OtherResult otherResult = loadData.getData();
                        mItemListData = otherResult.getDegree();
                        mResumeEduView.showEductionDialog();
                    }
                }

                @Override
                public void loadFailed(String failedMsg) {
                    mResumeEduView.showToastTips(failedMsg);
                }

                @Override
                public void loadComplete() {
                    // Closes the dialog opened before the request, after success or failure.
                    mResumeEduView.dismissLoadDialog();
                }
            });
        } else {
            mResumeEduView.showEductionDialog();
        }
    }

    @Override
    public List<ItemData> getItemListData() {
        // Null before the first successful load.
        return mItemListData;
    }

    @Override
    public void dropOutAccount() {
        accountDropOut();
    }

    @Override
    protected void updateResumeWorkStatus(){
        // Base behavior runs first, then basic info is fetched so birthday gets filled in.
        super.updateResumeWorkStatus();
        loadBasicInfo();
    }

    /**
     * Uses the current resume id and passes the view to SimpleCallBack together with a
     * ProcessCallBack that receives the result.
     */
    public void loadBasicInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeBasicInfo(getResumeId(),
                new SimpleCallBack<ResumeBaseResult>(mResumeEduView,new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult basicInfo) {
                        // Each load overwrites the previous value.
                        birthday = basicInfo.getBasicInfo().getBirthday();
                    }
                }));

    }

    @Override
    public Long getBirthday() {
        return birthday;
    }
}
