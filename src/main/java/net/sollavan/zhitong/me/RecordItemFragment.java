/*
 * Lists the positions behind one kind of application record, chosen by an int from the arguments
 * and shared by the adapter and the presenter. The presenter holds the loaded list; the view
 * fetches it in updateRecordListData and otherwise only passes paging state to the adapter. Taps
 * go two ways: for type 2 the presenter fetches the invitation and loadInviteDetailCallBack shows
 * it in a dialog, otherwise the position numbers of all loaded rows go to JobItemListActivity.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.RecordItem;
import net.sollavan.zhitong.me.adapter.RecordListAdapter;
import net.sollavan.zhitong.me.contract.RecordListContract;
import net.sollavan.zhitong.me.presenter.RecordItemPresenter;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.InviteDetailDialog;

/**
 * One tab of the application records: the positions of one record type (0 delivered, 1 viewed,
 * 2 invited, 3 unsuitable). A tap opens the position, or the invitation for an invited record.
 */
public class RecordItemFragment extends BaseFragment implements RecordListContract.View {

    private static final String BUNDLE_KEY_RECORD_TYPE = "BUNDLE_KEY_RECORD_TYPE";

    private int mRecordType;
    private RecordListContract.Presenter mPresenter;
    private RecordListAdapter mAdapter;

    public static RecordItemFragment newInstance(int recordType) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_RECORD_TYPE, recordType);
        RecordItemFragment fragment = new RecordItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing key reads as 0, so the fragment then behaves as the delivered list.
            mRecordType = bundle.getInt(BUNDLE_KEY_RECORD_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_item;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = contentView.findViewById(R.id.record_item_recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LineItemAllSpaceDecorator());
        mAdapter = new RecordListAdapter();
        // Set before binding so rows are drawn for this record type from the start.
        mAdapter.setRecordType(mRecordType);
        mAdapter.bindToRecyclerView(recyclerView);
        // The loading layout stands in as the empty view until the first result arrives;
        // updateRecordListData replaces it with the empty layout when nothing came back.
        mAdapter.setEmptyView(R.layout.layout_status_load);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreRecordData();
            }
        });
        mAdapter.setOnInterviewClickListener(new RecordListAdapter.OnInterviewClickListener() {
            @Override
            public void onInterviewClick(String id) {
                // The interview link passes the invitation id straight to the presenter, the same
                // request a tap on an invited row makes.
                mPresenter.getInviteDetail(id);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordItem item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (mRecordType == 2) {
                    mPresenter.getInviteDetail(item.getPerInviteLogId());
                    return;
                }
                // The numbers are collected in adapter order so that position indexes the same
                // record in the new list; for example, with three loaded records a tap on the
                // second sends all three numbers and index 1.
                ArrayList<String> posNums = new ArrayList<>();
                for (RecordItem record : mAdapter.getData()) {
                    posNums.add(record.getPosNum());
                }
                ActivityUtil.startActivity(JobItemListActivity.getBundle(posNums, position, false, false), JobItemListActivity.class);
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // mPresenter is set only through setPresenter, which every listener here relies on.
        new RecordItemPresenter(this, mRecordType);
    }

    @Override
    public void setPresenter(RecordListContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void onRefreshRecordData() {
        mPresenter.onRefreshRecordData();
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void disableLoadMore(int loadMoreResId) {
        // loadMoreEnd marks the last page, so scrolling to the end stops requesting more.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void updateRecordListData(int type) {
        List<RecordItem> items = mPresenter.getRecordItemList();
        if (items == null || items.size() == 0) {
            mAdapter.setEmptyView(R.layout.layout_status_empty);
        }
        // setNewData replaces every row with the presenter's current list.
        mAdapter.setNewData(items);
    }

    @Override
    public void loadInviteDetailCallBack(RecordInviteResult data) {
        // Shown with the child fragment manager so the dialog belongs to this fragment rather than
        // to the activity.
        InviteDetailDialog.newInstance(data).show(getChildFragmentManager(), "inviteDetail");
    }

    @Override
    public void setReadList() {
        // Redraws every row from the current items.
        mAdapter.notifyDataSetChanged();
    }
}
