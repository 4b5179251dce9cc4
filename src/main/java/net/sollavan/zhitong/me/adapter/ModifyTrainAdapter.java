package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.data.result.ResumeTrainItem;

/**
 * @description: 简历 - 培训经历
 */
public class ModifyTrainAdapter extends ResumeModifyAdapter<ResumeTrainItem> {

    /**
     * Held but never read in this class.
     */
    private Context mContext;

    /**
     * Construction
     *
     * @param isPreviewMode 是否是预览状态
     * @param context       上下文
     */
    public ModifyTrainAdapter(boolean isPreviewMode, Context context) {
        super(isPreviewMode);
        this.mContext = context;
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
    public void bindModifyItemView(TextView tvTitleTime, TextView tvSubTitle, TextView tvContentR, TextView tvContent, ImageButton ivDelete, ResumeTrainItem resumeDetail) {
        // Exceptions from any getter are caught and only logged, so a failing item can leave some
        // of these views bound and the rest holding recycled text.
        try {
            // An empty or null end date reads as ongoing, e.g. begin "2018-03" with no end shows
            // "2018-03 - 至今".
            tvTitleTime.setText(String.format("%s - %s", resumeDetail.getBegin(), TextUtils.isEmpty(resumeDetail.getEnd()) ? "至今" : resumeDetail.getEnd()));
            tvSubTitle.setText(resumeDetail.getTrainCourse());
            tvContentR.setText(resumeDetail.getTrainSchoolName());
            tvContent.setText(resumeDetail.getCourseDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The add row has one fixed label, whatever the item.
     */
    @Override
    public void bindAddItemView(TextView tvTitle, ResumeTrainItem resumeDetail) {
        tvTitle.setText("新增一份培训经验");
    }
}
