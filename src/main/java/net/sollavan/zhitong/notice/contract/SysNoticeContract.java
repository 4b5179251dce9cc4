/*
 * Declares the presenter and view pair for the system notice screen. The presenter loads and
 * refreshes notice pages, fetches one notice's detail, and holds the default resume and the resume
 * list. The view receives load outcomes, shows a detail dialog and updates resume status.
 */
package net.sollavan.zhitong.notice.contract;

import java.util.List;

import net.sollavan.zhitong.common.BasePresenter;
import net.sollavan.zhitong.common.BaseView;
import net.sollavan.zhitong.common.ContractImpl;
import net.sollavan.zhitong.common.LoadImpl;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.data.result.SysMsgItemDetail;

/**
 * Describe: 系统通知
 */

public class SysNoticeContract {

    public interface Presenter extends BasePresenter {
        void loadSysNoticeData();

        void onRefreshSysNoticeData();

        void loadDefaultResume();

        void getSysNoticeDetail(int position, SysMsgItem item);

        List<SysMsgItem> getSysNoticeListData();

        ResumeItem getDefaultResume();

        List<ResumeItem> getResumeList();
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void loadMoreFailedCallBack();

        void loadMoreHasNoDataCallBack();

        void loadSysNoticeDataCallBack();

        void showSysMsgDetailDialog(SysMsgItemDetail msgItemDetail);

        /**
         * Resume status arrives as a separate name, pass code and count, not as a resume object.
         */
        void updateResumeStatus(String resumeName, int pass, int perfectNum);
    }
}
