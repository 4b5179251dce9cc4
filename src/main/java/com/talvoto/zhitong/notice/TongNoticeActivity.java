/*
 * Shows a paged list of TongNoticeItem entries with pull-to-refresh and load-more; its views and
 * the back-button click are injected through ButterKnife's BindView and OnClick annotations.
 * initView builds the list and shows a loading placeholder. setPresenter stores the presenter and
 * binds it at once. The presenter's callbacks replace the list data, end paging or mark a load as
 * failed, and each first calls configViewStatus(false) to swap the loading placeholder for the
 * empty-notice layout and stop the spinner.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.TongNoticeItem;
import com.talvoto.zhitong.notice.adapter.NoticeTongAdapter;
import com.talvoto.zhitong.notice.contract.TongNoticeContract;
import com.talvoto.zhitong.notice.presenter.TongNoticePresenter;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TongNoticeActivity extends BaseActivity implements TongNoticeContract.View {

    @BindView(R.id.head_title_content)
    TextView                              mHeadTitleContent;
    @BindView(R.id.tong_notice_recyclerView)
    RecyclerView                          mTongNoticeRecyclerView;

    @BindView(R.id.tong_notice_refreshLayout)
    SwipeRefreshLayout                    mTongNoticeRefreshLayout;

    private NoticeTongAdapter             mNoticeTongAdapter;

    private TongNoticeContract.Presenter mNoticePresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        new TongNoticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tong_notice;
    }

    @Override
    public void setPresenter(TongNoticeContract.Presenter presenter) {
        this.mNoticePresenter = presenter;
        // The presenter is bound as soon as it is attached; this class never requests a refresh
        // itself, only through the user's refresh and load-more gestures.
        mNoticePresenter.bindPresenter();
    }

    @Override
    public void onUpdateData() {
        configViewStatus(false);
        // The whole list is replaced with the presenter's current data rather than having a page
        // appended, and load-more is turned off if the rows do not fill the screen.
        mNoticeTongAdapter.setNewData(mNoticePresenter.getNoticeListData());
        mNoticeTongAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onNoticeClickAction(int type, TongNoticeItem tongNoticeItem) {
    }

    @Override
    public void onNoMoreData() {
        this.configViewStatus(false);
        // Marks paging as finished, so the footer shows its end state and no further load-more
        // requests are made.
        mNoticeTongAdapter.loadMoreEnd();
    }

    /**
     * The flag only chooses which empty view to show; the spinner is turned off in every case,
     * including the initial call from initView with true.
     */
    private void configViewStatus(boolean isRefreshing) {
        configEmptyView(isRefreshing);
        mTongNoticeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFailed() {
        // The load-more footer shows the failure; the refresh indicator stops and the loading empty
        // view is replaced.
        this.configViewStatus(false);
        mNoticeTongAdapter.loadMoreFail();
    }

    /**
     * true shows the loading layout. false replaces only the loading layout or a missing empty
     * view with the empty-notice layout, so any other empty view stays in place.
     */
    private void configEmptyView(boolean isRequestData) {
        if (isRequestData) {
            mNoticeTongAdapter.setEmptyView(R.layout.layout_status_com_load);
        } else {
            if ((mNoticeTongAdapter.getEmptyViewLayoutId() == R.layout.layout_status_com_load)
                    || mNoticeTongAdapter.getEmptyView() == null) {
                mNoticeTongAdapter.setEmptyView(R.layout.layout_notice_com_empty);
            }
        }
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("通通");
        mNoticeTongAdapter = new NoticeTongAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mTongNoticeRecyclerView.setLayoutManager(layoutManager);
        mTongNoticeRecyclerView.addItemDecoration(new LineItemAllSpaceDecorator());
        // The adapter is bound before the load-more listener is set, so the listener and the
        // footer attach to this RecyclerView.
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
        // Shows the loading placeholder until the first presenter callback arrives; every later
        // call passes false.
        configViewStatus(true);
    }

    @OnClick({R.id.head_title_back, R.id.head_title_content})
    public void onViewClicked(View view) {
        // Both the title and the back arrow are routed to this method, but only the back arrow
        // does anything; a tap on the title is ignored.
        if (view.getId() == R.id.head_title_back) {
            finish();
        }
    }
}
