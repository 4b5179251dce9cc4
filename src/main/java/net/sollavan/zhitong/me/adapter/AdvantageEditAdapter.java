/*
 * Supplies the tag views for a flow layout in edit mode. Each tag is inflated from the advantage
 * edit layout and shows its string as the text.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class AdvantageEditAdapter extends FlowLayoutCompact.TagAdapter<String> {
    public AdvantageEditAdapter(Context context) {
        super(context);
    }

    public AdvantageEditAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String data) {
        // The view is inflated with a null parent, so the item layout's root layout_* attributes
        // are not applied at inflation time. A fresh view is built for every position.
        View advantageView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_advantage_edit, null);
        TextView tvItem = advantageView.findViewById(R.id.advantage_edit_name);
        tvItem.setText(data);
        TextView ivDelete = advantageView.findViewById(R.id.advantage_edit_delete);

        return advantageView;
    }
}
