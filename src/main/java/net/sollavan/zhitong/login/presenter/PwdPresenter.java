/*
 * Drives the final step of a password reset. It reads the new password and its confirmation from
 * the view, sends them with the token given at construction, and reports the outcome through the
 * view. The view is bound to this presenter in the constructor. A loading dialog is shown for the
 * length of the request, and success opens the login page.
 */
package net.sollavan.zhitong.login.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ForgetPwdReq;
import net.sollavan.zhitong.login.LoginActivity;
import net.sollavan.zhitong.login.contract.ForgetContract;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;

import rx.Subscriber;

public class PwdPresenter implements ForgetContract.PwdPresenter {

    private ForgetContract.PwdView mPwdView;
    /**
     * Token handed in by the caller and sent unchanged with the reset request. Nothing here
     * changes it.
     */
    private String findToken;

    public PwdPresenter(ForgetContract.PwdView mPwdView,String findToken) {
        this.mPwdView = mPwdView;
        this.mPwdView.setPresenter(this);
        this.findToken = findToken;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        mPwdView = null;
    }

    @Override
    public void resetPwd() {

        // The view alone decides whether the input is valid, and a failed check ends the call
        // before any request is built.
        if (!mPwdView.verifyPwdContent()){
            return;
        }

        String pwdContent = mPwdView.getPwdContent();
        String confirmPwdContent = mPwdView.getConfirmPwdContent();

        ForgetPwdReq req = new ForgetPwdReq(pwdContent,confirmPwdContent,findToken);

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .forgetPerStep3(req, new Subscriber<BaseResult>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mPwdView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        mPwdView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError dismisses the dialog itself, because in RxJava onCompleted is
                        // not called after onError. The exception's own message is then shown.
                        mPwdView.dismissLoadDialog();
                        mPwdView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // A successful result goes on to the login page. Any other result shows a
                        // failure message.
                        if(result.isSuccessRequest()){
                            mPwdView.showToastTips("修改密码成功,请重新登录!");
                            ActivityUtil.startActivityNoAnimation(LoginActivity.class);
                        } else {
                            mPwdView.showToastTips("修改密码失败,请重试!");
                        }
                    }
                });

    }

}
