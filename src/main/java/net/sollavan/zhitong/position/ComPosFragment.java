/*
 * Shows one company's job positions as a paged list inside a host activity. newInstance stores the
 * company id in the arguments, initData reads it back and constructs a ComPosPresenter, and
 * setPresenter stores and binds that presenter. initView builds the RecyclerView with a loading
 * spinner as its empty view. Load-more requests and data callbacks go through mPresenter, and the
 * first callback swaps the spinner for a "no positions" layout. Tapping a row opens
 * JobItemListActivity for that single position.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.NetDataBean;
import net.sollavan.zhitong.position.Presenter.ComPosPresenter;
import net.sollavan.zhitong.position.adapter.ComPositionListAdapter;
import net.sollavan.zhitong.position.contract.ComPosListContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.LineItemSpaceDecorator;

/**
 * <p>
 * 公司职位频道
 * </p>
 */
public class ComPosFragment extends BaseFragment implements ComPosListContract.View {

    private static final String BUNDLE_KEY_DATA = "BUNDLE_KEY_DATA";

    private ComPosListContract.Presenter mPresenter;
    private ComPositionListAdapter mPositionListAdapter;
    private String mComId;
    /**
     * Set in onAttach from the host activity; the host must implement UpdatePosNumListener,
     * otherwise the cast there throws ClassCastException.
     */
    private UpdatePosNumListener listener;

    @Override
    public void loadSimilarDataCallBack() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_position_list;
    }

    public interface UpdatePosNumListener {
        /**
         * 更新职位数量
         */
        void onUpdatePosNumListener(int mComJobNum);
    }


    public static ComPosFragment newInstance(String comId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_DATA, comId);
        ComPosFragment fragment = new ComPosFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        if(bundle != null){
            mComId = bundle.getString(BUNDLE_KEY_DATA);
        }
        // The presenter reference is not kept here; mPresenter is assigned only in setPresenter.
        // If no bundle arrives, mComId stays null and is passed on as is.
        new ComPosPresenter(this, mComId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (UpdatePosNumListener) activity;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = contentView.findViewById(R.id.job_com_detail_pos_info);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LineItemSpaceDecorator());

        mPositionListAdapter = new ComPositionListAdapter();
        mPositionListAdapter.bindToRecyclerView(recyclerView);

        mPositionListAdapter.setEmptyView(R.layout.layout_loading_round);
        // Scrolling to the end of the list calls the presenter's loadComPositionList; the
        // RecyclerView argument is the list the adapter watches for that trigger.
        mPositionListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadComPositionList();
            }
        }, recyclerView);

        mPositionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's position number is wrapped in a one-element id list, so the
                // detail screen opens at index 0 of that list.
                NetDataBean dataBean = (NetDataBean) adapter.getData().get(position);
                ArrayList<String> posIdList = new ArrayList<>();
                posIdList.add(dataBean.getPosNo());
                ActivityUtil.startActivity(JobItemListActivity.getBundle(posIdList, 0, false, false),
                        JobItemListActivity.class);
            }
        });
    }


    @Override
    public void setPresenter(ComPosListContract.Presenter presenter) {
        // Load-more and both data callbacks use mPresenter, so they depend on this call having
        // happened first.
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    private void updateComListEmptyView() {
        // Replaces the empty view only when none is set or it is still the loading spinner. The
        // first callback therefore ends the spinner, and later callbacks leave the empty-state
        // layout alone. Example: a first result with zero items shows the "no positions" layout
        // instead of spinning forever.
        if (mPositionListAdapter.getEmptyView() == null ||
                mPositionListAdapter.getEmptyViewLayoutId() == R.layout.layout_loading_round) {
            mPositionListAdapter.setEmptyView(R.layout.layout_status_pos_empty);
        }
    }

    @Override
    public void loadDataCallBack() {
        updateComListEmptyView();
        List<NetDataBean> resultList = mPresenter.getComPositionListResult();

        if (mPositionListAdapter != null) {
            // setNewData replaces the whole list with the presenter's current result rather than
            // appending to it.
            mPositionListAdapter.setNewData(resultList);
        }
    }

    @Override
    public void loadMoreHasNoData() {
        updateComListEmptyView();
        if (mPositionListAdapter != null) {
            // Marks load-more as finished so the adapter stops requesting further pages.
            mPositionListAdapter.loadMoreEnd();
        }
    }
}
