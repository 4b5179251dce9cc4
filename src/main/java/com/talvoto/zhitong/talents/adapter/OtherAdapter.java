/*
 * Renders a single-choice option list in which each row shows an ItemData name. A row is blue with
 * a visible check icon when its layout position equals selectedIndex, and gray otherwise. Tapping
 * a row stores its position, tells the registered listener and then rebinds every row so that only
 * one highlight remains. Callers can preset the choice with setSelectedIndex and ask for a row
 * background with setDivider.
 */
package com.talvoto.zhitong.talents.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OtherAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {
    private Context mContext;
    private OnPositionSelectedListener mListener;
    /**
     * Layout position of the highlighted row; -1 highlights none. As an int field it starts at 0,
     * so the first row shows as selected until another value is set.
     */
    public int selectedIndex;
    private boolean isDivider;

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        mListener = listener;
    }

    public interface OnPositionSelectedListener {
        void onSelected(ItemData bean);
    }

    public OtherAdapter(Context context) {
        super(R.layout.layout_option_select);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ItemData item) {
        TextView label = helper.getView(R.id.tv_content);
        ImageView selectedView = helper.getView(R.id.iv_selected);
        if (selectedIndex != -1) {
            if (helper.getLayoutPosition() == selectedIndex) {
                label.setTextColor(mContext.getResources().getColor(R.color.color_blue));
            } else {
                label.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
            }
        } else {
            label.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
        label.setText(item.getName());
        // This uses the same comparison as the text color, so with -1 no layout position matches
        // and every check icon is hidden.
        selectedView.setVisibility(selectedIndex == helper.getLayoutPosition() ? View.VISIBLE : View.GONE);
        // The flag is read at bind time, so setDivider only affects rows bound after it is called.
        if(isDivider){
            helper.itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_white_gray));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = helper.getLayoutPosition();
                if (mListener != null) {
                    mListener.onSelected(item);
                }
                // A full rebind is needed so the previously highlighted row also drops its color
                // and icon, not just the tapped one.
                OtherAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置默认选中的位置
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        // Rebinds all rows so the new choice shows at once.
        this.notifyDataSetChanged();
    }

    /**
     * 是否显示分割线
     */
    public void setDivider(boolean isDivider){
        this.isDivider = isDivider;
    }
}
