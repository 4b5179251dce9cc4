/*
 * Shows the list of companies that viewed the user's résumé. Before showing the list, it checks on
 * each resume whether every résumé section is complete; if not, it hides the list and shows a
 * prompt to finish the résumé. List loading goes through the presenter. Pull-to-refresh and
 * load-more ask the presenter for data, and the presenter reports back through the three
 * callbacks, each of which ends the refresh and makes sure an empty view is installed. Tapping a
 * company opens its detail page. Tapping a recommended position opens the job list at that
 * position. onSawMineUpdate refreshes the list, but it ignores the first update that arrives after
 * setPresenter.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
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
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.SawMineItem;
import net.sollavan.zhitong.data.result.SawMineRecommendItem;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.adapter.SawNoticeAdapter;
import net.sollavan.zhitong.notice.contract.SawMineContract;
import net.sollavan.zhitong.notice.presenter.SawMinePresenter;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.ZtLoadMoreView;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;

public class SawNoticeFragment extends BaseFragment implements SawMineContract.View, NoticeUpdateListener{

    @BindView(R.id.notice_tip_layout)
    LinearLayout mLLNoticeTip;
    @BindView(R.id.notice_tip_text)
    TextView mTvNoticeTip;
    private RecyclerView mNoticeRecycleView;
    private ZtSmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Only read in loadSawMineDataCallBack, where it must be true for the view-count tip to
     * appear.
     */
    private boolean isShowNoticeTip = true;
    private SawMineContract.Presenter mPresenter;
    private SawNoticeAdapter noticeAdapter;
    /**
     * Starts true and is cleared by setPresenter. onSawMineUpdate uses it to skip exactly one
     * update after that.
     */
    private boolean isLoading = true;
    @BindView(R.id.view_noComplete)
    View viewNoComplete;
    @BindView(R.id.tv_content_indexNoticeEmptyLayout)
    TextView tvContentForEmptyView;
    @BindView(R.id.tv_go_indexNoticeEmptyLayout)
    TextView tvGo;

    public static SawNoticeFragment newInstance() {
        Bundle args = new Bundle();
        SawNoticeFragment fragment = new SawNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so a résumé finished on another screen updates what is
        // visible when the user returns.
        checkComplete();

    }

    private void checkComplete(){
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).tokenLogin(new SimpleCallBack<>(this, new ProcessCallBack<LoginResult>() {
            @Override
            public void onProcessResult(LoginResult result) {
                // All four completeness flags must be true to show the list. If any one is false,
                // the prompt replaces the list.
                if (result.isBasicComplete() && result.isEducationComplete() && result.isWorkComplete() && result.isIntentInComplete()) {
                    viewNoComplete.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    // The text reads "Complete your online résumé so HR can find you more easily."
                    tvContentForEmptyView.setText("完善在线简历，让HR更好的发现你");
                    viewNoComplete.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onProcessClientError(Throwable throwable) {
                return false;
            }

            @Override
            public boolean onProcessOtherCode(int code, LoginResult result, String message) {
                return true;
            }
        }, true));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is built with this view but is not stored here. mPresenter is assigned
        // only when setPresenter is called.
        new SawMinePresenter(this);
    }

    @Override
    public void initView() {
        mNoticeRecycleView = contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().gotoComplete();
                // Records a behaviour event for the "complete résumé" tap.
                LogUtil.takeBehaviorLog("per:app:resume:seemeperfect");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mNoticeRecycleView.setLayoutManager(layoutManager);
        noticeAdapter = new SawNoticeAdapter();
        // The adapter gets its load-more footer before it is attached to the RecyclerView.
        noticeAdapter.setLoadMoreView(new ZtLoadMoreView());
        noticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more and refresh both pass true to the presenter. Their results come back
                // through the callbacks further down.
                mPresenter.loadSawMineListData(true);
            }
        }, mNoticeRecycleView);

        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.onRefreshMineListData(true);
            }
        });

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a SawMineItem.
                SawMineItem sawMineItem = (SawMineItem) adapter.getData().get(position);
                LogUtil.takeBehaviorLog("per:app:chat:who:enterComDetail","comId",sawMineItem.getComId());
                // The item is marked read and its row redrawn before the detail page opens, so the
                // row shows as read when the user returns.
                sawMineItem.setIsRead(1);
                adapter.notifyItemChanged(position);
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(sawMineItem.getComId())), JobComDetailActivity.class);
            }
        });

        noticeAdapter.setOnClickPosListener(new SawNoticeAdapter.OnClickPosListener() {
            @Override
            public void onClick(SawMineRecommendItem recommendItem) {
                LogUtil.takeBehaviorLog("per:app:chat:who:enterPosDetail","posId",recommendItem.getPosId());
                // The job list is given a one-element list holding this position's number, and
                // starts at index 0.
                ArrayList<String> list=new ArrayList<>();
                list.add(recommendItem.getPosNo());
                ActivityUtil.startActivity(JobItemListActivity.getBundle(list, 0, false, false), JobItemListActivity.class);
            }
        });
    }

    @Override
    public void setPresenter(SawMineContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
        // Clearing this flag means the next onSawMineUpdate call is skipped.
        isLoading = false;
    }

    @Override
    public void loadSawMineDataCallBack() {
        updateEmptyViewAndListener();
        noticeAdapter.setNewData(mPresenter.getSawMineListData());
        // Turns off load-more when the new data does not fill the screen, so a short list does not
        // trigger a useless next-page request.
        noticeAdapter.disableLoadMoreIfNotFullPage();
        // Example: a count of 3 shows "Résumé views in the last two months: 3", with the number in
        // coloured text. A count of 0 or less hides the tip.
        int twoMonthCount = mPresenter.getViewTwoMonthCount();
        if (twoMonthCount > 0 && isShowNoticeTip) {
            mLLNoticeTip.setVisibility(View.VISIBLE);
            mTvNoticeTip.setText(Html.fromHtml("近两个月内简历被浏览次数：<font color=\"#0052FF\">" + twoMonthCount + "次</font>"));
        } else {
            mLLNoticeTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasNoMoreDataCallBack() {
        updateEmptyViewAndListener();
        if (null != noticeAdapter) {
            // loadMoreEnd marks the list as finished, so no further pages are requested.
            noticeAdapter.loadMoreEnd();
        }

    }

    @Override
    public void loadFailedCallBack() {
        updateEmptyViewAndListener();
        if (null != noticeAdapter) {
            // loadMoreComplete ends only the current load, so a failed page can be requested
            // again.
            noticeAdapter.loadMoreComplete();
        }
    }

    private void updateEmptyViewAndListener() {
        // Every presenter callback passes through here, so the pull-to-refresh spinner always
        // stops, whatever the result.
        mSwipeRefreshLayout.finishRefresh();
        // The empty view is built only when there is none or the current one is still the loading
        // layout. After that, the same saw-empty view is reused.
        if (null == noticeAdapter.getEmptyView() || noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_saw_empty, null);
            // The empty view's résumé button opens MyResumeActivity.
            emptyView.findViewById(R.id.resume).setOnClickListener(view -> ActivityUtil.startActivity(MyResumeActivity.class));
            noticeAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onInterviewUpdate() {
        LogUtil.e("onInterviewUpdate");
    }

    @Override
    public void onCareNoticeUpdate() {
    }

    @Override
    public void onSawMineUpdate() {
        // After setPresenter, the first call only sets the flag back and returns. Example:
        // setPresenter sets it to false; the first update sets it to true without refreshing; the
        // second update refreshes.
        if (!isLoading) {
            isLoading = true;
            return;
        }
        mSwipeRefreshLayout.finishRefresh();
        mPresenter.onRefreshMineListData(true);
    }

    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
    }
}
