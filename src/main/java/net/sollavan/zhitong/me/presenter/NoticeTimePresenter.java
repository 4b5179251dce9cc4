/*
 * Reads and saves the notice timer settings. Loading caches the server's settings and notifies the
 * View, which then reads them through getNoticeTimerCommand. Saving sends the given command and
 * ignores the response.
 */
package net.sollavan.zhitong.me.presenter;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;
import net.sollavan.zhitong.me.contract.NoticeTimerContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class NoticeTimePresenter implements NoticeTimerContract.Presenter{

    private NoticeTimerContract.View mView;
    private NoticeTimerCommand mNoticeTimerCommand;

    public NoticeTimePresenter(NoticeTimerContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void loadNoticeTimerSetting() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
               .getNoticeMsgSetting(new SimpleCallBack<NoticeTimerCommand>(mView, new ProcessCallBack<NoticeTimerCommand>() {
                   @Override
                   public void onProcessResult(NoticeTimerCommand result) {
                       mNoticeTimerCommand = result;
                       mView.onNoticeSettingCallBack();
                   }
               },true));
    }

    @Override
    public void modifyNoticeTimerSetting(NoticeTimerCommand noticeTimerCommand) {
        // A null command sends nothing.
        if (noticeTimerCommand != null){
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                   .modifyNoticeMsgSetting(noticeTimerCommand, new SimpleCallBack<NoticeTimerCommand>(mView, new ProcessCallBack<NoticeTimerCommand>() {
                       // Success does nothing. mNoticeTimerCommand is not reassigned here, so it
                       // keeps whatever loadNoticeTimerSetting last stored.
                       @Override
                       public void onProcessResult(NoticeTimerCommand result) {

                       }
                   },true));
        }
    }

    @Override
    public NoticeTimerCommand getNoticeTimerCommand() {
        return mNoticeTimerCommand;
    }


}
