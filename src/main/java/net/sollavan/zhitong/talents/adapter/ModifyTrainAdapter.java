/*
 * Binds training entries for a resume editing list built on ResumeModifyAdapter. Each entry shows
 * a time range with its duration, the course, an optional certificate and an optional school name,
 * and the add row shows a fixed prompt. The Context is kept only to look up the grey text colour
 * for the certificate line.
 */
package net.sollavan.zhitong.talents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeTrainItem;
import net.sollavan.zhitong.me.adapter.ResumeModifyAdapter;

public class ModifyTrainAdapter extends ResumeModifyAdapter<ResumeTrainItem> {

    private Context mContext;

    public ModifyTrainAdapter(int isBuy, boolean isPreviewMode, Context context) {
        // isBuy is passed straight to the base class; this class does not read it.
        super(isBuy, isPreviewMode);
        mContext = context;
    }

    public ModifyTrainAdapter(boolean isPreviewMode, Context context) {
        super(isPreviewMode);
        mContext = context;
    }

    @Override
    public void bindModifyItemView(TextView timeView, TextView courseView, TextView certificateView, TextView schoolView, ImageButton editButton, ResumeTrainItem mItem) {
        try {
            // 设置学习时间，格式为 学习开始时间 - 学习结束时间
            String end = TextUtils.isEmpty(mItem.getEnd()) ? "至今" : mItem.getEnd();
            // With begin B, an empty end and duration D, the text reads "B - 至今（D）"; a set end
            // replaces 至今.
            timeView.setText(String.format("%s - %s%s", mItem.getBegin(), end, "（" + mItem.getTimeDiff() + "）"));

            // 设置培训课程
            courseView.setText(mItem.getTrainCourse());
            if (TextUtils.isEmpty(mItem.getCertificate())) {
                // 获取的证书为空，那么把证书的TextView设置为隐藏状态
                certificateView.setVisibility(View.GONE);
            } else {
                certificateView.setVisibility(View.VISIBLE);
                certificateView.setText(mItem.getCertificate());
                // The colour is set on every bind where the certificate line is shown.
                certificateView.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
            }

            // 设置培训机构名称（布局中可能没有该 TextView）
            if (schoolView != null) {
                schoolView.setVisibility(!TextUtils.isEmpty(mItem.getTrainSchoolName()) ? View.VISIBLE : View.GONE);
                // The text is set even when the view is hidden for an empty school name.
                schoolView.setText(mItem.getTrainSchoolName());
            }


        } catch (Exception e) {
            // Exceptions are only printed, and the row keeps whatever was set before the failure.
            e.printStackTrace();

        }
    }

    @Override
    public void bindAddItemView(TextView mItem, ResumeTrainItem mResumeItem) {
        // 为 TextView 设置新增相应的培训经历字样
        mItem.setText("新增一份培训经历");
    }
}
