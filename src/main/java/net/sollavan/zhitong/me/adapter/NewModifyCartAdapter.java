package net.sollavan.zhitong.me.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeCertItem;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a certificate in the shared resume card: its name as the title, with the subtitle hidden
 * and the detail block showing the grade and the acquisition date.
 */
public class NewModifyCartAdapter extends NewResumeModifyAdapter<ResumeCertItem> {

    public NewModifyCartAdapter() {
    }

    public NewModifyCartAdapter(boolean mIsPreviewMode) {
        super(mIsPreviewMode);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeCertItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getCertificateName());
        helper.setGone(R.id.subTitle,false);
        helper.setGone(R.id.deep_layout,true);
        helper.setText(R.id.deep_sub,item.getAcquireDateStr());
        // An empty or null grade shows as a dash, so the row never appears blank.
        helper.setText(R.id.deep_title, StringUtils.isEmpty(item.getGrade())?"-":item.getGrade());
    }
}
