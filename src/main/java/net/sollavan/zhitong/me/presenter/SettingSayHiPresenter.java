/*
 * Loads the list of greeting options and the current chat greeting when bound, and saves new
 * greeting text. The two loads are separate requests: the option list goes to updateGreetList, and
 * the current choice, received as a GreetReq, goes to setGreetId. A successful save shows only a
 * toast.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.GreetReq;
import net.sollavan.zhitong.me.contract.SettingSayHiContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.widget.wheel.data.source.GreetData;

public class SettingSayHiPresenter implements SettingSayHiContract.Presenter {

    private SettingSayHiContract.View mView;

    public SettingSayHiPresenter(SettingSayHiContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        getGreetDataSource();
        // This does not wait for the option list, so the view can receive the current greeting
        // before the options.
        getChatGreet();
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    private void getGreetDataSource() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getGreetDataSource(new SimpleCallBack<>(mView, new ProcessCallBack<GreetData>() {
                    @Override
                    public void onProcessResult(GreetData data) {
                        mView.updateGreetList(data);
                    }
                }));
    }

    private void getChatGreet() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getChatGreet(new SimpleCallBack<>(mView, new ProcessCallBack<GreetReq>() {
                    @Override
                    public void onProcessResult(GreetReq data) {
                        // The whole GreetReq is passed on; the view reads the id from it.
                        mView.setGreetId(data);
                    }
                }));
    }

    @Override
    public void updateChatGreet(String greetContent) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .updateChatGreet(greetContent, new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
                    @Override
                    public void onProcessResult(String data) {
                        // Nothing else on the view is updated after a save.
                        mView.showToastTips("设置成功！");
                    }
                }));
    }

}
