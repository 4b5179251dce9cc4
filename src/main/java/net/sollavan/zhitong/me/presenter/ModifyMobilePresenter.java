/*
 * Lets a user see the phone number bound to the account and change it with an SMS code.
 * bindPresenter fetches the bound number, stores it in a field that getCurrentBindMobile returns,
 * and pushes it to the view. getModifyMobileSmsCode asks for a code for the number typed in and
 * starts the view's countdown when the request succeeds. submitModifyMobile sends that number with
 * the code. The isCallBack flag is fixed at construction and decides whether success hands the
 * number back to the view or moves on to the login page.
 */
package net.sollavan.zhitong.me.presenter;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.me.contract.ModifyMobileContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ModifyMobilePresenter implements ModifyMobileContract.Presenter{

    /**
     * False with the one-argument constructor, so a successful submit then ends on the login page.
     */
    private boolean isCallBack;
    /**
     * Null until getBindMobile's response is parsed; holds the bound number that
     * getCurrentBindMobile returns.
     */
    private String mobile;

    public ModifyMobilePresenter(ModifyMobileContract.View modifyView) {
        this.modifyView = modifyView;
        this.modifyView.setPresenter(this);
    }

    public ModifyMobilePresenter(ModifyMobileContract.View modifyView,boolean isCallBack) {
        this.modifyView = modifyView;
        this.isCallBack = isCallBack;
        this.modifyView.setPresenter(this);
    }


    @Override
    public void bindPresenter() {
        getBindMobile();
    }

    @Override
    public void onDetach() {
        if (modifyView != null) modifyView = null;
    }

    private ModifyMobileContract.View modifyView;

    @Override
    public void submitModifyMobile() {
        // Captured once as a final local so the anonymous callback can read it; this local shadows
        // the bound-number field.
        final String mobile = modifyView.getModifyMobileInput();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyMobileSubmit(mobile, modifyView.getModifyMobileSmsCode(),
                        new SimpleCallBack(modifyView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        // The number handed back is the one that was sent.
                        if(isCallBack){
                            modifyView.callBackMobileResult(mobile);
                        }else{
                            modifyView.nextToLoginPage();
                        }
                    }
                }, true));
    }

    @Override
    public void getBindMobile() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getBindMobile(new
                SimpleCallBack<String>(modifyView,new ProcessCallBack<String>() {

            @Override
            public void onProcessResult(String result) {
                // A parse exception is only printed, so a body that fails to parse leaves both the
                // field and the view as they were.
                try{
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    mobile = jsonObject.getString("mobile");
                    modifyView.updateBindMobile(mobile);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onProcessOtherCode(int resultCode, String resultMessage, String result) {
                // Every non-normal result code shows one fixed error tip; the server's
                // resultMessage is not shown.
                modifyView.showToastTips("获取绑定手机号错误");
                return true;
            }
        }));

    }

    @Override
    public void getModifyMobileSmsCode() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyMobileSms(modifyView.getModifyMobileInput(),
                        new SimpleCallBack<Object>(modifyView,
                                new ProcessCallBack<Object>() {

                            @Override
                            public boolean onProcess400(Object result, String msg) {
                                return super.onProcess400(result, msg);
                            }

                            @Override
                            public void onProcessResult(Object result) {
                                // The countdown starts only after the server accepts the SMS
                                // request, not when the button is tapped.
                                modifyView.showCountTime();
                            }
                        }, true));
    }

    @Override
    public String getCurrentBindMobile() {
        return mobile;
    }
}
