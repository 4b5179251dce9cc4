/*
 * Builds the tag views for a flow layout of editable advantage tags. The parent TagAdapter holds
 * the list of strings. For each tag, getView inflates the edit layout and puts the tag text into
 * its name field.
 */
package com.talvoto.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.List;

public class AdvantageEditAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public AdvantageEditAdapter(Context mContext) {
        super(mContext);
    }

    public AdvantageEditAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String info) {
        // The layout is inflated without a parent, so its root layout params are not applied; the
        // flow layout places the returned view itself.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_advantage_edit, null);

        TextView mName = mView.findViewById(R.id.advantage_edit_name);
        mName.setText(info);
        TextView mDelete = mView.findViewById(R.id.advantage_edit_delete);

        return mView;
    }
}
