/*
 * Lists the user's historical contacts and returns the tapped one to the calling activity as its
 * result. A presenter, stored in setPresenter, supplies the list through displayContactsList. It
 * also deletes a contact once the user confirms in a dialog. The adapter shows a loading view
 * until a list arrives, and an empty-state view if that list is null or empty.
 */
package net.sollavan.zhitong.position;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;
import net.sollavan.zhitong.position.Presenter.HistoricalContactsPresenter;
import net.sollavan.zhitong.position.adapter.HistoricalContactsListAdapter;
import net.sollavan.zhitong.position.contract.HistoricalContactsContract;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class HistoricalContactsActivity extends BaseActivity implements HistoricalContactsContract.View{

    /**
     * Intent extra key under which the picked contact is returned.
     */
    public static final String BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT ="BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT";

    private HistoricalContactsContract.Presenter mPresenter;
    @BindView(R.id.rv_hostorical_contacts)RecyclerView mRvHostoricalContacts;
    @BindView(R.id.head_title_content)TextView mHeadTitleContent;
    private HistoricalContactsListAdapter mAdapter;
    private HistoricalContactsItem mContactsItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_contacts;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is set only when setPresenter is called.
        new HistoricalContactsPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("历史联系人");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvHostoricalContacts.setLayoutManager(layoutManager);
        // The adapter must exist before displayEmptyView, which sets its empty view.
        initAdapter();
        mAdapter.bindToRecyclerView(mRvHostoricalContacts);
        displayEmptyView(true);
    }

    private void initAdapter() {
        mAdapter = new HistoricalContactsListAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in mContactsItem so setResultAndFinish can put it in the result Intent.
                mContactsItem = (HistoricalContactsItem) adapter.getItem(position);
                setResultAndFinish();

            }
        });
        mAdapter.setOnClickDeleteListener(new HistoricalContactsListAdapter.OnClickDeleteListener() {
            @Override
            public void onClickDelete(HistoricalContactsItem item) {
                showDeleteContactDialog(item);
            }
        });
    }


    private void showDeleteContactDialog(final HistoricalContactsItem contact) {
        new SimpleDialog.Builder(getContext())
                .title("确定删除联系人吗?")
                .withPositiveContent("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the presenter is told; the list is not changed here, so a refresh
                        // must come back through notifyRecyclerView or displayContactsList.
                        mPresenter.deleteContact(contact);
                        dialog.dismiss();

                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void setPresenter(HistoricalContactsContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void displayContactsList(List<HistoricalContactsItem> historicalContactsList) {
        // A null or empty list swaps the loading view for the empty-state layout with its tv_empty
        // text hidden; loadMoreEnd then runs in both cases, so no further page is loaded.
        if (historicalContactsList != null && historicalContactsList.size() > 0) {
            mAdapter.setNewData(historicalContactsList);
        } else {
            displayEmptyView(false);
            mAdapter.setNewData(null);
        }

        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFailedCallBack() {
        // The null checks make these calls no-ops while the adapter has not been created.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateResumesListNoData() {
        if (mAdapter != null) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void notifyRecyclerView() {
        mAdapter.notifyDataSetChanged();
    }


    private void displayEmptyView(boolean needDisplayLoading) {
        if (needDisplayLoading) {
            mAdapter.setEmptyView(R.layout.layout_status_load);
        } else {
            View noFollowDataView = LayoutInflater.from(this).inflate(R.layout.layout_status_talents_empty, null, false);
            ((TextView)noFollowDataView.findViewById(R.id.tv_empty)).setVisibility(View.GONE);
            mAdapter.setEmptyView(noFollowDataView);
        }
    }
    @OnClick(R.id.head_title_back)
    public void onViewClicked() {
        onBackPressed();
    }

    public void setResultAndFinish() {
        Intent intent = new Intent();
        // This putExtra overload takes the item only as a Parcelable or Serializable; the extra is
        // null if no item was tapped before this runs.
        intent.putExtra(BUNDLE_KEY_HISTORICAL_CONTACTS_RESULT, mContactsItem);
        this.setResult(RESULT_OK, intent);

        finish();
    }
}
