package net.sollavan.zhitong.me.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeAcceItem;

/**
 * Shows an uploaded attachment in the shared resume card as its upload name only, hiding the
 * subtitle while keeping the base class's card styling and preview-mode arrow.
 */
public class NewModifyAccessoryAdapter extends NewResumeModifyAdapter<ResumeAcceItem> {

    public NewModifyAccessoryAdapter() {
    }

    public NewModifyAccessoryAdapter(boolean mIsPreviewMode) {
        super(mIsPreviewMode);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeAcceItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getUploadName());
        helper.setGone(R.id.subTitle,false);
    }
}
