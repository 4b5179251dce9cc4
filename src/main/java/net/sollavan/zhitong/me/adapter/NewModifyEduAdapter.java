package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeEduItem;

/**
 * Shows an education entry in the shared resume card, with the school as the title and the degree,
 * speciality and study period in the detail block.
 */
public class NewModifyEduAdapter extends NewResumeModifyAdapter<ResumeEduItem> {

    public NewModifyEduAdapter(boolean mIsPreviewMode) {
        super(mIsPreviewMode);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeEduItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getSchoolName());
        helper.setGone(R.id.subTitle,false);
        helper.setGone(R.id.deep_layout,true);
        helper.setText(R.id.deep_title,item.getDegreeStr()+" "+item.getSpeciality());
        // Dashes in the dates become dots and an empty end reads 至今. For example, 2016-09 with an
        // empty end gives 2016.09 - 至今.
        helper.setText(R.id.deep_sub,String.format("%s - %s", item.getBegin().replace("-", "."), TextUtils.isEmpty(item.getEnd()) ? "至今" : item.getEnd().replace("-", ".")));
    }
}
