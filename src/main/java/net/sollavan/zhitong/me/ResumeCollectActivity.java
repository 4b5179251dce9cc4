/*
 * Shows the resumes the user has collected, with pull-to-refresh, load-more, delete from the list
 * and a detail screen. The activity hands itself to ResumeCollectPresenter and keeps the presenter
 * it receives in setPresenter. It asks that presenter for pages, deletions and status checks, and
 * the presenter reports back through the View methods here. Rows are removed locally in two cases:
 * after deleteCollectSucceed, matched by source id, and after the detail screen returns an
 * uncollected resume, matched by resume id. The adapter's empty view shows a loading layout until
 * the first reply and the empty-collection layout after that.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.me.contract.ResumeCollectContract;
import net.sollavan.zhitong.me.presenter.ResumeCollectPresenter;
import net.sollavan.zhitong.talents.ResumeDetailActivity;
import net.sollavan.zhitong.talents.adapter.ResumeListAdapter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 简历收藏页面
 */
public class ResumeCollectActivity extends BaseActivity implements
        ResumeCollectContract.View {

    /**
     * Tags the detail screen launch so onActivityResult acts only on results coming back from it.
     */
    private static final int REQUEST_CODE_RESUME_DETAIL = 8;

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.common_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ResumeCollectContract.Presenter mPresenter;

    private ResumeListAdapter mResumeListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_collect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not stored here; mPresenter is set only in setPresenter, and every list
        // listener in initView depends on it.
        new ResumeCollectPresenter(this);
    }

    @Override
    public void setPresenter(ResumeCollectContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called as soon as the presenter arrives, before any list request from
        // this screen.
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("感兴趣");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mRecycleview.addItemDecoration(new LineItemAllSpaceDecorator());
        mResumeListAdapter = new ResumeListAdapter(ResumeListAdapter.TYPE_NONE);
        mResumeListAdapter.setCollectList();
        mResumeListAdapter.bindToRecyclerView(mRecycleview);
        // The loading layout stays up until updateResumesList or updateResumesListNoData swaps in
        // the empty-collection layout.
        displayEmptyView(true);

        mResumeListAdapter.setDeleteCollectClickListener(new ResumeListAdapter.OnDeleteCollectClickListener() {
            @Override
            public void onClick(TalentsItem talentsItem, int position) {
                // The delete result arrives later through deleteCollectSucceed with this sourceId,
                // which removes that item wherever it currently sits in the list.
                // sourceId is sent as a String; for example 42 becomes "42".
                mPresenter.deleteCollect(talentsItem.getSourceId() + "");

            }
        });

        mResumeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                mPresenter.getResumeCollectList(false,false);
            }
        });
        mResumeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data at the tapped position and sent with
                // FAVORITE mode, so the position and the item refer to the same row.
                mPresenter.checkResumeStatus(position, ModeType.FAVORITE, (TalentsItem) adapter.getData().get(position));
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getResumeCollectList(false,true);
            }
        });

    }

    @Override
    public void updateResumesList(List<TalentsItem> resumes) {
        // From now on an empty list shows the empty-collection layout instead of the loading one.
        displayEmptyView(false);
        mRefreshLayout.finishRefresh();

        // A null list and an empty list are handled the same way: both clear the adapter with
        // setNewData(null).
        if (resumes == null || resumes.size() <= 0) {
            mResumeListAdapter.setNewData(null);
        } else {
            mResumeListAdapter.setNewData(resumes);
        }
        //判断，如果是满屏，则打开加载更多功能
        mResumeListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void loadMoreFailedCallBack() {
        if (mResumeListAdapter != null) {
            mResumeListAdapter.loadMoreFail();
        }
    }

    @Override
    public void updateResumesListNoData() {
        // Stops the refresh spinner and marks load-more as ended, so no further pages are
        // requested.
        displayEmptyView(false);
        mRefreshLayout.finishRefresh();
        if (mResumeListAdapter != null) {
            mResumeListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void deleteCollectSucceed(String sourceId) {
        // Removes only that row from the backing list and notifies it. The index is looked up
        // now, so rows removed or a list refreshed in between do not shift it.
        List<TalentsItem> items = mResumeListAdapter.getData();
        for (int i = 0; i < items.size(); i++) {
            // Only the first row whose source id matches is removed, and nothing happens when no
            // row matches.
            if (sourceId.equals(items.get(i).getSourceId() + "")) {
                items.remove(i);
                mResumeListAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void showShieldDialog(int position, TalentsItem item, String hint) {
        // Only the hint is shown, as the dialog title. The single button just dismisses the
        // dialog, and the list is left unchanged.
        new SimpleDialog.Builder(this)
                .title(hint)
                .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void turnToResumeDetail(TalentsItem resumeItem, String resumeId) {
        // Does nothing for a null item. The bundle carries the item's resume id and source id as
        // Strings, FAVORITE mode and its position id.
        if (resumeItem != null)
            ActivityUtil.startActivityForResult(this, ResumeDetailActivity.newBundle(resumeItem.getResumeId() + "", ModeType.FAVORITE,
                    resumeItem.getPosId(), resumeItem.getSourceId() + ""), REQUEST_CODE_RESUME_DETAIL, ResumeDetailActivity.class);
    }

    /**
     * 处理列表页为空的情况
     *
     * @param isLoadStatus 是否为加载状态，动画缓冲状态
     */
    private void displayEmptyView(boolean isLoadStatus) {
        if (isLoadStatus) {
            mResumeListAdapter.setEmptyView(R.layout.layout_status_com_load);
        } else {
            //添加空数据显示View
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_collect_resume_empty, null);
            mResumeListAdapter.setEmptyView(emptyView);
        }
    }

    @OnClick({R.id.head_title_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen with RESULT_OK_DEFAULT and a non-null Intent are
        // handled.
        if(requestCode == REQUEST_CODE_RESUME_DETAIL
                && resultCode == ResumeDetailActivity.RESULT_OK_DEFAULT && data != null){
            // A missing collect extra defaults to true, so the row is kept unless the detail
            // screen explicitly reports it as no longer collected.
            boolean isCollect = data.getBooleanExtra("BUNDLE_KEY_RESUME_COLLECT", true);
            String resumeId = data.getStringExtra("BUNDLE_KEY_RESUME_ID");
            // The row is removed only when the resume is uncollected and an id came back; any
            // other result leaves the list as it is.
            if(!isCollect && !TextUtils.isEmpty(resumeId)){
                int pickPosition = findPickResumePos(resumeId);
                if(pickPosition != -1){
                    // Removes the found row directly.
                    mResumeListAdapter.getData().remove(pickPosition);
                    mResumeListAdapter.notifyItemRemoved(pickPosition);
                }
            }
        }
    }

    /**
     * 获取选择的简历的position
     */
    private int findPickResumePos(String curResumeId){
        // Returns -1 both for an empty id and when no row matches, so callers check only for -1.
        if(TextUtils.isEmpty(curResumeId)){
            return -1;
        }
        List<TalentsItem> talentsItems = mResumeListAdapter.getData();
        if(talentsItems != null) {
            Iterator<TalentsItem> iterator = talentsItems.iterator();
            while (iterator.hasNext()) {
                TalentsItem curTalentsItem = iterator.next();
                // Resume ids are compared as Strings. For example, a resume id of 7 matches "7".
                // The first matching row wins.
                if (String.valueOf(curTalentsItem.getResumeId()).equals(curResumeId)) {
                    // indexOf finds the position of the matched item in the same list being
                    // iterated.
                    return talentsItems.indexOf(curTalentsItem);
                }
            }
        }
        return -1;
    }
}
