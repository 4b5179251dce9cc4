/*
 * Fills the base resume row with a project entry: a date range followed by the duration, the
 * project name and the duty description.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.data.result.ResumeProItem;

public class ModifyProjectAdapter extends ResumeModifyAdapter<ResumeProItem> {


    /**
     * Lets the caller replace the row layout. A layout without a content view then leaves
     * contentView null, which bindModifyItemView checks for.
     */
    public ModifyProjectAdapter(int layoutResId, boolean isPreviewMode) {
        super(layoutResId, isPreviewMode);
    }

    public ModifyProjectAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
    }

    @Override
    public void bindModifyItemView(TextView timeView, TextView subOneView, TextView subTwoView,
                                   TextView contentView, ImageButton imgBtn, ResumeProItem item) {


        // Exceptions while binding are printed and swallowed.
        try {


            // Builds the range and appends the duration in full-width brackets. For example, begin
            // "B", an empty end and diff "D" give "B - 至今（D）".
            timeView.setText(String.format("%s - %s%s", item.getBegin(),
                    TextUtils.isEmpty(item.getEnd()) ? "至今" : item.getEnd(),
                    "（" + item.getTimeDiff() + "）"));

            subOneView.setText(item.getProjectName());

            if (contentView != null) {
                contentView.setText(item.getDutyDescribe());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bindAddItemView(TextView addContentView, ResumeProItem mItem) {
        addContentView.setText("新增一份项目经验");
    }

}
