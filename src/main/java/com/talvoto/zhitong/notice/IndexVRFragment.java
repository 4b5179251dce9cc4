/*
 * Shows a pull-to-refresh vertical list of companies with panorama and video showcases. An
 * IndexVRContract presenter owns the item list. Pull-to-refresh calls loadVrCom and scrolling to
 * the end calls getVrCom. The presenter answers through loadVrComDataCallBack, which replaces the
 * adapter data with getVRComItemList, or through finishRefreshView and loadMoreHasNoDataCallBack.
 * Tapping a row opens the company detail screen, while tapping a showcase image opens either a
 * panorama or a web video page depending on its type, logging a behavior event first.
 */
package com.talvoto.zhitong.notice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.result.VRComItem;
import com.talvoto.zhitong.me.WebLinkActivity;
import com.talvoto.zhitong.notice.adapter.VRComAdapter;
import com.talvoto.zhitong.notice.contract.IndexVRContract;
import com.talvoto.zhitong.notice.presenter.IndexVRPresenter;
import com.talvoto.zhitong.position.JobComDetailActivity;
import com.talvoto.zhitong.position.VRPanoramaActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Maps;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public class IndexVRFragment extends BaseFragment implements IndexVRContract.View {

    @BindView(R.id.vr_com_list)
    RecyclerView mRvVRComList;
    @BindView(R.id.index_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set only through setPresenter; the load-more, refresh and data callbacks all dereference it,
     * so they must not fire before that call.
     */
    private IndexVRContract.Presenter mPresenter;
    private VRComAdapter mVRComAdapter;

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static IndexVRFragment newInstance() {
        Bundle args = new Bundle();
        IndexVRFragment fragment = new IndexVRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only when setPresenter is
        // called.
        new IndexVRPresenter(this);
    }

    @Override
    @RequiresApi(api = 28)
    public void initView() {
        LinearLayoutManager mVRComListLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRvVRComList.setLayoutManager(mVRComListLayoutManager);
        mVRComAdapter = new VRComAdapter();
        mVRComAdapter.bindToRecyclerView(mRvVRComList);
        // The loading layout stands as the empty view until the first data arrives.
        mVRComAdapter.setEmptyView(R.layout.layout_status_load);
        mVRComAdapter.loadMoreEnd();

        mVRComAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The company id is passed to the detail screen and the log as a string, e.g. id
                // 42 becomes "42".
                VRComItem vrComItem = mVRComAdapter.getItem(position);
                LogUtil.takeBehaviorLog("per:app:VRpanorama:EnterDetail", "comId", String.valueOf(vrComItem.getComId()));
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(String.valueOf(vrComItem.getComId())),
                        JobComDetailActivity.class);
            }
        });

        mVRComAdapter.setOnClickImgListener(new VRComAdapter.OnClickImgListener() {
            @Override
            public void onClickImg(int comId, VRComItem.ShowInfo showInfo) {
                // Only the types "vr" and "video" open anything; any other type is ignored without
                // logging.
                if (showInfo.getType().equals("vr")) {
                    LogUtil.takeBehaviorLog("per:app:VRpanorama:click", "comId", String.valueOf(comId), "showId", showInfo.getShowId());
                    String vrUrl = showInfo.getLinkUrl();
                    ActivityUtil.startActivity(VRPanoramaActivity.newBundle(getContext(), vrUrl), VRPanoramaActivity.class);
                } else if (showInfo.getType().equals("video")) {
                    Map<String,String> map = Maps.newHashMap();
                    map.put("comId",String.valueOf(comId));
                    map.put("showId",showInfo.getShowId());
                    String vUrl = showInfo.getLinkUrl();
                    // Unlike the panorama branch, the video log passes the URL as the second
                    // argument and the company and show ids in a map.
                    LogUtil.takeBehaviorLog("per:app:VRpanorama:video", vUrl, "", map);
                    ActivityUtil.startActivity(WebLinkActivity.newBundle(vUrl, "", true, true), WebLinkActivity.class);
                }
            }
        });

        mVRComAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // getVrCom fetches the next page, whereas pull-to-refresh below calls loadVrCom.
                mPresenter.getVrCom();
            }
        }, mRvVRComList);

        // Pushes content below the status bar by its height; if measuring it throws, the trace is
        // printed and the screen keeps zero top padding.
        try {
            contentView.setPadding(0, ResourceUtils.getStateBar(getActivity()), 0, 0);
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

    @Override
    public void setPresenter(IndexVRContract.Presenter presenter) {
        this.mPresenter = presenter;
        // The presenter is bound as soon as it is stored, and calling setPresenter again binds the
        // new presenter too.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void loadVrComDataCallBack() {
        // Stops the refresh spinner before swapping the data; setNewData replaces the whole list
        // rather than appending to it.
        mRefreshLayout.finishRefresh();
        mVRComAdapter.setNewData(mPresenter.getVRComItemList());
    }

    @Override
    public void finishRefreshView() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreHasNoDataCallBack() {
        // Does nothing if initView has not yet created the adapter.
        if (mVRComAdapter != null) {
            mVRComAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_vr_fragment;
    }

}
