/*
 * Shows one company's open positions in a paged list, driven by a presenter that fetches the data
 * and calls back into this fragment. A hidden header serves as the empty state, and a hidden
 * footer holds a second list of similar positions. newInstance puts the company id into the
 * arguments, onCreate reads it, and initData builds the presenter with it; the presenter reaches
 * the fragment through setPresenter. Scrolling to the end asks the presenter for more positions.
 * When it reports no more, the fragment requests the peer list, whose result fills the footer and
 * ends paging.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.position.Presenter.ComPosPresenter;
import net.sollavan.zhitong.position.adapter.ComPositionListAdapter;
import net.sollavan.zhitong.position.contract.ComPosListContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemGrayDecorator;

public class FamousComPosFragment extends BaseFragment implements ComPosListContract.View {

    /**
     * Argument key shared by newInstance, which stores the company id, and onCreate, which reads
     * it back.
     */
    private static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";

    private ComPosListContract.Presenter mPresenter;

    private View mHeaderLayoutView;

    private View mFooterLayoutView;

    private ComPositionListAdapter mPositionListAdapter;

    private ComPositionListAdapter mSimilarPositionListAdapter;

    /**
     * Ids of positions opened from the main list, handed to the adapter so it can mark them as
     * read; created on the first click, and a position opened twice is added twice.
     */
    private List<String> mReadList;

    /**
     * Stays null when the fragment was created without an arguments bundle, and is passed to the
     * presenter as is.
     */
    private String mComId;

    private LinearLayout mLinearLayoutSimilarPos;

    public static FamousComPosFragment newInstance(String comId){
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_DATA, comId);
        FamousComPosFragment fragment = new FamousComPosFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            mComId = bundle.getString(BUNDLE_KEY_DATA);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is assigned only when setPresenter is
        // called with it.
        new ComPosPresenter(this, mComId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void initView() {
        RecyclerView listRecyclerView = contentView.findViewById(R.id.job_com_detail_pos_info);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecyclerView.addItemDecoration(new LineItemGrayDecorator(getContext(), 0, LineItemGrayDecorator.Divider.BOTTOM));
        mPositionListAdapter = new ComPositionListAdapter();
        mPositionListAdapter.setIsHelpDelivery(true);
        mPositionListAdapter.bindToRecyclerView(listRecyclerView);

        // The empty-state header starts hidden and is made visible by updateComListEmptyView only
        // when the presenter's result list is null or empty.
        mHeaderLayoutView = LayoutInflater.from(mActivity).inflate(R.layout.layout_status_pos_hd_empty, null);
        mHeaderLayoutView.setVisibility(View.GONE);
        mPositionListAdapter.setHeaderView(mHeaderLayoutView);

        // The footer holds the similar-positions list and stays hidden until
        // loadSimilarDataCallBack finds data or showMoreEnd runs.
        mFooterLayoutView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_com_position_footer, null);
        mFooterLayoutView.setVisibility(View.GONE);

        mPositionListAdapter.setFooterView(mFooterLayoutView);
        mPositionListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requires mPresenter to be set by then, since the listener dereferences it
                // without a check.
                mPresenter.loadComPositionList();
            }
        }, listRecyclerView);

        mPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the data list, which excludes the header, so it can
                // be used directly with getData.
                NetDataBean resultBean = (NetDataBean) adapter.getData().get(position);
                Bundle bundle = FamousComJobDetailActivity.newBundle(resultBean.getPosNo());
                ActivityUtil.startActivity(bundle, FamousComJobDetailActivity.class);

                if (mReadList == null) {
                    mReadList = Lists.newArrayList();
                }
                mReadList.add(resultBean.getPosId());
                mPositionListAdapter.setReadList(mReadList);
                // Adapter rows count the header but data indexes do not, so the header count is
                // added; with one header, data item 3 is refreshed as adapter row 4.
                mPositionListAdapter.notifyItemChanged(position + mPositionListAdapter.getHeaderLayoutCount());
            }
        });

        // Must run after the footer is inflated, because initFamousCom looks up its views inside
        // mFooterLayoutView.
        initFamousCom();
    }

    /**
     * Sets up the similar-positions list inside the footer. The lookup is scoped to the footer
     * view, so the shared id job_com_detail_pos_info resolves to the footer's own RecyclerView.
     * Clicks here open the detail screen but, unlike the main list, do not record the position as
     * read.
     */
    private void initFamousCom() {
        mLinearLayoutSimilarPos = mFooterLayoutView.findViewById(R.id.job_com_similar_pos);
        RecyclerView listRecyclerView = mFooterLayoutView.findViewById(R.id.job_com_detail_pos_info);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listRecyclerView.addItemDecoration(new LineItemGrayDecorator(getContext(), 0, LineItemGrayDecorator.Divider.BOTTOM));

        mSimilarPositionListAdapter = new ComPositionListAdapter();
        mSimilarPositionListAdapter.setIsHelpDelivery(true);
        mSimilarPositionListAdapter.bindToRecyclerView(listRecyclerView);

        mSimilarPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NetDataBean resultBean = (NetDataBean) adapter.getData().get(position);
                Bundle bundle = FamousComJobDetailActivity.newBundle(resultBean.getPosNo());
                ActivityUtil.startActivity(bundle, FamousComJobDetailActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_position_list;
    }

    @Override
    public void setPresenter(ComPosListContract.Presenter presenter) {
        this.mPresenter = presenter;
        // bindPresenter runs right away, each time a presenter is assigned.
        this.mPresenter.bindPresenter();
    }

    /**
     * Only ever switches the header on; nothing in this class hides it again.
     */
    private void updateComListEmptyView() {
        List<NetDataBean> resultBeanList = mPresenter.getComPositionListResult();
        if (resultBeanList == null || resultBeanList.size() == 0) {
            mHeaderLayoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDataCallBack() {
        // Checks for an empty result before the new data is set, so an empty first page shows the
        // header.
        updateComListEmptyView();

        List<NetDataBean> resultBeanList = mPresenter.getComPositionListResult();
        if (mPositionListAdapter != null) {
            mPositionListAdapter.setNewData(resultBeanList);
        }
    }

    /**
     * When the main list has no more pages, the fragment asks for the peer list; its result
     * arrives through loadSimilarDataCallBack.
     */
    @Override
    public void loadMoreHasNoData() {
        updateComListEmptyView();
        if (mPositionListAdapter != null) {
            mPresenter.loadPeerRecruitList();
        }
    }

    @Override
    public void loadSimilarDataCallBack() {
        List<NetDataBean> resultBeanList = mPresenter.getSimilarPosList();
        if (mSimilarPositionListAdapter != null) {
            mSimilarPositionListAdapter.setNewData(resultBeanList);
            // The similar-positions block becomes visible only with at least one item, while
            // showMoreEnd below still shows the footer itself either way.
            if (resultBeanList.size() > 0) {
                mFooterLayoutView.setVisibility(View.VISIBLE);
                mLinearLayoutSimilarPos.setVisibility(View.VISIBLE);
            }
        }
        showMoreEnd();
    }

    private void showMoreEnd() {
        // Ends paging for the main list; passing true tells the adapter to hide its end-of-list
        // view instead of showing it.
        mPositionListAdapter.loadMoreEnd(true);
        mFooterLayoutView.setVisibility(View.VISIBLE);
    }
}
