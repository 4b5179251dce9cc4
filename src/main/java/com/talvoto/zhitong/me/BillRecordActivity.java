/*
 * Shows the user's bill records as a paged list fed by BillRecordPresenter. Reaching the end of
 * the list asks the presenter for the next page through getOrderList, and the presenter answers
 * with one of three callbacks. updateOrderList replaces the adapter data with the presenter's
 * list, and updateNoData marks loading as ended. loadMoreFailedCallBack swaps in the empty-order
 * layout and marks the load as failed, while the adapter starts out with a loading layout as its
 * empty view.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.me.adapter.BillListAdapter;
import com.talvoto.zhitong.me.contract.BillRecordContract;
import com.talvoto.zhitong.me.presenter.BillRecordPresenter;
import com.talvoto.zhitong.widget.LineItemMarginDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 账单记录页面
 */
public class BillRecordActivity extends BaseActivity implements BillRecordContract.View {

    private BillRecordContract.Presenter mPresenter;
    @BindView(R.id.head_title_content)
    TextView mTextViewHeadTitle;
    @BindView(R.id.bill_record_recycleView)
    RecyclerView mRecyclerView;

    private BillListAdapter mBillListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        new BillRecordPresenter(this);
    }

    @Override
    public void initView() {
        mTextViewHeadTitle.setText("账单记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LineItemMarginDecorator(this, true));
        mBillListAdapter = new BillListAdapter();
        mBillListAdapter.bindToRecyclerView(mRecyclerView);
        mBillListAdapter.setEmptyView(R.layout.layout_status_com_load);
        // Each time the adapter reaches its load-more row it calls getOrderList; this repeats
        // until updateNoData calls loadMoreEnd.
        mBillListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getOrderList();
            }
        });
    }

    @Override
    public void setPresenter(BillRecordContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateNoData() {
        // The null checks make presenter callbacks that arrive before initView has built the
        // adapter do nothing instead of crashing.
        if (null != mBillListAdapter) {
            mBillListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (null != mBillListAdapter) {
            mBillListAdapter.setEmptyView(R.layout.layout_status_order_empty);
            mBillListAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateOrderList() {
        if (null != mBillListAdapter) {
            // setNewData swaps in the whole list from the presenter, so the presenter must return
            // every page loaded so far, not just the newest one.
            mBillListAdapter.setNewData(mPresenter.getOrderItemList());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_record;
    }

    @OnClick({R.id.head_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
        }
    }

}
