/*
 * Adds, edits and deletes a project entry of a resume. Each action first asks the view to validate
 * its input, then sends the request keyed by resumeId, plus proId for edit and delete. On success
 * it logs a behaviour event and passes the server's project info and completeness number back to
 * the view. getResumeProReq rebuilds the request body from the view's current fields on every
 * call.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResumeProReq;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.me.contract.ModifyProContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class ModifyProPresenter implements ModifyProContract.Presenter{

    private ModifyProContract.View mProView;
    /**
     * Stays 0, and proId stays null, with the one-argument constructor; setProId can supply the
     * entry id later, but resumeId has no setter.
     */
    private int resumeId;
    private String proId;

    public ModifyProPresenter(ModifyProContract.View mProView) {
        this.mProView = mProView;
        this.mProView.setPresenter(this);
    }

    public ModifyProPresenter(ModifyProContract.View mProView, int resumeId, String proId) {
        this.mProView = mProView;
        this.resumeId = resumeId;
        this.proId = proId;
        this.mProView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
    }

    @Override
    public void setProId(String proId) {
        this.proId = proId;
    }

    @Override
    public void onDetach() {
        if(mProView != null) mProView = null;
    }

    @Override
    public void addResumeProItem() {

        // When validation fails nothing is sent and no callback runs.
        if(mProView.verifyInputContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeProItem(resumeId, getResumeProReq(),
                    new SimpleCallBack<ResumeBaseResult>(mProView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            // Add and modify both log under the edit key, with the resume id as
                            // the value.
                            LogUtil.takeBehaviorLog("per:app:MyResume:project:edit","resumeId",String.valueOf(resumeId));
                            mProView.addResumeProCallBack(result.getProjectInfo(),result.getPerfectNum());
                        }
                    },true));
        }
    }

    @Override
    public void modifyResumeProItem() {
        if(mProView.verifyInputContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeProItem(resumeId,proId,getResumeProReq(),
                    new SimpleCallBack<ResumeBaseResult>(mProView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:project:edit","resumeId",String.valueOf(resumeId));
                            mProView.modifyResumeProCallBack(result.getProjectInfo(),result.getPerfectNum());
                        }
                    },true));
        }
    }

    @Override
    public void deleteResumeProItem() {
        // Delete is gated on the same input validation as add and modify, so a form that fails it
        // cannot be deleted.
        if(mProView.verifyInputContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeProItem(resumeId,proId,
                    new SimpleCallBack<ResumeBaseResult>(mProView, new ProcessCallBack<ResumeBaseResult>() {
                        @Override
                        public void onProcessResult(ResumeBaseResult result) {
                            LogUtil.takeBehaviorLog("per:app:MyResume:project:delete","resumeId",String.valueOf(resumeId));
                            // Only the completeness number comes back after a delete; no project
                            // info is passed to the view.
                            mProView.deleteResumeProCallBack(result.getPerfectNum());
                        }
                    },true));
        }
    }

    @Override
    public ResumeProReq getResumeProReq(){
        String startTime = mProView.getStarTimeContent();
        String endTime = mProView.getEndTimeContent();
        String proName = mProView.getProjectName();
        // The duty-description text travels as proScale and is passed fifth, after the project
        // description.
        String proScale = mProView.getDutyDescribe();
        String proDescribe = mProView.getProDescribe();
        return new ResumeProReq(startTime,endTime,proName,proDescribe,proScale);
    }
}
