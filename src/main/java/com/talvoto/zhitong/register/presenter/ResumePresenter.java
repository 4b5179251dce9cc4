/*
 * Keeps the user's default resume id and whether they are a student, both filled in by an
 * asynchronous resume-list request, and also offers logout and behaviour logging.
 * getDefaultResumeId stores the default id, derives the student flag from the first resume, then
 * calls the updateResumeWorkStatus hook so a subclass can react to the new values. The view
 * contract is optional, and every callback checks it for null before showing a toast.
 * takeBehaviorLog reads the stored id, so it logs "0" until a fetch has succeeded.
 */
package com.talvoto.zhitong.register.presenter;

import android.content.Intent;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.data.BaseResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.login.RegisterLoginActivity;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.LogUtil;
import com.google.common.collect.Maps;

import java.util.Map;

import rx.Subscriber;

public class ResumePresenter {

    /**
     * Stays 0 until getDefaultResumeId receives a successful result.
     */
    private int resumeId;
    private ContractImpl mViewContract;
    /**
     * Defaults to false and is left unchanged when the returned resume list is null or empty.
     */
    private boolean isStudent;

    public ContractImpl getViewContract() {
        return mViewContract;
    }

    public void setViewContract(ContractImpl viewContract) {
        mViewContract = viewContract;
    }

    public int getResumeId() {
        return resumeId;
    }

    public boolean getIsStudent(){
        return isStudent;
    }

    /**
     * Runs after a successful fetch, once both resumeId and isStudent are updated; the base
     * version does nothing.
     */
    protected void updateResumeWorkStatus(){}

    public void getDefaultResumeId(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new Subscriber<BaseResult<ResumeItem.ResumeItemResult>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                if(mViewContract != null){
                    mViewContract.showToastTips(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult<ResumeItem.ResumeItemResult> resumeItemResult) {
                // A null result and one not marked successful both end in the same toast.
                if(resumeItemResult != null && resumeItemResult.isSuccessRequest()){
                    resumeId = resumeItemResult.getData().getDefaultId();
                    if(resumeItemResult.getData().getPerResumeList() != null && resumeItemResult.getData().getPerResumeList().size() > 0){
                        // The student flag is the inverse of the first resume's work flag: if
                        // isWork is true, isStudent becomes false.
                        isStudent = !resumeItemResult.getData().getPerResumeList().get(0).isWork();
                    }
                    updateResumeWorkStatus();
                }else {
                    if(mViewContract != null){
                        mViewContract.showToastTips("获取简历ID发生了错误");
                    }
                }
            }
        });
    }

    public void accountDropOut(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).accountDropOut(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                if(mViewContract != null){
                    mViewContract.showToastTips(e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResult s) {
                // Only a non-null result is needed here; the success flag is not checked, unlike
                // in getDefaultResumeId.
                if(s != null){
                    AppUtils.cleanUserToken();
                    // The token is cleared first, then FLAG_ACTIVITY_CLEAR_TASK removes the
                    // current task so the login screen becomes its only activity.
                    ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }else {
                    if(mViewContract != null){
                        mViewContract.showToastTips("退出登录发生了错误");
                    }
                }
            }
        });
    }

    /**
     * 记录用户行为日志
     */
    public void takeBehaviorLog(String step){
        Map<String,String> map = Maps.newHashMap();
        // Logs "0" if the default resume id has not been fetched yet.
        map.put("resumeId",String.valueOf(resumeId));
        map.put("step",step);
        LogUtil.takeBehaviorLog("per:app:resume:reg",null,null,map);
    }
}
