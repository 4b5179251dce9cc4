/*
 * Shows the companies the user follows in a paged, pull-to-refresh list fed by a
 * CareNoticeContract presenter. initData builds the presenter with this view, and setPresenter,
 * once called, starts the first load. The presenter answers through three callbacks, and each
 * stops the refresh spinner and installs the empty layout before it touches the adapter. Tapping a
 * company opens its detail page for a result, and an OK result removes that row. Taps on positions
 * and on "more" open job lists or the company page, and these taps write behavior logs.
 */
package net.sollavan.zhitong.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.notice.adapter.CareNoticeAdapter;
import net.sollavan.zhitong.notice.contract.CareNoticeContract;
import net.sollavan.zhitong.notice.presenter.CareNoticePresenter;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;

public class CareNoticeActivity extends BaseActivity implements CareNoticeContract.View,
        NoticeUpdateListener {
    /**
     * Assigned in initView and read by onCareNoticeUpdate and updateEmptyViewAndListener, so
     * initView must run before either of them is reached.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private CareNoticeAdapter mCareNoticeAdapter;

    /**
     * 列表中被选择的index
     */
    private int selectIndex;

    @BindView(R.id.notice_tip_layout)
    LinearLayout mNoticeTipLayout;

    @BindView(R.id.notice_tip_text)
    TextView mNoticeTipTextView;

    /**
     * Set only through setPresenter, and every listener below dereferences it, so none of them may
     * fire before setPresenter has run.
     */
    private CareNoticeContract.Presenter mPresenter;

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is not kept here; mPresenter is filled only when setPresenter is
        // called with it.
        new CareNoticePresenter(this);
    }

    @Override
    public void initView() {
        TextView mTitleTextView;
        ImageView mBackImageView;
        RecyclerView recyclerView;
        mTitleTextView = findViewById(R.id.head_title_content);
        mBackImageView = findViewById(R.id.head_title_back);
        recyclerView = findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = findViewById(R.id.notice_layout_swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts a dp_8 gap below every row, the last one included, by setting the bottom
                // offset after the default offsets.
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp_8);
            }
        });
        mCareNoticeAdapter = new CareNoticeAdapter();
        // Binding comes first because setEmptyView with a layout id, used later, inflates into the
        // bound RecyclerView.
        mCareNoticeAdapter.bindToRecyclerView(recyclerView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_per_primary);

        mCareNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is kept so that onActivityResult can remove the same row
                // when the detail screen comes back OK with request code 170.
                selectIndex = position;
                AttentionComItem comItem = (AttentionComItem) adapter.getData().get(position);
                String comId = comItem.getComId();
                LogUtil.takeBehaviorLog("per:app:CollectCom:com", "comId", comId);
                Bundle bundle = JobComDetailActivity.newBundle(comId,
                        "CareNoticeActivity");
                // Of the navigations here, only this one starts for a result, so a returning OK
                // can drop this company from the list.
                ActivityUtil.startActivityForResult(CareNoticeActivity.this, bundle,
                        170, JobComDetailActivity.class);
            }
        });

        mCareNoticeAdapter.setOnCareNoticeClickListener(new CareNoticeAdapter
                .OnCareNoticeClickListener() {
            @Override
            public void onPosClick(AttentionComItem.PosItem posItem, int position) {
                // The company id is found by scanning every followed company for a position whose
                // posId equals the tapped posNo. If none matches, comId stays empty and the log is
                // still written. For example, posNo 42 matching posId 42 under company "c1" logs
                // comId "c1".
                int selectPos = posItem.getPosNo();
                List<AttentionComItem> attentionComItems = mPresenter.getAttentionListData();
                String comId = "";
                for (AttentionComItem item : attentionComItems) {
                    for (AttentionComItem.PosItem item1 : item.getPosItemList()) {
                        if (selectPos == item1.getPosId()) {
                            comId = item.getComId();
                            break;
                        }
                    }
                }
                LogUtil.takeBehaviorLog("per:app:CollectCom:pos", "comId", comId, "posId", String.valueOf(selectPos));
                ArrayList<String> list = new ArrayList<>();
                // The job list opens with a one-element list that holds only the tapped posNo,
                // starting at index 0.
                list.add(String.valueOf(posItem.getPosNo()));
                ActivityUtil.startActivity(JobItemListActivity.getBundle(list,0,false,false),
                        JobItemListActivity.class);
            }

            @Override
            public void onMoreClick(AttentionComItem comItem) {
                String comId = comItem.getComId();
                LogUtil.takeBehaviorLog("per:app:CollectCom:MorePos", "comId", comId);
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comId, true), JobComDetailActivity.class);
            }
        });

        mCareNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Reaching the end of the list calls the same presenter method that
                // onCareNoticeUpdate uses, while a pull calls onRefreshMineListData instead.
                mPresenter.loadAttentionComListData();
            }
        }, recyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshMineListData();
            }
        });


        mTitleTextView.setText("关注企业");
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(CareNoticeContract.Presenter presenter) {
        mPresenter = presenter;
        // Loading starts as soon as the presenter arrives, through the same guard used for update
        // notices.
        onCareNoticeUpdate();
    }

    @Override
    public void loadAttentionListCallBack() {
        // The spinner stops and the empty layout is set before the data arrives, so an empty
        // result shows the care empty layout rather than the loading placeholder.
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            mCareNoticeAdapter.setNewData(mPresenter.getAttentionListData());
            // Turns load-more off when the rows don't fill the screen, so a short first page does
            // not set off an immediate load-more call.
            mCareNoticeAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        updateEmptyViewAndListener();
        if (mCareNoticeAdapter != null) {
            // loadMoreEnd puts the footer into its no-more-data state, so it stops requesting
            // further loads.
            mCareNoticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (mCareNoticeAdapter != null) {
            // The data is cleared before loadMoreFail so the empty layout can show after a failed
            // first load; rows already loaded are kept.
            if (mCareNoticeAdapter.getData().isEmpty()) {
                mCareNoticeAdapter.setNewData(null);
            }
            mCareNoticeAdapter.loadMoreFail();
        }
        updateEmptyViewAndListener();
    }

    private void updateEmptyViewAndListener() {
        mSwipeRefreshLayout.setRefreshing(false);
        // The empty view is replaced only when there is none or it is still the round loading
        // layout. Once the care empty layout is in place, later calls leave it and its click
        // listener alone.
        if (mCareNoticeAdapter.getEmptyView() == null || mCareNoticeAdapter.getEmptyViewLayoutId() == R
                .layout.layout_loading_round) {
            mCareNoticeAdapter.setEmptyView(R.layout.layout_care_empty);
            View mCareEmptyView = mCareNoticeAdapter.getEmptyView();
            mCareEmptyView.findViewById(R.id.collect_com_empty_see_more).setOnClickListener(new
                                                                                                    View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty layout's see-more button opens IndexActivity with the bundle built
                    // from argument 0.
                    ActivityUtil.startActivity(IndexActivity.newBundle(0),
                            IndexActivity.class);
                }
            });

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void onCareNoticeUpdate() {
        // A load is skipped while pull-to-refresh is running, so an update notice that arrives
        // mid-refresh does not send a second request.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mPresenter.loadAttentionComListData();
        }
    }

    /**
     * Left empty; among the update notices, only onCareNoticeUpdate reloads this list.
     */
    @Override
    public void onInterviewUpdate() {

    }

    @Override
    public void onSysNoticeUpdate() {

    }

    @Override
    public void onSawMineUpdate() {

    }

    @OnClick(R.id.notice_tip_btn)
    @Override
    public void onClick(View v) {
        // The id check limits this handler to the tip button. Tapping it hides the tip bar, and
        // nothing in this activity shows the bar again.
        if (v.getId() == R.id.notice_tip_btn) {
            mNoticeTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and request code 170 must match, so a cancelled return or another
        // request leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 170) {
            mCareNoticeAdapter.remove(selectIndex);
        }
    }
}
