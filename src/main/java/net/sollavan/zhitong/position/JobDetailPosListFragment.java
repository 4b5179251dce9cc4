/*
 * Shows a vertical list of recommended job items that arrive through the argument bundle.
 * newInstance wraps the list as the single element of an ArrayList stored under BUNDLE_KEY_LIST,
 * and handleBundle unwraps element 0 into mJobItems. initView then hands mJobItems to the adapter,
 * so it relies on handleBundle having already set a non-null list. initData builds a presenter
 * around this view, and bindPresenter runs whenever setPresenter is called.
 */
package net.sollavan.zhitong.position;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.position.Presenter.JobDetailPosListPresenter;
import net.sollavan.zhitong.position.adapter.RecommendPositionListAdapter;
import net.sollavan.zhitong.position.contract.JobDetailPosListContract;
import net.sollavan.zhitong.util.ActivityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists recommended jobs passed in through the fragment arguments. Tapping a row opens that job's
 * detail page.
 */
public class JobDetailPosListFragment extends BaseFragment
                                      implements JobDetailPosListContract.View {

    /**
     * Null until setPresenter assigns it.
     */
    private JobDetailPosListContract.Presenter mPresenter;

    /**
     * Shared by newInstance, which writes the wrapped list, and handleBundle, which reads it back.
     */
    public static final String BUNDLE_KEY_LIST = "BUNDLE_KEY_LIST";

    /**
     * Set only by handleBundle; initView both passes it to the adapter and reads its size.
     */
    private List<RecommendJobItem> mJobItems;

    @BindView(R.id.pos_recycleView)
    RecyclerView mPosRecycleView;

    private RecommendPositionListAdapter mRecommendPositionListAdapter;

    /**
     * However many jobs are given, the stored ArrayList always has size 1, so handleBundle reads
     * only index 0.
     */
    public static JobDetailPosListFragment newInstance(List<RecommendJobItem> recommendJobItems){
        Bundle bundle = new Bundle();
        JobDetailPosListFragment fragment = new JobDetailPosListFragment();
        // 整个列表作为唯一元素放入
        ArrayList recommendJobItemses = new ArrayList<>();
        recommendJobItemses.add(recommendJobItems);
        bundle.putParcelableArrayList(BUNDLE_KEY_LIST, recommendJobItemses);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        // With a null bundle, mJobItems stays unset.
        if (bundle != null) {
            ArrayList listJobItems
                    = bundle.getParcelableArrayList(BUNDLE_KEY_LIST);
            // Unchecked cast back to the list stored in newInstance.
            mJobItems = (List<RecommendJobItem>) listJobItems.get(0);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter instance is not kept here; mPresenter is assigned only when setPresenter
        // is invoked.
        new JobDetailPosListPresenter(this);
    }

    @Override
    public void setPresenter(JobDetailPosListContract.Presenter presenter) {
        mPresenter = presenter;
        // Every call to setPresenter binds the new presenter at once.
        mPresenter.bindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job_detail_position_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mPosRecycleView.setLayoutManager(linearLayoutManager);

        mRecommendPositionListAdapter = new RecommendPositionListAdapter();
        mRecommendPositionListAdapter.bindToRecyclerView(mPosRecycleView);

        mRecommendPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the click listener, so getItem returns the job shown in
                // the tapped row.
                RecommendJobItem recommendJobItem =
                        mRecommendPositionListAdapter.getItem(position);

                // A job detail page is opened using the item's getPosNum value.
                ActivityUtil.startActivity(JobItemDetailActivity.newBundle(recommendJobItem.getPosNum()),
                        JobItemDetailActivity.class);
            }
        });

        // For example, three items give three rows and make the list visible, while zero items
        // leave setVisibility uncalled.
        mRecommendPositionListAdapter.setNewData(mJobItems);
        // The list is made visible only when it has items; otherwise it keeps its layout
        // visibility.
        if (mJobItems.size() > 0){
            mPosRecycleView.setVisibility(View.VISIBLE);
        }
    }
}
