/*
 * Binds a single-choice list of time options, coloring the selected row blue and the others grey.
 * A tap records that row as selected, reports the item to the listener and redraws all rows so
 * only the new choice stays highlighted.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.SimpleBean;

public class InterviewTimeSelectAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted row, not an item id. The default 0 highlights the first
     * option.
     */
    private int selectedIndex = 0;
    private OnTimeSeletedListener mListener;

    public InterviewTimeSelectAdapter() {
        super(R.layout.layout_item_current_position);

    }

    /**
     * Does not notify the adapter, so call it before the data is set or refresh afterward.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnTimeSeletedListener(OnTimeSeletedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SimpleBean item) {
        TextView tv_current_position = (TextView) helper.getView(R.id.tv_current_position);

        if (helper.getLayoutPosition() == selectedIndex) {
            tv_current_position.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        } else {
            tv_current_position.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
        tv_current_position.setText(item.getName());

        tv_current_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after the row is reused or moved. The full notifyDataSetChanged is
                // what repaints the previously selected row grey.
                selectedIndex = helper.getLayoutPosition();
                if (mListener != null) {
                    mListener.onSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }


    public interface OnTimeSeletedListener{
        void onSelected(SimpleBean item);
    }
}
