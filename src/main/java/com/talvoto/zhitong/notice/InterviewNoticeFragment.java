/*
 * Shows a paged, pull-to-refresh list of interview invitations and opens a detail dialog for a
 * tapped one. User actions (swipe, scrolling to the end, tapping an item) go to the presenter,
 * which answers through the InterviewContract.View callbacks. The load-result callbacks first stop
 * the spinner and install the empty-list view, then update the adapter's data or load-more state.
 * Attaching the presenter starts a refresh at once, which needs the views from initView to exist.
 * Opening an invitation marks it read locally and informs an optional OnReadInterviewListener.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.RecordInviteResult;
import com.talvoto.zhitong.notice.adapter.InterviewAdapter;
import com.talvoto.zhitong.notice.contract.InterviewContract;
import com.talvoto.zhitong.notice.presenter.InterviewPresenter;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.talvoto.zhitong.widget.dialog.InviteDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @Description 面试 fragment
 */

public class InterviewNoticeFragment extends BaseFragment implements InterviewContract.View, NoticeUpdateListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Assigned only in setPresenter; every list action goes through it, so it must be set before
     * the user can swipe, scroll or tap.
     */
    private InterviewContract.Presenter mPresenter;
    private InterviewAdapter noticeAdapter;

    public void setOnReadInterviewListener(OnReadInterviewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Optional; called after an invitation is shown as read, and skipped when null.
     */
    private OnReadInterviewListener mListener;

    public static InterviewNoticeFragment newInstance() {
        Bundle bundle = new Bundle();
        InterviewNoticeFragment fragment = new InterviewNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refreshes through the presenter without showing the spinner, unlike onInterviewUpdate.
     */
    public void onRefreshInterViewListData() {
        mPresenter.onRefreshInterViewListData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is filled only when setPresenter is
        // called with it.
        new InterviewPresenter(this);
    }

    private List<Integer> selsetedList;
    private boolean isSelectedMode = false;

    @Override
    public void initView() {
        RecyclerView rv_list = (RecyclerView) contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_list.addItemDecoration(new LineItemAllSpaceDecorator());
        noticeAdapter = new InterviewAdapter();
        noticeAdapter.bindToRecyclerView(rv_list);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fired when the list is scrolled to its end, to fetch the next page.
                mPresenter.loadInterViewListData();
            }
        }, rv_list);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshInterViewListData();
            }
        });

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInviteResult interViewResult = (RecordInviteResult) adapter.getData().get(position);
                if (InterviewNoticeFragment.this.isSelectedMode) {
                    if (InterviewNoticeFragment.this.selsetedList.contains(position)) {
                        InterviewNoticeFragment.this.selsetedList.remove((Integer) position);
                    } else if (InterviewNoticeFragment.this.selsetedList.size() <= 50) {
                        InterviewNoticeFragment.this.selsetedList.add(position);
                    }
                    InterviewNoticeFragment.this.noticeAdapter.setSelsetedList(InterviewNoticeFragment.this.selsetedList);
                    InterviewNoticeFragment.this.noticeAdapter.notifyDataSetChanged();
                } else {
                    // Passes both the row position and the invitation id, so the position can
                    // later be handed back to showInviteDetailDialog.
                    mPresenter.getInterViewResult(position, interViewResult.getId());
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }

    @Override
    public void setPresenter(InterviewContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Uses mSwipeRefreshLayout, so initView must already have run when the presenter is
        // attached.
        onInterviewUpdate();
    }

    @Override
    public void loadInterViewDataCallBack() {
        updateEmptyViewAndListener();
        List<RecordInviteResult> interviewList = mPresenter.getInterViewList();
        // Replaces the whole adapter list with the presenter's current list instead of appending a
        // page.
        noticeAdapter.setNewData(interviewList);
        // Turns load-more off when the rows do not fill the screen, so a short first page does not
        // trigger another fetch.
        noticeAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void hasNoMoreDataCallBack() {
        updateEmptyViewAndListener();
        // Shows the end-of-list footer so no further pages are requested.
        if (noticeAdapter != null) noticeAdapter.loadMoreEnd();
    }

    @Override
    public void successDeleteInvite() {

    }

    @Override
    public void loadFailedCallBack() {
        updateEmptyViewAndListener();
        // Ends the current load-more without disabling it, so scrolling to the end can retry.
        if (noticeAdapter != null) noticeAdapter.loadMoreComplete();
    }

    @Override
    public void resetRefreshAndLoadMoreStatus() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) noticeAdapter.loadMoreComplete();
    }

    @Override
    public void showInviteDetailDialog(int adapterPosition) {
        // Bounds check, because the list may have been replaced since the tap that produced this
        // position.
        if (adapterPosition < noticeAdapter.getData().size()) {
            RecordInviteResult interViewResult = noticeAdapter.getData().get(adapterPosition);
            if (interViewResult != null) {
                // Only the local copy is marked read; the row is redrawn below so its unread mark
                // goes away.
                interViewResult.setIsRead(1);
                InviteDetailDialog.newInstance(interViewResult).show(getFragmentManager(), "inviteDialog_Parent");
                noticeAdapter.notifyItemChanged(adapterPosition);
                if (mListener != null) mListener.onRead();
            }
        }
    }

    private void updateEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Swaps in the interview empty layout when there is no empty view yet or the loading
        // layout is still shown, so an empty result shows the empty-list message instead of the
        // loader.
        if (noticeAdapter.getEmptyView() == null || noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            noticeAdapter.setEmptyView(R.layout.layout_interview_empty);
        }
    }

    @Override
    public void onInterviewUpdate() {
        // Skips the call while a refresh is already running, so duplicate update events do not
        // stack requests.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // Posted so the spinner is set once the layout is attached and can draw it.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.onRefreshInterViewListData();
                }
            });
        }
    }

    @Override
    public void onCareNoticeUpdate() {
    }

    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
    }

    @Override
    public void onSawMineUpdate() {
        LogUtil.e("onSawMineUpdate");
    }

    public interface OnReadInterviewListener {
        void onRead();
    }
}
