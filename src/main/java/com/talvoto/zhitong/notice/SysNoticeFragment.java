/*
 * Shows the system-message list inside a fragment, with the same presenter wiring, empty-view
 * handling and paging callbacks as the activity version, but using a generic CommonNoticeAdapter
 * and with no title bar or resume prompt. setPresenter stores the presenter and starts a refresh.
 * onSysNoticeUpdate also turns the spinner on, so a refresh that is not started by the user still
 * shows progress. Tapped items are marked read before their details are requested, and
 * showSysMsgDetailDialog shows the details in a dialog.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.data.result.SysMsgItemDetail;
import com.talvoto.zhitong.notice.adapter.CommonNoticeAdapter;
import com.talvoto.zhitong.notice.contract.SysNoticeContract;
import com.talvoto.zhitong.notice.presenter.SysNoticePresenter;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.talvoto.zhitong.widget.dialog.SysMsgDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SysNoticeFragment extends BaseFragment implements SysNoticeContract.View, NoticeUpdateListener {

    private SysNoticeContract.Presenter mPresenter;
    private CommonNoticeAdapter         mSysNoticeAdapter;
    private RecyclerView                mNoticeRecycleView;
    private SwipeRefreshLayout          mSwipeRefreshLayout;

    /**
     * Attaches an empty arguments Bundle; nothing is passed in.
     */
    public static SysNoticeFragment newInstance() {
        Bundle args = new Bundle();
        SysNoticeFragment fragment = new SysNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new SysNoticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }

    @Override
    public void initView() {
        mNoticeRecycleView = (RecyclerView) contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoticeRecycleView.setLayoutManager(linearLayoutManager);
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());

        // The adapter is created without a type argument, so items read from it must be cast, as
        // in the click listener below.
        mSysNoticeAdapter = new CommonNoticeAdapter<>();
        mSysNoticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        mSysNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's data is only ever set from the presenter's
                // List<SysMsgItem>.
                SysMsgItem msgItem = (SysMsgItem) adapter.getData().get(position);
                // Marking the item read and redrawing the row before the request keeps the local
                // read state even if the detail load does not succeed.
                msgItem.setIsRead(1);
                mSysNoticeAdapter.notifyItemChanged(position);
                mPresenter.getSysNoticeDetail(position, msgItem);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshSysNoticeData();
            }
        });
        mSysNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadSysNoticeData();
            }
        }, mNoticeRecycleView);
    }

    @Override
    public void setPresenter(SysNoticeContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Requests the first load right away; this requires initView to have run, because
        // onSysNoticeUpdate uses mSwipeRefreshLayout.
        onSysNoticeUpdate();
    }

    @Override
    public void loadSysNoticeDataCallBack() {
        updateEmptyViewAndListener();

        List<SysMsgItem> sysMsgList = mPresenter.getSysNoticeListData();
        // Replaces the whole list with the presenter's current data, then turns load-more off if
        // the rows do not fill the screen.
        mSysNoticeAdapter.setNewData(sysMsgList);
        mSysNoticeAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        updateEmptyViewAndListener();
        if (mSysNoticeAdapter != null)
            mSysNoticeAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFailedCallBack() {
        updateEmptyViewAndListener();
        if (mSysNoticeAdapter != null)
            mSysNoticeAdapter.loadMoreComplete();
    }

    private void updateEmptyViewAndListener() {
        // Swaps only a missing empty view or the loading placeholder for the empty-state layout,
        // and stops any running spinner.
        if (mSysNoticeAdapter.getEmptyView() == null || mSysNoticeAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round)
            mSysNoticeAdapter.setEmptyView(R.layout.layout_website_empty);
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSysMsgDetailDialog(SysMsgItemDetail sysMsgItemDetail) {
        // Uses the fragment manager this fragment belongs to rather than a child manager, so the
        // dialog is hosted by the activity's manager.
        SysMsgDetailDialog.newInstance(sysMsgItemDetail)
                .show(getFragmentManager(), "showSysMsgDetailDialog");
    }

    @Override
    public void onCareNoticeUpdate() {
    }

    @Override
    public void onInterviewUpdate() {
        LogUtil.e("onInterviewUpdate");
    }

    @Override
    public void onSawMineUpdate() {
        LogUtil.e("onSawMineUpdate");
    }

    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // The spinner is turned on through post, which defers the change until the view has
            // been laid out; the request itself is sent right away and not inside the runnable.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            mPresenter.onRefreshSysNoticeData();
        }
    }

    @Override
    public void updateResumeStatus(String msg, int id, int status) {
    }
}
