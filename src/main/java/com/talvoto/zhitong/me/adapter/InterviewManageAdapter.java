/*
 * Binds interview records to list rows for an interview management screen. setType picks how times
 * are shown: today's rows can show a friendly countdown, and tomorrow's rows show the time in a
 * highlight color. Each row shows the candidate's avatar, gender, mobile, base info, post, time,
 * place and contact. A tap on the mark label passes the item to the listener set with setListener.
 */
package com.talvoto.zhitong.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.InterviewManageListItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.ComAvatarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class InterviewManageAdapter extends BaseQuickAdapter<InterviewManageListItem, BaseViewHolder> {

    /**
     * May be null; taps on the mark label are then ignored.
     */
    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Set before the rows are bound; it is compared with the TYPE constants below and defaults to
     * 0, the value for today.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    private static final int TYPE_TODAY = 0;
    private static final int TYPE_TOMORROW = 1;
    private static final int TYPE_FUTURE = 2;
    private static final int TYPE_HISTORY = 3;

    public InterviewManageAdapter() {
        super(R.layout.layout_item_interview_manage);

    }

    @Override
    protected void convert(BaseViewHolder helper, final InterviewManageListItem item) {
        ComAvatarView mIvAvator = helper.getView(R.id.iv_avator);
        mIvAvator.setGender(item.getGender());
        mIvAvator.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        helper.setText(R.id.tv_name, item.getUserName());

        // Gender 1 shows the male icon; any other value, including unknown ones, shows the female
        // icon.
        if (item.getGender() == 1) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_male);
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_female);
        }
        helper.setText(R.id.tv_mobile, TextUtils.isEmpty(item.getMobile()) ? "" : item.getMobile());


        // In this adapter library, setGone shows the view when the flag is true, so base info
        // appears only when it is not empty.
        helper.setGone(R.id.tv_base_info, !TextUtils.isEmpty(item.getBaseInfo()));
        helper.setText(R.id.tv_base_info, item.getBaseInfo());

        if (type == TYPE_TODAY) {
            // On the today list, the friendly time shows only while the interview start is still
            // in the future; once it has passed the line is hidden. Every other type hides it.
            helper.setGone(R.id.tv_interview_time, item.getStartInterviewDate() > System.currentTimeMillis());
            helper.setText(R.id.tv_interview_time, TimeUtils.getFriendlyTimeUsedByInterview(item.getStartInterviewDate()));
        } else {
            helper.setGone(R.id.tv_interview_time, false);
        }

        helper.setText(R.id.tv_pos_name, "面试职位：" + item.getPosName());
        if (type == TYPE_TOMORROW) {
            // The tomorrow list wraps the formatted time in a font tag and renders it with
            // Html.fromHtml, so only the time part takes the highlight color.
            helper.setText(R.id.tv_time, Html.fromHtml("面试时间："+"<font color='#57b4ea'>" +TimeUtils.millis2String(item.getStartInterviewDate(), new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.getDefault()))+"</font>"));
        } else {
            // The time pattern puts three spaces between date and time, for example 2000-01-01
            // 09:30.
            helper.setText(R.id.tv_time, "面试时间：" + TimeUtils.millis2String(item.getStartInterviewDate(), new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.getDefault())));
        }
        helper.setText(R.id.tv_address, "面试地点：" + item.getInterviewAddress());
        helper.setText(R.id.tv_contact_mobile, "联系电话：" + item.getContactPhone());
        helper.setText(R.id.tv_contact_name, "联系人：" + item.getContactPerson());

        final TextView mark = helper.getView(R.id.tv_mark);
        ((TextView)helper.getView(R.id.tv_mark)).setText(item.getInterviewMark() == 0 || TextUtils.isEmpty(item.getInterviewMarkStr())? "待审核"
                :item.getInterviewMarkStr());
        // The listener field is read at click time, so a listener set after binding still gets the
        // tap.
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!= null){
                    mListener.onClickMark(item);
                }
            }
        });
    }

    public interface OnClickListener{
        void onClickMark(InterviewManageListItem item);
    }
}
