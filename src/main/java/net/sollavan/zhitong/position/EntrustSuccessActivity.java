/*
 * Shows a list of recommended positions after an entrust action, for the position id passed in the
 * bundle. handleIntent reads that id, initData logs a behavior event and builds the presenter, and
 * setPresenter binds it. initView sets up the list with a loading spinner and a fixed footer, and
 * loadDataCallBack fills it from the presenter's similar positions. Tapping a row opens the
 * famous-company job detail for that position; the back button opens the famous-company detail
 * screen.
 */
package net.sollavan.zhitong.position;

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
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.position.Presenter.EntrustSuccessPresenter;
import net.sollavan.zhitong.position.adapter.ComPositionListAdapter;
import net.sollavan.zhitong.position.contract.EntrustSuccessContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.LineItemGrayDecorator;

public class EntrustSuccessActivity extends BaseActivity implements EntrustSuccessContract.View {

    private static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";

    @BindView(R.id.job_com_detail_pos_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;

    /**
     * The footer is inflated once in initView and kept for as long as the list exists.
     */
    private View mLinearLayoutLoadEnd;
    private ComPositionListAdapter mPositionListAdapter;

    private EntrustSuccessContract.Presenter mPresenter;
    private String posItemId;

    public static Bundle newBundle(String posItemId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_JOB_POS_ID, posItemId);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        LogUtil.takeBehaviorLog(null, "/FamousComEntrustSuccess", null, null);
        // The presenter is only constructed here; mPresenter is set when setPresenter is called.
        new EntrustSuccessPresenter(this, posItemId);
    }

    @Override
    public void initView() {

        mTextViewTitle.setText("快捷职位推荐");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemGrayDecorator(getContext(), 0, LineItemGrayDecorator.Divider.BOTTOM));
        mPositionListAdapter = new ComPositionListAdapter();
        mPositionListAdapter.setIsHelpDelivery(true);
        mPositionListAdapter.bindToRecyclerView(mRecyclerView);

        // The spinner shows until loadDataCallBack delivers data.
        mPositionListAdapter.setEmptyView(R.layout.layout_loading_round);

        mLinearLayoutLoadEnd = LayoutInflater.from(EntrustSuccessActivity.this)
                .inflate(R.layout.layout_similar_pos_footer, null);

        mPositionListAdapter.setFooterView(mLinearLayoutLoadEnd);

        mPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NetDataBean dataBean = (NetDataBean) adapter.getData().get(position);
                ActivityUtil.startActivity(
                        FamousComJobDetailActivity.newBundle(dataBean.getPosNo()),
                        FamousComJobDetailActivity.class);
            }
        });
    }

    @Override
    public void setPresenter(EntrustSuccessContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entrust_success;
    }

    @Override
    public void loadDataCallBack() {
        List<NetDataBean> list = mPresenter.getSimilarPos();
        if (mPositionListAdapter != null) {
            // An empty result swaps the spinner for a blank View so the spinner goes away. The
            // list must not be null here.
            if (list.size() == 0) {
                mPositionListAdapter.setEmptyView(new View(this));
            }
            // Replaces the whole list rather than appending to it.
            mPositionListAdapter.setNewData(list);
        }
    }

    @Override
    public void loadMoreHasNoData() {
        if (mPositionListAdapter != null) {
            // Passing true hides the load-more view instead of showing an end-of-list row.
            mPositionListAdapter.loadMoreEnd(true);
        }
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                // Back opens FamousComDetailActivity with newBundle(1) and does not finish this
                // activity itself.
                ActivityUtil.startActivity(FamousComDetailActivity.newBundle(1),
                        FamousComDetailActivity.class);
                break;
            default:
                break;
        }
    }

}
