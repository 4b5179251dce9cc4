package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeProItem;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a project entry in the shared resume card: the project name as the title, the period as
 * the subtitle, and description lines shown only when their text is non-empty.
 */
public class NewModifyProjectAdapter extends NewResumeModifyAdapter<ResumeProItem> {

    public NewModifyProjectAdapter(boolean mIsPreviewMode) {
        super(mIsPreviewMode);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeProItem item) {
        super.convert(helper, item);
        helper.setText(R.id.name, item.getProjectName());
        // Dates get dots in place of dashes and an empty end reads 至今. For example, 2020-03 to
        // 2021-01 gives 2020.03 - 2021.01.
        helper.setText(R.id.subTitle,String.format("%s - %s", item.getBegin().replace("-", "."), TextUtils.isEmpty(item.getEnd()) ? "至今" : item.getEnd().replace("-", ".")));
        if (StringUtils.isNotEmpty(item.getDutyDescribe())) {
            helper.setText(R.id.content, "工作内容：" + item.getDutyDescribe());
            helper.setGone(R.id.content, true);
        } else {
            helper.setGone(R.id.content, false);
        }
        if (StringUtils.isNotEmpty(item.getProDescribe())) {
            helper.setText(R.id.content, "工作内容：" + item.getProDescribe());
            helper.setGone(R.id.content, true);
        } else {
            helper.setGone(R.id.content, false);
        }
        // The info line is hidden whenever there is no duty text, because a recycled row may still
        // show the previous item's line.
        if (StringUtils.isNotEmpty(item.getDutyDescribe())) {
            helper.setText(R.id.info, "你的职责：" + item.getDutyDescribe());
            helper.setGone(R.id.info, true);
        } else {
            helper.setGone(R.id.info, false);
        }
    }
}
