/*
 * Fills the base resume row with an education entry: a date range, the school name, the degree and
 * an optional speciality line. The base adapter supplies the views; this class only maps the
 * fields and the "add" label text.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.data.result.ResumeEduItem;

public class ModifyEduAdapter extends ResumeModifyAdapter<ResumeEduItem> {


    public ModifyEduAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
    }

    @Override
    public void bindModifyItemView(TextView timeView, TextView subOneView, TextView subTwoView,
                                   TextView contentView, ImageButton imgBtn, ResumeEduItem item) {


        // Binding errors are printed and swallowed, so one bad item does not break the list.
        try {
            // An empty end date shows as ongoing, for example begin "B" with an empty end gives "B
            // - 至今".
            timeView.setText(String.format("%s - %s", item.getBegin(), TextUtils.isEmpty(item.getEnd()) ? "至今" : item.getEnd()));
            subOneView.setText(item.getSchoolName());
            subTwoView.setText(item.getDegreeStr());

            // The speciality line is hidden when empty and shown again on reuse when present.
            contentView.setVisibility(TextUtils.isEmpty(item.getSpeciality()) ? View.GONE : View.VISIBLE);
            contentView.setText(item.getSpeciality());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAddItemView(TextView addContentView, ResumeEduItem mItem) {
        addContentView.setText("新增一份教育经历");
    }

}
