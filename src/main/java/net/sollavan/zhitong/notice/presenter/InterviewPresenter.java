/*
 * Drives a paged list of interview invitations for a view. Binding and refresh both call
 * loadInterViewListData, with refresh first resetting the page to 1, and each reply is folded into
 * one list that the view reads through getInterViewList. Client errors and non-success codes both
 * tell the view there is no more data. It also checks a single invitation's detail before asking
 * the view to show its dialog at a given position, and deletes an invitation, reporting the
 * position back on success.
 */
package net.sollavan.zhitong.notice.presenter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.InterviewListResult;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.contract.InterviewContract;

public class InterviewPresenter implements InterviewContract.Presenter {
    private InterviewContract.View mInterView;

    /**
     * 页码
     */
    private int page = 1;

    /**
     * Null until the first successful reply, so getInterViewList can return null before then.
     */
    private List<RecordInviteResult> interViewList;


    public InterviewPresenter(InterviewContract.View view) {
        mInterView = view;
        mInterView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        loadInterViewListData();
    }

    @Override
    public void onDetach() {
        if (mInterView != null) {
            mInterView = null;
        }
    }

    @Override
    public void onRefreshInterViewListData() {
        // Resetting page to 1 makes the next result replace the list.
        page = 1;
        loadInterViewListData();
    }

    @Override
    public void loadInterViewListData() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInterViewListData(page,
                new SimpleCallBack<InterviewListResult>(mInterView, new ProcessCallBack<InterviewListResult>() {

                    @Override
                    public boolean onProcessClientError(Throwable throwable) {
                        // Network failures and non-success codes end loading the same way as an
                        // exhausted list, and page is left unchanged for a later retry.
                        mInterView.hasNoMoreDataCallBack();
                        return true;
                    }

                    @Override
                    public boolean onProcessOtherCode(int code, InterviewListResult data, String msg) {
                        mInterView.hasNoMoreDataCallBack();
                        return true;
                    }

                    @Override
                    public void onProcessResult(InterviewListResult result) {
                        if (interViewList == null) {
                            interViewList = new ArrayList<>();
                        }

                        // Page 1 replaces the list, even when it comes back empty. Page advances
                        // only when new items arrive, so an empty page is requested again.
                        if (page == 1) {
                            interViewList.clear();
                        }
                        if (result.getPerInviteList() != null && result.getPerInviteList().size() > 0) {
                            interViewList.addAll(result.getPerInviteList());
                            page++;
                        }
                        // The view is notified on every successful reply, empty or not; e.g. an
                        // empty page 2 keeps page at 2 and redraws the unchanged list.
                        mInterView.loadInterViewDataCallBack();
                    }
                }));
    }

    @Override
    public void getInterViewResult(int pos, String inviteId) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getInviteDetail(inviteId, new SimpleCallBack<RecordInviteResult>(mInterView, new
                        ProcessCallBack<RecordInviteResult>() {

                            @Override
                            public boolean onProcessOtherCode(int code, RecordInviteResult data, String msg) {
                                // Even with a non-success code, the dialog opens when the reply
                                // still carries data; both handlers show it only for non-null
                                // data.
                                if (data != null)
                                    mInterView.showInviteDetailDialog(pos);
                                return true;
                            }

                            @Override
                            public void onProcessResult(RecordInviteResult result) {
                                // pos is passed through unchanged, so it refers to whatever index
                                // the view supplied.
                                if (result != null)
                                    mInterView.showInviteDetailDialog(pos);
                            }
                        }, true));
    }

    @Override
    public List<RecordInviteResult> getInterViewList() {
        return interViewList;
    }

    @Override
    public void delInviteDetail(final int pos, String id) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .delInviteDetail(id, new SimpleCallBack(mInterView, new ProcessCallBack() {
                    @Override
                    public void onProcessResult(Object data) {
                        // interViewList is not changed here; the view receives only pos once the
                        // server accepts the delete.
                        mInterView.successDeleteInvite(pos);
                    }
                }));
    }
}
