/*
 * Shows a screen of system messages whose list data lives in a SysNoticeContract presenter, while
 * the activity only renders the list and forwards gestures. setPresenter stores the presenter and
 * at once requests a refresh unless a pull-to-refresh is already running. Pull-to-refresh,
 * load-more and item taps call into the presenter. The data callbacks replace the loading
 * placeholder with the empty-state layout, stop the spinner and update the adapter's load-more
 * state. Tapping a message's own action asks the presenter for the default resume, and
 * updateResumeStatus shows a dialog that can open the resume screen.
 */
package com.talvoto.zhitong.notice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.data.result.SysMsgItemDetail;
import com.talvoto.zhitong.me.MyResumeActivity;
import com.talvoto.zhitong.notice.adapter.SysNoticeAdapter;
import com.talvoto.zhitong.notice.contract.SysNoticeContract;
import com.talvoto.zhitong.notice.presenter.SysNoticePresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.talvoto.zhitong.widget.dialog.SysMsgDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeActivity extends BaseActivity implements SysNoticeContract.View, NoticeUpdateListener {

    /**
     * Assigned only in setPresenter, and the list listeners and data callbacks all dereference it,
     * so none of them may fire before a presenter is attached.
     */
    private SysNoticeContract.Presenter mPresenter;
    private SysNoticeAdapter            mSysNoticeAdapter;
    private SwipeRefreshLayout          mSwipeRefreshLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is assigned only in setPresenter.
        new SysNoticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void initView() {
        TextView  headTitleContent = (TextView) findViewById(R.id.head_title_content);
        ImageView headTitleBack    = (ImageView) findViewById(R.id.head_title_back);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.notice_layout_swipeRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LineItemAllSpaceDecorator());

        mSysNoticeAdapter = new SysNoticeAdapter();
        // Binding the adapter to this RecyclerView lets it manage the empty view and the load-more
        // footer for it, and later lets it inflate empty views from a layout id.
        mSysNoticeAdapter.bindToRecyclerView(recyclerView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        mSysNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is marked read and redrawn before the detail request is made, so its
                // unread state clears locally whatever the presenter then does.
                SysMsgItem msgItem = (SysMsgItem) adapter.getData().get(position);
                msgItem.setIsRead(1);
                mSysNoticeAdapter.notifyItemChanged(position);
                mPresenter.getSysNoticeDetail(position, msgItem);
            }
        });
        mSysNoticeAdapter.setOnSysNoticeClickListener(new SysNoticeAdapter.OnSysNoticeClickListener() {
            @Override
            public void onClick(SysMsgItem msgItem, int position) {
                // The tapped item and its position are not used: every message's action makes the
                // same default-resume request.
                mPresenter.loadDefaultResume();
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
                // Load-more asks for the next page through loadSysNoticeData, while
                // pull-to-refresh goes through onRefreshSysNoticeData.
                mPresenter.loadSysNoticeData();
            }
        }, recyclerView);
        headTitleContent.setText("系统消息");
        headTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void setPresenter(SysNoticeContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Starts the first load as soon as the presenter arrives; initView must already have run,
        // because onSysNoticeUpdate reads mSwipeRefreshLayout.
        onSysNoticeUpdate();
    }

    @Override
    public void loadSysNoticeDataCallBack() {
        // The empty view and the spinner are reset before the data is swapped in, so an empty
        // result shows the empty-state layout rather than the loading one.
        updateEmptyViewAndListener();

        // The adapter's data is replaced with the presenter's whole current list, not appended to,
        // so the same callback serves both refresh and load-more.
        List<SysMsgItem> sysMsgList = mPresenter.getSysNoticeListData();
        mSysNoticeAdapter.setNewData(sysMsgList);
        // Turns load-more off when the rows do not fill the screen, so a short first page does not
        // at once trigger another load-more request.
        mSysNoticeAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        updateEmptyViewAndListener();
        if (mSysNoticeAdapter != null) {
            // Marks paging as finished, so scrolling to the bottom no longer requests more.
            mSysNoticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        updateEmptyViewAndListener();
        if (mSysNoticeAdapter != null) {
            // Uses loadMoreComplete, not loadMoreFail, so the footer returns to its idle state and
            // the next scroll to the bottom tries again.
            mSysNoticeAdapter.loadMoreComplete();
        }
    }

    /**
     * Called by each data callback: a missing empty view or the loading placeholder is replaced
     * with the empty-state layout, while any other empty view is left as it is, and a running
     * spinner is stopped.
     */
    private void updateEmptyViewAndListener() {
        if (mSysNoticeAdapter.getEmptyView() == null || mSysNoticeAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round)
            mSysNoticeAdapter.setEmptyView(R.layout.layout_website_empty);
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSysMsgDetailDialog(SysMsgItemDetail sysMsgItemDetail) {
        SysMsgDetailDialog.newInstance(sysMsgItemDetail).show(getSupportFragmentManager(), "showSysMsgDetailDialog");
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
        // Skips the request while a pull-to-refresh is already running, so an update that arrives
        // during one does not start a second load; unlike the fragment, this screen does not turn
        // the spinner on itself.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mPresenter.onRefreshSysNoticeData();
        }
    }

    @Override
    public void updateResumeStatus(String msg, int id, int status) {
        // The message, id and status are ignored, so each call shows the same fixed dialog.
        resumeDialog();
    }

    /**
     * 显示一个弹框，提示简历状态
     */
    private void resumeDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getContext());
        builder.title("简历状态提醒")
                .content("您的简历未通过审核！请您立即参照客服意见修改，以免影响正常求职。")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("立即查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the presenter's default resume and resume list to the resume
                        // screen; the list is cast to ArrayList, so at runtime it must be an
                        // ArrayList or the cast throws.
                        ActivityUtil.startActivity(MyResumeActivity.newBundle(mPresenter.getDefaultResume(), (ArrayList) mPresenter.getResumeList(), 0),
                                MyResumeActivity.class);
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

}
