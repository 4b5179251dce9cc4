/*
 * Loads the user's profile when bound and sends the edited profile back to the server.
 * loadUserInfo stores the reply in a field and then tells the view to read it through
 * getUserInfoResult, so that getter returns null until the first reply arrives. updateUserInfo
 * sends the profile the view supplies, not the stored one, and signals the view once the server
 * accepts it.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.UserInfoResult;
import net.sollavan.zhitong.me.contract.ModifyNickNameContact;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ModifyNickNamePresenter implements ModifyNickNameContact.Presenter{


    private UserInfoResult mUserInfoResult;
    private ModifyNickNameContact.View mView;

    public ModifyNickNamePresenter(ModifyNickNameContact.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadUserInfo();
    }

    @Override
    public void onDetach() {
        if(mView != null){
            mView = null;
        }
    }

    @Override
    public void updateUserInfo() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .updateUserInfo(mView.getUserInfoResult(), new SimpleCallBack(mView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object result) {
                        mView.modifyCallBack();
                    }
                }, true));
    }

    private void loadUserInfo(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getUserInfo(new SimpleCallBack<UserInfoResult>(mView, new ProcessCallBack<UserInfoResult>() {
                    @Override
                    public void onProcessResult(UserInfoResult result) {
                        mUserInfoResult = result;
                        mView.setUserData();
                    }
                }, true));
    }

    @Override
    public UserInfoResult getUserInfoResult() {
        return mUserInfoResult;
    }
}
