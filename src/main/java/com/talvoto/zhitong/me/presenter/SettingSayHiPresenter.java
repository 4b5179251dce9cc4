/*
 * Loads the list of chat greetings and the one currently in use, and saves a new choice.
 * bindPresenter fires both loads at once, so updateGreetList and setGreetId can reach the view in
 * either order. Each callback checks mView first because onDetach may have cleared it before a
 * response arrives.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.request.GreetReq;
import com.talvoto.zhitong.me.contract.SettingSayHiContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.widget.wheel.data.source.GreetData;

public class SettingSayHiPresenter implements SettingSayHiContract.Presenter {

    private SettingSayHiContract.View mView;

    public SettingSayHiPresenter(SettingSayHiContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getGreetDataSource();
        getChatGreet();
    }

    @Override
    public void onDetach() {
        if (mView != null)
            mView = null;
    }


    private void getGreetDataSource(){
        // The type argument of SimpleCallBack is inferred from the ProcessCallBack passed to it.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGreetDataSource(new SimpleCallBack<>(mView, new ProcessCallBack<GreetData>() {
            @Override
            public void onProcessResult(GreetData greetList) {
                if (mView != null)
                    mView.updateGreetList(greetList);
            }
        }));
    }

    private void getChatGreet(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatGreet(new SimpleCallBack<>(mView, new ProcessCallBack<GreetReq>() {
            @Override
            public void onProcessResult(GreetReq chatGreet) {
                if (mView != null)
                    mView.setGreetId(chatGreet);
            }
        }));
    }

    @Override
    public void updateChatGreet(String greetId){
        // The greet id goes to the server as a String; the response body is ignored, and success
        // only shows a toast.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateChatGreet(greetId, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                if (mView != null)
                    mView.showToastTips("设置成功！");
            }
        }));
    }

}
