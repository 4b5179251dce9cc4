/*
 * Loads a paged list of collected resumes into a view, removes a single collected item, and checks
 * a resume before opening its detail page. The page counter and the accumulated list are shared
 * between getResumeCollectList and processResumesResult. A refresh resets the page to 1, and each
 * non-empty response appends its rows and advances the page, so a later call without refresh
 * fetches the next page. Every request goes through ApiClient with a SimpleCallBack that wraps the
 * view, and the ProcessCallBack overrides send 400 replies, other codes and normal results to
 * different view methods.
 */
package net.sollavan.zhitong.me.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.request.DeleteCollectReq;
import net.sollavan.zhitong.data.result.CheckResumeResult;
import net.sollavan.zhitong.data.result.DealResumeResult;
import net.sollavan.zhitong.data.result.ReceiveResumeItemResult;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.me.contract.ResumeCollectContract;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

public class ResumeCollectPresenter implements ResumeCollectContract.Presenter {

    /**
     * Set by the constructor and nulled by onDetach.
     */
    private ResumeCollectContract.View mView;
    /**
     * All rows loaded so far. The list is created lazily on the first result and cleared when a
     * refresh result arrives.
     */
    private List<TalentsItem> resumeList;
    /**
     * The page number to request next. It starts at 1, goes back to 1 on refresh, and goes up by
     * one after each response that has rows.
     */
    private int page = 1;

    public ResumeCollectPresenter(ResumeCollectContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The first load is a refresh, with no loading dialog.
        getResumeCollectList(false, true);
    }

    @Override
    public void onDetach() {
        if (mView != null){
            mView = null;
        }
    }


    @Override
    public void getResumeCollectList(boolean isShowDialog, final boolean isRefresh) {
        // A refresh starts again from page 1, so the result replaces the list instead of extending
        // it.
        if (isRefresh) {
            page = 1;
        }

        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getResumeCollectList(page,
                        new SimpleCallBack<ReceiveResumeItemResult>(mView,
                                new ProcessCallBack<ReceiveResumeItemResult>() {
                                    @Override
                                    public boolean onProcess400(ReceiveResumeItemResult data, String message) {
                                        // A 400 reply is shown as the no-data state, not as an
                                        // error.
                                        mView.updateResumesListNoData();
                                        return true;
                                    }

                                    @Override
                                    public boolean onProcessOtherCode(int code, ReceiveResumeItemResult data, String message) {
                                        // Any code other than success or 400 is shown as a failed
                                        // load-more.
                                        mView.loadMoreFailedCallBack();
                                        return true;
                                    }

                                    @Override
                                    public void onProcessResult(ReceiveResumeItemResult data) {
                                        processResumesResult(data, isRefresh);
                                    }
                                }, isShowDialog));
    }

    /**
     * Merges one page into resumeList and chooses the view update. If page 2 returns 10 rows, the
     * list grows by 10, page becomes 3, and the full list is shown. An empty page when page is 3
     * shows no data. An empty result on a refresh, where page is 1, falls to the last branch and
     * shows the cleared, empty list.
     */
    private void processResumesResult(ReceiveResumeItemResult result, boolean isRefresh) {
        if (resumeList == null) {
            resumeList = new ArrayList<>();
        }

        if (isRefresh) {
            resumeList.clear();
        }

        if (result.getResumeList() != null &&
                result.getResumeList().getRows() != null &&
                result.getResumeList().getRows().size() > 0) {
            resumeList.addAll(result.getResumeList().getRows());
            // Advances only when rows came back, so an empty page is asked for again on the next
            // load-more.
            page++;
            mView.updateResumesList(resumeList);
        } else if (page != 1 &&
                (result.getResumeList() == null || result.getResumeList().getRows() == null
                        || result.getResumeList().getRows().size() == 0)) {
            mView.updateResumesListNoData();
        } else {
            mView.updateResumesList(resumeList);
        }
    }

    @Override
    public void deleteCollect(String sourceId) {
        DeleteCollectReq deleteCollectReq = new DeleteCollectReq("sourceId");
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .deleteCollect(sourceId, deleteCollectReq, new SimpleCallBack<DealResumeResult>(mView,
                        new ProcessCallBack<DealResumeResult>() {
                            @Override
                            public void onProcessResult(DealResumeResult data) {
                                // A failed id takes precedence over any successes. If neither list
                                // has entries, the view is not told anything.
                                if (data.getFailSourceIdList() != null && data.getFailSourceIdList().size() > 0) {
                                    mView.showToastTips("取消失败，请重试");
                                } else if (data.getSuccSourceIdList() != null && data.getSuccSourceIdList().size() > 0) {
                                    // The view gets the id the caller passed in, not one taken
                                    // from the response.
                                    mView.deleteCollectSucceed(sourceId);
                                }
                            }
                        }, true));
    }

    @Override
    public void checkResumeStatus(final int pos, String modType, final TalentsItem talentsItem) {
        // The numeric resume id is sent as a string.
        String resumeId = String.valueOf(talentsItem.getResumeId());
        String userName = talentsItem.getUserName();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .checkResume(resumeId, userName, modType, new SimpleCallBack(mView, new ProcessCallBack<CheckResumeResult>() {

                    @Override
                    public boolean onProcess400(CheckResumeResult data, String message) {

                        // A 400 reply opens the shield dialog with the item's position and the
                        // server's message, instead of opening the detail page.
                        mView.showShieldDialog(pos, talentsItem, message);

                        return true;
                    }

                    @Override
                    public void onProcessResult(CheckResumeResult data) {
                        // The detail page receives the first entry of the result's resumeIds,
                        // converted to a string.
                        mView.turnToResumeDetail(talentsItem, data.getResumeIds().get(0) + "");

                    }
                }, true));

    }

}
