/*
 * Handles a company-account password reset that starts from a reset token. bindPresenter first
 * checks the token with the server and keeps the returned result. resetComPassword later builds
 * its request from that stored result, so it can only run after verification has succeeded.
 */
package net.sollavan.zhitong.login.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.ResetComPasswordReq;
import net.sollavan.zhitong.data.result.VerifyComResetTokenResult;
import net.sollavan.zhitong.login.contract.ResetComPwdContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ResetComPwdPresenter implements ResetComPwdContract.Presenter{


    /**
     * Null until verification succeeds. It then supplies comId, userName and resetToken for the
     * reset request and is also returned by the getter.
     */
    private VerifyComResetTokenResult mVerifyComResetTokenResult;/**验证重置的对象*/

    private ResetComPwdContract.View mView;
    private String resetToken;


    public ResetComPwdPresenter(ResetComPwdContract.View mView,String resetToken) {
        this.mView = mView;
        this.resetToken = resetToken;

        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Verification starts as soon as the presenter is bound, and the view receives setAccount
        // only after a successful server check.
        verifyComResetToken();
    }

    @Override
    public void onDetach() {

        mView = null;
    }

    /**
     *
     * 验证重置密码链接是否过期
     * */
    private void verifyComResetToken() {

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .verifyComResetToken(resetToken, new SimpleCallBack<VerifyComResetTokenResult>(mView, new ProcessCallBack<VerifyComResetTokenResult>() {
                    @Override
                    public void onProcessResult(VerifyComResetTokenResult result) {
                        mVerifyComResetTokenResult = result;

                        mView.setAccount();
                    }
                },true));
    }


    /**
     *
     * 修改密码
     * */
    @Override
    public void resetComPassword() {

        ResetComPasswordReq req = new ResetComPasswordReq();
        // The token sent here is the one returned by verification, not the resetToken passed to
        // the constructor.
        req.setComId(mVerifyComResetTokenResult.getComId());
        req.setUserName(mVerifyComResetTokenResult.getUserName());
        req.setResetToken(mVerifyComResetTokenResult.getResetToken());
        // Both entries are passed as typed, and they are not compared here.
        req.setPassword(mView.resetPwd());
        req.setPassword1(mView.resetPwdConfirm());

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .resetComPassword(req, new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String result) {
                        mView.resetComPasswordSuccess();
                    }
                },true));
    }

    @Override
    public VerifyComResetTokenResult getVerifyComResetTokenResult() {
        return mVerifyComResetTokenResult;
    }
}
