package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * Builds one tag view for each string in the flow layout.
 */
public class LabelTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public LabelTagAdapter(Context context) {
        super(context);
    }

    public LabelTagAdapter(List<String> datas, Context context) {
        super(datas,context);
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, final int position, String item) {
        // Inflated with no parent, so the root's own layout params are not used. The root is the
        // TextView that gets returned, so the flow layout can take it as its child.
        View labelView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_label, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // An 8dp gap to the right and below each tag, converted to pixels for the screen density.
        param.setMargins(0, 0, DensityUtil.dp2px(8f), DensityUtil.dp2px(8f));
        final TextView mEdt = (TextView) labelView.findViewById(R.id.flow_advantage_value);
        mEdt.setText(item);
        mEdt.setLayoutParams(param);
        return mEdt;
    }
}
