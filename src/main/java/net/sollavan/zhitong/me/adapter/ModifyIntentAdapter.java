/*
 * Binds job-intent items into rows showing the position name, the salary and a summary line built
 * from location and job type. The job type part can be switched off with setIsShowJobType.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeIntentItem;

public class ModifyIntentAdapter extends BaseQuickAdapter<ResumeIntentItem, BaseViewHolder> {

    /**
     * Defaults to showing the job type in the summary line.
     */
    private boolean mIsShowJobType = true;

    public ModifyIntentAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ModifyIntentAdapter(int layoutResId, @Nullable List<ResumeIntentItem> data) {
        super(layoutResId, data);
    }

    public ModifyIntentAdapter(@Nullable List<ResumeIntentItem> data) {
        super(data);
    }

    /**
     * Uses the intent info row layout as the default.
     */
    public ModifyIntentAdapter() {
        this(R.layout.layout_intent_info_item);
    }

    /**
     * Only affects rows bound after the call, because the adapter is not notified.
     */
    public void setIsShowJobType(boolean isShow) {
        mIsShowJobType = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeIntentItem item) {
        TextView pos = helper.getView(R.id.mPosName);
        TextView salary = helper.getView(R.id.mSalary);
        TextView content = helper.getView(R.id.mContent);
        pos.setText(item.getJobNameStr());
        salary.setText(item.getSalaryStr());
        content.setText(buildContent(item));
    }

    /**
     * Builds the summary by appending the location, then the job type when it is non-empty and
     * enabled. The separator "丨" is added only when both parts are present. For example, location
     * "L" and type "T" give "L丨T"; with the job type disabled they give "L"; a null item gives "".
     */
    private String buildContent(ResumeIntentItem item) {
        if (item != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(item.getJobLocationStr())) {
                sb.append(item.getJobLocationStr());
            }

            if (!TextUtils.isEmpty(item.getJobTypeStr()) && mIsShowJobType) {
                if (sb.length() > 0) {
                    sb.append("丨");
                }
                sb.append(item.getJobTypeStr());
            }

            return sb.toString();
        } else {
            return "";
        }
    }
}
