/*
 * Supplies one tag view per position-type entry for the flow layout, showing the entry's type
 * name.
 */
package net.sollavan.zhitong.position.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosDescItem;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class PosTypeDescAdapter extends FlowLayoutCompact.TagAdapter<PosDescItem> {

    public PosTypeDescAdapter(Context mContext) {
        super(mContext);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(TagFlowLayoutCompact parent, int position, PosDescItem posType) {
        // Inflated with no parent; only the TextView inside is returned, so that view is what the
        // flow layout places for the entry.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_pos_type_desc, null);
        TextView tvPosTypeName = view.findViewById(R.id.tv_pos_type_name);
        tvPosTypeName.setText(posType.getPosTypeName());

        return tvPosTypeName;
    }

}
