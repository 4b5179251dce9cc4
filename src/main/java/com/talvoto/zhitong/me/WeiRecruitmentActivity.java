/*
 * Shows a two-column grid of WeiRecruitmentItem entries supplied by a presenter. initView sets the
 * header and builds the RecyclerView and adapter, and displayContent relies on that adapter
 * existing when data arrives. initData then creates WeiRecruitmentPresenter with this view.
 * Tapping an item's image opens WeiRecruitmentWebActivity with that item's image URL and title.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.WeiRecruitmentItem;
import com.talvoto.zhitong.me.adapter.WeiRecruitmentAdapter;
import com.talvoto.zhitong.me.contract.WeiRecruitmentContract;
import com.talvoto.zhitong.me.presenter.WeiRecruitmentPresenter;
import com.talvoto.zhitong.util.ActivityUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * 描述：微招聘
 */
public class WeiRecruitmentActivity extends BaseActivity implements WeiRecruitmentContract.View {

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private WeiRecruitmentAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wei_recruitment;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("微招聘");

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter instance is not stored in this class.
        new WeiRecruitmentPresenter(this);
    }

    @Override
    public void setPresenter(WeiRecruitmentContract.Presenter presenter) {
        // Only bindPresenter is called on the presenter passed in; no reference to it is kept.
        presenter.bindPresenter();
    }

    private void initRecyclerView() {
        // Spacing of 10 dp is converted to pixels for the current screen; the span count of 2 must
        // match the GridLayoutManager below for the gaps to line up.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 10), true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new WeiRecruitmentAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Shown while the list is empty; with load-more off, displayContent's setNewData fills the
        // whole list at once.
        mAdapter.setEmptyView(R.layout.layout_status_load);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnClickItemListener(new WeiRecruitmentAdapter.OnClickItemListener() {
            @Override
            public void onClickImage(WeiRecruitmentItem item) {
                // Passes the item's image URL and title with the flags false and true to the web
                // screen's bundle builder.
                ActivityUtil.startActivity(WeiRecruitmentWebActivity.newBundle(item.getDynamicImageUrl(), item.getTitle(), false, true), WeiRecruitmentWebActivity.class);
            }
        });
    }

    @OnClick({R.id.head_title_back})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void displayContent(List<WeiRecruitmentItem> data) {
        // Replaces the entire list with the new data.
        mAdapter.setNewData(data);
    }
}
