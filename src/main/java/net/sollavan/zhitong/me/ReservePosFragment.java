/*
 * Shows the user's reserved positions and opens a detail dialog when a row is tapped. initData
 * creates a ReservePosPresenter with this view, and setPresenter stores the presenter and calls
 * bindPresenter. initView builds the list with a loading layout as its empty view.
 * updateReservePosListData swaps in the no-data layout or fills the adapter with the presenter's
 * data. That method needs both the presenter and the adapter, so setPresenter and initView must
 * have run before it is called.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.ReserveItem;
import net.sollavan.zhitong.me.adapter.ReservePosAdapter;
import net.sollavan.zhitong.me.contract.ReservePosContract;
import net.sollavan.zhitong.me.presenter.ReservePosPresenter;
import net.sollavan.zhitong.widget.LineItemAllSpaceDecorator;
import net.sollavan.zhitong.widget.dialog.ReserveItemDetailDialog;

public class ReservePosFragment extends BaseFragment implements ReservePosContract.View{

    private RecyclerView mRecyclerView;
    private ReservePosAdapter reservePosAdapter;
    private ReservePosContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reserve_item;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
       // No reference is kept here; the presenter arrives through setPresenter.
       new ReservePosPresenter(this);
    }

    @Override
    public void initView() {
        mRecyclerView = contentView.findViewById(R.id.reserve_item_recycleView);
        //创建LinearLayoutManager实例对象，给recycleView设置布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemAllSpaceDecorator());
        //创建适配器实例对象
        reservePosAdapter = new ReservePosAdapter();
        //绑定适配器
        reservePosAdapter.bindToRecyclerView(mRecyclerView);
        //设置空状态
        reservePosAdapter.setEmptyView(R.layout.layout_status_load);
        reservePosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is cast to ReserveItem, so the adapter's data must hold ReserveItem
                // objects. The item goes to the dialog with false as its second argument and is
                // shown under the tag "showReserveDetail".
                ReserveItemDetailDialog.newInstance((ReserveItem) adapter.getData().get(position),false)
                        .show(getFragmentManager(),"showReserveDetail");
            }
        });
    }

    /**
     * The arguments bundle is empty and nothing in this fragment reads it.
     */
    public static ReservePosFragment newInstance(){
        Bundle args=new Bundle();
        ReservePosFragment fragment=new ReservePosFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setPresenter(ReservePosContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateReservePosListData() {
        // The data is fetched up to three times here. Null or empty shows the no-positions layout;
        // otherwise the rows replace the adapter's data.
        if(mPresenter.getReservePosData()==null||mPresenter.getReservePosData().size()==0){
            reservePosAdapter.setEmptyView(R.layout.layout_reserve_pos_empty);
        }else {
            //setNewData放展示item内容
            reservePosAdapter.setNewData(mPresenter.getReservePosData());
        }
    }
}
