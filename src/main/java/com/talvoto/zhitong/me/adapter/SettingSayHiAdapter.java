/*
 * Lists greeting options with a check icon that is on for every option whose id is in the selected
 * id list.
 */
package com.talvoto.zhitong.me.adapter;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettingSayHiAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {
    public SettingSayHiAdapter() {
        super(R.layout.layout_item_say_hi);
    }

    /**
     * These are ids matched against item.getId(). While null, no row shows as selected.
     */
    private List<Integer> selsetedList;

    @Override
    protected void convert(BaseViewHolder helper, ItemData item) {
        helper.setText(R.id.text, item.getValue());
        if (selsetedList != null && selsetedList.contains(item.getId()))
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_true);
        else
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
    }

    public void setSelsetedList(List<Integer> list) {
        selsetedList = list;
        // The list is kept by reference, and every row is rebound so all icons are refreshed.
        notifyDataSetChanged();
    }
}
