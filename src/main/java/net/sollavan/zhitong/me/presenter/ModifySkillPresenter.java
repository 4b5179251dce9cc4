/*
 * Adds, edits and deletes a skill entry of a resume. generateSkillItemReq reads the skill name,
 * numeric level and level label from the view to build the body for add and modify, while delete
 * needs only resumeId and skillItemId. Each success logs a behaviour event and gives the view the
 * skill info, where present, and the resume's completeness number. No call here asks the view to
 * validate input before sending.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeBaseResult;
import net.sollavan.zhitong.data.result.ResumeSkillItem;
import net.sollavan.zhitong.me.contract.ModifySkillContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class ModifySkillPresenter implements ModifySkillContract.Presenter{

    private ModifySkillContract.View mSkillView;
    /**
     * Zero, with skillItemId null, under the one-argument constructor, and no setter exists here,
     * so requests then carry those defaults.
     */
    private int resumeId;
    private String skillItemId;

    public ModifySkillPresenter(ModifySkillContract.View mSkillView) {
        this.mSkillView = mSkillView;
        this.mSkillView.setPresenter(this);
    }

    public ModifySkillPresenter(ModifySkillContract.View mSkillView, int resumeId, String skillItemId) {
        this.mSkillView = mSkillView;
        this.resumeId = resumeId;
        this.skillItemId = skillItemId;
        this.mSkillView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(mSkillView != null) mSkillView = null;
    }

    @Override
    public void addResumeSkillItem() {
        // Sent at once; no validation step precedes the request.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).addResumeSkillItem(resumeId,generateSkillItemReq(),
                new SimpleCallBack<ResumeBaseResult>(mSkillView, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        // A null result skips both the log and the view update, so the view gets
                        // no callback.
                        if(result != null){
                            LogUtil.takeBehaviorLog("per:app:MyResume:skill:edit","resumeId",String.valueOf(resumeId));
                            mSkillView.addSkillItemCallBack(result.getSkillInfo(),result.getPerfectNum());
                        }
                    }
                },true));
    }

    @Override
    public ResumeSkillItem generateSkillItemReq() {

        String skillName = mSkillView.getSkillName();
        String showSkillScore = mSkillView.getSkillLevelName();
        int skillScore = mSkillView.getSkillLevel();

       // The numeric level goes second and its display label third in the item's constructor.
       return new ResumeSkillItem(skillName,skillScore,showSkillScore);
    }

    @Override
    public void modifyResumeSkillItem() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyResumeSkillItem(resumeId,skillItemId,generateSkillItemReq(),
                new SimpleCallBack<ResumeBaseResult>(mSkillView, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        if(result != null){
                            LogUtil.takeBehaviorLog("per:app:MyResume:skill:edit","resumeId",String.valueOf(resumeId));
                            // Modify logs under the same edit key as add.
                            mSkillView.modifySkillCallBack(result.getSkillInfo(),result.getPerfectNum());
                        }
                    }
                },true));
    }

    @Override
    public void deleteResumeSkillItem() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).deleteResumeSkillItem(resumeId, skillItemId,
                new SimpleCallBack<ResumeBaseResult>(mSkillView, new ProcessCallBack<ResumeBaseResult>() {
                    @Override
                    public void onProcessResult(ResumeBaseResult result) {
                        // Logs under the delete key; the view receives only the completeness
                        // number.
                        LogUtil.takeBehaviorLog("per:app:MyResume:skill:delete","resumeId",String.valueOf(resumeId));
                        mSkillView.deleteSkillCallBack(result.getPerfectNum());
                    }
                },true));
    }
}
