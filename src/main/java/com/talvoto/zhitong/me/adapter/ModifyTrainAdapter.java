/*
 * Binds training entries into the shared resume row: the period, course name, training school name
 * and course description. Any binding error is printed rather than thrown.
 */
package com.talvoto.zhitong.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.data.result.ResumeTrainItem;

public class ModifyTrainAdapter extends ResumeModifyAdapter<ResumeTrainItem> {
    /**
     * Holds the context given to the constructor; inside this class the name refers to this field,
     * not to an inherited mContext.
     */
    private Context mContext;

    public ModifyTrainAdapter(boolean isPreviewMode, Context context) {
        super(isPreviewMode);
        this.mContext = context;
    }

    @Override
    public void bindModifyItemView(TextView time, TextView company, TextView position, TextView experience, ImageButton more, ResumeTrainItem mItem) {
        try {
            // An empty end shows "至今", so begin B with no end reads "B - 至今".
            time.setText(String.format("%s - %s", mItem.getBegin(), TextUtils.isEmpty(mItem.getEnd()) ? "至今" : mItem.getEnd()));
            company.setText(mItem.getTrainCourse());
            position.setText(mItem.getTrainSchoolName());
            experience.setText(mItem.getCourseDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAddItemView(TextView addText, ResumeTrainItem entity) {
        addText.setText("新增一份培训经验");
    }
}
