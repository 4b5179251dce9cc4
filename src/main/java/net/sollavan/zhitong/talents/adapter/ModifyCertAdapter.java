/*
 * Binds certificate entries for a resume editing list built on ResumeModifyAdapter. The base
 * class's shared item views are filled with the acquire date, the certificate name and an optional
 * grade. The constructor also registers layout_my_resume_item as item type 2, and bindOtherView
 * fills a row of that layout with the same fields plus an edit button that is hidden in preview
 * mode. The add row shows a fixed prompt, and exceptions during binding are caught and printed.
 */
package net.sollavan.zhitong.talents.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeCertItem;
import net.sollavan.zhitong.me.adapter.ResumeModifyAdapter;
import net.sollavan.zhitong.util.TimeUtils;

public class ModifyCertAdapter extends ResumeModifyAdapter<ResumeCertItem> {


    public ModifyCertAdapter(boolean isPreviewMode) {
        super(isPreviewMode);
        // 为 RecyclerView 添加 item 布局
        addItemType(2, R.layout.layout_my_resume_item);
    }

    @Override
    public void bindModifyItemView(TextView timeView, TextView certificateView, TextView createCourseView, TextView schoolView, ImageButton editButton, final ResumeCertItem mItem) {
        try {
            // 从时间戳获取毫秒数，转化为日期显示
            timeView.setText(TimeUtils.millis2String(mItem.getAcquireDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
            certificateView.setText(mItem.getCertificateName());

            // A certificate has no course line, so that view is hidden.
            createCourseView.setVisibility(View.GONE);

            // 设置成绩
            schoolView.setVisibility((!TextUtils.isEmpty(mItem.getGrade())) ? View.VISIBLE : View.GONE);
            // The text is set even when the view is hidden; an empty grade leaves the label in a
            // view that is not shown.
            schoolView.setText("成绩：" + mItem.getGrade());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bindAddItemView(TextView mItem, ResumeCertItem mResumeItem) {
        // 为 TextView 设置新增所获证书字样
        mItem.setText("新增一份所获证书");
    }

    @Override
    protected void bindOtherView(BaseViewHolder helper, final ResumeCertItem mItem) {
        // 初始化显示证书名称
        TextView tvTime = (TextView) helper.getView(R.id.resume_item_modify_time);
        TextView tvName = (TextView) helper.getView(R.id.resume_item_modify_sub_one);
        TextView tvSchoolName = (TextView) helper.getView(R.id.resume_item_modify_sub_two);
        ImageButton resume_item_modify_edit = (ImageButton) helper.getView(R.id.resume_item_modify_edit);

        // In this layout the content view carries the grade line.
        TextView resume_item_modify_content = helper.getView(R.id.resume_item_modify_content);
        try {
            // 从时间戳获取毫秒数，转化为日期显示
            tvTime.setText(TimeUtils.millis2String(mItem.getAcquireDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
            tvName.setText(mItem.getCertificateName());

            // 隐藏第二行副标题
            tvSchoolName.setVisibility(View.GONE);

            // 设置证书成绩
            resume_item_modify_content.setVisibility((!TextUtils.isEmpty(mItem.getGrade())) ? View.VISIBLE : View.GONE);
            resume_item_modify_content.setText("成绩：" + mItem.getGrade());

            // 根据预览状态，决定是否显示证书修改的按钮
            if (isPreviewMode) {
                resume_item_modify_edit.setVisibility(View.GONE);
            } else {
                resume_item_modify_edit.setVisibility(View.VISIBLE);
            }

            // 设置编辑资源列表项监听器
            resume_item_modify_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing until the base class's modifyListener is set; the listener
                    // receives this certificate item.
                    if (modifyListener != null) {
                        modifyListener.onModifyResumeItem(mItem);
                    }
                }
            });


        } catch (Exception e) {
            // Any exception is printed and the row stays as far as it was filled, so the list
            // keeps binding.
            e.printStackTrace();
        }
    }
}
