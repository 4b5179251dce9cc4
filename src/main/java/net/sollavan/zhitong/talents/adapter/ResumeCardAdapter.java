/*
 * Supplies candidate cards to the CardAdapter base from a TalentsItem list. Each card in the
 * resume card layout shows the avatar, online state, name, gender icon, a short info line, the
 * expected job and place, and the latest education and work. Two buttons on each card send the
 * item to one OnClickListener, one to view the resume and one to start a chat. obtainDraggableArea
 * limits dragging to the resume-info block, and setList replaces the list by reference.
 */
package net.sollavan.zhitong.talents.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.me.adapter.ModifyProjectAdapter;
import net.sollavan.zhitong.me.adapter.ModifySkillAdapter;
import net.sollavan.zhitong.me.adapter.ModifyWorkAdapter;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.CardAdapter;
import net.sollavan.zhitong.widget.ComAvatarView;

public class ResumeCardAdapter extends CardAdapter {
    private List<TalentsItem> mList;
    private Context mContext;

    public ResumeCardAdapter(Context context) {
        // Starts with an empty Guava list, so getCount and getItem work before setList is called.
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
    public void bindView(BaseViewHolder helper, int position) {
        final TalentsItem item = getItem(position);
        ComAvatarView ivAvator = helper.getView(R.id.iv_avator);
        ivAvator.setGender(item.getGender());
        // A buy flag of 0 with a photo present passes true; every other case passes false with the
        // photo URL, leaving the avatar view to choose what to show.
        if (item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()) {
            ivAvator.setAvatarVisibility(true);
        } else {
            ivAvator.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        }
        if (item.isOnline()) {
            helper.setText(R.id.tv_lastOnline_time, "在线");
        } else {
            // Offline users get the update time string in the last-online field.
            helper.setText(R.id.tv_lastOnline_time, item.getUpdataTime());
        }
        helper.setText(R.id.tv_name, item.getUserName());
        // Gender 1 gets the male icon; any other value gets the female icon.
        helper.setImageDrawable(R.id.iv_gender, ResourceUtils.getDrawable(item.getGender() == 1 ? R.mipmap
                .icon_gender_male : R.mipmap.icon_gender_female_com));
        helper.setText(R.id.tv_base_info, buildUserShortTips(item));
        helper.setText(R.id.tv_expect_pos, item.getJobCodeStr());
        helper.setText(R.id.tv_expect_address, item.getJobLocationStr());

        // The education and work blocks are always made visible, and their fields are joined as
        // they come, with no check for empty values.
        helper.setText(R.id.tv_edu_times, item.getLastEducationBegin() + " - " + item.getLastEducationEnd());
        helper.setText(R.id.tv_edu_content, item.getLastSchoolName() + " | " + item.getLastSpeciality());
        helper.setVisible(R.id.ll_edu_layout, true);
        helper.setText(R.id.tv_work_times, item.getLastWorkBegin() + " - " + item.getLastWorkEnd());
        helper.setText(R.id.tv_work_content, item.getLastPosName() + " | " + item.getLastComName());
        helper.setVisible(R.id.ll_work_layout, true);
        // The listener is read at click time, so it can be set after the cards are bound; until
        // then clicks do nothing.
        helper.getView(R.id.tv_view_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(item);
                }
            }
        });
        helper.getView(R.id.chat_ease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEaseChat(item);
                }
            }
        });
    }

    private String buildUserShortTips(TalentsItem item) {
        StringBuilder sb = new StringBuilder();
        // The age always comes first, and the other parts are added with the 丨 separator only when
        // not empty; e.g. age 28, degree D, empty work years and location L give "28岁丨D丨L".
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

    public void setList(List<TalentsItem> list) {
        // Null becomes a new empty list; any other list is kept by reference, not copied, and no
        // redraw is triggered here.
        if (list == null)
            mList = Lists.newArrayList();
        else
            mList = list;
    }

    @Override
    public Rect obtainDraggableArea(View view) {
        // getX and getY are relative to the block's parent, so the rectangle is in that parent's
        // coordinate space.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_resume_info);
        int left = (int) linearLayout.getX();
        int top = (int) linearLayout.getY();
        int right = left + linearLayout.getWidth();
        int bottom = top + linearLayout.getHeight();
        return new Rect(left, top, right, bottom);
    }

    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_resume_card;
    }

    public interface OnClickListener {
        void onClick(TalentsItem item);
        void onEaseChat(TalentsItem item);
    }

    private ModifyWorkAdapter workAdapter;
    private ModifySkillAdapter skillAdapter;
    private ModifyProjectAdapter projectAdapter;
    private ModifyTrainAdapter trainAdapter;
}
