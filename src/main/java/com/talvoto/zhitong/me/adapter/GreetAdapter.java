/*
 * Binds the rows of a greeting message list, each showing its text and a checkbox image. The first
 * row's text is blue and all other rows are dark grey. The row whose item id equals the stored
 * checked id gets the checked image.
 */
package com.talvoto.zhitong.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.GreetItem;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GreetAdapter extends BaseQuickAdapter<GreetItem, BaseViewHolder> {

    /**
     * Holds an item id, not a list position; with the default of 0, the item whose id is 0 shows
     * as checked until setChecked is called.
     */
    private int checked = 0;

    public GreetAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GreetAdapter() {
        this(R.layout.layout_greet_item);
    }

    /**
     * 设置Item选择状态
     */
    public void setChecked(int id) {
        // Only stores the id; rows already on screen change when they are bound again, for example
        // after a notifyDataSetChanged call.
        checked = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GreetItem item) {
        TextView mGreetContent = helper.getView(R.id.tv_greet);
        ImageView mChecked = helper.getView(R.id.iv_checked);

        // The blue color depends on the adapter position, so it marks whichever item is first in
        // the list, whatever its content.
        if (helper.getAdapterPosition() == 0)
            mGreetContent.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        else mGreetContent.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
        mGreetContent.setText(item.getShowContent());

        if (checked == item.getId())
            mChecked.setBackground(ResourceUtils.getDrawable(R.mipmap.icon_checkbox_checked_blue));
        else
            mChecked.setBackground(ResourceUtils.getDrawable(R.mipmap.icon_checkbox_checked_un));
    }
}
