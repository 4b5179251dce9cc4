/*
 * Lets the user pick a greeting from a list supplied by the server. bindPresenter starts two
 * independent requests, one for the selectable greetings and one for the greeting currently
 * chosen. Their responses may arrive in either order, so updateGreetSuccess may reach the view
 * before or after initGreetData.
 */
package com.talvoto.zhitong.me.presenter;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.GreetItem;
import com.talvoto.zhitong.me.contract.SettingGreetContract;
import com.talvoto.zhitong.network.ProcessCallBack;
import com.talvoto.zhitong.network.SimpleCallBack;
import com.talvoto.zhitong.network.api.ApiClient;
import com.talvoto.zhitong.widget.wheel.data.source.GreetList;

public class SettingGreetPresenter implements SettingGreetContract.Presenter{

    private SettingGreetContract.View mView;

    public SettingGreetPresenter(SettingGreetContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getGreet();
        getGreetData();
    }

    /**
     * 获取当前选中的招呼语
     */
    private void getGreet() {
        // The view receives only the id of the current greeting, not the whole item.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGreet(null, new SimpleCallBack<GreetItem>(mView, new ProcessCallBack<GreetItem>() {
            @Override
            public void onProcessResult(GreetItem greetItem) {
                mView.updateGreetSuccess(greetItem.getId());
            }
        }));
    }

    /**
     * 获取招呼语数据源
     */
    private void getGreetData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getGreetData(new SimpleCallBack<GreetList>(mView, new ProcessCallBack<GreetList>() {
            @Override
            public void onProcessResult(GreetList greetList) {
                mView.initGreetData(greetList);
            }
        },true));
    }

    @Override
    public void updateGreet(final int greetId) {
        // After the server accepts the change, the view gets the same updateGreetSuccess call as
        // on the initial load, with the requested id; the String body is ignored.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).updateGreet(greetId, new SimpleCallBack<String>(mView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String data) {
                mView.updateGreetSuccess(greetId);
            }
        },true));
    }

    @Override
    public void onDetach() {
        if (mView != null)
            mView = null;
    }
}
