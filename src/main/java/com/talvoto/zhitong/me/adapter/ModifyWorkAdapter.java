/*
 * Binds work or practice experience entries into the shared resume row, and isWork picks which of
 * the two add-item labels is shown. The company view receives the job name and the position view
 * the employer name. The time line shows the period with its duration.
 */
package com.talvoto.zhitong.me.adapter;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.data.result.ResumeExprItem;

public class ModifyWorkAdapter extends ResumeModifyAdapter<ResumeExprItem> {
    private boolean isWork;

    public ModifyWorkAdapter(int layoutResId, boolean isPreviewMode, boolean isWork) {
        super(layoutResId, isPreviewMode);
        this.isWork = isWork;
    }

    public ModifyWorkAdapter(boolean isPreviewMode, boolean isWork) {
        super(isPreviewMode);
        this.isWork = isWork;
    }

    /**
     * Uses the base class's default constructor, so the preview flag is whatever that constructor
     * sets.
     */
    public ModifyWorkAdapter(boolean isWork) {
        this.isWork = isWork;
    }


    @Override
    public void bindModifyItemView(TextView time, TextView company, TextView position, TextView experience, ImageButton more, ResumeExprItem mItem) {
        try {
            time.setText(String.format("%s - %s%s", mItem.getBegin(), TextUtils.isEmpty(mItem.getEnd()) ? "至今" : mItem.getEnd(),
                    "（" + mItem.getTimeDiff() + "）"));
            company.setText(mItem.getJobNameStr());
            position.setText(mItem.getComName());
            if (experience != null) {
                experience.setText(mItem.getDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAddItemView(TextView addText, ResumeExprItem entity) {
        addText.setText(isWork ? "新增一份工作经验" : "新增一份实践经历");
    }

    /**
     * Redraws all rows so the add-item label switches to the new wording at once.
     */
    public void updateIsWork(boolean isWork) {
        this.isWork = isWork;
        notifyDataSetChanged();
    }
}
