/*
 * Followed-company list as a fragment, with the same adapter wiring and presenter callbacks as
 * CareNoticeActivity. It adds a spacing decorator and a banner that counts recent position
 * updates. Loads here go through onRefreshMineListData with the spinner shown, not through
 * loadAttentionComListData. The isLoading flag ties setPresenter to onCareNoticeUpdate so that the
 * one update following the first load is dropped.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.AttentionComItem;
import com.talvoto.zhitong.notice.adapter.CareNoticeAdapter;
import com.talvoto.zhitong.notice.contract.CareNoticeContract;
import com.talvoto.zhitong.notice.presenter.CareNoticePresenter;
import com.talvoto.zhitong.position.JobComDetailActivity;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class CareNoticeFragment extends BaseFragment implements CareNoticeContract.View, NoticeUpdateListener {

    @BindView(R.id.notice_tip_layout)
    LinearLayout mNoticeTipLayout;
    @BindView(R.id.notice_tip_text)
    TextView mNoticeTipTextView;

    private RecyclerView mNoticeRecycleView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private CareNoticeAdapter mCareNoticeAdapter;
    private CareNoticeContract.Presenter mPresenter;
    /**
     * Gate for onCareNoticeUpdate: true means the next call runs. Only setPresenter sets it to
     * false.
     */
    private boolean isLoading=true ;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static CareNoticeFragment newInstance() {
        Bundle args = new Bundle();
        CareNoticeFragment fragment = new CareNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new CareNoticePresenter(this);
    }

    @Override
    public void initView() {
        // Views are looked up in contentView, so initView must run after the layout is inflated.
        mNoticeRecycleView = (RecyclerView) contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoticeRecycleView.setLayoutManager(layoutManager);
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        mCareNoticeAdapter = new CareNoticeAdapter();
        // Binding first lets updateEmptyViewAndListener set the empty view by layout id.
        mCareNoticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        mCareNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionComItem item = (AttentionComItem) adapter.getData().get(position);
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(item.getComId()), JobComDetailActivity.class);
            }
        });
        mCareNoticeAdapter.setOnCareNoticeClickListener(new CareNoticeAdapter.OnCareNoticeClickListener() {
            @Override
            public void onPosClick(AttentionComItem.PosItem posItem, int position) {
                ActivityUtil.startActivity(JobItemDetailActivity.newBundle(String.valueOf(posItem.getPosNo())), JobItemDetailActivity.class);
            }

            @Override
            public void onMoreClick(AttentionComItem comItem) {
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comItem.getComId(), true), JobComDetailActivity.class);
            }
        });
        mCareNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging uses loadAttentionComListData, while the first load, refresh and updates
                // use onRefreshMineListData.
                mPresenter.loadAttentionComListData();
            }
        }, mNoticeRecycleView);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshMineListData();
            }
        });
    }

    @Override
    public void setPresenter(CareNoticeContract.Presenter presenter) {
        this.mPresenter = presenter;
        onCareNoticeUpdate();
        // Cleared after the first load so that the next onCareNoticeUpdate is skipped once.
        isLoading = false;
    }

    @Override
    public void loadAttentionListCallBack() {
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            mCareNoticeAdapter.setNewData(mPresenter.getAttentionListData());
            mCareNoticeAdapter.disableLoadMoreIfNotFullPage();

            // The banner appears when either count is positive; for example, newPosComNum 2 and
            // newPosNum 5 put 2 and then 5 into the text. With both counts zero it is left as it
            // was, so an earlier banner stays until its button is tapped. getAttentionComResult()
            // must be non-null here.
            if (mPresenter.getAttentionComResult().getNewPosNum()>0 || mPresenter.getAttentionComResult().getNewPosComNum()>0){
                int comNum = mPresenter.getAttentionComResult().getNewPosComNum();
                int posNum = mPresenter.getAttentionComResult().getNewPosNum();
                mNoticeTipTextView.setText("近期有"+comNum+"更新了"+posNum+"个职位");
                mNoticeTipLayout.setVisibility(View.VISIBLE);
            }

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
        // Same rule as the activity: only a missing or round-loading empty view is swapped for the
        // care-empty layout.
        if (mCareNoticeAdapter.getEmptyView() == null || mCareNoticeAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round) {
            mCareNoticeAdapter.setEmptyView(R.layout.layout_care_empty);
        }
    }

    @Override
    public void onCareNoticeUpdate() {
        // Trace: setPresenter calls this with isLoading true, so it loads, and then setPresenter
        // sets the flag false. The next call sets it true and returns. Every later call loads
        // unless the spinner is already showing.
        if (!isLoading){
            isLoading=true ;
            return ;
        }
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // The spinner is switched on through post, so it runs from the view's message queue
            // after the current work; the request below is sent at once.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            // Same reload as pull-to-refresh; each callback turns the spinner off through
            // updateEmptyViewAndListener.
            mPresenter.onRefreshMineListData();
        }
    }

    /**
     * Only company-follow updates matter on this screen.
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
    public void onClick(View v) {
        // Hides the banner; loadAttentionListCallBack can show it again on a later load with new
        // counts.
        switch (v.getId()) {
            case R.id.notice_tip_btn:
                mNoticeTipLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
