/*
 * Shows recruitment items from a presenter in a two-column grid, and opens a web page for an item
 * when its image is tapped. initData creates WeiRecruitmentPresenter with this view. setPresenter
 * receives the presenter and calls its bindPresenter. Results come back through displayContent,
 * which replaces the adapter's data. displayContent uses mAdapter, which initRecyclerView creates,
 * so the list must be set up in initView before any result is delivered.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.WeiRecruitmentItem;
import net.sollavan.zhitong.me.adapter.WeiRecruitmentAdapter;
import net.sollavan.zhitong.me.contract.WeiRecruitmentContract;
import net.sollavan.zhitong.me.presenter.WeiRecruitmentPresenter;
import net.sollavan.zhitong.util.ActivityUtil;

public class WeiRecruitmentActivity extends BaseActivity implements WeiRecruitmentContract.View {
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WeiRecruitmentAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is not kept in a field here; the view gets it only as the argument to
        // setPresenter.
        new WeiRecruitmentPresenter(this);
    }

    @Override
    public void setPresenter(WeiRecruitmentContract.Presenter presenter) {
        // Binding starts as soon as the presenter is handed over, and the reference is not stored
        // afterwards.
        presenter.bindPresenter();
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("微招聘");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The span count of 2 matches the GridLayoutManager on the next line, so the spacing lines
        // up with the columns. The 10dp spacing is converted to pixels for the current screen.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 10), true));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new WeiRecruitmentAdapter();
        // Binding must come first because setEmptyView with a layout id inflates that layout
        // against the RecyclerView the adapter is bound to.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The loading layout fills the list until data arrives, and again whenever the data is
        // empty.
        mAdapter.setEmptyView(R.layout.layout_status_load);
        // Load-more is off because the whole list arrives in one displayContent call.
        mAdapter.setEnableLoadMore(false);
        // 点击item事件
        mAdapter.setOnClickItemListener(new WeiRecruitmentAdapter.OnClickItemListener() {
            @Override
            public void onClickImage(WeiRecruitmentItem itemInfo) {
                // Passes the item's dynamic image URL and title to the web page, with the flags
                // false and true passed through unchanged.
                ActivityUtil.startActivity(WeiRecruitmentWebActivity.newBundle(
                        itemInfo.getDynamicImageUrl(), itemInfo.getTitle(), false, true),
                        WeiRecruitmentWebActivity.class);
            }
        });
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked() {
        // 关闭本页面
        onBackPressed();
    }

    @Override
    public void displayContent(List<WeiRecruitmentItem> result) {
        // Replaces any earlier list instead of appending to it.
        mAdapter.setNewData(result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wei_recruitment;
    }
}
