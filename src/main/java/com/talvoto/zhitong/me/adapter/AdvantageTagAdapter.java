package com.talvoto.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.List;

/**
 * Builds the tag views for a flow layout of read-only advantage tags. Each string becomes a text
 * view from the advantage layout. In the company version of the app, set in SPUtils, the tag gets
 * a blue stroke background and blue text; otherwise the layout's own style is kept.
 */
public class AdvantageTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public AdvantageTagAdapter(Context mContext) {
        super(mContext);
    }

    public AdvantageTagAdapter(List<String> datas, Context mContext) {
        super(datas, mContext);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String info) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_advantage, null);
        TextView mTextView = mView.findViewById(R.id.flow_advantage_value);
        mTextView.setText(info);
        // The flag is read on every getView call, so tags built after the version type changes
        // follow the new setting.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            mTextView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_stoke_button_blue));
            mTextView.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }
        // The view returned is the text view found in the inflated layout, not the layout's root.
        return mTextView;
    }
}
