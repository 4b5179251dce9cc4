/*
 * Shows a list of positions that a presenter loads for the position id passed in through
 * newBundle. initData logs the page visit and creates the presenter for that id. When the
 * presenter reports data through loadDataCallBack, the list replaces its loading placeholder.
 * Tapping a row opens that position's detail, and the header back button opens the company detail
 * screen instead of simply closing.
 */
package com.talvoto.zhitong.position;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.result.NetDataBean;
import com.talvoto.zhitong.position.Presenter.EntrustSuccessPresenter;
import com.talvoto.zhitong.position.adapter.ComPositionListAdapter;
import com.talvoto.zhitong.position.contract.EntrustSuccessContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LineItemGrayDecorator;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class EntrustSuccessActivity extends BaseActivity implements EntrustSuccessContract.View {

    private static final String BUNDLE_KEY_JOB_POS_ID = "BUNDLE_KEY_JOB_POS_ID";
    private EntrustSuccessContract.Presenter mPresenter;
    private ComPositionListAdapter mPositionListAdapter;
    private View mLinearLayoutLoadEnd;
    private String posItemId;

    @BindView(R.id.head_title_content)
    TextView mTextViewTitle;
    @BindView(R.id.job_com_detail_pos_info)
    RecyclerView mRecyclerView;

    public static Bundle newBundle(String posItemId) {
        Bundle result = new Bundle();
        result.putString(BUNDLE_KEY_JOB_POS_ID, posItemId);
        return result;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            posItemId = bundle.getString(BUNDLE_KEY_JOB_POS_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entrust_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Records a behaviour log entry for this page path before the presenter is created.
        LogUtil.takeBehaviorLog(null, "/FamousComEntrustSuccess", null, null);
        new EntrustSuccessPresenter(this, posItemId);
    }

    @Override
    public void initView() {
        mTextViewTitle.setText("快捷职位推荐");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EntrustSuccessActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemGrayDecorator(getContext(), 0, LineItemGrayDecorator.Divider.BOTTOM));
        mPositionListAdapter = new ComPositionListAdapter();
        mPositionListAdapter.setIsHelpDelivery(true);
        mPositionListAdapter.bindToRecyclerView(mRecyclerView);
        // The loading layout serves as the empty view until data arrives, so the list shows a
        // loading state instead of a blank area.
        mPositionListAdapter.setEmptyView(R.layout.layout_loading_round);
        //footer view init
        mLinearLayoutLoadEnd = LayoutInflater.from(this).inflate(R.layout.layout_similar_pos_footer, null);
        mPositionListAdapter.setFooterView(mLinearLayoutLoadEnd);
        mPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the detail screen using the posNo of the bean at the clicked
                        // position in the adapter's data.
                        ActivityUtil.startActivity(FamousComJobDetailActivity.newBundle(((NetDataBean) adapter.getData().get(position)).getPosNo()), FamousComJobDetailActivity.class);
                    }
                }
        );
    }

    @OnClick({R.id.head_title_back,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                // Header back starts the company detail screen with argument 1 and does not finish
                // this one; the system back key keeps its default behaviour.
                ActivityUtil.startActivity(FamousComDetailActivity.newBundle(1), FamousComDetailActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(EntrustSuccessContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void loadDataCallBack() {
        // The list is pulled from the presenter rather than passed in. An empty list swaps the
        // loading view for a blank View, so the placeholder disappears and nothing is shown. The
        // null check skips the update if initView has not yet created the adapter.
        List<NetDataBean> netDataBeans = mPresenter.getSimilarPos();
        if (mPositionListAdapter != null) {
            if (netDataBeans.size() == 0) {
                mPositionListAdapter.setEmptyView(new View(this));
            }
            mPositionListAdapter.setNewData(netDataBeans);
        }
    }

    @Override
    public void loadMoreHasNoData() {
        // Ends load-more on the adapter; passing true asks it to hide its end view.
        if (mPositionListAdapter != null) {
            mPositionListAdapter.loadMoreEnd(true);
        }
    }
}
