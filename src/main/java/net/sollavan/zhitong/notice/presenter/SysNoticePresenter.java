/*
 * Loads paged system messages into one list kept sorted newest first, opens the detail of a single
 * message, and loads the user's resumes to find the default one. The message list and page number
 * are shared by the load and refresh paths. resumeResult is set by loadDefaultResume and read by
 * getDefaultResume and getResumeList, which return null until it is set.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.NoticeMsgResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.data.result.SysMsgItemDetail;
import net.sollavan.zhitong.data.result.SysMsgItemDetailResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.SysNoticeContract;

public class SysNoticePresenter implements SysNoticeContract.Presenter {

    private SysNoticeContract.View sysView;
    /**
     * Null until the first successful load; getSysNoticeListData returns it as is.
     */
    private List<SysMsgItem> sysMsgItemList;
    /**
     * One-based next page, reset by onRefreshSysNoticeData and raised only when a response brings
     * messages.
     */
    private int page = 1;

    //简历列表数据
    private ResumeItem.ResumeItemResult resumeResult;
    private long date;

    public SysNoticePresenter(SysNoticeContract.View view) {
        sysView = view;
        sysView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadSysNoticeData();
    }

    @Override
    public void onDetach() {
        if (sysView != null) {
            sysView = null;
        }
    }

    @Override
    public void loadSysNoticeData() {
        // The current page is sent with the two other query arguments passed as null.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSysMessage(page, null, null, new SimpleCallBack<>(sysView, new ProcessCallBack
                        <NoticeMsgResult>() {

                    @Override
                    public boolean onProcess400(NoticeMsgResult data, String errMsg) {
                        sysView.loadMoreHasNoDataCallBack();
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable e) {
                        sysView.loadMoreFailedCallBack();
                        return false;
                    }

                    @Override
                    public void onProcessResult(NoticeMsgResult data) {
                        if (sysMsgItemList == null) {
                            sysMsgItemList = new ArrayList<>();
                        }

                        // An empty or missing message list is reported as no more data and leaves
                        // the list and page as they were.
                        if (data.getMsgList() != null && data.getMsgList().size() > 0) {

                            if (page == 1) {
                                sysMsgItemList.clear();
                            }

                            sysMsgItemList.addAll(data.getMsgList());
                            page++;

                            // The whole list is sorted again after each append, so pages merge by
                            // creation date rather than by arrival order.
                            Collections.sort(sysMsgItemList, new SortComparator());
                            sysView.loadSysNoticeDataCallBack();
                        } else {
                            sysView.loadMoreHasNoDataCallBack();
                        }
                    }
                }));
    }

    // 按创建时间倒序排列
    private class SortComparator implements Comparator<SysMsgItem> {
        @Override
        public int compare(SysMsgItem o1, SysMsgItem o2) {
            // The arguments are swapped for descending order, and Long.compare is used instead of
            // subtraction, which could overflow; for dates 100 and 200, compare(200, 100) is
            // positive, so the item dated 100 sorts after the one dated 200.
            return Long.compare(o2.getCreateDate(), o1.getCreateDate());
        }
    }

    @Override
    public void onRefreshSysNoticeData() {
        page = 1;
        loadSysNoticeData();
    }

    @Override
    public void getSysNoticeDetail(int position, SysMsgItem item) {
        String itemId = String.valueOf(item.getId());

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getSysMsgDetail(itemId, new SimpleCallBack<>(sysView, new ProcessCallBack
                        <SysMsgItemDetailResult>() {

                    @Override
                    public void onProcessResult(SysMsgItemDetailResult data) {
                        SysMsgItemDetail siteMessage = data.getSiteMessage();
                        // A response without a site message opens no dialog.
                        if (siteMessage != null) {
                            sysView.showSysMsgDetailDialog(siteMessage);
                        }
                    }
                }, true));
    }

    @Override
    public List<SysMsgItem> getSysNoticeListData() {
        return sysMsgItemList;
    }

    @Override
    public void loadDefaultResume() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeList(new SimpleCallBack<>(sysView, new ProcessCallBack
                        <ResumeItem.ResumeItemResult>() {

                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult data) {
                        // Stored before getDefaultResume runs, because that method reads the
                        // field.
                        resumeResult = data;

                        ResumeItem defaultResume = getDefaultResume();

                        if (defaultResume != null) {
                            sysView.updateResumeStatus(defaultResume.getResumeName(),
                                    defaultResume.getPass(), defaultResume.getPerfectNum());
                        }
                    }
                }, true));
    }

    @Override
    public ResumeItem getDefaultResume() {
        if (resumeResult != null) {
            // Scans the resume list in order and returns the first whose id equals the default id;
            // null when nothing is loaded or no id matches.
            int defaultId = resumeResult.getDefaultId();
            for (int i = 0; i < resumeResult.getPerResumeList().size(); i++) {
                ResumeItem item = resumeResult.getPerResumeList().get(i);
                if (item.getId() == defaultId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public List<ResumeItem> getResumeList() {
        if (resumeResult != null) {
            return resumeResult.getPerResumeList();
        }
        return null;
    }
}
