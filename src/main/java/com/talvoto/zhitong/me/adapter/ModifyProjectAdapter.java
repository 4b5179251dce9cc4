/*
 * Binds project entries into the shared resume row: the period with its duration, the project name
 * and, when the experience view exists, the duty description. Binding errors are printed rather
 * than thrown.
 */
package com.talvoto.zhitong.me.adapter;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.data.result.ResumeProItem;

public class ModifyProjectAdapter extends ResumeModifyAdapter<ResumeProItem> {


    public ModifyProjectAdapter(int layoutResId, boolean isPreviewMode) {
        super(layoutResId, isPreviewMode);
    }

    public ModifyProjectAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
    }

    @Override
    public void bindModifyItemView(TextView time, TextView company, TextView position, TextView experience, ImageButton more, ResumeProItem mItem) {
        try {
            // Begin B, an empty end and time difference D produce "B - 至今（D）", with the duration
            // in full-width parentheses.
            time.setText(String.format("%s - %s%s", mItem.getBegin(), TextUtils.isEmpty(mItem.getEnd()) ? "至今" : mItem.getEnd(),
                    "（" + mItem.getTimeDiff() + "）"));
            company.setText(mItem.getProjectName());
            // The experience view can be null, in which case the description is skipped.
            if (experience != null) {
                experience.setText(mItem.getDutyDescribe());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAddItemView(TextView addText, ResumeProItem entity) {
        addText.setText("新增一份项目经验");
    }
}
