/*
 * Lists fair sites as checkable tags and checks each tag whose area value equals the picked value.
 * setPickAreaCode stores that value and rebinds every row. The starting value of -2 checks nothing
 * unless an item's area value is itself -2.
 */
package com.talvoto.zhitong.position.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.FairSiteItem;
import com.talvoto.zhitong.widget.TagView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 猎才雷达 展会列表
 */
public class FairSiteAdapter extends BaseQuickAdapter<FairSiteItem, BaseViewHolder> {

    // 选中的id
    private int pickLabel = -2;

    public FairSiteAdapter() {
        super(R.layout.layout_filter_fair_item);
    }

    public FairSiteAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FairSiteAdapter(int layoutResId,
                           @Nullable List<FairSiteItem> data) {
        super(layoutResId, data);
    }

    public FairSiteAdapter(@Nullable List<FairSiteItem> data) {
        super(data);
    }

    /**
     * The stored value is compared with each item's getIreArea. notifyDataSetChanged rebinds all
     * rows, so the previously checked tag is unchecked again.
     */
    public void setPickAreaCode(int pickLabel) {
        this.pickLabel = pickLabel;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FairSiteItem fairSiteItem) {
        TagView label = holder.getView(R.id.layout_filter_fair_layout);
        TextView labelName = holder.getView(R.id.layout_filter_fair_name);
        // Every row whose area value matches is checked, so items sharing a value show more than
        // one checked tag.
        if (this.pickLabel == fairSiteItem.getIreArea()) {

            label.setChecked(true);
        } else {
            label.setChecked(false);
        }
        labelName.setText(fairSiteItem.getSiteName());
    }
}
