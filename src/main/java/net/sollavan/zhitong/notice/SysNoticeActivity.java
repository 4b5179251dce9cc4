/*
 * Lists system messages with pull-to-refresh and load-more, driven by a SysNoticeContract
 * presenter. Tapping a row marks it read on the spot and asks the presenter for details, which
 * come back through showSysMsgDetailDialog. The adapter's own button callback either opens a web
 * page for one message type, or asks the presenter for the default resume; the answer comes back
 * through updateResumeStatus and opens the optimize screen. setPresenter starts the first load,
 * but no spinner is shown for it.
 */
package net.sollavan.zhitong.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;


import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.data.result.SysMsgItemDetail;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.notice.adapter.SysNoticeAdapter;
import net.sollavan.zhitong.notice.contract.SysNoticeContract;
import net.sollavan.zhitong.notice.presenter.SysNoticePresenter;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.SysMsgDetailDialog;

/**
 * 系统消息
 */
public class SysNoticeActivity extends BaseActivity implements SysNoticeContract.View, NoticeUpdateListener {

    /**
     * Holds SysMsgItem rows. Both click handlers read their items from it.
     */
    private SysNoticeAdapter mSysNoticeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SysNoticeContract.Presenter mPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_recycleview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // mPresenter stays null until this presenter calls setPresenter, so no listener may fire
        // before that.
        new SysNoticePresenter(this);
    }

    @Override
    public void initView() {
        TextView title = (TextView) findViewById(R.id.head_title_content);
        ImageView imgBack = (ImageView) findViewById(R.id.head_title_back);
        RecyclerView mNoticeRecycleView = (RecyclerView) findViewById(R.id.notice_layout_recycleView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.notice_layout_swipeRefreshLayout);

        mNoticeRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mNoticeRecycleView.addItemDecoration(new LineItemAllSpaceDecorator());
        mSysNoticeAdapter = new SysNoticeAdapter();
        mSysNoticeAdapter.bindToRecyclerView(mNoticeRecycleView);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_per_primary);

        mSysNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SysMsgItem msgItem = (SysMsgItem) adapter.getData().get(position);
                // The item is marked read and redrawn before the detail request, so the row
                // changes at once whether or not the request succeeds.
                msgItem.setIsRead(1);
                mSysNoticeAdapter.notifyItemChanged(position);
                mPresenter.getSysNoticeDetail(position, msgItem);
            }
        });

        mSysNoticeAdapter.setOnSysNoticeClickListener(new SysNoticeAdapter.OnSysNoticeClickListener() {
            @Override
            public void onClick(SysMsgItem msgItem, int position) {
                // The constant is on the left, so a null message type goes to the else branch
                // without an exception.
                if("panda_advertising".equals(msgItem.getSiteMessageType())){
                    ActivityUtil.startActivity(WebLinkActivity.newBundle(msgItem.getSkipUrl(),"熊猫进厂",false,false), WebLinkActivity.class);
                }else{
                    // The reply arrives through updateResumeStatus, which opens the optimize
                    // screen.
                    mPresenter.loadDefaultResume();
                }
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
                // Results come back through loadSysNoticeDataCallBack, loadMoreHasNoDataCallBack
                // or loadMoreFailedCallBack.
                mPresenter.loadSysNoticeData();
            }
        }, mNoticeRecycleView);

        title.setText("系统消息");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(SysNoticeContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Starts the first load. onSysNoticeUpdate reads mSwipeRefreshLayout, so initView must
        // already have run.
        onSysNoticeUpdate();
    }

    @Override
    public void loadSysNoticeDataCallBack() {
        updateEmptyViewAndListener();
        mSysNoticeAdapter.setNewData(mPresenter.getSysNoticeListData());
        // Turns off load-more when the first page does not fill the screen. This stops a short
        // list from asking for more at once.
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
        // The placeholder is replaced only when there is none or it is still layout_loading_round.
        // After the first response the empty-site layout stays.
        if (mSysNoticeAdapter.getEmptyView() == null || mSysNoticeAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round) {
            mSysNoticeAdapter.setEmptyView(R.layout.layout_website_empty);
        }
        // Only a running spinner is stopped, so callbacks for a load with no spinner change
        // nothing.
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSysMsgDetailDialog(SysMsgItemDetail msgItemDetail) {
        SysMsgDetailDialog detailDialog = SysMsgDetailDialog.newInstance(msgItemDetail);
        // The tag names the dialog in the fragment manager. Every tap adds a new dialog with the
        // same tag.
        detailDialog.show(getSupportFragmentManager(), "showSysMsgDetailDialog");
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

        // Skips the request while a refresh is running, so a pull and an update do not send two.
        // Unlike the "who viewed me" screen, this does not start the spinner.
        if(!mSwipeRefreshLayout.isRefreshing()) {
            mPresenter.onRefreshSysNoticeData();
        }
    }

    @Override
    public void onCareNoticeUpdate() {

    }

    @Override
    public void updateResumeStatus(String resumeName, int pass, int perfectNum) {
        // All three arguments are ignored; any reply opens the optimize screen.
        resumeDialog();
    }

    private void resumeDialog(){
        // A behaviour event is logged before the optimize screen is launched.
        LogUtil.takeBehaviorLog("per:app:chat:optimize");
        ActivityUtil.startActivity(OptimizeActivity.class);
    }
}
