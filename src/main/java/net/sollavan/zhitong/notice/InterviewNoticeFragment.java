/*
 * Shows the interview-invitation list inside a pull-to-refresh RecyclerView, backed by an
 * InterviewContract presenter that fetches the data and reports back through the View callbacks.
 * Each resume re-checks the login profile. Unless all four resume sections are complete, it hides
 * the list behind a prompt whose button leads to the completion flow. Refresh, load-more, item
 * taps and confirmed deletes are forwarded to the presenter, and the callbacks below then update
 * the adapter. The presenter is created in initData and attaches itself via setPresenter, which
 * starts the first refresh.
 */
package net.sollavan.zhitong.notice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.adapter.InterviewAdapter;
import net.sollavan.zhitong.notice.contract.InterviewContract;
import net.sollavan.zhitong.notice.presenter.InterviewPresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.ZtLoadMoreView;
import net.sollavan.zhitong.widget.ZtSmartRefreshLayout;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class InterviewNoticeFragment extends BaseFragment implements InterviewContract.View, NoticeUpdateListener {
    private ZtSmartRefreshLayout mSwipeRefreshLayout;
    private InterviewAdapter noticeAdapter;
    private InterviewContract.Presenter mPresenter;
    private View viewNoComplete;
    private TextView tvContentForEmptyView;
    /**
     * Adapter positions picked while isSelectedMode is on; the item click handler edits this list
     * and hands it to the adapter.
     */
    private List<Integer> selectedList;
    /**
     * Switches item taps between toggling selectedList and opening the invitation detail.
     */
    private boolean isSelectedMode = false;
    /**
     * Notified after an invitation is opened and marked read in showInviteDetailDialog; may stay
     * null.
     */
    private OnReadInterviewListener mListener;
    public void setOnReadInterviewListener(OnReadInterviewListener l){
        mListener = l;
    }

    /**
     * The arguments bundle is empty; the fragment takes no inputs.
     */
    public static InterviewNoticeFragment newInstance() {
        Bundle args = new Bundle();
        InterviewNoticeFragment fragment = new InterviewNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkComplete();
    }

    /**
     * Fetches the current login result through tokenLogin and chooses between the list and the
     * completion prompt.
     */
    private void checkComplete() {
        ApiClient
                .getApiClientInstance(BaseApplication.getInstance())
                .tokenLogin(new SimpleCallBack<>(this, new ProcessCallBack<LoginResult>() {
                    @Override
                    public boolean onProcessOtherCode(int resultCode, LoginResult baseResult,
                        String showError) {
                        return true;
                    }

                    @Override
                    public boolean onProcessClientError(Throwable resultError) {
                        return false;
                    }

                    @Override
                    public void onProcessResult(LoginResult baseResult) {
                        // All four flags must be true; for example, complete basics and education
                        // with incomplete work still shows the prompt and hides the list.
                        if (baseResult.isBasicComplete() && baseResult.isEducationComplete() && baseResult.isWorkComplete() && baseResult.isIntentInComplete()) {
                            viewNoComplete.setVisibility(View.GONE);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            tvContentForEmptyView.setText("完善在线简历，不再错过HR的面试邀请");
                            viewNoComplete.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                }, true));
    }

    public void onRefreshInterViewListData() {
        mPresenter.onRefreshInterViewListData();
    }

    @Override
    public void initData(Bundle bundle) {
        // the presenter registers itself through setPresenter
        new InterviewPresenter(this);
    }

    @Override
    public void initView() {
        // Binds the list, refresh layout and completion prompt from the inflated contentView;
        // mSwipeRefreshLayout must be set before setPresenter triggers onInterviewUpdate, which
        // uses it.
        RecyclerView mRecyclerView = this.contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = this.contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);
        viewNoComplete = this.contentView.findViewById(R.id.view_noComplete);
        tvContentForEmptyView = viewNoComplete.findViewById(R.id.tv_content_indexNoticeEmptyLayout);
        TextView tvGoForEmptyView = viewNoComplete.findViewById(R.id.tv_go_indexNoticeEmptyLayout);

        // The prompt button opens the profile completion flow and logs the tap; the list reappears
        // on the next onResume check.
        tvGoForEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().gotoComplete();
                LogUtil.takeBehaviorLog("per:app:resume:invitationperfect");
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        noticeAdapter = new InterviewAdapter(new InterviewAdapter.Listener() {

            @Override
            public void onDelete(int position) {
                // The id is read through the same captured position when the dialog opens and
                // again in each button handler.
                LogUtil.takeBehaviorLog("per:app:chat:interview:delete", "posId", noticeAdapter.getData().get(position).getId());
                new SimpleDialog.Builder(getContext())
                        .title("确定删除该面试邀请记录吗？")
                        .titleColor(getResources().getColor(R.color.text_color_333333))
                        .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.takeBehaviorLog("per:app:chat:interview:delete:confirm", "posId", noticeAdapter.getData().get(position).getId());
                                dialog.dismiss();
                                // Only the presenter call deletes; the row leaves the adapter
                                // later, in successDeleteInvite with this position.
                                mPresenter.delInviteDetail(position, noticeAdapter.getData().get(position).getId());
                            }
                        })
                        .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.takeBehaviorLog("per:app:chat:interview:delete:cancel", "posId", noticeAdapter.getData().get(position).getId());
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });
        // bindToRecyclerView also sets this adapter on the RecyclerView, so no separate setAdapter
        // call is made.
        noticeAdapter.bindToRecyclerView(mRecyclerView);
        //加载更多
        noticeAdapter.setLoadMoreView(new ZtLoadMoreView());
        // Scrolling to the end asks the presenter for more data; the fragment's callbacks below
        // end the load-more state.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadInterViewListData();
            }
        }, mRecyclerView);
        // Pull-to-refresh asks the presenter to reload the list; the spinner is stopped in
        // updateEmptyViewAndListener, which each list-result callback calls.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.onRefreshInterViewListData();
            }
        });
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInviteResult item = (RecordInviteResult) adapter.getData().get(position);
                // In selection mode a tap toggles the position in selectedList; a new position is
                // added only while the list holds 50 or fewer entries, and the whole list is
                // redrawn after each change.
                if (isSelectedMode) {
                    if (selectedList.contains(position)) {
                        selectedList.remove(Integer.valueOf(position));
                    } else if (selectedList.size() <= 50) {
                        selectedList.add(position);
                    }
                    noticeAdapter.setSelsetedList(selectedList);
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    // 进入面试邀请详情界面
                    mPresenter.getInterViewResult(position, item.getId());

                    LogUtil.takeBehaviorLog("per:app:chat:interview:interviewDetail", "posId", item.getPosId());
                }
            }
        });
    }

    @Override
    public void setPresenter(InterviewContract.Presenter presenter) {
        mPresenter = presenter;
        onInterviewUpdate();
    }

    /**
     * 设置详情信息
     */
    @Override
    public void loadInterViewDataCallBack() {
        updateEmptyViewAndListener();
        // Replaces the adapter data with the whole list the presenter holds rather than appending
        // a page.
        noticeAdapter.setNewData(mPresenter.getInterViewList());
        // 禁用加载事件
        noticeAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 没有更多内容
     */
    @Override
    public void hasNoMoreDataCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Shows the adapter's end-of-list footer and stops further load-more requests.
            noticeAdapter.loadMoreEnd();
        }
    }

    /**
     * 加载失败
     */

    @Override
    public void loadFailedCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // Ends the current load-more without marking the end, so scrolling down can request
            // again.
            noticeAdapter.loadMoreComplete();
        }
    }


    @Override
    public void resetRefreshAndLoadMoreStatus() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            noticeAdapter.loadMoreComplete();
        }
    }

    // 弹出面试邀请详情
    @Override
    public void showInviteDetailDialog(int position) {
        // Rows can be deleted between the request and this answer, so a position past the end is
        // ignored.
        if(position<noticeAdapter.getData().size()) {
            RecordInviteResult recordInviteResult = noticeAdapter.getData().get(position);
            if (null != recordInviteResult) {
                // Marks the row read locally before opening the details screen, redraws only that
                // row, then tells mListener.
                recordInviteResult.setIsRead(1);
                ActivityUtil.startActivity(InterviewDetailsActivity.newBundle(recordInviteResult), InterviewDetailsActivity.class);
                noticeAdapter.notifyItemChanged(position);
                if(null!=mListener){
                    mListener.onRead();
                }
            }
        }
    }

    @Override
    public void successDeleteInvite(int position) {
        // Removes the row in place and animates its removal instead of reloading the list; a
        // position beyond the data size is ignored.
        if (noticeAdapter != null && noticeAdapter.getData().size() > position) {
            noticeAdapter.getData().remove(position);
            noticeAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }


    private void updateEmptyViewAndListener() {
        // Every list-result callback passes here, so the pull-to-refresh spinner stops whatever
        // the outcome.
        mSwipeRefreshLayout.finishRefresh();
        // Installs the interview empty layout when there is none yet or the current one is the
        // loading layout, leaving any other empty view in place.
        if (noticeAdapter.getEmptyView() == null || noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            noticeAdapter.setEmptyView(R.layout.layout_interview_empty);
        }
    }

    @Override
    public void onInterviewUpdate() {
        // Stops any running refresh animation before asking the presenter to reload the interview
        // list.
        mSwipeRefreshLayout.finishRefresh();
        mPresenter.onRefreshInterViewListData();
    }

    @Override
    public void onCareNoticeUpdate() {

    }

    @Override
    public void onSawMineUpdate() {
        LogUtil.e("onSawMineUpdate");
    }

    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
    }

    /**
     * Implemented by the host of this fragment to react after an invitation has been read.
     */
    public interface OnReadInterviewListener{
        void onRead();
    }
}
