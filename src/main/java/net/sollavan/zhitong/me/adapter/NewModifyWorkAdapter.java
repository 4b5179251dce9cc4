package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeExprItem;
import net.sollavan.zhitong.util.ResourceUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a work or practice entry in the shared resume card: the company as the title, the job name
 * as a darkened detail title, and the period below it with dots for dashes and 至今 for an empty
 * end. The description appears only when it is non-empty.
 */
public class NewModifyWorkAdapter extends NewResumeModifyAdapter<ResumeExprItem> {

    private boolean isWork;

    /**
     * Defaults to edit mode, so the base class shows the row arrow.
     */
    public NewModifyWorkAdapter(boolean isWork) {
        super(false);
        this.isWork = isWork;
    }

    public NewModifyWorkAdapter(boolean isPreviewMode, boolean isWork) {
        super(isPreviewMode);
        this.isWork = isWork;
    }

    public NewModifyWorkAdapter(int layoutResId, boolean isPreviewMode, boolean isWork) {
        super(layoutResId, isPreviewMode);
        this.isWork = isWork;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeExprItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getComName());
        helper.setGone(R.id.subTitle, false);
        helper.setGone(R.id.deep_layout, true);
        TextView tvTitle = helper.itemView.findViewById(R.id.deep_title);
        tvTitle.setText(item.getJobNameStr());
        // The colour is set on every bind, overriding whatever colour the layout gives the detail
        // title.
        tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_141517));
        helper.setText(R.id.deep_sub, String.format("%s - %s", item.getBegin().replace("-", "."), TextUtils.isEmpty(item.getEnd()) ? "至今" : item.getEnd().replace("-", ".")));
        TextView tvContent = helper.itemView.findViewById(R.id.content);
        if (StringUtils.isNotEmpty(item.getDescription())) {
            tvContent.setText(item.getDescription());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view when the text is empty also clears a description left over from a
            // recycled row.
            tvContent.setVisibility(View.GONE);
        }
    }
}
