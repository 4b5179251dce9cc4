/*
 * Marks system messages as read on the server and, once that succeeds, asks the view to reload the
 * notice count; bindPresenter does nothing, so work starts only when putSignRead is called.
 */
package net.sollavan.zhitong.notice.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.ChatListContract;

public class ChatListPresenter implements ChatListContract.Presenter {
    private ChatListContract.View mView;

    public ChatListPresenter(ChatListContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void onDetach() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void putSignRead() {
        SimpleCallBack<String> callBack = new SimpleCallBack<>(mView, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {
                mView.loadPerNoticeAllCount();
            }
        }, true);
        // The "sysMsg" category is fixed here, and the view refresh runs only in the success
        // callback.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).putSignRead("sysMsg", callBack);
    }
}
