/*
 * Lists companies that offer panoramic (VR) or video showcases and routes taps to the matching
 * screen. initData builds the presenter, which reaches this view through setPresenter. initView
 * wires the list, its click handlers, load-more and pull-to-refresh to that presenter. Refresh
 * calls loadVrCom and load-more calls getVrCom. The presenter answers through
 * loadVrComDataCallBack, finishRefreshView or loadMoreHasNoDataCallBack, and the adapter reads its
 * rows from the presenter's own item list.
 */
package net.sollavan.zhitong.notice;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Maps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.VRComItem;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.notice.adapter.VRComAdapter;
import net.sollavan.zhitong.notice.contract.IndexVRContract;
import net.sollavan.zhitong.notice.presenter.IndexVRPresenter;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.VRPanoramaActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.ZtLoadMoreView;

/**
 * 全景入口
 */
public class IndexVRFragment extends BaseFragment implements IndexVRContract.View {

    @BindView(R.id.header_layout)
    View mViewHeader;

    @BindView(R.id.vr_com_list)
    RecyclerView mRvVRComList;

    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Assigned only in setPresenter, not in initData. The listeners set up in initView read it
     * later, when the user refreshes or scrolls, so it must be set by then.
     */
    private IndexVRContract.Presenter mPresenter;
    private VRComAdapter mVRComAdapter;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments of its own.
     */
    public static IndexVRFragment newInstance() {
        Bundle args = new Bundle();
        IndexVRFragment fragment = new IndexVRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The instance is not kept here; the presenter reaches this view through setPresenter.
        new IndexVRPresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvVRComList.setLayoutManager(linearLayoutManager);

        // The empty view shows a loading layout until the first data arrives. loadMoreEnd marks
        // the footer as finished from the start, so no page is requested before a refresh fills
        // the list.
        mVRComAdapter = new VRComAdapter();
        mVRComAdapter.bindToRecyclerView(mRvVRComList);
        mVRComAdapter.setEmptyView(R.layout.layout_status_load);
        mVRComAdapter.setLoadMoreView(new ZtLoadMoreView());
        mVRComAdapter.loadMoreEnd();

        mVRComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's company id is both logged and passed as a string to the company detail
                // screen.
                VRComItem vrComItem = mVRComAdapter.getItem(position);
                LogUtil.takeBehaviorLog("per:app:VRpanorama:EnterDetail", "comId", String.valueOf(vrComItem.getComId()));
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(vrComItem.getComId())),
                        JobComDetailActivity.class);
            }
        });

        mVRComAdapter.setOnClickImgListener(new VRComAdapter.OnClickImgListener() {
            @Override
            public void onClickImg(int comId, VRComItem.ShowInfo showInfo) {
                // Only the types "vr" and "video" are handled; a showcase of any other type is
                // ignored when tapped. A "vr" tap opens the panorama viewer with the link, and a
                // "video" tap opens the link in the web screen.
                if (showInfo.getType().equals("vr")) {
                    LogUtil.takeBehaviorLog("per:app:VRpanorama:click", "comId", String.valueOf(comId), "showId", showInfo.getShowId());
                    String linkUrl = showInfo.getLinkUrl();
                    ActivityUtil.startActivity(VRPanoramaActivity.newBundle(getContext(), linkUrl), VRPanoramaActivity.class);
                } else if (showInfo.getType().equals("video")) {
                    Map<String, String> eventMap = Maps.newHashMap();
                    eventMap.put("comId", String.valueOf(comId));
                    eventMap.put("showId", showInfo.getShowId());
                    String linkUrl = showInfo.getLinkUrl();
                    LogUtil.takeBehaviorLog("per:app:VRpanorama:video", linkUrl, "", eventMap);
                    ActivityUtil.startActivity(WebLinkActivity.newBundle(linkUrl, "", true, true), WebLinkActivity.class);
                }
            }
        });

        mVRComAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks the presenter for the next batch through getVrCom, while
                // pull-to-refresh uses loadVrCom.
                mPresenter.getVrCom();
            }
        }, mRvVRComList);

        // Pushes the header down by the height returned by ResourceUtils.getStateBar. If that
        // lookup throws, the trace is printed and the header keeps its layout padding.
        try {
            mViewHeader.setPadding(0, ResourceUtils.getStateBar(getActivity()), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadVrCom();
            }
        });
    }

    /**
     * Stores the presenter and calls its bindPresenter straight away.
     */
    @Override
    public void setPresenter(IndexVRContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    /**
     * Stops the refresh animation, then replaces every adapter row with the presenter's current
     * list.
     */
    @Override
    public void loadVrComDataCallBack() {
        mRefreshLayout.finishRefresh();
        mVRComAdapter.setNewData(mPresenter.getVRComItemList());
    }

    @Override
    public void finishRefreshView() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Turns off further load-more requests once the presenter reports no more data. The null check
     * covers a call that comes before initView has created the adapter.
     */
    @Override
    public void loadMoreHasNoDataCallBack() {
        if (null != mVRComAdapter) {
            mVRComAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_vr_fragment;
    }
}
