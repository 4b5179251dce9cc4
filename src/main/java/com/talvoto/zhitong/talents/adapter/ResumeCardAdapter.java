/*
 * Feeds a card-stack widget with TalentsItem candidates from mList. bindView fills a card with the
 * avatar, online state, name, gender icon, a joined summary line, the expected job and place, and
 * the latest school and job. Two buttons pass the bound item to the OnClickListener, one through
 * onClick and the other through onEaseChat. obtainDraggableArea tells the base class which
 * rectangle of a card can be dragged. setList swaps the backing list but triggers no refresh
 * itself.
 */
package com.talvoto.zhitong.talents.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.me.adapter.ModifyProjectAdapter;
import com.talvoto.zhitong.me.adapter.ModifySkillAdapter;
import com.talvoto.zhitong.me.adapter.ModifyWorkAdapter;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.widget.CardAdapter;
import com.talvoto.zhitong.widget.ComAvatarView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

public class ResumeCardAdapter extends CardAdapter {

    /**
     * The context-only constructor and setList(null) both substitute an empty list here, so
     * getCount can call size.
     */
    private List<TalentsItem> mList;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_resume_card;
    }

    private OnClickListener mListener;

    private ModifyWorkAdapter workAdapter;
    private ModifyTrainAdapter trainAdapter;
    private ModifyProjectAdapter projectAdapter;
    private ModifySkillAdapter skillAdapter;

    public ResumeCardAdapter(Context context) {
        this(Lists.<TalentsItem>newArrayList(), context);
    }

    public ResumeCardAdapter(List<TalentsItem> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public void bindView(final BaseViewHolder holder, int position) {
        final TalentsItem item = getItem(position);
        ComAvatarView avatarView = holder.getView(R.id.iv_avator);
        avatarView.setGender(item.getGender());
        // Only when buyFlag is 0 and a photo exists is the avatar switched on with its flag alone;
        // in every other case the flag is off and perUserPhotoUrl is passed along.
        if (item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()) {
            avatarView.setAvatarVisibility(true);
        } else {
            avatarView.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        }
        if (item.isOnline()) {
            holder.setText(R.id.tv_lastOnline_time, "在线");
        } else {
            holder.setText(R.id.tv_lastOnline_time, item.getUpdataTime());
        }
        holder.setText(R.id.tv_name, item.getUserName());
        // Gender 1 picks the male icon; any other value, including 0, picks the female one.
        holder.setImageDrawable(R.id.iv_gender, ResourceUtils.getDrawable(item.getGender() == 1 ? R.mipmap.icon_gender_male : R.mipmap.icon_gender_female_com));

        holder.setText(R.id.tv_base_info, buildUserShortTips(item));
        holder.setText(R.id.tv_expect_pos, item.getJobCodeStr());
        holder.setText(R.id.tv_expect_address, item.getJobLocationStr());
        //最后一段学校
        holder.setText(R.id.tv_edu_times, item.getLastEducationBegin() + " - " + item.getLastEducationEnd());
        holder.setText(R.id.tv_edu_content, item.getLastSchoolName() + " | " + item.getLastSpeciality());
        holder.setVisible(R.id.ll_edu_layout, true);
        //最后一段工作经历
        holder.setText(R.id.tv_work_times, item.getLastWorkBegin() + " - " + item.getLastWorkEnd());
        // The latest position and company are joined with " | ", and this section is also always
        // made visible.
        holder.setText(R.id.tv_work_content, item.getLastPosName() + " | " + item.getLastComName());
        holder.setVisible(R.id.ll_work_layout, true);

        holder.getView(R.id.tv_view_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(item);
                }
            }
        });

        holder.getView(R.id.chat_ease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEaseChat(item);
                }
            }
        });
    }

    /**
     * Starts with the age, then appends each non-empty part after a "丨" separator, so empty parts
     * leave no doubled separators. For example, age 28, degree "本科", empty work years and location
     * "上海" give "28岁丨本科丨上海".
     */
    private String buildUserShortTips(TalentsItem item) {
        StringBuilder sb = new StringBuilder();
        sb.append(item.getAge() + "岁");
        if (!TextUtils.isEmpty(item.getDegreeStr())) {
            sb.append("丨");
            sb.append(item.getDegreeStr());
        }
        if (!TextUtils.isEmpty(item.getJobyearTypeStr())) {
            sb.append("丨");
            sb.append(item.getJobyearTypeStr());
        }
        if (!TextUtils.isEmpty(item.getLocationStr())) {
            sb.append("丨");
            sb.append(item.getLocationStr());
        }
        return sb.toString();
    }

    @Override
    public TalentsItem getItem(int position) {
        return mList.get(position);
    }

    /**
     * Nothing is redrawn here, so the refresh has to come from the caller.
     */
    public void setList(List<TalentsItem> list) {
        if (list == null) {
            mList = Lists.newArrayList();
        } else {
            mList = list;
        }
    }

    @Override
    public Rect obtainDraggableArea(View view) {
        // getX and getY give the layout's position inside its parent, so the rectangle is in card
        // coordinates. For example, x 24, y 60, width 300 and height 180 give Rect(24, 60, 324,
        // 240).
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_resume_info);
        int left = (int) linearLayout.getX();
        int top = (int) linearLayout.getY();
        int right = left + linearLayout.getWidth();
        int bottom = top + linearLayout.getHeight();
        return new Rect(left, top, right, bottom);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {

        void onEaseChat(TalentsItem item);

        void onClick(TalentsItem item);
    }
}
