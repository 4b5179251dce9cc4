/*
 * Shows interview invitations in a pull-to-refresh, paged list, and lets the user either open an
 * invitation's detail or switch to an edit mode that selects rows for deletion. Refresh, load-more
 * and row taps call mPresenter, and the presenter answers through the callback methods, which read
 * its list, stop the spinner and set the empty view. selsetedList holds adapter positions and is
 * handed to InterviewAdapter so rows can show their selection. Before deletion, onViewClicked
 * sorts that list in descending order, and successDeleteInvite relies on that order when it
 * removes rows by position.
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
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.notice.adapter.InterviewAdapter;
import net.sollavan.zhitong.notice.contract.InterviewContract;
import net.sollavan.zhitong.notice.presenter.InterviewPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.InviteDetailDialog;

@Deprecated
public class InterviewNoticeActivity extends BaseActivity implements InterviewContract.View, NoticeUpdateListener {
    /**
     * Header action that toggles edit mode; its text switches between the edit and cancel labels.
     */
    @BindView(R.id.head_title_other)
    TextView mTextViewOther;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private InterviewContract.Presenter mPresenter;
    private InterviewAdapter noticeAdapter;
    /**
     * Adapter positions, not invitation ids, chosen in edit mode; the adapter receives this list
     * to mark chosen rows.
     */
    private List<Integer> selsetedList = Lists.newArrayList();
    /**
     * Decides whether a row tap toggles selection or opens the invitation detail.
     */
    private boolean isSelectedMode = false;
    @BindView(R.id.ll_delete_layout)
    LinearLayout mLlDeleteLayout;
    @BindView(R.id.iv_delete_text)
    TextView mTvDeleteText;
    @BindView(R.id.iv_delete_btn)
    TextView mTvDeleteBtn;

    /**
     * Needs mPresenter to be set already, or it throws NullPointerException.
     */
    public void onRefreshInterViewListData() {
        mPresenter.onRefreshInterViewListData();
    }

    @Override
    public void onCareNoticeUpdate() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only in setPresenter.
        new InterviewPresenter(this);
    }

    @Override
    public void initView() {
        TextView textView = (TextView) findViewById(R.id.head_title_content);
        ImageView imageView = (ImageView) findViewById(R.id.head_title_back);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.notice_layout_swipeRefreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LineItemAllSpaceDecorator());
        noticeAdapter = new InterviewAdapter();
        // Binding lets the adapter run load-more and show its empty view inside this RecyclerView.
        noticeAdapter.bindToRecyclerView(recyclerView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);
        // Reaching the list end asks the presenter for the next page, which comes back through
        // loadInterViewDataCallBack or the end and failure callbacks.
        noticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadInterViewListData();
            }
        }, recyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshInterViewListData();
            }
        });

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read before the mode check, but its id is used only when opening the
                // detail.
                RecordInviteResult recordInviteResult = (RecordInviteResult) adapter.getData().get
                        (position);
                if (isSelectedMode) {
                    if (selsetedList.contains(position)) {
                        // Integer.valueOf makes this remove by value; passing the int would remove
                        // by index instead.
                        selsetedList.remove(Integer.valueOf(position));
                    } else {
                        // A position is added only while the list holds 50 or fewer entries, so at
                        // most 51 rows can be chosen.
                        if (selsetedList.size() <= 50) {
                            selsetedList.add(position);
                        }
                    }
                    // The whole list is redrawn so every row's selection mark matches the list.
                    noticeAdapter.setSelsetedList(selsetedList);
                    noticeAdapter.notifyDataSetChanged();
                    countDeleteText();
                } else {
                    // The presenter loads the detail and later calls showInviteDetailDialog with
                    // this same position.
                    mPresenter.getInterViewResult(position, recordInviteResult.getId());
                }
            }
        });

        textView.setText("邀请面试");
        mTextViewOther.setEnabled(true);
        mTextViewOther.setTextColor(getResources().getColor(R.color.text_color_666666));
        mTextViewOther.setText("编辑");

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InterviewNoticeActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void setPresenter(InterviewContract.Presenter presenter) {
        // Setting the presenter starts the first refresh at once, so initView must already have
        // set mSwipeRefreshLayout.
        mPresenter = presenter;
        onInterviewUpdate();
    }

    @Override
    public void loadInterViewDataCallBack() {
        updateEmptyViewAndListener();

        // The whole list is replaced with the presenter's list for both refresh and load-more
        // results; disableLoadMoreIfNotFullPage stops paging when the rows don't fill the screen.
        noticeAdapter.setNewData(mPresenter.getInterViewList());
        noticeAdapter.disableLoadMoreIfNotFullPage();
        countDeleteText();
    }

    @Override
    public void hasNoMoreDataCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // loadMoreEnd marks the last page, so the footer stops requesting more.
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadFailedCallBack() {
        updateEmptyViewAndListener();
        if (noticeAdapter != null) {
            // loadMoreComplete lets the footer ask again on the next scroll to the end.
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
        // The position may be stale if the list changed since the request, so out-of-range
        // positions are ignored.
        if(position < noticeAdapter.getData().size()){
            RecordInviteResult recordInviteResult = noticeAdapter.getData().get
                    (position);
            if (recordInviteResult != null) {
                recordInviteResult.setIsRead(1); // 更新成已读
                InviteDetailDialog
                        .newInstance(recordInviteResult)
                        .show(getSupportFragmentManager(), "inviteDialog_Parent");

                // Only this row is rebound to show its new read state.
                noticeAdapter.notifyItemChanged(position);
            }
        }

    }

    private void updateEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        // A missing empty view or the loading-status layout is swapped for the interview-empty
        // layout, so the empty placeholder appears only once a response has arrived.
        if (noticeAdapter.getEmptyView() == null || noticeAdapter.getEmptyViewLayoutId() == R.layout.layout_status_load) {
            noticeAdapter.setEmptyView(R.layout.layout_interview_empty);
        }
    }

    @Override
    public void onInterviewUpdate() {
        // Skips when a refresh is already running, so repeated update notices don't stack
        // requests; posting defers the spinner and the load until the view's queue runs the task.
        if (!mSwipeRefreshLayout.isRefreshing()) {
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
    public void onSawMineUpdate() {
        LogUtil.e("onSawMineUpdate");
    }

    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
    }

    @OnClick({R.id.head_title_other, R.id.iv_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_other:
                toggleSelseteMode();
                break;
            case R.id.iv_delete_btn:
                List idList = Lists.newArrayList(); // 要删除的邀请id
                // Descending order lets successDeleteInvite remove rows by index without earlier
                // removals shifting later ones: chosen positions 2 and 5 become 5, 2, so removing
                // 5 first leaves 2 still pointing at its row.
                Collections.sort(selsetedList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o2.compareTo(o1);
                    }
                });// 从大到小排序
                if (selsetedList.size() > 0) {
                    for (Integer integer : selsetedList) {
                        // Positions beyond the current list size are skipped.
                        if(integer < noticeAdapter.getData().size()){
                            idList.add(noticeAdapter.getData().get(integer).getId());
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void successDeleteInvite(int position) {
        // noticeAdapter 中删除
        for (Integer i : selsetedList) {
            noticeAdapter.getData().remove(i.intValue());
            noticeAdapter.notifyItemRemoved(i);
        }
        selsetedList.clear();
        countDeleteText();
        ToastUtil.showShort("删除成功");
    }

    private void toggleSelseteMode() {
        if (!isSelectedMode) {
            mTextViewOther.setText("取消");
            // Entering edit mode starts with an empty list, so earlier selections are dropped;
            // leaving keeps the old list until the next entry.
            selsetedList = Lists.newArrayList();
            countDeleteText();
            mLlDeleteLayout.setVisibility(View.VISIBLE);
        } else {
            mTextViewOther.setText("编辑");
            mLlDeleteLayout.setVisibility(View.GONE);
        }
        // The flag flips after the text and bar are set, so the branches above test the mode being
        // left.
        isSelectedMode = !isSelectedMode;
        noticeAdapter.setSelseteMode(isSelectedMode);
        noticeAdapter.setSelsetedList(selsetedList);
        noticeAdapter.notifyDataSetChanged();
    }

    private void countDeleteText() {
        // Shows the number of loaded rows and the number selected, each in a highlight colour;
        // with 12 rows and 3 chosen it shows 12 and 3.
        mTvDeleteText.setText(Html.fromHtml("可选<font color=\"#ff8832\">" +
                noticeAdapter.getData().size() + "</font>个，已选" + "<font color=\"#ff8832\">" +
                selsetedList.size() + "</font>个"));
    }
}
