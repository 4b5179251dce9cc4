/*
 * Sends a username and email to the account-recovery check once the view has validated its input.
 * The outcome goes back through the single showSubmitCallBack method, with a flag for success.
 */
package net.sollavan.zhitong.login.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.VerifyEmailResult;
import net.sollavan.zhitong.login.contract.ForgetEmailContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ForgetEmailPresenter implements ForgetEmailContract.Presenter {

    private ForgetEmailContract.View mView;

    public ForgetEmailPresenter(ForgetEmailContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void sendModifyEmail() {
        // Nothing is sent when verifyEmailContent returns false.
        if (mView.verifyEmailContent()) {
            String userName = mView.getUserNameContent();
            String email = mView.getUserEmailContent();
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .verifyEmailModify(userName, email,
                            new SimpleCallBack<>(mView, new ProcessCallBack<VerifyEmailResult>() {
                                @Override
                                public void onProcessResult(VerifyEmailResult result) {
                                    // Success carries no message, so null is passed together with
                                    // true.
                                    mView.showSubmitCallBack(null, true);
                                }

                                @Override
                                public boolean onProcessOtherCode(int errorCode, VerifyEmailResult result, String msg) {
                                    mView.showSubmitCallBack(msg, false);
                                    return true;
                                }
                            }, true));
        }
    }

}
