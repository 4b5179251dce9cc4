/*
 * Single-choice list of ItemData names in the option-select layout, with the same scheme as the
 * degree list: selectedIndex picks the blue, checked row, -1 selects none, and a tap stores the
 * row, reports the item and redraws all rows. Divider mode also gives each bound row the
 * shape_bg_white_gray background.
 */
package net.sollavan.zhitong.talents.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class OtherAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {
    private Context mContext;
    /**
     * Public and 0 by default, so the first row starts selected; -1 selects none.
     */
    public int selectedIndex;
    private boolean isDivider;

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        mListener = listener;
    }

    private OnPositionSelectedListener mListener;

    public OtherAdapter(Context context) {
        super(R.layout.layout_option_select);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemData item) {
        TextView textView = helper.getView(R.id.tv_content);
        ImageView imageView = helper.getView(R.id.iv_selected);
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
        // The background is only set when divider mode is on and is never reset here, so rows
        // already given it keep it.
        if (isDivider)
            helper.itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_white_gray));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        void onSelected(ItemData item);
    }

    /**
     * Applies to rows bound after the call; no redraw is requested here.
     */
    public void setDivider(boolean divider) {
        isDivider = divider;
    }
}
