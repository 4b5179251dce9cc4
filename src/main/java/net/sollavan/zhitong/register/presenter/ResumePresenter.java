/*
 * Base presenter for the resume registration steps: it keeps the default resume id and a student
 * flag fetched from the server, logs the account out, and reports registration steps with the
 * resume id. getDefaultResumeId fills both fields from the resume list and then calls the
 * updateResumeWorkStatus hook so subclasses can react. takeBehaviorLog sends whatever resumeId
 * holds at call time, which is 0 until that fetch succeeds. Errors reach the user only through
 * mViewContract, and only when it has been set.
 */
package net.sollavan.zhitong.register.presenter;

import android.content.Intent;

import com.google.common.collect.Maps;

import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.login.RegisterLoginActivity;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;

import rx.Subscriber;

public class ResumePresenter{
	
    /** 与view端参数接口 */
	private ContractImpl mViewContract;
	/** 简历ID */
	private int resumeId;
	/** 是否学生 */
	private boolean isStudent;

	public ContractImpl getViewContract() {
		return mViewContract;
	}
	
	public void setViewContract(ContractImpl viewContract) {
		this.mViewContract = viewContract;
	}
	
	/**
	 * Stays 0 until getDefaultResumeId succeeds, and callers such as addResumeIntent treat 0 as
	 * having no resume.
	 */
	public int getResumeId() {
		return resumeId;
	}
	
	/**
	 * True when the first listed resume is not marked as working; it stays false by default and
	 * when the list is empty.
	 */
	public boolean getIsStudent(){
		return isStudent;
	}
	
	/**
	 * 获取默认简历对象ID
	 */
	public void getDefaultResumeId() {
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new Subscriber<BaseResult<ResumeItem.ResumeItemResult>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				if (mViewContract != null) {
					mViewContract.showToastTips(e.getMessage());
				}
			}

			@Override
			public void onNext(BaseResult<ResumeItem.ResumeItemResult> result) {
				if (result != null && result.isSuccessRequest()) {
					// The default id is stored even when the list below is empty; the student flag
					// changes only when at least one resume is listed, judged by the first one.
					resumeId = result.getData().getDefaultId();
					if(result.getData().getPerResumeList() != null && result.getData().getPerResumeList().size() > 0){
						boolean isWorkStatus = result.getData().getPerResumeList().get(0).isWork();
						isStudent = !isWorkStatus;
					}
					// Runs on every successful reply, after both fields have been updated.
					updateResumeWorkStatus();
				} else {
					if (mViewContract != null) {
						mViewContract.showToastTips("获取简历ID发生了错误");
					}
				}
			}
		});

	}
	
	protected void updateResumeWorkStatus(){
		// 供子类在获取学生状态后刷新
	}

	/**
	 * 退出登录
	 */
	public void accountDropOut() {
		// Sends the logout request; errors and null replies only produce a toast when a view
		// contract is set.
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).accountDropOut(new Subscriber<BaseResult>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				if (mViewContract != null) {
					mViewContract.showToastTips(e.getMessage());
				}
			}

			@Override
			public void onNext(BaseResult result) {
				// Any non-null reply counts as done: the stored token is cleared and
				// RegisterLoginActivity starts with FLAG_ACTIVITY_CLEAR_TASK, which clears the
				// existing task so Back cannot return to the resume screens.
				if(result != null){
					AppUtils.cleanUserToken();
					ActivityUtil.startActivityByFlagNoAnimation(AppUtils.getApp(), RegisterLoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}else{
					if(mViewContract != null){
						mViewContract.showToastTips("退出登录发生了错误");
					}
				}
			}
		});

	}

    /**
     * 发送简历注册步骤统计
     * @param behavior 步骤
     */
    public void takeBehaviorLog(String behavior) {
    	// The event is tagged "per:app:resume:reg" and carries the resume id as text plus the step
    	// value.
    	Map<String,String> params = Maps.newHashMap();
		params.put("resumeId", String.valueOf(resumeId));
		params.put("step", behavior);
		LogUtil.takeBehaviorLog("per:app:resume:reg",null,null,params);
    }

}
