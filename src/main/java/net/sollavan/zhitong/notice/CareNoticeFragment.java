/*
 * Shows followed companies inside a fragment, driven by the same presenter contract, with a
 * SmartRefresh pull layout, a custom load-more footer and a tip bar that reports new positions.
 * The first load comes from setPresenter through onCareNoticeUpdate, which also starts the refresh
 * animation. The isLoading flag then turns the next update notice into a no-op. Item taps open the
 * company page or a job list without logging and without waiting for a result.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.notice.adapter.CareNoticeAdapter;
import net.sollavan.zhitong.notice.contract.CareNoticeContract;
import net.sollavan.zhitong.notice.presenter.CareNoticePresenter;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.ZtLoadMoreView;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;

public class CareNoticeFragment extends BaseFragment implements CareNoticeContract.View,
        NoticeUpdateListener {

    private ZtSmartRefreshLayout mSwipeRefreshLayout;

    private CareNoticeAdapter mCareNoticeAdapter;

    /**
     * Starts true so that the call made from setPresenter runs. Trace: setPresenter loads and sets
     * it to false. The first update notice after that is dropped and sets it back to true. The
     * second notice and every later one reload.
     */
    private boolean isLoading = true;

    private RecyclerView mNoticeRecycleView;

    @BindView(R.id.notice_tip_layout)
    LinearLayout mNoticeTipLayout;

    @BindView(R.id.notice_tip_text)
    TextView mNoticeTipTextView;

    private CareNoticeContract.Presenter mPresenter;

    /**
     * The arguments bundle is empty but still set, so getArguments() returns it rather than null.
     */
    public static CareNoticeFragment newInstance() {
        Bundle args = new Bundle();
        CareNoticeFragment fragment = new CareNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        new CareNoticePresenter(this);
    }

    @Override
    public void initView() {
        mNoticeRecycleView = contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        mNoticeRecycleView.setLayoutManager(mLinearLayoutManager);
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        mCareNoticeAdapter = new CareNoticeAdapter();
        // Binding comes before setLoadMoreView and the later setEmptyView, because the empty
        // layout is inflated into this RecyclerView.
        mCareNoticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mCareNoticeAdapter.setLoadMoreView(new ZtLoadMoreView());

        mCareNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionComItem comItem = (AttentionComItem) adapter.getData().get(position);
                String comId = comItem.getComId();
                // The detail page is started without a result, so returning from it never removes
                // a row here.
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comId),
                        JobComDetailActivity.class);
            }
        });
        mCareNoticeAdapter.setOnCareNoticeClickListener(new CareNoticeAdapter
                .OnCareNoticeClickListener() {
            @Override
            public void onPosClick(AttentionComItem.PosItem posItem, int position) {
                ArrayList<String> list = new ArrayList<>();
                list.add(String.valueOf(posItem.getPosNo()));
                ActivityUtil.startActivity(JobItemListActivity.getBundle(list, 0, false, false),
                        JobItemListActivity.class);

            }

            @Override
            public void onMoreClick(AttentionComItem comItem) {
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comItem.getComId(), true), JobComDetailActivity.class);
            }
        });

        mCareNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadAttentionComListData();
            }
        }, mNoticeRecycleView);

        // A pull calls onRefreshMineListData, the same call that onCareNoticeUpdate makes after
        // autoRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.onRefreshMineListData();
            }
        });
    }

    @Override
    public void setPresenter(CareNoticeContract.Presenter presenter) {
        mPresenter = presenter;
        onCareNoticeUpdate();
        // Cleared only after the first load has been requested, so that load goes through and the
        // next update notice is skipped.
        isLoading = false;
    }

    @Override
    public void loadAttentionListCallBack() {
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            mCareNoticeAdapter.setNewData(mPresenter.getAttentionListData());
            mCareNoticeAdapter.disableLoadMoreIfNotFullPage();
            // getAttentionComResult must be non-null here. For example, 2 companies with 5 new
            // positions gives the tip "近期有2更新了5个职位". With both counts at 0 the tip keeps whatever
            // visibility it had, because nothing here hides it.
            int newPosComNum = mPresenter.getAttentionComResult().getNewPosComNum();
            int newPosNum = mPresenter.getAttentionComResult().getNewPosNum();
            if (newPosNum > 0 || newPosComNum > 0) {
                mNoticeTipTextView.setText("近期有" + newPosComNum + "更新了" + newPosNum + "个职位");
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
            // The rows already loaded are left as they are when loading fails; only the footer
            // switches to its failed state.
            mCareNoticeAdapter.loadMoreFail();
        }
    }

    private void updateEmptyViewAndListener() {
        // finishRefresh ends the SmartRefresh animation, including one started by autoRefresh.
        mSwipeRefreshLayout.finishRefresh();
        // The care empty layout replaces only a missing empty view or the loading layout, and no
        // click listener is attached to it here.
        if (mCareNoticeAdapter.getEmptyView() == null || mCareNoticeAdapter.getEmptyViewLayoutId() == R
                .layout.layout_loading_round) {
            mCareNoticeAdapter.setEmptyView(R.layout.layout_care_empty);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }

    @Override
    public void onCareNoticeUpdate() {
        if (!isLoading) {
            isLoading = true;
            // Skipping sets the flag back to true, so at most one notice in a row is ever dropped.
            return;
        }
        // autoRefresh shows the pull animation, which finishRefresh in updateEmptyViewAndListener
        // ends later. The request itself is sent directly on the next line.
        mSwipeRefreshLayout.autoRefresh();
        mPresenter.onRefreshMineListData();
    }

    @Override
    public void onInterviewUpdate() {

    }

    @Override
    public void onSysNoticeUpdate() {

    }

    @Override
    public void onSawMineUpdate() {

    }
}
