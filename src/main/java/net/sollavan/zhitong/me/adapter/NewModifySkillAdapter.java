package net.sollavan.zhitong.me.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeSkillItem;

/**
 * Shows a skill in the shared resume card as its name, with its level text as the subtitle, on top
 * of the base class's card styling and arrow handling.
 */
public class NewModifySkillAdapter extends NewResumeModifyAdapter<ResumeSkillItem> {

    public NewModifySkillAdapter() {
    }

    public NewModifySkillAdapter(boolean mIsPreviewMode) {
        super(mIsPreviewMode);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeSkillItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.subTitle,item.getLevelStr());
    }
}
