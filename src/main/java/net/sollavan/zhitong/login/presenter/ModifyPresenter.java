/*
 * Finishes password recovery with a token and mobile passed in when the screen is created.
 * sendForgetSmsCode asks for an SMS to that mobile using the token. modifyForgetPwd submits the
 * token with the typed SMS code and moves the view on when the server accepts it.
 */
package net.sollavan.zhitong.login.presenter;

import android.text.TextUtils;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.BaseResult;
import net.sollavan.zhitong.data.request.ForgetModifyReq;
import net.sollavan.zhitong.login.contract.ForgetContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

import rx.Subscriber;

public class ModifyPresenter implements ForgetContract.ModifyPresenter {

    private ForgetContract.ModifyView modifyView;
    /**
     * Given once at construction and never changed; both requests depend on it.
     */
    private String findToken;
    private String findMobile;

    public ModifyPresenter(ForgetContract.ModifyView modifyView, String findToken, String findMobile) {
        this.modifyView = modifyView;
        this.modifyView.setPresenter(this);
        this.findToken = findToken;
        this.findMobile = findMobile;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        modifyView = null;
    }

    @Override
    public void sendForgetSmsCode() {
        // With an empty token or mobile, the call does nothing and gives the view no message.
        if (!TextUtils.isEmpty(findToken) && !TextUtils.isEmpty(findMobile)) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getForgetSmsCode(
                    findMobile, findToken, new SimpleCallBack<>(modifyView, new ProcessCallBack() {
                        @Override
                        public void onProcessResult(Object result) {
                            modifyView.showCountTime();
                        }
                    }));
        }
    }

    @Override
    public void modifyForgetPwd() {
        String smsCode = modifyView.getSmsContent();
        ForgetModifyReq forgetModifyReq = new ForgetModifyReq(
                findToken, smsCode);
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .forgetPerStep2(forgetModifyReq, new Subscriber<BaseResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        modifyView.showLoadDialog();
                    }

                    @Override
                    public void onCompleted() {
                        modifyView.dismissLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        modifyView.dismissLoadDialog();
                        modifyView.showToastTips(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A delivered result can still be a failure; then the server message is
                        // shown and the view stays where it is.
                        if (baseResult.isSuccessRequest()) {
                            modifyView.nextToForgetPwd();
                        } else {
                            modifyView.showToastTips(baseResult.getMsg());
                        }
                    }
                });
    }
}
