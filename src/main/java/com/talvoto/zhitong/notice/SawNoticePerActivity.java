/*
 * Activity that shows the presenter's SawMineItem list with pull-to-refresh, paging and the
 * dismissible two-month view-count tip, under a fixed header title with a back button that closes
 * it. It follows the same flow as SawNoticeFragment: setPresenter starts the first refresh, the
 * presenter answers through three callbacks, and each callback stops the spinner and settles the
 * empty view. Unlike the fragment, it uses CommonNoticeAdapter, has no position-click handler and
 * leaves opened items unmarked. It also refreshes on every onSawMineUpdate that finds no refresh
 * already running.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.SawMineItem;
import com.talvoto.zhitong.notice.adapter.CommonNoticeAdapter;
import com.talvoto.zhitong.notice.contract.SawMineContract;
import com.talvoto.zhitong.notice.presenter.SawMinePresenter;
import com.talvoto.zhitong.position.JobComDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SawNoticePerActivity extends BaseActivity implements SawMineContract.View, NoticeUpdateListener {

    @BindView(R.id.notice_tip_layout)
    LinearLayout mLLNoticeTip;
    @BindView(R.id.notice_tip_text)
    TextView mTvNoticeTip;
    /**
     * Cleared for the activity's lifetime when the tip's close button is pressed.
     */
    private boolean isShowNoticeTip = true;
    private CommonNoticeAdapter noticeAdapter;

    private SawMineContract.Presenter mPresenter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void initData (Bundle savedInstanceState) {
        // The presenter is built with this view and not stored; mPresenter is assigned only
        // through setPresenter.
        new SawMinePresenter(this);
    }

    @Override
    public void initView () {
        TextView titleContent = findViewById(R.id.head_title_content);
        // head_title_back is used as an ImageView here; its click finishes the activity below.
        ImageView arrowImg = findViewById(R.id.head_title_back);
        RecyclerView noticeRecycleView = findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = findViewById(R.id.notice_layout_swipeRefreshLayout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        noticeRecycleView.setLayoutManager(linearLayoutManager);
        noticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());

        noticeAdapter = new CommonNoticeAdapter();
        // bindToRecyclerView attaches the adapter and hands it the list, which setEmptyView by
        // layout id relies on later.
        noticeAdapter.bindToRecyclerView(noticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        // Reaching the end requests the next page; the reply comes through one of the callbacks
        // below.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested () {
                mPresenter.loadSawMineListData();
            }
        }, noticeRecycleView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                mPresenter.onRefreshMineListData();
            }
        });
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to SawMineItem and only its company id is passed on; the read
                // flag is left unchanged.
                SawMineItem sawMineItem = (SawMineItem) adapter.getData().get(position);
                Bundle bundle = JobComDetailActivity.newBundle(String.valueOf(sawMineItem.getComId()));
                ActivityUtil.startActivity(bundle, JobComDetailActivity.class);
            }
        });

        titleContent.setText("谁看过我");
        arrowImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId () {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void setPresenter (SawMineContract.Presenter presenter) {
        mPresenter = presenter;
        // Calls onSawMineUpdate at once, which uses mSwipeRefreshLayout from initView, so initView
        // must have run by this point.
        onSawMineUpdate();
    }

    @Override
    public void loadSawMineDataCallBack () {
        updateEmptyViewAndListener();
        List<SawMineItem> sawListData = mPresenter.getSawMineListData();
        // setNewData replaces all rows with the presenter's list; disableLoadMoreIfNotFullPage
        // then stops paging when the rows do not fill the screen.
        noticeAdapter.setNewData(sawListData);
        noticeAdapter.disableLoadMoreIfNotFullPage();

        //显示近两个月简历被浏览次数的提示
        int twoMonthCount = mPresenter.getViewTwoMonthCount();
        // Example: a count of 12 shows the bar with 12 in the given font color; a count of 0 or a
        // dismissed tip hides it.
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
            // Stops further page requests.
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadFailedCallBack () {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Ends only this attempt, so scrolling to the end can retry the page.
            noticeAdapter.loadMoreComplete();
        }
    }

    /**
     * Stops the spinner and replaces a missing or still-loading empty view with the empty-list
     * layout; any other empty view set earlier stays.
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

    @Override
    public void onSawMineUpdate () {
        // There is no isLoading gate here, so each update notice refreshes unless a refresh is
        // already running. The spinner is set through post, while the request goes out at once.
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
        // Clearing the flag together with hiding the bar keeps the tip hidden on later loads.
        if (view.getId() == R.id.notice_tip_btn) {
            isShowNoticeTip = false;
            mLLNoticeTip.setVisibility(View.GONE);
        }
    }
}
