/*
 * Top-anchored popup that lists position items in a vertical RecyclerView and tracks which one is
 * picked. createView builds the CurrentPositionAdapter, and every other method works through that
 * adapter. So createView must have run before updateListData or setOnPositionSelectedListener,
 * which use it without a null check. updateListData keeps the pick across refreshes by finding the
 * old selection's posId in the new list.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.talents.adapter.CurrentPositionAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class CurrentPositionPop extends PopBaseWindow {
    private CurrentPositionAdapter mAdapter;

    /**
     * 构造函数
     *
     * @param activity
     */
    public CurrentPositionPop(Activity activity, int tag) {
        // The int tag is handed to the base window and read back in createView as the adapter's
        // tag.
        super(activity, Gravity.TOP, tag);
    }

    @Override
    protected View createView(ViewGroup parent) {

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_link_job_research_pop, null);
        RecyclerView mRecycleView = contentView.findViewById(R.id.recycleView);

        mAdapter = new CurrentPositionAdapter(mActivity, (Integer) tag);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycleView.setAdapter(mAdapter);

        return contentView;
    }

    public boolean isHasCurrentPosData() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            return true;
        }

        return false;
    }

    public void updateListData(List<PosManageItem> list) {

        // The old selection is read before setNewData swaps the list. If posId 7 was picked and
        // the new ids are [3, 7, 9], index 1 is selected again; with no match the index stays -1
        // and no default is set.
        int index = queryPosByNewData(mAdapter.getSelectedPosItem(), list);
        mAdapter.setNewData(list);
        if (index != -1) {
            mAdapter.setDefaultSelectedPos(index);
        }
    }

    /**
     * Returns -1 for a null or empty list or when nothing is currently selected; otherwise gives
     * the index of the first item with the same posId.
     */
    private int queryPosByNewData(PosManageItem selectedPosItem, List<PosManageItem> items) {
        if (items != null && items.size() != 0 && selectedPosItem != null) {
            for (PosManageItem item : items) {
                if (item.getPosId() == selectedPosItem.getPosId()) {
                    return  items.indexOf(item);
                }
            }
        }
        return -1;
    }

    public PosManageItem getPickPositionItem() {
        if (mAdapter != null) {
            return mAdapter.getSelectedPosItem();
        }

        return null;
    }

    public void setPickPositionItem(PosManageItem item) {
        if (mAdapter != null) {
            mAdapter.setSelectedIndex(item);
        }
    }

    public void setDefaultPickPos(int index) {
        if (mAdapter != null) {
            mAdapter.setDefaultSelectedPos(index);
        }
    }

    public void setOnPositionSelectedListener(CurrentPositionAdapter.OnPositionSelectedListener listener) {
        mAdapter.setOnPositionSelectedListener(listener);
    }

}
