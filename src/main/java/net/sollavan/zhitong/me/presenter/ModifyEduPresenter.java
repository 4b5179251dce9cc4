/*
 * Presents the education section editor of a resume. It reads the form fields from its view,
 * builds a ResumeEduReq, and sends add, modify or delete calls through ApiClient. Each server
 * result goes back to the view together with the value of getPerfectNum(). resumeId and eduId
 * identify the target record; both are set at construction, and eduId can also be set later.
 * Degree options are fetched through OtherDataRepository and cached in mItemListData, which the
 * view reads via getItemListData when the education dialog opens. Each successful write also
 * records behavior logs tagged with the resume id.
 */
package net.sollavan.zhitong.me.presenter;

import android.text.TextUtils;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ResumeEduReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.me.contract.ModifyEduContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.OtherDataRepository;
import net.sollavan.zhitong.widget.wheel.data.source.OtherResult;

public class ModifyEduPresenter implements ModifyEduContract.Presenter{

    /**
     * The view that supplies form values and receives results; set by every constructor and
     * cleared by onDetach.
     */
    private ModifyEduContract.View modifyEduView;

    /**
     * Stays 0 when the single-argument constructor is used; it is sent as the resume key on every
     * request and written into every behavior log.
     */
    private int resumeId;
    /**
     * Id of the education record that modifyResumeEduItem and deleteResumeEduItem target; null
     * unless passed to the three-argument constructor or set through setEduId.
     */
    private String eduId;

    @Override
    public void setEduId(String eduId){
        this.eduId = eduId;
    }

    /**
     * Each constructor registers the presenter with the view through setPresenter, so the view can
     * call back into it as soon as construction ends.
     */
    public ModifyEduPresenter(ModifyEduContract.View modifyEduView,int resumeId,String eduId){
        this.modifyEduView = modifyEduView;
        this.resumeId = resumeId;
        this.eduId = eduId;
        modifyEduView.setPresenter(this);
    }

    public ModifyEduPresenter(ModifyEduContract.View modifyEduView,int resumeId){
        this.modifyEduView = modifyEduView;
        this.resumeId = resumeId;
        modifyEduView.setPresenter(this);
    }

    public ModifyEduPresenter(ModifyEduContract.View modifyEduView){
        this.modifyEduView = modifyEduView;
        modifyEduView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(modifyEduView != null){
            modifyEduView = null;
        }
    }

    @Override
    public ResumeEduReq getResumeEduRequestData(){
        // The start time comes from epoch milliseconds supplied by the view and is formatted with
        // TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY.
        String startTime = TimeUtils.date2String(
                TimeUtils.millis2Date(modifyEduView.getStartTimeValue())
                ,TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY
        );
        String endTime;
        // A non-empty preformatted end value from the view takes precedence. Only when it is null
        // or empty is getEndTimeValue converted, using the same format as the start time.
        if(!TextUtils.isEmpty(modifyEduView.getEndTimeFormatValue())){
            endTime = modifyEduView.getEndTimeFormatValue();
        }else{
            endTime = TimeUtils.date2String(
                    TimeUtils.millis2Date(modifyEduView.getEndTimeValue())
                    ,TimeUtils.DEFAULT_SAMPLE_FORMAT_YYYY
            );
        }
        String collegeName = modifyEduView.getCollegeName();
        int degree = modifyEduView.getDegreeValue();

        String professionName = modifyEduView.getProfessionName();
        String schoolActivity = modifyEduView.getSchoolActivity();
        // The argument order must match the ResumeEduReq constructor: professionName comes before
        // degree, although the two are read in the opposite order above.
        return new ResumeEduReq(
                startTime, endTime, collegeName, professionName, degree, schoolActivity
        );
    }

