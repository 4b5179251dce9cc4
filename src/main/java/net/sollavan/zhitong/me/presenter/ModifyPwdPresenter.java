/*
 * Changes the account password. The constructor already asks the server whether the account still
 * has a default password, so the view must be ready to receive toggleIsShowOldPwd as soon as it
 * calls setPresenter; bindPresenter does nothing. Submitting sends the old and new password text
 * and moves to the login page on success.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ModifyPwdResult;
import net.sollavan.zhitong.me.contract.ModifyPwdContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ModifyPwdPresenter implements ModifyPwdContract.Presenter{

    private ModifyPwdContract.View mModifyView;

    public ModifyPwdPresenter(ModifyPwdContract.View mModifyView) {
        this.mModifyView = mModifyView;
        this.mModifyView.setPresenter(this);
        getModifyPwd();
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if(mModifyView != null) mModifyView = null;
    }

    /**
     * 用于判断是否需要输入旧密码
     */
    @Override
    public void getModifyPwd(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getModifyPwd(new SimpleCallBack<ModifyPwdResult>(mModifyView, new ProcessCallBack<ModifyPwdResult>() {
            @Override
            public void onProcessResult(ModifyPwdResult result) {
                // The old-password field is shown only when the account has no default password;
                // hasDefaultPwd true hides it.
                mModifyView.toggleIsShowOldPwd(!result.isHasDefaultPwd());
            }
        }, true));
    }

    /**
     * 提交旧密码和新密码
     */
    @Override
    public void submitModifyPwd(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyUserPwd(mModifyView.getOldPwdContent(),mModifyView.getNewPwdContent(),
                new SimpleCallBack<String>(mModifyView, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object result) {
                mModifyView.nextToLoginPage();
            }
        }, true));
    }
}
