/*
 * Handles a company user's password change through two server calls, both of which read the stored
 * company login result for user ids. verifyOriginalPwd asks the server whether the current
 * password is right and tells the view either way. resetPwd sends the old and new passwords and
 * reports success. The view is bound in the constructor, and bindPresenter does nothing.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResetPwdComReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.me.contract.ResetPwdComContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.SPUtils;

public class ResetPwdComPresenter implements ResetPwdComContract.Presenter {

    private ResetPwdComContract.View mView;

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(mView!=null) {
            mView = null;
        }
    }

    @Override
    public void verifyOriginalPwd(String originalPwd) {
        // Needs a stored company login, since its user id and company id identify whose password
        // is checked.
        LoginResult loginResult = SPUtils.getInstance().getLoginResultCom();
        net.sollavan.zhitong.network.api.ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyPwd(loginResult.getComUserId(), loginResult.getComId(), originalPwd,
                new SimpleCallBack<Boolean>(mView, new ProcessCallBack<Boolean>() {
                    @Override
                    public void onProcessResult(Boolean data) {
                        // A false answer shows an error tip, and a true answer lets the view move
                        // on.
                        if(!data){
                            mView.showToastTips("密码错误");
                        }
                        else{
                            mView.verifyPwdSucceed();
                        }
                    }
                }, true));
    }

    @Override
    public void resetPwd(String originalPwd, String newPwd, String newPwdConfirm) {
        LoginResult loginResult = SPUtils.getInstance().getLoginResultCom();
        // Passes original, new, then confirmation password, in that order, with the company user
        // id. The new one fills the request's passwordConfirm slot and the confirmation its
        // password slot; the view has checked that the two are equal.
        ResetPwdComReq req = new ResetPwdComReq(originalPwd, newPwd, newPwdConfirm, loginResult.getComUserId());
        // Only success is handled here. Failures go to the default callback handling.
        net.sollavan.zhitong.network.api.ApiClient.getApiClientInstance(BaseApplication.getInstance()).resetPwd(req,
                new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
                    @Override
                    public void onProcessResult(Object data) {
                        mView.resetPwdSucceed();
                    }
                }, true));
    }

    /**
     * Stores the view before registering with it, so the field is already set if the view calls
     * back at once.
     */
    public ResetPwdComPresenter(ResetPwdComContract.View view){
        mView = view;
        mView.setPresenter(this);
    }
}
