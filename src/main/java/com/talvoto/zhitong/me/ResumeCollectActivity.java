/*
 * Lists the resumes the user has collected, with pull-to-refresh, paged loading, removal and
 * opening a resume's detail. initView builds the list and adapter and forwards each user action to
 * mPresenter. mPresenter is assigned only through setPresenter, since initData creates
 * ResumeCollectPresenter with this view but keeps no reference to it. Results come back through
 * the View callbacks, and mDeletePosition links a removal request to deleteCollectSucceed.
 */
package com.talvoto.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.dict.ModeType;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.me.contract.ResumeCollectContract;
import com.talvoto.zhitong.me.presenter.ResumeCollectPresenter;
import com.talvoto.zhitong.talents.ResumeDetailActivity;
import com.talvoto.zhitong.talents.adapter.ResumeListAdapter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.widget.LineItemAllSpaceDecorator;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 简历收藏列表
 */
public class ResumeCollectActivity extends BaseActivity implements ResumeCollectContract.View {

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.common_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ResumeListAdapter mResumeListAdapter;
    private ResumeCollectContract.Presenter mPresenter;

    /**
     * Index of the row awaiting removal, starting at -1. It is written before a delete request or
     * from a detail result and read by deleteCollectSucceed.
     */
    private int mDeletePosition = -1;
    private static final int REQUEST_CODE_RESUME_DETAIL = 0X8;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_collect;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("感兴趣");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleview.setLayoutManager(layoutManager);
        mRecycleview.addItemDecoration(new LineItemAllSpaceDecorator());
        mResumeListAdapter = new ResumeListAdapter(ResumeListAdapter.TYPE_NONE);
        mResumeListAdapter.setCollectList();
        mResumeListAdapter.bindToRecyclerView(mRecycleview);
        // The loading layout serves as the empty view until the first list response replaces it.
        displayEmptyView(true);
        mResumeListAdapter.setDeleteCollectClickListener(new ResumeListAdapter.OnDeleteCollectClickListener() {
            @Override
            public void onClick(TalentsItem talentsItem, int position) {
                // Recorded before the request so the success callback knows which row to drop. A
                // second tap before the reply overwrites it.
                mDeletePosition = position;
                mPresenter.deleteCollect(talentsItem.getSourceId()+"");
            }
        });
        mResumeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more differs from pull-to-refresh only in the second argument, which is
                // false here and true on refresh.
                mPresenter.getResumeCollectList(false,false);
            }
        });
        mResumeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item goes to the presenter with its position and the FAVORITE mode.
                // The presenter may answer through showShieldDialog or turnToResumeDetail.
                mPresenter.checkResumeStatus(position, ModeType.FAVORITE, (TalentsItem) adapter.getData().get(position));
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getResumeCollectList(false, true);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new ResumeCollectPresenter(this);

    }

    @Override
    public void setPresenter(ResumeCollectContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateResumesList(List<TalentsItem> list) {
        // After any response, the empty view switches from the loading layout to the no-collection
        // layout, and the refresh spinner stops.
        displayEmptyView(false);
        mRefreshLayout.finishRefresh();
        if (list != null && list.size() > 0) {
            mResumeListAdapter.setNewData(list);
        } else {
            // A null or empty result clears the adapter, so the empty layout shows.
            mResumeListAdapter.setNewData(null);
        }
        // Turns load-more off when the items do not fill the screen, so a short list never asks
        // for another page.
        mResumeListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadMoreFailedCallBack() {
        if(mResumeListAdapter != null){
            mResumeListAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateResumesListNoData() {
        displayEmptyView(false);
        mRefreshLayout.finishRefresh();
        if (mResumeListAdapter != null) {
            mResumeListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void deleteCollectSucceed() {
        // Removes the row from the backing list and then animates it out. This relies on
        // mDeletePosition still pointing at the same row.
        mResumeListAdapter.getData().remove(mDeletePosition);
        mResumeListAdapter.notifyItemRemoved(mDeletePosition);
    }

    @Override
    public void showShieldDialog(int position, TalentsItem item, String hintMsg) {
        // Only hintMsg is used: it becomes the dialog title, with a single button that dismisses
        // it.
        new SimpleDialog.Builder(this).
                title(hintMsg).
                withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void turnToResumeDetail(TalentsItem item, String hintMsg) {
        if(item != null){
            // Started for a result so onActivityResult can drop the row if the resume was
            // uncollected on the detail screen.
            ActivityUtil.startActivityForResult(this, ResumeDetailActivity.newBundle(item.getResumeId()+"",ModeType.FAVORITE,
                    item.getPosId(),item.getSourceId()+""), REQUEST_CODE_RESUME_DETAIL, ResumeDetailActivity.class);
        }
    }

    //空视图
    private void displayEmptyView(boolean isScheduleList) {
        // true shows the loading layout; false inflates the no-collection layout as the empty
        // view.
        if (isScheduleList) {
            mResumeListAdapter.setEmptyView(R.layout.layout_status_com_load);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_collect_resume_empty,null);
            mResumeListAdapter.setEmptyView(view);
        }
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail request returning result code 153 with extras is handled.
        if(requestCode == REQUEST_CODE_RESUME_DETAIL && resultCode == 153 && data != null){
            // A missing flag defaults to true, meaning the resume is still collected, so nothing
            // is removed.
            boolean mResumeCollectEnabled = data.getBooleanExtra("BUNDLE_KEY_RESUME_COLLECT",true);
            String resumeId = data.getStringExtra("BUNDLE_KEY_RESUME_ID");
            // Example: the flag is false and the id is "42". If the row at index 2 has resume id
            // 42, mDeletePosition becomes 2 and that row is removed locally, without a presenter
            // call.
            if(!mResumeCollectEnabled && !TextUtils.isEmpty(resumeId) && findPickResumePos(resumeId) != -1){
                mDeletePosition = findPickResumePos(resumeId);
                deleteCollectSucceed();
            }
        }
    }

    /**
     * Scans the adapter data, comparing each resume id as a string. It returns the first match's
     * index, or -1 for an empty id, a null list or no match.
     */
    private int findPickResumePos(String resumeId){
        if(TextUtils.isEmpty(resumeId)){
             return  -1;
        }
        List<TalentsItem> mlist = mResumeListAdapter.getData();
        if(mlist != null){
            for(TalentsItem item : mlist){
                 if(String.valueOf(item.getResumeId()).equals(resumeId)){
                     return mlist.indexOf(item);
                 }
            }
        }
        return -1;
    }
}
