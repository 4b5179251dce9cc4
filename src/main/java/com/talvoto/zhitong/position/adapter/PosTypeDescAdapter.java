/*
 * Feeds position-type descriptions to a flow layout as tags. Each tag shows only the type's name.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.PosDescItem;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

public class PosTypeDescAdapter extends FlowLayoutCompact.TagAdapter<PosDescItem>{

    public PosTypeDescAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(TagFlowLayoutCompact parent, int position, PosDescItem item) {
        // The item layout is inflated without a parent. Only its name TextView is returned as the
        // tag view.
        View posDescRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_pos_type_desc, null);
        TextView posTypeTv = (TextView) posDescRootView.findViewById(R.id.tv_pos_type_name);
        posTypeTv.setText(item.getPosTypeName());
        return posTypeTv;
    }
}
