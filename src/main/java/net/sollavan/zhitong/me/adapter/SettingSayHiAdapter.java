/*
 * Checklist of greeting options. A row shows as checked, with the blue icon and text color, when
 * its id is in the list given to setSelsetedList. The adapter never changes the selection itself;
 * callers pass a new list, which rebinds every row.
 */
package net.sollavan.zhitong.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class SettingSayHiAdapter extends BaseQuickAdapter<ItemData ,BaseViewHolder>{

    private List<Integer> selsetedList;
    public SettingSayHiAdapter() {
        super(R.layout.layout_item_say_hi);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemData item) {
        helper.setText(R.id.text, item.getValue());
        // A null list, which is the state before setSelsetedList is first called, shows every row
        // unchecked.
        if (selsetedList != null && selsetedList.contains(item.getId())) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_per_checkbox_checked_blue);
            helper.setTextColor(R.id.text, ResourceUtils.getColor(R.color.color_per_blue));
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_per_checkbox_checked_un);
            helper.setTextColor(R.id.text, ResourceUtils.getColor(R.color.color_63666D));
        }
    }

    public void setSelsetedList(List<Integer> selsetedList) {
        // Keeps the caller's list itself, so later changes to it appear only after another rebind.
        this.selsetedList = selsetedList;
        notifyDataSetChanged();
    }

}
