/*
 * Lists positions by name and work location. Tapping a row stores its layout position in the
 * public selectedIndex, reports the item to the listener, then redraws every row so that code
 * reading selectedIndex can reflect the new choice.
 */
package net.sollavan.zhitong.talents.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;

public class SortPosAdapter extends BaseQuickAdapter<PosManageItem,
        BaseViewHolder> {

    /**
     * Starts at 0 and is set only by a tap; it is a layout position, so any header rows are
     * counted in it.
     */
    public int selectedIndex;
    private setOnClickListener mListener;

    public interface setOnClickListener{
        void onClick(PosManageItem chooseBean);
    }

    public void setOnClickListener(setOnClickListener listener){
        mListener = listener;
    }

    public SortPosAdapter() {
        super(R.layout.layout_sort_pos_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PosManageItem item) {
        helper.setText(R.id.tv_content, item.getPosName());
        helper.setText(R.id.tv_location, item.getWorkLocationListStr());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = helper.getLayoutPosition();
                if(mListener != null){
                    mListener.onClick(item);
                }
                // Called after the listener so every row rebinds with the new selectedIndex.
                notifyDataSetChanged();
            }
        });
    }
}
