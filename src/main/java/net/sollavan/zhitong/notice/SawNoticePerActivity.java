/*
 * Shows who has viewed the user's resume as a pull-to-refresh list that loads more rows on scroll.
 * A presenter fetches the data and calls back into this view. mPresenter is assigned only in
 * setPresenter, and that call starts the first refresh through onSawMineUpdate. Each presenter
 * callback first stops the spinner and swaps the placeholder for the empty layout, then replaces
 * the rows, ends load-more or completes load-more. A banner with the two-month view count stays
 * visible until the user closes it.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;


import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.SawMineItem;
import net.sollavan.zhitong.notice.adapter.CommonNoticeAdapter;
import net.sollavan.zhitong.notice.contract.SawMineContract;
import net.sollavan.zhitong.notice.presenter.SawMinePresenter;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;

/**
 * 谁看过我
 */
public class SawNoticePerActivity extends BaseActivity implements SawMineContract.View, NoticeUpdateListener {

    /**
     * Created and bound in initView. Its rows are SawMineItem objects, which the item click
     * handler casts to.
     */
    private CommonNoticeAdapter noticeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SawMineContract.Presenter mPresenter;

    @BindView(R.id.notice_tip_layout)
    LinearLayout mLLNoticeTip;
    @BindView(R.id.notice_tip_text)
    TextView mTvNoticeTip;

    /**
     * Starts true. It becomes false only when the close button is tapped, and after that later
     * loads never show the banner again while this activity lives.
     */
    private boolean isShowNoticeTip = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No reference is kept here. The presenter reaches this view through setPresenter, which
        // is the only place mPresenter is set.
        new SawMinePresenter(this);
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.head_title_content);
        ImageView imgBack = (ImageView) findViewById(R.id.head_title_back);
        RecyclerView mNoticeRecycleView = (RecyclerView) findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.notice_layout_swipeRefreshLayout);

        mNoticeRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        noticeAdapter = new CommonNoticeAdapter();
        // Binding attaches the adapter to the list. It is also needed so the layout-id form of
        // setEmptyView can inflate the empty layout against this RecyclerView.
        noticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs when the user scrolls to the load-more footer. The result comes back
                // through loadSawMineDataCallBack, hasNoMoreDataCallBack or loadFailedCallBack.
                mPresenter.loadSawMineListData(true);
            }
        }, mNoticeRecycleView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture shows the spinner itself. updateEmptyViewAndListener hides it
                // again when any callback arrives.
                mPresenter.onRefreshMineListData(true);
            }
        });

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转企业详情
                SawMineItem sawMineItem = (SawMineItem) adapter.getData().get(position);
                // The company id is turned into a String because the detail screen's bundle takes
                // it in that form.
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(sawMineItem.getComId())),JobComDetailActivity.class);
            }
        });

        title.setText("谁看过我");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(SawMineContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Starts the first load as soon as the presenter is known. onSawMineUpdate touches
        // mSwipeRefreshLayout, so this must not run before initView has assigned it.
        onSawMineUpdate();
    }

    @Override
    public void loadSawMineDataCallBack() {
        // The empty view is swapped before the new data is set, so an empty result shows the "no
        // viewers" layout instead of the loading one.
        updateEmptyViewAndListener();
        noticeAdapter.setNewData(mPresenter.getSawMineListData());
        // If the rows do not fill the screen, load-more is turned off so a short list does not ask
        // for a next page straight away.
        noticeAdapter.disableLoadMoreIfNotFullPage();

        int twoViewCount = mPresenter.getViewTwoMonthCount();
        // For example, a count of 3 with the banner not dismissed shows the banner with "3". A
        // count of 0, or a banner the user has closed, hides it.
        if (twoViewCount > 0 && isShowNoticeTip) {
            mLLNoticeTip.setVisibility(View.VISIBLE);
            // fromHtml turns the font tag into a colour span, so only the number is drawn in
            // orange.
            mTvNoticeTip.setText(Html.fromHtml("近两个月内简历被浏览次数：<font color=\"#ff8832\">"+twoViewCount+"</font>次"));
        } else {
            mLLNoticeTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasNoMoreDataCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Shows the end-of-list footer and stops further load-more requests.
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadFailedCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Resets the footer after a failure so a later scroll can try again.
            noticeAdapter.loadMoreComplete();
        }
    }

    private void updateEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        // The placeholder is replaced only when there is none or it is still the loading layout.
        // So the first response puts in the "no viewers" layout, and later calls leave it alone.
        if (noticeAdapter.getEmptyView() == null || noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            noticeAdapter.setEmptyView(R.layout.layout_saw_empty);
        }
    }

    /**
     * 有新的面试通知
     */
    @Override
    public void onInterviewUpdate() {
        LogUtil.e("onInterviewUpdate");
    }

    /**
     * 有谁看过我
     */
    @Override
    public void onSawMineUpdate() {
        // Skips the request while a refresh is already running, so a pull and an update do not
        // fetch twice. The spinner is posted so it appears once the view is laid out, but the
        // request is sent at once.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            mPresenter.onRefreshMineListData(true);
        }
    }

    /**
     * 有系统消息
     */
    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
    }

    @Override
    public void onCareNoticeUpdate() {
    }

    @OnClick(R.id.notice_tip_btn)
    public void onViewClicked(View view) {
        // Only the close button is bound to this method; the id check just guards it.
        if(view.getId() == R.id.notice_tip_btn){
            isShowNoticeTip = false;
            mLLNoticeTip.setVisibility(View.GONE);
        }
    }
}
