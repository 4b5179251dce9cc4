package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeTrainItem;

/**
 * Shows a training entry in the shared resume card, with the institution as the title and the
 * course and period in the detail block; the subtitle is hidden.
 */
public class NewModifyTrainAdapter extends NewResumeModifyAdapter<ResumeTrainItem> {

    public NewModifyTrainAdapter() {
    }

    public NewModifyTrainAdapter(boolean mIsPreviewMode) {
        super(mIsPreviewMode);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeTrainItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getTrainSchoolName());
        helper.setGone(R.id.subTitle,false);
        helper.setGone(R.id.deep_layout,true);
        helper.setText(R.id.deep_title, item.getTrainCourse());
        // replaceAll takes a regular expression, but a plain dash matches literally, so 2018-07
        // becomes 2018.07; an empty end reads 至今.
        helper.setText(R.id.deep_sub, String.format("%s - %s", item.getBegin().replaceAll("-","."), TextUtils.isEmpty(item.getEnd()) ? "至今" : item.getEnd().replaceAll("-",".")));
    }
}
