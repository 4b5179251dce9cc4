/*
 * Presenter for changing the company user's mobile number with an SMS code. getModifyMobileSmsCode
 * asks the server to send a code for the number in the view, with the action "update", and starts
 * the view's countdown when the request succeeds. submitModifyMobile then sends the number and the
 * code and reports the number back. Neither call checks the input here.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.me.contract.ModifyComMobileContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;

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
        if (null != modifyView) {
            modifyView = null;
        }
    }

    @Override
    public void submitModifyMobile() {
        // Held in a final local so the anonymous callback can use it.
        final String mobile = modifyView.getModifyMobileInput();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .modifyComUserMobile(mobile, modifyView.getModifyMobileSmsCode(), new SimpleCallBack<Object>(modifyView, new ProcessCallBack<Object>() {

                    @Override
                    public void onProcessResult(Object object) {
                        // The number reported at success time is the value that was sent.
                        modifyView.callBackMobileResult(mobile);
                    }
                }, true));
    }

    @Override
    public void getModifyMobileSmsCode() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyCommonSmsCode(modifyView.getModifyMobileInput(), null, "update", new SimpleCallBack<Object>(modifyView, new ProcessCallBack<Object>() {

                    @Override
                    public boolean onProcess400(Object baseResult, String message) {
                        // Only delegates to the default handling, so a 400 reply is treated the
                        // same as without this override.
                        return super.onProcess400(baseResult, message);
                    }

                    @Override
                    public void onProcessResult(Object object) {
                        // The countdown starts only after the server has accepted the request.
                        modifyView.showCountTime();
                    }
                }, true));
    }
}
