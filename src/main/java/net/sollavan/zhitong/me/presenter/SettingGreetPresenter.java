/*
 * Manages the chosen greeting on a settings screen. At bind it fetches the current greeting id and
 * the list of greeting options in two separate requests, and updateGreet saves a new choice. The
 * loaded id and the saved id both go through updateGreetSuccess, so the view handles them the same
 * way.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.GreetItem;
import net.sollavan.zhitong.me.contract.SettingGreetContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.widget.wheel.data.source.GreetList;

public class SettingGreetPresenter implements SettingGreetContract.Presenter {
    private SettingGreetContract.View mView;

    public SettingGreetPresenter(SettingGreetContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getGreet();
        // The two requests do not depend on each other, so their results can arrive in either
        // order.
        getGreetData();
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void updateGreet(final int greetId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .updateGreet(greetId,
                        new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                            @Override
                            public void onProcessResult(String data) {
                                // On success, the view gets the id the caller passed in, not a
                                // value from the response.
                                mView.updateGreetSuccess(greetId);
                            }
                        }, true));
    }

    private void getGreet() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getGreet(null,
                        new SimpleCallBack<>(mView, new ProcessCallBack<GreetItem>() {
                            @Override
                            public void onProcessResult(GreetItem data) {
                                // The current greeting is reported through the same callback that
                                // confirms a save.
                                mView.updateGreetSuccess(data.getId());
                            }
                        }));
    }

    private void getGreetData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getGreetData(new SimpleCallBack<>(mView, new ProcessCallBack<GreetList>() {
                    @Override
                    public void onProcessResult(GreetList data) {
                        mView.initGreetData(data);
                    }
                }, true));
    }
}
