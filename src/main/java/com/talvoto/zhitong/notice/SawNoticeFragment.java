/*
 * Fragment that shows the presenter's SawMineItem list in a pull-to-refresh RecyclerView with
 * paging, plus a dismissible tip giving how many times the résumé was viewed in the last two
 * months. initView connects the swipe gesture, load-more and item clicks to the presenter and to
 * the company and position detail screens. The presenter answers through three callbacks, which
 * stop the spinner, settle the empty view and update paging. mPresenter arrives through
 * setPresenter, which also starts the first refresh, and onSawMineUpdate refreshes again on notice
 * updates, gated by isLoading.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.SawMineItem;
import com.talvoto.zhitong.data.result.SawMineRecommendItem;
import com.talvoto.zhitong.notice.adapter.SawNoticeAdapter;
import com.talvoto.zhitong.notice.contract.SawMineContract;
import com.talvoto.zhitong.notice.presenter.SawMinePresenter;
import com.talvoto.zhitong.position.JobComDetailActivity;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SawNoticeFragment extends BaseFragment
        implements SawMineContract.View, NoticeUpdateListener {

    @BindView(R.id.notice_tip_layout)
    LinearLayout mLLNoticeTip;
    @BindView(R.id.notice_tip_text)
    TextView mTvNoticeTip;

    /**
     * Set to false for good once the user dismisses the tip, so later data loads keep the tip
     * hidden.
     */
    private boolean isShowNoticeTip = true;
    private SawNoticeAdapter noticeAdapter;
    private SawMineContract.Presenter mPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mNoticeRecycleView;

    /**
     * Attaches an empty argument bundle; nothing is passed in.
     */
    public static SawNoticeFragment newInstance () {
        Bundle args = new Bundle();
        SawNoticeFragment uploadFragment = new SawNoticeFragment();
        uploadFragment.setArguments(args);
        return uploadFragment;
    }

    @Override
    public int getLayoutId () {
        return R.layout.layout_notice_recycleview;
    }

    @Override
    public void initData (Bundle savedInstanceState) {
        // The presenter is built with this view but not stored here; mPresenter is assigned only
        // when setPresenter is called.
        new SawMinePresenter(this);
    }

    @Override
    public void initView () {
        mNoticeRecycleView = contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoticeRecycleView.setLayoutManager(linearLayoutManager);
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        noticeAdapter = new SawNoticeAdapter();
        // bindToRecyclerView attaches the adapter and gives it the list, which setEmptyView by
        // layout id in updateEmptyViewAndListener relies on.
        noticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);
        // Scrolling to the end asks the presenter for the next page; the answer arrives through
        // one of the three callbacks below.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested () {
                mPresenter.loadSawMineListData();
            }
        }, mNoticeRecycleView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                mPresenter.onRefreshMineListData();
            }
        });
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds SawMineItem rows. The item is marked read
                // locally and only its row is rebound before the company detail screen opens.
                SawMineItem sawMineItem = (SawMineItem) adapter.getData().get(position);
                sawMineItem.setIsRead(1);
                adapter.notifyItemChanged(position);
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(sawMineItem.getComId())),
                        JobComDetailActivity.class);
            }
        });

        // Clicks on a recommended position inside an item open that position's detail, using its
        // posNo.
        noticeAdapter.setOnClickPosListener(new SawNoticeAdapter.OnClickPosListener() {
            @Override
            public void onClick (SawMineRecommendItem recommendItem) {
                ActivityUtil.startActivity(JobItemDetailActivity.newBundle(recommendItem.getPosNo()),
                        JobItemDetailActivity.class);
            }
        });
    }

    @Override
    public void setPresenter (SawMineContract.Presenter presenter) {
        mPresenter = presenter;
        // Runs onSawMineUpdate while isLoading still holds its initial true, which starts the
        // first refresh, then clears the flag so that exactly one later update is skipped. For
        // example, setPresenter refreshes, the next update notice only resets isLoading to true,
        // and the one after that refreshes again.
        onSawMineUpdate();
        isLoading = false;
    }

    @Override
    public void loadSawMineDataCallBack () {
        updateEmptyViewAndListener();
        // setNewData replaces all rows with the presenter's list each time, so appended pages
        // appear only if that list holds them.
        List<SawMineItem> sawListData = mPresenter.getSawMineListData();
        noticeAdapter.setNewData(sawListData);
        // Turns load-more off when the rows do not fill the screen, so a short list does not
        // trigger another page request.
        noticeAdapter.disableLoadMoreIfNotFullPage();

        //显示近两个月简历被浏览次数的提示
        int twoMonthCount = mPresenter.getViewTwoMonthCount();
        // Example: a count of 5 with the tip not dismissed shows the bar with 5 in the given font
        // color; a count of 0 or an earlier dismissal hides it.
        if (twoMonthCount > 0 && isShowNoticeTip) {
            mLLNoticeTip.setVisibility(View.VISIBLE);
            mTvNoticeTip.setText(Html.fromHtml("近两个月内简历被浏览次数：<font color=\"#ff8832\">" + twoMonthCount + "</font>次"));
        } else {
            mLLNoticeTip.setVisibility(View.GONE);
        }

    }

    @Override
    public void hasNoMoreDataCallBack () {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Marks paging as finished, so no further load-more requests are made.
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadFailedCallBack () {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Ends only this load-more attempt, so scrolling to the end can request the page
            // again.
            noticeAdapter.loadMoreComplete();
        }
    }

    /**
     * Shared by all three callbacks. It stops the swipe spinner and swaps a missing or loading
     * placeholder for the empty-list layout, which shows only when there are no rows; any other
     * empty view already set is kept.
     */
    private void updateEmptyViewAndListener () {
        mSwipeRefreshLayout.setRefreshing(false);
        if (noticeAdapter.getEmptyView() == null ||
                noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            noticeAdapter.setEmptyView(R.layout.layout_saw_empty);
        }
    }

    @Override
    public void onInterviewUpdate () {
        LogUtil.e("onInterviewUpdate");
    }

    /**
     * Starts true so the refresh from setPresenter goes through; setPresenter then uses it to skip
     * one later update.
     */
    private boolean isLoading = true;

    @Override
    public void onSawMineUpdate () {
        if (!isLoading) {
            isLoading = true;
            return;
        }
        // Skipped while a refresh is running, so repeated notices do not stack requests. The
        // spinner is switched on through post, which defers it to the view's message queue, while
        // the request itself is sent at once.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run () {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            mPresenter.onRefreshMineListData();
        }
    }

    @Override
    public void onCareNoticeUpdate () {

    }

    @Override
    public void onSysNoticeUpdate () {
        LogUtil.e("onSysNoticeUpdate");
    }

    @OnClick(R.id.notice_tip_btn)
    public void onViewClicked (View view) {
        // Clearing isShowNoticeTip together with hiding the bar keeps the tip hidden after the
        // next data load as well.
        if (view.getId() == R.id.notice_tip_btn) {
            isShowNoticeTip = false;
            mLLNoticeTip.setVisibility(View.GONE);
        }
    }
}
