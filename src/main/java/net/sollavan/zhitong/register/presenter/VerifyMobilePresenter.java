/*
 * Drives the mobile-verification screen: each action first asks the view to validate its input,
 * then calls the API client, and only a successful callback moves on. Sending the SMS starts the
 * view's countdown. Submitting the code writes the mobile number into the saved login result, then
 * loads the resume list to open the default resume. The view is set in the constructor and nulled
 * by onDetach, and logging out is passed to the inherited accountDropOut.
 */
package net.sollavan.zhitong.register.presenter;

import java.util.ArrayList;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SmsResult;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.register.contract.VerifyMobileContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.SPUtils;

public class VerifyMobilePresenter extends ResumePresenter implements VerifyMobileContract.Presenter {

    private VerifyMobileContract.View mobileView;

    /**
     * Latest resume list response; getDefaultResume reads this field, so it must be set before
     * that method is called.
     */
    private ResumeItem.ResumeItemResult resumeResult;

    public VerifyMobilePresenter(VerifyMobileContract.View mobileView) {
        this.mobileView = mobileView;
        // Registers this presenter with the view as soon as it is built.
        mobileView.setPresenter(this);
    }

    @Override
    public void onDetach() {
        this.mobileView = null;
    }

    @Override
    public void sendSmsCode() {
        if (mobileView.verifyMobileContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyMobileSms(mobileView.getMobileContent(), new SimpleCallBack<>(mobileView, new ProcessCallBack<SmsResult>() {
                        @Override
                        public void onProcessResult(SmsResult result) {
                            // The countdown starts only after the server accepts the request, not
                            // when the button is tapped.
                            mobileView.showCountTimer();
                        }
                    }, true));
        }
    }

    @Override
    public void verifyMobile() {
        if (mobileView.verifyMobileContent()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyMobileSubmit(mobileView.getMobileContent(), mobileView.getSmsContent(), new SimpleCallBack<>(mobileView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object result) {
                            SPUtils spUtils = SPUtils.getInstance();
                            LoginResult loginResult = spUtils.getLoginResult();
                            // The number is read from the view again when the response arrives,
                            // and the login result is saved before the resume list is loaded.
                            loginResult.setMobile(mobileView.getMobileContent());
                            spUtils.saveLoginResult(loginResult);
                            loadDefaultResume();
                        }
                    }, true));
        }
    }

    private void loadDefaultResume(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<>(mobileView,new ProcessCallBack<ResumeItem.ResumeItemResult>(){
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        // Stored first because getDefaultResume works on the field, not on the
                        // argument.
                        resumeResult = result;
                        //默认简历
                        if(getDefaultResume()!=null){
                            // Nothing opens when no resume matches the default id; the list is
                            // cast to ArrayList, so it must be one.
                            ActivityUtil.startActivity(MyResumeActivity.newBundle(getDefaultResume(),(ArrayList<ResumeItem>)resumeResult.getPerResumeList(),1)
                                    ,MyResumeActivity.class);
                        }
                    }
                }));
    }

    /**
     * 根据默认id获取默认简历
     */
    private ResumeItem getDefaultResume(){
        // Linear search for the first item whose id equals the default id, e.g. default id 7 with
        // ids [3, 7] returns the second item; an empty list or no match gives null.
        int resumeId = resumeResult.getDefaultId();
        for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
            ResumeItem resumeItem = resumeResult.getPerResumeList().get(i);
            if(resumeItem.getId()==resumeId){
                return resumeItem;
            }
        }
        return null;
    }

    @Override
    public void logoutAccount() {
        accountDropOut();
    }

    @Override
    public void bindPresenter() {

    }
}
