/*
 * Binds interview list items into cards showing the candidate's avatar, gender, contact details,
 * position, time, address and a mark label. One adapter serves several interview lists, and the
 * type set by the caller decides whether the countdown-style time label shows and whether the date
 * is highlighted. Taps on the mark label go to the registered OnClickListener with that row's
 * item.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.InterviewManageListItem;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.ComAvatarView;

public class InterviewManageAdapter extends BaseQuickAdapter<InterviewManageListItem, BaseViewHolder> {
    private static final int TYPE_TODAY = 0;        // 今日面试
    private static final int TYPE_TOMORROW = 1;     // 明日面试
    private static final int TYPE_FUTURE = 2;       // 以后面试
    private static final int TYPE_HISTORY = 3;      // 历史面试

    /**
     * Chooses the per-list behavior in convert. The default 0 is TYPE_TODAY, and only TYPE_TODAY
     * and TYPE_TOMORROW change the output. Changing it does not refresh bound rows.
     */
    private int type;

    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }


    public InterviewManageAdapter() {
        super(R.layout.layout_item_interview_manage);
    }

    @Override
    protected void convert(BaseViewHolder holder, InterviewManageListItem item) {
        ComAvatarView avatarView = holder.getView(R.id.iv_avator);
        avatarView.setGender(item.getGender());
        avatarView.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        holder.setText(R.id.tv_name, item.getUserName());
        if (item.getGender() == 1) {
            holder.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_male);
        } else {
            holder.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_female);
        }

        holder.setText(R.id.tv_mobile, TextUtils.isEmpty(item.getMobile()) ? "" : item.getMobile());
        // setGone(id, true) makes the view visible, so the base info line shows only when the text
        // is non-empty.
        holder.setGone(R.id.tv_base_info, !TextUtils.isEmpty(item.getBaseInfo()));

        holder.setText(R.id.tv_base_info, item.getBaseInfo());

        if (type == TYPE_TODAY) {
            // On the today list, the friendly time label shows only while the start time, in epoch
            // milliseconds, is still later than now.
            holder.setGone(R.id.tv_interview_time, item.getStartInterviewDate() > System.currentTimeMillis());
            holder.setText(R.id.tv_interview_time, TimeUtils.getFriendlyTimeUsedByInterview(item.getStartInterviewDate()));
        } else {
            // Hidden on every other list type, so a reused row never keeps a today-only label.
            holder.setGone(R.id.tv_interview_time, false);
        }

        holder.setText(R.id.tv_pos_name, "面试职位：" + item.getPosName());
        if (type == TYPE_TOMORROW) {
            // The tomorrow list wraps the formatted date in an HTML font tag so it renders in
            // blue. Both branches use the pattern "yyyy-MM-dd   HH:mm", with three spaces between
            // date and time.
            holder.setText(R.id.tv_time, Html.fromHtml("面试时间：<font color='#57b4ea'>"
                    + TimeUtils.millis2String(item.getStartInterviewDate(), new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.getDefault()))
                    + "</font>"));
        } else {
            holder.setText(R.id.tv_time, "面试时间：" + TimeUtils.millis2String(item.getStartInterviewDate(), new SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.getDefault())));
        }
        holder.setText(R.id.tv_address, "面试地点：" + item.getInterviewAddress());
        holder.setText(R.id.tv_contact_mobile, "联系电话：" + item.getContactPhone());
        holder.setText(R.id.tv_contact_name, "联系人：" + item.getContactPerson());

        TextView tvMark = holder.getView(R.id.tv_mark);
        // Shows "待审核" when the mark code is 0 or its text is empty; otherwise it shows the mark
        // text as given.
        tvMark.setText(item.getInterviewMark() == 0 || TextUtils.isEmpty(item.getInterviewMarkStr()) ? "待审核" : item.getInterviewMarkStr());
        // A new listener is set on every bind, so a reused label always reports its current item.
        // mListener is read at tap time, so a listener registered after binding still gets the
        // tap.
        tvMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickMark(item);
                }
            }
        });
    }

    public interface OnClickListener {
        /**
         * 点击标记状态
         */
        void onClickMark(InterviewManageListItem item);
    }
}
