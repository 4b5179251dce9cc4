/*
 * Fragment form of the system message list. It uses CommonNoticeAdapter and the
 * layout_notice_recycleview layout, and it has no advertising or resume branch. The data flow
 * matches the activity: setPresenter starts a refresh, row taps mark the item read and ask the
 * presenter for details shown in a dialog, and the load callbacks stop the spinner and swap the
 * placeholder. Unlike the activity, an update also shows the spinner, and updateResumeStatus does
 * nothing.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;


import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.data.result.SysMsgItemDetail;
import net.sollavan.zhitong.notice.adapter.CommonNoticeAdapter;
import net.sollavan.zhitong.notice.contract.SysNoticeContract;
import net.sollavan.zhitong.notice.presenter.SysNoticePresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.SysMsgDetailDialog;

public class SysNoticeFragment extends BaseFragment implements SysNoticeContract.View, NoticeUpdateListener {

    /**
     * Looked up in contentView during initView, so initView must run after the fragment's layout
     * is inflated.
     */
    private RecyclerView mNoticeRecycleView;
    private CommonNoticeAdapter mSysNoticeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SysNoticeContract.Presenter mPresenter;

    /**
     * The arguments bundle is empty; no parameters are passed to this fragment.
     */
    public static SysNoticeFragment newInstance() {
        Bundle args = new Bundle();
        SysNoticeFragment fragment = new SysNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mPresenter stays null until the presenter calls setPresenter. onSysNoticeUpdate uses
        // mSwipeRefreshLayout, so that call must come after initView.
        new SysNoticePresenter(this);
    }

    @Override
    public void initView() {
        mNoticeRecycleView = (RecyclerView) contentView.findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.notice_layout_swipeRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mNoticeRecycleView.setLayoutManager(layoutManager);
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        mSysNoticeAdapter = new CommonNoticeAdapter();
        mSysNoticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color);

        mSysNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's rows must be SysMsgItem objects, or this cast throws
                // ClassCastException.
                SysMsgItem msgItem = (SysMsgItem) adapter.getData().get(position);
                msgItem.setIsRead(1);
                // Redraws the row as read before the detail request, so it looks read even if that
                // request fails.
                mSysNoticeAdapter.notifyItemChanged(position);
                mPresenter.getSysNoticeDetail(position, msgItem);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshSysNoticeData();
            }
        });

        mSysNoticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadSysNoticeData();
            }
        }, mNoticeRecycleView);
    }

    @Override
    public void setPresenter(SysNoticeContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Starts the first load with the spinner shown, through onSysNoticeUpdate.
        onSysNoticeUpdate();
    }

    @Override
    public void loadSysNoticeDataCallBack() {
        updateEmptyViewAndListener();
        mSysNoticeAdapter.setNewData(mPresenter.getSysNoticeListData());
        // Turns off load-more when the first page does not fill the list.
        mSysNoticeAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        updateEmptyViewAndListener();
        if (mSysNoticeAdapter != null) {
            mSysNoticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        updateEmptyViewAndListener();
        if (mSysNoticeAdapter != null) {
            mSysNoticeAdapter.loadMoreComplete();
        }
    }

    private void updateEmptyViewAndListener() {
        // The placeholder is replaced only when there is none or it is still the round loading
        // layout. Later calls keep the empty-site layout.
        if (mSysNoticeAdapter.getEmptyView() == null || mSysNoticeAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round) {
            mSysNoticeAdapter.setEmptyView(R.layout.layout_website_empty);
        }
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSysMsgDetailDialog(SysMsgItemDetail msgItemDetail) {
        SysMsgDetailDialog detailDialog = SysMsgDetailDialog.newInstance(msgItemDetail);
        // Uses the manager this fragment is attached to, not its child manager, so the dialog
        // belongs to the host.
        detailDialog.show(getFragmentManager(), "showSysMsgDetailDialog");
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
        LogUtil.e("onSawMineUpdate");
    }

    /**
     * 有系统消息
     */
    @Override
    public void onSysNoticeUpdate() {
        LogUtil.e("onSysNoticeUpdate");
        // While a refresh is running, the update is ignored. Otherwise the spinner is posted so it
        // shows after layout, and the request goes out at once.
        if(!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });

            mPresenter.onRefreshSysNoticeData();
        }
    }

    @Override
    public void onCareNoticeUpdate() {

    }

    @Override
    public void updateResumeStatus(String resumeName, int pass, int perfectNum) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_notice_recycleview;
    }
}
