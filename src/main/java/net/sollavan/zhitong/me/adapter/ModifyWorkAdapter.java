/*
 * Binds work or practice-experience entries into the editable resume rows of ResumeModifyAdapter,
 * filling each row with the time range, job name, company and description. The isWork flag changes
 * only the label of the add row, and updateIsWork redraws the list so that label refreshes.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.data.result.ResumeExprItem;

/**
 * @description: 简历 - 工作经历
 */
public class ModifyWorkAdapter extends ResumeModifyAdapter<ResumeExprItem> {

    private boolean isWork;

    /**
     * Calls notifyDataSetChanged so that add rows already on screen pick up the new label; without
     * it, only newly bound rows would change.
     */
    public void updateIsWork(boolean isWork) {
        this.isWork = isWork;
        notifyDataSetChanged();
    }

    public ModifyWorkAdapter(boolean isWork) {
        super();
        this.isWork = isWork;
    }

    public ModifyWorkAdapter(boolean isPreviewMode, boolean isWork) {
        super(isPreviewMode);
        this.isWork = isWork;
    }

    public ModifyWorkAdapter(int layoutResId, boolean isPreviewMode, boolean isWork) {
        super(layoutResId, isPreviewMode);
        this.isWork = isWork;
    }

    /**
     * 修改项View绑定数据
     *
     * @param tvTitleTime  标题 - 时间
     * @param tvSubTitle   子标题
     * @param tvContentR   子标题右边
     * @param tvContent    详细描述
     * @param ivDelete     删除按钮
     * @param resumeDetail 详细信息
     */
    @Override
    public void bindModifyItemView(TextView tvTitleTime, TextView tvSubTitle, TextView tvContentR, TextView tvContent, ImageButton ivDelete, ResumeExprItem resumeDetail) {
        try {
            // An empty end date shows as 至今, and the duration is appended in full-width brackets.
            // For example, begin 2019-01 with an empty end and a diff of 2年 gives 2019-01 -
            // 至今（2年）.
            tvTitleTime.setText(String.format("%s - %s%s", resumeDetail.getBegin(), TextUtils.isEmpty(resumeDetail.getEnd()) ? "至今" : resumeDetail.getEnd(), "（" + resumeDetail.getTimeDiff() + "）"));
            tvSubTitle.setText(resumeDetail.getJobNameStr());
            tvContentR.setText(resumeDetail.getComName());
            if (tvContent != null) {
                tvContent.setText(resumeDetail.getDescription());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindAddItemView(TextView tvTitle, ResumeExprItem resumeDetail) {
        tvTitle.setText(isWork ? "新增一份工作经验" : "新增一份实践经历");
    }
}
