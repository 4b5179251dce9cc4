/*
 * Renders advantage strings as tags in a flow layout, styled by app mode and by the calling
 * screen. When the app runs as the company version, tags get a blue outline and blue text. When
 * the caller name is "ResumePreviewActivity", gray text and the preview tag background are applied
 * afterwards, so that style wins when both apply.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class AdvantageTagAdapter extends FlowLayoutCompact.TagAdapter<String> {

    /**
     * Starts as an empty string and never becomes null, so getView can call isEmpty and switch on
     * it; a switch on a null String would throw.
     */
    private String from = "";

    public AdvantageTagAdapter(Context context) {
        super(context);
    }

    public AdvantageTagAdapter(List<String> datas, Context context) {
        this(datas, context, "");
    }

    public AdvantageTagAdapter(List<String> datas, Context context, String from) {
        super(datas, context);
        // A null or empty caller name keeps the empty default, so no screen-specific style is
        // applied.
        if (from != null && !from.isEmpty()) {
            this.from = from;
        }
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String data) {
        View advantageView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_advantage, null);
        TextView tvItem = advantageView.findViewById(R.id.flow_advantage_value);
        tvItem.setText(data);
        // The company-version check is read on every getView call, so the style follows the
        // current stored setting.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            tvItem.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_stoke_button_blue));
            tvItem.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }
        if (!from.isEmpty()) {
            // "ResumePreviewActivity" is the only caller name handled; any other name keeps the
            // styling set above.
            switch (from) {
                case "ResumePreviewActivity":
                    tvItem.setTextColor(ResourceUtils.getColor(R.color.color_per_deep_gray));
                    tvItem.setBackground(ResourceUtils.getDrawable(R.drawable.shape_resume_preview_tag));
                    break;
                default:
                    break;
            }
        }
        return tvItem;
    }
}
