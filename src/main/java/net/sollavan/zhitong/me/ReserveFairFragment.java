/*
 * Shows the user's reserved fairs in a list. initData creates a ReserveFairPresenter with this
 * view, and setPresenter stores the presenter and calls its bindPresenter. initView builds the
 * list with a loading layout as its empty view. updateReserveFairListData then either swaps in the
 * no-data layout or fills the adapter from the presenter. That method uses both mPresenter and the
 * adapter, so setPresenter and initView must both have run first.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.me.adapter.ReserveFairAdapter;
import net.sollavan.zhitong.me.contract.ReserveFairContract;
import net.sollavan.zhitong.me.presenter.ReserveFairPresenter;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;

public class ReserveFairFragment extends BaseFragment implements ReserveFairContract.View{

    private RecyclerView mRecyclerView;
    private ReserveFairAdapter reservePosAdapter;
    private ReserveFairContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reserve_item;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment keeps no reference from this call; it holds the presenter only through
        // setPresenter.
        new ReserveFairPresenter(this);
    }

    @Override
    public void initView() {
        mRecyclerView = contentView.findViewById(R.id.reserve_item_recycleView);
        //创建LinearLayoutManager实例对象，给recycleView设置布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemAllSpaceDecorator());
        //创建适配器实例对象
        reservePosAdapter = new ReserveFairAdapter();
        //绑定适配器
        reservePosAdapter.bindToRecyclerView(mRecyclerView);
        //设置空状态
        reservePosAdapter.setEmptyView(R.layout.layout_status_load);
        // Clicks on fair rows are accepted but do nothing.
        reservePosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Arguments are set but empty; nothing here reads them.
     */
    public static ReserveFairFragment newInstance(){
        Bundle args=new Bundle();
        ReserveFairFragment fragment=new ReserveFairFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setPresenter(ReserveFairContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateReserveFairListData() {
        // A null or empty result shows the no-data layout in place of the loading view; otherwise
        // the rows replace the adapter's data.
        if(mPresenter.getReserveFairData()==null||mPresenter.getReserveFairData().size()==0){
            reservePosAdapter.setEmptyView(R.layout.layout_reserve_fair_empty);
        }else {
            //setNewData放展示item内容
            reservePosAdapter.setNewData(mPresenter.getReserveFairData());
        }
    }
}
