/*
 * Shows the user's bill records in a vertical list backed by BillListAdapter. initData creates a
 * BillRecordPresenter, and setPresenter stores and binds it. The adapter's load-more callback asks
 * the presenter for orders, and the presenter reports back through updateOrderList, updateNoData
 * or loadMoreFailedCallBack. updateOrderList replaces the list with getOrderItemList.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.adapter.BillListAdapter;
import net.sollavan.zhitong.me.contract.BillRecordContract;
import net.sollavan.zhitong.me.presenter.BillRecordPresenter;
import net.sollavan.zhitong.widget.LineItemMarginDecorator;

public class BillRecordActivity extends BaseActivity implements BillRecordContract.View {

    /**
     * Package-private so the ButterKnife binding class can assign the header title and list.
     */
    @BindView(R.id.head_title_content)
    TextView mTextViewHeadTitle;
    @BindView(R.id.bill_record_recycleView)
    RecyclerView mRecyclerView;

    private BillRecordContract.Presenter mPresenter;
    private BillListAdapter mBillListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        new BillRecordPresenter(this);
    }

    @Override
    public void initView() {
        mTextViewHeadTitle.setText("账单记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        LineItemMarginDecorator marginDecorator = new LineItemMarginDecorator(this, true);
        mRecyclerView.addItemDecoration(marginDecorator);

        mBillListAdapter = new BillListAdapter();
        // Binding first makes the adapter the RecyclerView's adapter and gives it the parent used
        // to inflate the layout-id empty view set next.
        mBillListAdapter.bindToRecyclerView(mRecyclerView);

        // The loading layout shows while the list has no items, until a failed load swaps in the
        // empty-orders layout.
        mBillListAdapter.setEmptyView(R.layout.layout_status_com_load);

        mBillListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Relies on mPresenter having been set before the user reaches the end of the
                // list.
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
        // Calls arriving before initView has created the adapter are ignored.
        if (mBillListAdapter != null) {
            // loadMoreEnd marks that no further pages exist, so the adapter stops requesting more.
            mBillListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (mBillListAdapter != null) {
            // On failure the empty view switches to the empty-orders layout, which is what shows
            // when the list holds no items.
            mBillListAdapter.setEmptyView(R.layout.layout_status_order_empty);
            mBillListAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateOrderList() {
        if (mBillListAdapter != null) {
            // setNewData replaces the whole list with the presenter's current items instead of
            // appending.
            mBillListAdapter.setNewData(mPresenter.getOrderItemList());
        }
    }

    @OnClick({R.id.head_title_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.head_title_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_record;
    }
}
