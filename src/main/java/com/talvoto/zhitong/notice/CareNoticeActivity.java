/*
 * Full-screen list of followed companies, driven by a CareNoticeContract presenter. initView
 * builds the vertical list, binds the adapter and hooks up the item, position, more, load-more and
 * pull-to-refresh actions. initData constructs the presenter; mPresenter itself is set only in
 * setPresenter, which starts the first load. Each of the three presenter callbacks first stops the
 * refresh spinner and swaps the loading placeholder for the empty-state layout, then updates the
 * adapter. The tip banner fields are filled by CareNoticeActivity_ViewBinding, and this class only
 * hides the banner.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.AttentionComItem;
import com.talvoto.zhitong.notice.adapter.CareNoticeAdapter;
import com.talvoto.zhitong.notice.contract.CareNoticeContract;
import com.talvoto.zhitong.notice.presenter.CareNoticePresenter;
import com.talvoto.zhitong.position.JobComDetailActivity;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CareNoticeActivity extends BaseActivity implements CareNoticeContract.View, NoticeUpdateListener {

    /**
     * Injected directly by CareNoticeActivity_ViewBinding, so these fields must not be private;
     * the text view is never written in this class.
     */
    @BindView(R.id.notice_tip_layout)
    LinearLayout mNoticeTipLayout;
    @BindView(R.id.notice_tip_text)
    TextView mNoticeTipTextView;
    /**
     * Kept as a field because the callbacks and onCareNoticeUpdate read it; they throw
     * NullPointerException if they run before initView assigns it.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CareNoticeContract.Presenter mPresenter;

    private CareNoticeAdapter mCareNoticeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void initView() {

        TextView mTopTitleTextView = (TextView) findViewById(R.id.head_title_content) ;
        ImageView mBackImageView = (ImageView) findViewById(R.id.head_title_back) ;
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.notice_layout_swipeRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mCareNoticeAdapter = new CareNoticeAdapter();
        // Binding attaches the adapter to the RecyclerView, and BaseQuickAdapter needs that before
        // updateEmptyViewAndListener sets an empty view by layout id.
        mCareNoticeAdapter.bindToRecyclerView(mRecyclerView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        mCareNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which
                // loadAttentionListCallBack replaces as a whole.
                AttentionComItem item = (AttentionComItem) adapter.getData().get(position);
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(item.getComId()), JobComDetailActivity.class);
            }
        });
        mCareNoticeAdapter.setOnCareNoticeClickListener(new CareNoticeAdapter.OnCareNoticeClickListener() {
            @Override
            public void onPosClick(AttentionComItem.PosItem posItem, int position) {
                // posNo is passed on as its decimal string form.
                ActivityUtil.startActivity(JobItemDetailActivity.newBundle(String.valueOf(posItem.getPosNo())), JobItemDetailActivity.class);
            }

            @Override
            public void onMoreClick(AttentionComItem comItem) {
                // Opens the same company screen as a row tap, but with the extra boolean set to
                // true.
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comItem.getComId(), true), JobComDetailActivity.class);
            }
        });
        mCareNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more reuses the presenter call that onCareNoticeUpdate makes for the first
                // load; pull-to-refresh goes through onRefreshMineListData instead.
                mPresenter.loadAttentionComListData();
            }
        }, mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshMineListData();
            }
        });

        mTopTitleTextView.setText("关注企业");
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new CareNoticePresenter(this);
    }

    @Override
    public void setPresenter(CareNoticeContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Triggers the first load as soon as the presenter arrives, which needs
        // mSwipeRefreshLayout to be set already by initView.
        onCareNoticeUpdate();
    }

    @Override
    public void loadAttentionListCallBack() {
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            // Replaces the adapter's list with the presenter's full list rather than appending.
            // Load-more is then turned off when the rows don't fill the screen, so a short list
            // doesn't keep asking for more.
            mCareNoticeAdapter.setNewData(mPresenter.getAttentionListData());
            mCareNoticeAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            mCareNoticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            mCareNoticeAdapter.loadMoreFail();
        }
    }

    private void updateEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Runs on every callback. The care-empty layout replaces the empty view only when none is
        // set or the round loading layout is still shown; any other empty view stays as it is.
        if (mCareNoticeAdapter.getEmptyView() == null || mCareNoticeAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round) {
            mCareNoticeAdapter.setEmptyView(R.layout.layout_care_empty);
        }
    }

    @Override
    public void onCareNoticeUpdate() {
        // Skips the request while the refresh spinner is showing, so a pull-to-refresh and this
        // update don't fetch at the same time.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mPresenter.loadAttentionComListData();
        }
    }

    /**
     * The other notice kinds from NoticeUpdateListener need no action on this screen.
     */
    @Override
    public void onInterviewUpdate() {

    }

    @Override
    public void onSawMineUpdate() {

    }

    @Override
    public void onSysNoticeUpdate() {

    }

    @OnClick(R.id.notice_tip_btn)
    @Override
    public void onClick(View v) {
        // Only the banner's close button is routed here; it hides the banner for the life of this
        // view.
        switch (v.getId()) {
            case R.id.notice_tip_btn:
                mNoticeTipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
