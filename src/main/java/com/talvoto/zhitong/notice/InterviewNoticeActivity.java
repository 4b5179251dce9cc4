/*
 * Lists interview invitations with pull-to-refresh, paging and a batch-delete mode, with an
 * InterviewContract presenter owning the list and answering through the callbacks here. The edit
 * toggle switches the adapter into selection mode, where taps add or remove row positions in
 * selsetedList instead of opening the invitation detail. The delete button turns the chosen rows
 * into a comma-joined id string for the presenter, and successDeleteInvite later removes exactly
 * those items. Every data callback also stops the refresh spinner and swaps the loading
 * placeholder for the empty-state layout.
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
import com.talvoto.zhitong.data.result.RecordInviteResult;
import com.talvoto.zhitong.notice.adapter.InterviewAdapter;
import com.talvoto.zhitong.notice.contract.InterviewContract;
import com.talvoto.zhitong.notice.presenter.InterviewPresenter;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.talvoto.zhitong.widget.dialog.InviteDetailDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InterviewNoticeActivity extends BaseActivity implements InterviewContract.View, NoticeUpdateListener {
    private InterviewAdapter noticeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private InterviewContract.Presenter mPresenter;
    /**
     * True while rows are being picked for deletion; flipped only by toggleSelseteMode.
     */
    private boolean isSelectedMode = false;
    /**
     * Holds adapter positions, not ids; it stays null until selection mode is first entered and is
     * cleared whenever the data is reloaded.
     */
    private List<Integer> selsetedList;
    /**
     * Items sent in the last delete request, removed from the list when it succeeds.
     */
    private List<RecordInviteResult> pendingDelList;
    @BindView(R.id.head_title_other)
    TextView mTextViewOther;
    @BindView(R.id.ll_delete_layout)
    LinearLayout mLlDeleteLayout;
    @BindView(R.id.iv_delete_text)
    TextView mTvDeleteText;
    @BindView(R.id.iv_delete_btn)
    TextView mTvDeleteBtn;

    public void onRefreshInterViewListData() {
        mPresenter.onRefreshInterViewListData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new InterviewPresenter(this);
    }

    @Override
    public void initView() {
        TextView mInterviewTitle = (TextView) this.findViewById(R.id.head_title_content);
        ImageView back = (ImageView) this.findViewById(R.id.head_title_back);

        RecyclerView recycleView = (RecyclerView) this.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.notice_layout_swipeRefreshLayout);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        noticeAdapter = new InterviewAdapter();
        noticeAdapter.bindToRecyclerView(recycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadInterViewListData();
            }
        }, recycleView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshInterViewListData();
            }
        });

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordInviteResult result = (RecordInviteResult) adapter.getData().get(position);
                if (isSelectedMode) {
                    if (selsetedList.contains(position)) {
                        // The Integer cast selects remove(Object); a plain int would remove by
                        // index, so tapping row 0 would drop the first selected entry instead of
                        // the value 0.
                        selsetedList.remove((Integer) position);
                    } else {
                        if (selsetedList.size() <= 50) {
                            selsetedList.add(position);
                        }
                    }
                    // The full list is redrawn after every toggle and the counter text is rebuilt
                    // from the new selection size.
                    noticeAdapter.setSelsetedList(selsetedList);
                    noticeAdapter.notifyDataSetChanged();
                    countDeleteText();
                } else {
                    // Outside selection mode a tap asks the presenter for the invitation by its
                    // row position and id.
                    mPresenter.getInterViewResult(position, result.getId());
                }
            }
        });
        mInterviewTitle.setText("邀请面试");
        mTextViewOther.setEnabled(true);
        mTextViewOther.setTextColor(getResources().getColor(R.color.text_color_666666));
        mTextViewOther.setText("编辑");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterviewNoticeActivity.this.finish();
            }
        });
    }

    @Override
    public void setPresenter(InterviewContract.Presenter presenter) {
        // Storing the presenter immediately starts a first load via onInterviewUpdate, which reads
        // mSwipeRefreshLayout, so initView must already have run.
        this.mPresenter = presenter;
        onInterviewUpdate();
    }

    @Override
    public void loadInterViewDataCallBack() {
        updateEmptyViewAndListener();
        List<RecordInviteResult> mData = mPresenter.getInterViewList();
        noticeAdapter.setNewData(mData);
        // If the first page does not fill the screen, load-more is turned off so the list does not
        // keep asking for more.
        noticeAdapter.disableLoadMoreIfNotFullPage();
        // Old selections are dropped because they are positions into the replaced data.
        if (selsetedList != null) {
            selsetedList.clear();
        }
        countDeleteText();
    }

    @Override
    public void hasNoMoreDataCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // loadMoreEnd marks that no further pages exist, while the failure and reset callbacks
            // below only end the current load with loadMoreComplete so scrolling can request
            // again.
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadFailedCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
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

    @Override
    public void showInviteDetailDialog(int position) {
        // Positions at or past the current size are ignored, so a position that is stale after a
        // reload shows nothing.
        if (position < noticeAdapter.getData().size()) {
            RecordInviteResult result = noticeAdapter.getData().get(position);
            if (result != null) {
                // The read flag is set locally and only that row is redrawn; nothing here sends it
                // anywhere.
                result.setIsRead(1);
                InviteDetailDialog.newInstance(result).show(getSupportFragmentManager(), "inviteDialog_Parent");
                noticeAdapter.notifyItemChanged(position);
            }
        }
    }

    private void updateEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Once any answer has come back, the loading layout is replaced by the empty-state layout;
        // a different empty view already set is left alone.
        if (noticeAdapter.getEmptyView() == null || noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            noticeAdapter.setEmptyView(R.layout.layout_interview_empty);
        }
    }

    @Override
    public void onSawMineUpdate() {
        LogUtil.e("onSawMineUpdate");
    }

    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
    }

    @Override
    public void onInterviewUpdate() {
        // Skipped while a refresh is already running, so repeated update notices do not start
        // overlapping reloads.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // Posting to the view queue shows the spinner and starts the reload on a later pass of
            // the main thread rather than inside this call.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mPresenter.onRefreshInterViewListData();
                }
            });
        }
    }

    @Override
    public void onCareNoticeUpdate() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @OnClick({R.id.head_title_other, R.id.iv_delete_btn})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.head_title_other) {
            toggleSelseteMode();

        } else if (i == R.id.iv_delete_btn) {
            // Example: selection [2, 7, 5] is sorted to [7, 5, 2]; with ten rows the ids of rows
            // 7, 5 and 2 are joined by commas, and any position past the end is skipped.
            List<String> delList = Lists.newArrayList();
            // Descending order so removing by index later keeps the remaining indices valid
            Collections.sort(selsetedList, new Comparator<Integer>() {
                @Override
                public int compare(Integer o1, Integer o2) {
                    return o2.compareTo(o1);
                }
            });
            if (selsetedList.size() > 0) {
                pendingDelList = Lists.newArrayList();
                for (int i1 : selsetedList) {
                    if (i1 < noticeAdapter.getData().size()) {
                        RecordInviteResult bean = noticeAdapter.getData().get(i1);
                        delList.add(bean.getId());
                        pendingDelList.add(bean);
                    }
                }
                // The rows stay in the adapter here; they are removed only in successDeleteInvite.
                mPresenter.delInviteDetail(StringUtils.join(delList, ","));
            }
        }
    }

    @Override
    public void successDeleteInvite() {
        // Removes the items captured at the delete click, wherever they now are in the list.
        for (RecordInviteResult bean : pendingDelList) {
            // indexOf looks up each captured item in the current data, so rows shifted by earlier
            // removals in this loop are still found, and items no longer present are skipped.
            int i = noticeAdapter.getData().indexOf(bean);
            if (i >= 0) {
                noticeAdapter.getData().remove(i);
                noticeAdapter.notifyItemRemoved(i);
            }
        }
        // Selection mode stays on after deleting; only the chosen positions are cleared.
        selsetedList.clear();
        countDeleteText();
        ToastUtil.showShort("删除成功");
    }

    private void toggleSelseteMode() {
        if (!isSelectedMode) {
            mTextViewOther.setText("取消");
            // A fresh empty selection is made on every entry into the mode, while leaving it keeps
            // the old list until the next entry.
            selsetedList = Lists.newArrayList();
            countDeleteText();
            mLlDeleteLayout.setVisibility(View.VISIBLE);
        } else {
            mTextViewOther.setText("编辑");
            mLlDeleteLayout.setVisibility(View.GONE);
        }
        isSelectedMode = !isSelectedMode;
        noticeAdapter.setSelseteMode(isSelectedMode);
        noticeAdapter.setSelsetedList(selsetedList);
        noticeAdapter.notifyDataSetChanged();
    }

    private void countDeleteText() {
        int selectedCount = selsetedList == null ? 0 : selsetedList.size();
        // Example: with 12 rows and 3 chosen, the text shows 12 available and 3 selected, with
        // both numbers coloured by the font tag.
        mTvDeleteText.setText(Html.fromHtml("可选<font color=\"#ff8832\">" + noticeAdapter.getData().size() + "</font>个，已选<font color=\"#ff8832\">" + selectedCount + "</font>个"));
    }
}
