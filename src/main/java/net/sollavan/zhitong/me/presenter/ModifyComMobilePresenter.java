/*
 * Presenter for changing a company account's mobile number in two steps. getModifyMobileSmsCode
 * asks the server to send an SMS code to the entered number with the purpose "update", and starts
 * the view's countdown on success. submitModifyMobile then sends the number and code, and returns
 * the number to the view on success.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.me.contract.ModifyComMobileContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

/**
 * 验证手机
 */

public class ModifyComMobilePresenter implements ModifyComMobileContract.Presenter {

    private ModifyComMobileContract.View modifyView;

    public ModifyComMobilePresenter(ModifyComMobileContract.View modifyView) {
        this.modifyView = modifyView;

        this.modifyView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (modifyView != null)
            modifyView = null;
    }

    @Override
    public void submitModifyMobile() {
        // The number is read once into a final local so that the anonymous callback can capture
        // it.
        final String mobile = modifyView.getModifyMobileInput();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyComUserMobile(mobile,
                        modifyView.getModifyMobileSmsCode(), new SimpleCallBack<Object>(modifyView, new ProcessCallBack<Object>() {
                            @Override
                            public void onProcessResult(Object o) {
                                // The number passed is the one that was sent.
                                modifyView.callBackMobileResult(mobile);
                            }
                        }, true));
    }

    @Override
    public void getModifyMobileSmsCode() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyCommonSmsCode(modifyView.getModifyMobileInput(),
                        null, "update", new SimpleCallBack<Object>(modifyView, new ProcessCallBack<Object>() {

                            // This override only delegates to the superclass, so a 400 response is
                            // handled exactly as SimpleCallBack handles it by default.
                            @Override
                            public boolean onProcess400(Object o, String errorMsg) {
                                return super.onProcess400(o, errorMsg);
                            }

                            @Override
                            public void onProcessResult(Object o) {
                                // The countdown starts only after the server accepts the request
                                // to send the code.
                                modifyView.showCountTime();
                            }
                        }, true));
    }
}
