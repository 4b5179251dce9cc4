/*
 * Binds education entries into the shared resume row: a begin–end period, the school name, the
 * degree, and the speciality, which is hidden when empty. Binding errors are printed rather than
 * thrown.
 */
package com.talvoto.zhitong.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.data.result.ResumeEduItem;

public class ModifyEduAdapter extends ResumeModifyAdapter<ResumeEduItem> {
    public ModifyEduAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
    }
    @Override
    public void bindModifyItemView(TextView time, TextView company, TextView position, TextView experience, ImageButton more, ResumeEduItem mItem) {
        try {
            // An empty end marks an ongoing period, so begin B with no end gives "B - 至今".
            time.setText(String.format("%s - %s",mItem.getBegin(), TextUtils.isEmpty(mItem.getEnd()) ? "至今" : mItem.getEnd()));
            company.setText(mItem.getSchoolName());
            position.setText(mItem.getDegreeStr());
            // Hiding on an empty speciality removes the line instead of leaving a blank gap.
            experience.setVisibility(TextUtils.isEmpty(mItem.getSpeciality()) ? View.GONE : View.VISIBLE);
            experience.setText(mItem.getSpeciality());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void bindAddItemView(TextView addText, ResumeEduItem entity) {
        addText.setText("新增一份教育经历");
    }
}
