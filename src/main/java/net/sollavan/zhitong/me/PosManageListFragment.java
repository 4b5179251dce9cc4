/*
 * Lists the company's positions for one list type taken from its arguments, with pull-to-refresh,
 * paging on scroll, a per-row delete of a refresh task, and a tap that opens PosDetailActivity for
 * a result. All loading goes through the presenter created in initData, which reports back via
 * updateResumesList, updateResumesListNoData or loadMoreFailedCallBack; each of these ends the
 * refresh spinner. A reload starts from pull-to-refresh, from the page adapter's status callback,
 * or from an OK result of the detail screen.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.me.adapter.PosManageListAdapter;
import net.sollavan.zhitong.me.contract.PosManageListContract;
import net.sollavan.zhitong.me.presenter.PosManageListPresenter;
import net.sollavan.zhitong.talents.adapter.PosManagePageAdapter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;

/**
 * One page of the position management screen: the company's positions of one list type
 * ("ongoing", "stop" or "wait"). A tap opens the position's detail; a change made there reloads
 * the list.
 */
public class PosManageListFragment extends BaseFragment implements PosManageListContract.View,
        PosManagePageAdapter.PosUpdateCallBack {

    private static final String BUNDLE_KEY_LIST_TYPE = "BUNDLE_KEY_LIST_TYPE";
    /**
     * Identifies detail-screen results in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int REQUEST_CODE_POS_DETAIL = 9;

    /**
     * Not assigned in this class; initView dereferences both, so they must be set before it runs.
     */
    RecyclerView mRecyclerview;
    SmartRefreshLayout mSmartRefreshLayout;

    private String mListType;
    private PosManageListContract.Presenter mPresenter;
    private PosManageListAdapter mAdapter;

    public static PosManageListFragment newInstance(String listType) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_LIST_TYPE, listType);
        PosManageListFragment fragment = new PosManageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        // Without arguments mListType stays null, which gives the adapter TYPE_BOTTOM_NONE and
        // passes null to the presenter.
        if (bundle != null) {
            mListType = bundle.getString(BUNDLE_KEY_LIST_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pos_manage_list;
    }

    @Override
    public void initView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecyclerview.addItemDecoration(new LineItemAllSpaceDecorator());
        // Positions waiting for audit show the audit note in the bottom row.
        mAdapter = new PosManageListAdapter("wait".equals(mListType) ?
                PosManageListAdapter.TYPE_BOTTOM : PosManageListAdapter.TYPE_BOTTOM_NONE);
        mAdapter.bindToRecyclerView(mRecyclerview);
        mAdapter.setEmptyView(R.layout.layout_status_com_load);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false here and true from pull-to-refresh are the only difference between the two
                // list requests.
                mPresenter.getResumeList(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PosManageItem item = mAdapter.getItem(position);
                // getItem returns null for a position outside the data, so a stale tap opens
                // nothing.
                if (item != null) {
                    ActivityUtil.startActivityForResult(PosManageListFragment.this,
                            PosDetailActivity.newBundle(item.getPosId(), mListType), PosDetailActivity.class, REQUEST_CODE_POS_DETAIL);
                }
            }
        });
        mAdapter.setDeleteTaskListener(new PosManageListAdapter.OnDeleteTaskListener() {
            @Override
            public void onDelete(PosManageItem item) {
                // The presenter gets the refresh task id as text; the row itself is updated later
                // through delTaskSuccess by position.
                mPresenter.delPosRefresh(String.valueOf(item.getTaskId()));
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getResumeList(true);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The new presenter is not kept from this expression; mPresenter is set only through
        // setPresenter, and the listeners above rely on it being set before the user can trigger
        // them.
        new PosManageListPresenter(this, mListType);
    }

    @Override
    public void setPresenter(PosManageListContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    public void autoRefreshListData() {
        // autoRefresh shows the spinner and fires the refresh listener, which requests the list
        // with true; the null check skips calls made before the view exists.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPosStatusUpdate() {
        autoRefreshListData();
    }

    @Override
    public void updateResumesList(List<PosManageItem> items) {
        mSmartRefreshLayout.finishRefresh();
        // Swaps the loading placeholder for the empty layout before the data is set, so an empty
        // or null result shows the empty state rather than a spinner.
        if (items == null || items.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_status_pos_empty);
        }
        mAdapter.setNewData(items);
        // Re-enables load more for the next page once the rows are set.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void updateResumesListNoData() {
        mSmartRefreshLayout.finishRefresh();
        // loadMoreEnd tells the adapter there are no further pages, so scrolling to the end stops
        // requesting more.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFailedCallBack() {
        mSmartRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
    }

    @Override
    public void delTaskSuccess(int position) {
        // The refresh task is gone, so the row no longer shows it.
        mAdapter.getItem(position).setTaskId(null);
        // Rebinds only this row instead of the whole list.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; backing out of the detail screen leaves the list as it was.
        if (requestCode == REQUEST_CODE_POS_DETAIL && resultCode == Activity.RESULT_OK) {
            autoRefreshListData();
        }
    }
}
