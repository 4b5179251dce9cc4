/*
 * Shows a single-choice list of named options in the option-select layout, with the row whose
 * layout position equals selectedIndex in blue and its check icon shown. A tap stores that row as
 * selected, reports the item to the listener and redraws the list. setSelectedIndex lets callers
 * preset the choice, or clear it with -1.
 */
package net.sollavan.zhitong.talents.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.SimpleBean;

public class DegreeAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Public and 0 by default, so the first row is selected until set otherwise; -1 means no row
     * is selected.
     */
    public int selectedIndex;

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        mListener = listener;
    }

    private OnPositionSelectedListener mListener;

    public DegreeAdapter(Context context) {
        super(R.layout.layout_option_select);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SimpleBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        ImageView imageView = helper.getView(R.id.iv_selected);
        // With -1 no layout position can match, so every row gets the grey colour and every icon
        // stays hidden.
        if (selectedIndex != -1) {
            if (helper.getLayoutPosition() == selectedIndex) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_blue));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
            }
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
        textView.setText(item.getName());
        imageView.setVisibility(selectedIndex == helper.getLayoutPosition() ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets only the item, not its position; the redraw then moves the
                // highlight.
                selectedIndex = helper.getLayoutPosition();
                if (mListener != null) {
                    mListener.onSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();

    }

    public interface OnPositionSelectedListener {
        void onSelected(SimpleBean item);
    }
}