    @Override
    public void addResumeEduItem(){
        // Nothing is sent when the view's verifyEduContent check fails.
        if(modifyEduView.verifyEduContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .addResumeEdu(
                            resumeId,getResumeEduRequestData()
                            ,new SimpleCallBack<ResumeBaseResult>(modifyEduView,
                            new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(ResumeBaseResult result) {
                                    LogUtil.takeBehaviorLog("per:app:MyResume:education:edit",
                                            "resumeId",String.valueOf(resumeId));

                                    // Besides the section-specific log, takeBehaviorLog records
                                    // the generic resume edit event; add passes type "2", modify
                                    // "1" and delete "3".
                                    takeBehaviorLog("2");

                                    // The returned education entry and getPerfectNum() are handed
                                    // to the view's add callback.
                                    modifyEduView.addResumeEduCallBack(
                                            result.getEducationInfo()
                                            ,result.getPerfectNum());
                                }
                            },true));
        }
    }

    @Override
    public void modifyResumeEduItem(){
        // Same flow as addResumeEduItem, but the request also carries eduId to address an existing
        // record.
        if(modifyEduView.verifyEduContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .modifyResumeEdu(
                            resumeId,eduId,getResumeEduRequestData()
                            ,new SimpleCallBack<ResumeBaseResult>(modifyEduView,
                            new ProcessCallBack<ResumeBaseResult>() {
                                @Override
                                public void onProcessResult(ResumeBaseResult result) {
                                    LogUtil.takeBehaviorLog("per:app:MyResume:education:edit",
                                            "resumeId",String.valueOf(resumeId));

                                    takeBehaviorLog("1");
                                    modifyEduView.modifyResumeEduCallBack(
                                            result.getEducationInfo()
                                            ,result.getPerfectNum());
                                }
                            },true));
        }
    }

    @Override
    public void deleteResumeEduItem(){
        // Delete skips verifyEduContent and sends only resumeId and eduId; the view receives only
        // getPerfectNum() in return.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteResumeEdu(
                        resumeId,eduId
                        ,new SimpleCallBack<ResumeBaseResult>(modifyEduView,
                        new ProcessCallBack<ResumeBaseResult>() {
                            @Override
                            public void onProcessResult(ResumeBaseResult result) {
                                LogUtil.takeBehaviorLog("per:app:MyResume:education:delete",
                                        "resumeId",String.valueOf(resumeId));

                                takeBehaviorLog("3");

                                modifyEduView.deleteResumeEduCallBack(result.getPerfectNum());
                            }
                        },true));
    }

    /**
     * Logs under the shared resume edit key with section educationInfo, so the three write paths
     * differ only by the type argument.
     */
    private void takeBehaviorLog(String type) {
        LogUtil.takeBehaviorLog("per:app:resume:edit",
                "resumeId",String.valueOf(resumeId),
                "section", "educationInfo",
                "type", type);
    }

    @Override
    public void getOtherDataRepository() {
        // When degree options are already cached, the dialog opens without another request. An
        // empty list counts as not loaded and triggers a fresh fetch.
        if(mItemListData != null && mItemListData.size() > 0){
            modifyEduView.showEductionDialog();
            return;
        }
        modifyEduView.showLoadDialog();
        OtherDataRepository.getOtherData(
                new OtherDataRepository.OtherDataCallBack<BaseResult<OtherResult>>() {
                    @Override
                    public void loadFailed(String errorContent) {
                        modifyEduView.showToastTips(errorContent);
                    }

                    @Override
                    public void loadSuccess(BaseResult<OtherResult> otherResults) {
                        // If the response or its data is null, nothing is cached and no dialog
                        // opens; the next call fetches again.
                        if(otherResults != null && otherResults.getData() != null){
                            OtherResult otherResult = otherResults.getData();
                            mItemListData = otherResult.getDegree();
                            modifyEduView.showEductionDialog();
                        }
                    }

                    @Override
                    public void loadComplete() {
                        // The loading dialog shown before the request is closed here, not in
                        // loadSuccess or loadFailed.
                        modifyEduView.dismissLoadDialog();
                    }
        });
    }

    /**
     * Degree options from the last successful load; null before then, and getItemListData returns
     * it unchanged.
     */
    private List<ItemData> mItemListData;

    @Override
    public List<ItemData> getItemListData() {
        return mItemListData;
    }
}
