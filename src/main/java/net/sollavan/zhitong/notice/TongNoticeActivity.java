/*
 * Shows notice items in a RecyclerView with pull-to-refresh and load-more, driven by a presenter
 * through the contract's View callbacks. initView builds the adapter, sends load-more and refresh
 * gestures to the presenter, and shows a loading placeholder. The presenter then reports back
 * through onUpdateData, onNoMoreData or onLoadFailed. Each of these stops the spinner and replaces
 * the placeholder before it updates the adapter.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.TongNoticeItem;
import net.sollavan.zhitong.notice.adapter.NoticeTongAdapter;
import net.sollavan.zhitong.notice.contract.TongNoticeContract;
import net.sollavan.zhitong.notice.presenter.TongNoticePresenter;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;

public class TongNoticeActivity extends BaseActivity implements TongNoticeContract.View {
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.tong_notice_recyclerView)
    RecyclerView mTongNoticeRecyclerView;
    @BindView(R.id.tong_notice_refreshLayout)
    SwipeRefreshLayout mTongNoticeRefreshLayout;

    /**
     * Created in initView, so every callback that touches it depends on initView having run first.
     */
    private NoticeTongAdapter mNoticeTongAdapter;

    /**
     * Assigned only in setPresenter; the listeners in initView read it when a gesture fires, not
     * when they are registered.
     */
    private TongNoticeContract.Presenter mNoticePresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not stored here; this activity gets its presenter only through
        // setPresenter.
        new TongNoticePresenter(this);
    }

    @Override
    public void setPresenter(TongNoticeContract.Presenter presenter) {
        mNoticePresenter = presenter;
        // bindPresenter runs as soon as the presenter is stored, so the field is set before any
        // presenter work starts.
        mNoticePresenter.bindPresenter();
    }

    @Override
    public void onUpdateData() {
        configViewStatus(false);
        // Replaces the whole list with the presenter's current data rather than appending a page.
        mNoticeTongAdapter.setNewData(mNoticePresenter.getNoticeListData());
        // Turns load-more off when the new list does not fill the screen, so a short list does not
        // keep asking for more pages.
        mNoticeTongAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onNoMoreData() {
        configViewStatus(false);
        // Marks the footer as finished so no further load-more requests are made.
        mNoticeTongAdapter.loadMoreEnd();
    }

    /**
     * Passing true shows the loading placeholder; passing false swaps in the empty layout where
     * needed. Both paths stop the refresh spinner.
     */
    private void configViewStatus(boolean isFirst) {
        configEmptyView(isFirst);
        mTongNoticeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFailed() {
        // The load-more footer shows the failure; the refresh spinner stops and the loading
        // placeholder is replaced.
        configViewStatus(false);
        mNoticeTongAdapter.loadMoreFail();
    }

    /**
     * When isFirst is false, the empty view changes only if it still shows the loading layout or
     * none is set. Otherwise the current empty view is kept.
     */
    private void configEmptyView(boolean isFirst) {
        if (isFirst) {
            mNoticeTongAdapter.setEmptyView(R.layout.layout_status_com_load);
        } else if (mNoticeTongAdapter.getEmptyViewLayoutId() == R.layout.layout_status_com_load
                || mNoticeTongAdapter.getEmptyView() == null) {
            mNoticeTongAdapter.setEmptyView(R.layout.layout_notice_com_empty);
        }
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("通通");
        mNoticeTongAdapter = new NoticeTongAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mTongNoticeRecyclerView.setLayoutManager(manager);
        mTongNoticeRecyclerView.addItemDecoration(new LineItemAllSpaceDecorator());
        // Binding to the RecyclerView first also sets it as the adapter, which the empty view and
        // load-more footer need.
        mNoticeTongAdapter.bindToRecyclerView(mTongNoticeRecyclerView);
        mNoticeTongAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mNoticePresenter.onLoadMoreNoticeData();
            }
        }, mTongNoticeRecyclerView);

        mTongNoticeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mNoticePresenter.onRefreshNoticeData();
            }
        });
        // Puts the loading layout in place as the empty view until the first callback arrives.
        configViewStatus(true);
    }

    @OnClick({R.id.head_title_back, R.id.head_title_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            // Clicking the title is bound but has no action.
            case R.id.head_title_content:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tong_notice;
    }

    @Override
    public void onNoticeClickAction(int position, TongNoticeItem item) {

    }

}
