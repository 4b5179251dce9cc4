/*
 * Holds what the personal-login screens share after a successful login. parseLoginResult stores
 * the result, refreshes the push client id and picks the next screen from the result's completion
 * flags. When the mobile is active but a resume section is incomplete, loadDefaultResume fetches
 * the resume list, finds the default resume and sends the view to the first incomplete step.
 * Subclasses must set mLoginResult before that path runs.
 */
package net.sollavan.zhitong.login.presenter;

import android.content.Context;

import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.login.contract.LoginBaseContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public abstract class LoginBasePresenter {

    /**
     * Set by subclasses; loadDefaultResume reads it for the messaging login.
     */
    protected LoginResult mLoginResult;
    protected LoginBaseContract.View mView;
    private Context mContext;
    /**
     * Filled only by the resume-list callback, so getDefaultResume must not run before that
     * callback.
     */
    private ResumeItem.ResumeItemResult resumeResult;

    public LoginBasePresenter(LoginBaseContract.View view) {
        this.mView = view;
        // The view must also be an Android Context, or this cast fails.
        this.mContext = (Context) view;
    }

    protected void parseLoginResult(LoginResult loginResult) {
        //登录成功后返回的信息，保存到sp
        //保存 登录返回信息
        SPUtils.getInstance().saveLoginResult(loginResult);
        //更新本地的pushClientId
        Common.setPushCid(mContext);
        // A login whose basic profile is incomplete is logged as a registration event.
        if (!loginResult.isBasicComplete()) {
            //takeAction
            LogUtil.takeBehaviorLog("per:app:account:reg", "");
        }

        // Mobile activation is checked first, so an inactive mobile outranks any incomplete resume
        // section. For example, with the mobile active, basic and education complete and work not,
        // the flow reaches loadDefaultResume and later step 2.
        if (!loginResult.isMobileActivated()) {
            mView.nextToVerifyMobilePage();
        } else if (loginResult.isBasicComplete() && loginResult.isEducationComplete() &&
                loginResult.isWorkComplete() && loginResult.isIntentInComplete()) {
            //下一步 跳转到首页
            mView.nextToIndexPage(loginResult);
        } else {
            loadDefaultResume(loginResult);
        }
    }

    protected void loadDefaultResume(final LoginResult loginResult) {
        try {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .getResumeList(new SimpleCallBack<>(mView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                        @Override
                        public void onProcessResult(ResumeItem.ResumeItemResult result) {
                            resumeResult = result;
                            ResumeItem defaultItem = getDefaultResume();
                            // With no matching default resume, nothing navigates.
                            if (defaultItem != null) {
                                //跳转到第一个未完成的简历步骤
                                if (!loginResult.isBasicComplete()) {
                                    mView.nextToResumePage(0, defaultItem);
                                } else if (!loginResult.isEducationComplete()) {
                                    mView.nextToResumePage(1, defaultItem);
                                } else if (!loginResult.isWorkComplete()) {
                                    mView.nextToResumePage(2, defaultItem);
                                } else if (!loginResult.isIntentInComplete()) {
                                    mView.nextToResumePage(3, defaultItem);
                                }
                            }
                        }

                        @Override
                        public boolean onProcessOtherCode(int errorCode, ResumeItem.ResumeItemResult result, String msg) {
                            //获取简历失败，跳转到简历第一步
                            mView.nextToResumePage(0, null);
                            return true;
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the request call throws, and reads mLoginResult rather than the
            // loginResult argument, so mLoginResult must already be set.
            mView.loginIMServer(mLoginResult.getEasemobWord(), mLoginResult.getEasemobName());
        }
    }

    protected ResumeItem getDefaultResume() {
        // Linear search by id in which the first match wins. Example: defaultId 7 with ids 3 and 7
        // returns the second item; an empty list or no match returns null.
        int defaultId = resumeResult.getDefaultId();
        List perResumeList = resumeResult.getPerResumeList();
        ResumeItem defaultItem = null;
        for (int i = 0; i < perResumeList.size(); i++) {
            ResumeItem item = (ResumeItem) perResumeList.get(i);
            if (item.getId() == defaultId) {
                defaultItem = item;
                break;
            }
        }
        return defaultItem;
    }

}
