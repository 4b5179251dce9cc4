/*
 * Drives mobile-number verification: it sends an SMS code, submits the number and code, saves the
 * number into the stored login result, and then opens the default resume. Both requests go ahead
 * only when the view's verifyMobileContent check passes. After verification, loadDefaultResume
 * stores the resume list in resumeResult, and getDefaultResume picks the default entry from it.
 * Logout reuses the inherited accountDropOut.
 */
package com.talvoto.zhitong.register.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.SmsResult;
import com.talvoto.zhitong.me.MyResumeActivity;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.register.contract.VerifyMobileContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.SPUtils;

import java.util.ArrayList;

public class VerifyMobilePresenter extends ResumePresenter implements VerifyMobileContract.Presenter {

    private VerifyMobileContract.View mobileView;
    /**
     * Set only in loadDefaultResume's callback; getDefaultResume reads it and expects it to be set
     * already.
     */
    private ResumeItem.ResumeItemResult resumeResult;

    public VerifyMobilePresenter(VerifyMobileContract.View mobileView) {
        this.mobileView = mobileView;
        this.mobileView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        mobileView = null;
    }

    @Override
    public void sendSmsCode() {
        // Invalid input sends nothing.
        if(mobileView.verifyMobileContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyMobileSms(mobileView.getMobileContent(), new SimpleCallBack<>(mobileView, new ProcessCallBack<SmsResult>() {
                @Override
                public void onProcessResult(SmsResult smsResult) {
                    // The resend countdown starts only once the send request has produced a
                    // result.
                    mobileView.showCountTimer();
                }
            },true));
        }
    }

    @Override
    public void verifyMobile() {
        if(mobileView.verifyMobileContent()){
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyMobileSubmit(mobileView.getMobileContent(), mobileView.getSmsContent(), new SimpleCallBack<>(mobileView, new ProcessCallBack() {
                @Override
                public void onProcessResult(Object o) {
                    // The cached login result is updated so the stored mobile number matches the
                    // newly verified one, which is read from the view again.
                    SPUtils spUtils = SPUtils.getInstance();
                    LoginResult user = spUtils.getLoginResult();
                    user.setMobile(mobileView.getMobileContent());
                    spUtils.saveLoginResult(user);
                    loadDefaultResume();
                }
            },true));
        }
    }

    private void loadDefaultResume() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getResumeList(new SimpleCallBack<>(mobileView, new ProcessCallBack<ResumeItem.ResumeItemResult>() {
            @Override
            public void onProcessResult(ResumeItem.ResumeItemResult resumeItemResult) {
                resumeResult = resumeItemResult;
                // When no resume matches the default id, nothing is opened.
                if (getDefaultResume() != null) {
                    ActivityUtil.startActivity(MyResumeActivity.newBundle(getDefaultResume(), (ArrayList<ResumeItem>) resumeResult.getPerResumeList(), 1), MyResumeActivity.class);
                }
            }
        }));
    }

    /**
     * Searches the list in order and returns the first resume whose id equals defaultId; for
     * example, with defaultId 12 and ids [5, 12] it returns the second item, and it returns null
     * when nothing matches.
     */
    private ResumeItem getDefaultResume() {
        int defaultId = resumeResult.getDefaultId();
        for (int index = 0; index < resumeResult.getPerResumeList().size(); index++) {
            ResumeItem item = resumeResult.getPerResumeList().get(index);
            if (item.getId() == defaultId) {
                return item;
            }
        }

        return null;
    }

    @Override
    public void logoutAccount() {
        // Uses the inherited logout, which clears the token and restarts at the login screen once
        // the request returns a non-null result.
        accountDropOut();
    }
}
