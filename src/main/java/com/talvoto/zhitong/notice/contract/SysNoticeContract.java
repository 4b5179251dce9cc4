/*
 * Pairs presenter and view for the system notice list of SysMsgItem rows, the item type that
 * SysNoticeAdapter binds. The presenter loads and refreshes notices, loads the default resume and
 * the resume list, and fetches a notice's detail for a given row. The view shows that detail in a
 * dialog and can update a resume's audit state at a row position.
 */
package com.talvoto.zhitong.notice.contract;

import com.talvoto.zhitong.common.BasePresenter;
import com.talvoto.zhitong.common.BaseView;
import com.talvoto.zhitong.common.ContractImpl;
import com.talvoto.zhitong.common.LoadImpl;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.data.result.SysMsgItemDetail;

import java.util.List;

public class SysNoticeContract {

    public interface Presenter extends BasePresenter {

        /**
         * 获取系统通知列表数据
         */
        void loadSysNoticeData();

        /**
         * 刷新系统通知数据
         */
        void onRefreshSysNoticeData();

        /**
         * 获取 系统通知列表
         */
        List<SysMsgItem> getSysNoticeListData();

        /**
         * 加载默认简历及简历列表
         */
        void loadDefaultResume();
        /**
         * These two getters read back the resume data that loadDefaultResume is documented to
         * load.
         */
        List<ResumeItem> getResumeList();
        ResumeItem getDefaultResume();

        /**
         * 获取简历验证信息
         * @param position
         * @param sysMsgItem
         */
        void getSysNoticeDetail(int position,SysMsgItem sysMsgItem);
    }

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void loadSysNoticeDataCallBack();

        void loadMoreHasNoDataCallBack();

        void loadMoreFailedCallBack();

        void showSysMsgDetailDialog(SysMsgItemDetail sysMsgItemDetail);

        /**
         * Takes the resume id, the row position and an integer audit state.
         */
        void updateResumeStatus(String resumeId,int position,int auditState);
    }
}
