package net.sollavan.zhitong.me.contract;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.NoticeTimerCommand;

public class NoticeTimerContract {

    public interface Presenter extends BasePresenter {

        void loadNoticeTimerSetting();

        /**
         * Takes the same NoticeTimerCommand type that getNoticeTimerCommand returns.
         */
        void modifyNoticeTimerSetting(NoticeTimerCommand command);

        NoticeTimerCommand getNoticeTimerCommand();

    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        /**
         * Takes no arguments, so the view gets no data from this call itself.
         */
        void onNoticeSettingCallBack();

    }

}
