/*
 * Supplies the views for search-history tags in a flow layout: each string becomes the text of an
 * inflated pick item. The item has a fixed height of 68 and right and bottom margins of 24,
 * converted to pixels with AutoSizeUtils.mm2px.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * 搜索历史标签
 */
public class ResearchHistoryAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public ResearchHistoryAdapter(Context context) {
        super(context);
    }

    public ResearchHistoryAdapter(List<String> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String s) {
        // Inflated against the parent without attaching it, so the flow layout adds the returned
        // view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_middle_per, parent, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AutoSizeUtils.mm2px(mContext, 68));
        lp.rightMargin = AutoSizeUtils.mm2px(mContext, 24);
        lp.bottomMargin = AutoSizeUtils.mm2px(mContext, 24);
        TextView textView = convertView.findViewById(R.id.layout_pick_item);
        // A null history entry is shown as empty text.
        textView.setText(TextUtils.isEmpty(s) ? "" : s);
        textView.setLayoutParams(lp);
        return convertView;
    }
}
