/*
 * Runs phone login by SMS code and one-tap (flash) login, and requests the SMS code. Both login
 * paths share the claim flow. When the server answers 402 with detail IS_REGAIN, the view shows a
 * claim dialog. The user's choice calls regainAccount or newAccount, which set isAutoRegain and
 * repeat whichever login ran last, as recorded in isFlash. A successful result is stored in the
 * inherited mLoginResult field and handed to parseLoginResult.
 */
package net.sollavan.zhitong.login.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.DynamicReq;
import net.sollavan.zhitong.data.request.FlashReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.SmsResult;
import net.sollavan.zhitong.login.contract.RegisterLoginContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;

public class RegisterLoginPresenter extends LoginBasePresenter implements RegisterLoginContract.Presenter {


    /**
     * Null until the user answers the claim dialog, then 1 for regainAccount or 0 for newAccount.
     * The value is sent with every later login request from this presenter.
     */
    private Integer isAutoRegain = null;//是否自动认领

    /**
     * Records which login ran last so the claim choice can replay it: true after flashLogin, false
     * after dynamicSmsLogin.
     */
    private boolean isFlash;//是否一键登录

    private RegisterLoginContract.View mLoginView;


    public RegisterLoginPresenter(RegisterLoginContract.View mLoginView) {
        super(mLoginView);

        this.mLoginView = mLoginView;

        this.mLoginView.setPresenter(this);
    }


    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void getLoginSmsCode(String phone) {

        // The code is requested only after the view accepts the phone number, and on success the
        // view starts its countdown.
        boolean isChecked = mLoginView.checkPhone();
        if (!isChecked) return;


        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getLoginSmsCode(phone, false, new SimpleCallBack<SmsResult>(mLoginView, new ProcessCallBack<SmsResult>() {
                    @Override
                    public void onProcessResult(SmsResult result) {
                        mLoginView.showCountTimer();
                    }
                }, true));

    }


    @Override
    public void dynamicSmsLogin() {

        // The phone is checked before the SMS code, so an invalid phone ends the call without
        // checking the code.
        boolean isChecked = mLoginView.checkPhone();
        if (!isChecked) return;

        isChecked = mLoginView.checkDynamicCode();
        if (!isChecked) return;

        String username = mLoginView.getAccountContent();
        String dynamicCode = mLoginView.getSmsContent();

        DynamicReq req = new DynamicReq(username, dynamicCode, 1 ,isAutoRegain);

        isFlash = false;

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .dynamicLogin(req, new SimpleCallBack<LoginResult>(mLoginView, new ProcessCallBack<LoginResult>() {

                    @Override
                    public boolean onProcess402(LoginResult result, String message) {
                        // The detail is null-checked first. Any other 402 detail returns false and
                        // shows no claim dialog here.
                        String detail = result.getFailDetail();
                        if(detail!=null&&detail.equals("IS_REGAIN")){
                            mLoginView.showClaimResumeDialog(result);
                            return true;
                        }

                        return false;

                    }

                    @Override
                    public void onProcessResult(LoginResult mLoginResult) {

                        RegisterLoginPresenter.this.mLoginResult = mLoginResult;

                        // Behaviour is logged only once basic info is complete, but the result is
                        // parsed either way.
                        if(mLoginResult.isBasicComplete()){
                            LogUtil.takeBehaviorLog("per:app:account:login","type","dynamic");
                        }
                        parseLoginResult(mLoginResult);
                    }
                },true));

    }

    @Override
    public void flashLogin() {

        // Nothing is validated here, since the token comes straight from the view. The loading
        // indicator shown below is hidden again in each handler overridden in this callback.
        String flashToken = mLoginView.getFlashToken();

        FlashReq req = new FlashReq(flashToken,isAutoRegain);

        isFlash = true;

        mLoginView.showOneKeyLoad();

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .flashLogin(req, new SimpleCallBack<LoginResult>(mLoginView, new ProcessCallBack<LoginResult>() {


                    @Override
                    public boolean onProcessOtherCode(int code, LoginResult result, String message) {
                        mLoginView.hideOneKeyLoad();
                        return super.onProcessOtherCode(code, result, message);
                    }

                    @Override
                    public void onProcessNetError() {
                        super.onProcessNetError();
                        mLoginView.hideOneKeyLoad();
                    }

                    @Override
                    public boolean onProcess402(LoginResult result, String message) {

                        mLoginView.hideOneKeyLoad();

                        String detail = result.getFailDetail();
                        if(detail!=null&&detail.equals("IS_REGAIN")){
                            mLoginView.showClaimResumeDialog(result);
                            return true;
                        }

                        return false;
                    }

                    @Override
                    public void onProcessResult(LoginResult mLoginResult) {

                        mLoginView.hideOneKeyLoad();
                        RegisterLoginPresenter.this.mLoginResult = mLoginResult;

                        if(mLoginResult.isBasicComplete()){
                            LogUtil.takeBehaviorLog("per:app:account:login","type","flash");
                        }
                        parseLoginResult(mLoginResult);
                    }
                },false));
    }

    @Override
    public void regainAccount() {
        // Example: a 402 IS_REGAIN after flashLogin leaves isFlash true, so choosing to regain
        // sends a new FlashReq with isAutoRegain set to 1.
        isAutoRegain = 1;
        if(isFlash){
            flashLogin();
        }else {
            dynamicSmsLogin();
        }
    }

    @Override
    public void newAccount() {
        // Replays the last login the same way as regainAccount, but sends isAutoRegain 0.
        isAutoRegain = 0;
        if(isFlash){
            flashLogin();
        }else {
            dynamicSmsLogin();
        }
    }
}
