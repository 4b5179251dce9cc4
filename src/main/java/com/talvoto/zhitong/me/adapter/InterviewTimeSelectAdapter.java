/*
 * Binds a list of time choices and highlights one of them. The highlighted row is stored as a
 * layout position. A tap moves the highlight to the tapped row, reports the row's item to the
 * listener, and redraws every row so that only the new choice is blue.
 */
package com.talvoto.zhitong.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InterviewTimeSelectAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted row; it starts at 2, so the third row is highlighted
     * before any tap.
     */
    private int selectedIndex = 2;
    private OnTimeSeletedListener mListener;

    public InterviewTimeSelectAdapter() {
        super(R.layout.layout_item_current_position);
    }

    public void setOnTimeSeletedListener(OnTimeSeletedListener listener){
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SimpleBean item) {
        TextView mPosition = helper.getView(R.id.tv_current_position);
        // The highlight is matched by position, not by item, so if items are added or removed the
        // highlight stays on the same slot.
        if (helper.getLayoutPosition() == selectedIndex){
            mPosition.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        }else {
            mPosition.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
        mPosition.setText(item.getName());
        mPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it stays correct after rows
                // have moved.
                selectedIndex = helper.getLayoutPosition();
                if(mListener!= null){
                    mListener.onSelected(item);
                }
                // A full refresh is needed so that the row highlighted before repaints in grey.
                notifyDataSetChanged();
            }
        });
    }

    public interface OnTimeSeletedListener{
        void onSelected(SimpleBean item);
    }
}
