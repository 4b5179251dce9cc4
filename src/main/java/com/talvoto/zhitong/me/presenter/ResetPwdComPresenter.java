/*
 * Checks a company account's current password and then submits a new one. Both requests take the
 * user id from the company login result held in SPUtils, and the check also takes the company id
 * from it, so both assume a company user is logged in. Results reach the view only through its
 * callbacks.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.ResetPwdComReq;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.me.contract.ResetPwdComContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.util.SPUtils;

/**
 * 重置密码
 */

public class ResetPwdComPresenter implements ResetPwdComContract.Presenter{

    private ResetPwdComContract.View mView;

    public ResetPwdComPresenter(ResetPwdComContract.View view) {
        mView=view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        //do nothing
    }

    @Override
    public void onDetach() {
        if (mView!=null)
            mView=null;
    }

    @Override
    public void verifyOriginalPwd(String originalPwd) {
        LoginResult loginResult= SPUtils.getInstance().getLoginResultCom();
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).verifyPwd(loginResult.getComUserId(), loginResult.getComId(), originalPwd, new SimpleCallBack<Boolean>(mView, new ProcessCallBack<Boolean>() {
            @Override
            public void onProcessResult(Boolean pwd) {
                // A false answer arrives as an ordinary result rather than an error code, so it is
                // handled here with a toast instead of by SimpleCallBack.
                if (!pwd) {
                    mView.showToastTips("密码错误");
                } else {
                    mView.verifyPwdSucceed();
                }
            }
        }, true));
    }

    @Override
    public void resetPwd(String oldPwd, String newPwd, String confirmPwd) {
        LoginResult loginResult= SPUtils.getInstance().getLoginResultCom();
        // The old, new and confirmation values are passed through unchecked here, together with
        // the stored user id.
        ResetPwdComReq req=new ResetPwdComReq(oldPwd,newPwd,confirmPwd, loginResult.getComUserId());
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).resetPwd(req, new SimpleCallBack<Object>(mView, new ProcessCallBack<Object>() {
            @Override
            public void onProcessResult(Object o) {
                // The response body is ignored; any result that reaches onProcessResult counts as
                // success.
                mView.resetPwdSucceed();
            }
        },true));
    }
}
