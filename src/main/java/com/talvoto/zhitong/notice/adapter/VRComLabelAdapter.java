/*
 * Binds each tag string into the label TextView of its own small item layout; VRComAdapter creates
 * one of these adapters per row for its horizontal tag strip.
 */
package com.talvoto.zhitong.notice.adapter;

import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VRComLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VRComLabelAdapter() {
        super(R.layout.layout_item_vr_com_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final TextView tv = helper.getView(R.id.label);
        tv.setText(item);
    }
}
