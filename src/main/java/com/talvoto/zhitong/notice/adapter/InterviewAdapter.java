package com.talvoto.zhitong.notice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.RecordInviteResult;
import com.talvoto.zhitong.loader.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 面试邀请
 */
public class InterviewAdapter extends BaseQuickAdapter<RecordInviteResult, BaseViewHolder> {

    private List<Integer> selsetedList;
    private boolean isSelseteMode;

    public InterviewAdapter() {
        super(R.layout.layout_item_interview);
    }

    public void setSelsetedList(List<Integer> selsetedList) {
        this.selsetedList = selsetedList;
    }

    public void setSelseteMode(boolean selseteMode) {
        isSelseteMode = selseteMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordInviteResult item) {
        TextView posName = holder.getView(R.id.interview_item_pos_name);
        TextView posSalary = holder.getView(R.id.recommend_pos_salary);
        ImageView unRead = holder.getView(R.id.interview_item_pos_unread);
        TextView time = holder.getView(R.id.interview_item_time);
        TextView address = holder.getView(R.id.interview_item_address);
        TextView contract = holder.getView(R.id.interview_item_contract);
        ImageView mSelect = holder.getView(R.id.iv_select);
        ImageView mPscStatus = holder.getView(R.id.interview_item_status);
        ImageView avatar = holder.getView(R.id.avatar);
        posName.setText(item.getPosName());
        posSalary.setText(item.getSalaryStr());
        unRead.setVisibility(item.getIsRead() == 1 ? View.GONE : View.VISIBLE);
        mPscStatus.setVisibility(item.getPosStatus() == 1 ? View.GONE : View.VISIBLE);                                                                         //posstatus = 1 已经关闭
        time.setText(item.getInviteTime());
        address.setText(item.getInviteAddress());
        contract.setText(buildAttentionLabel(item));
        GlideApp.with(mContext).load(item.getLogoUrl()).loadAvatar().into(avatar);
        if (isSelseteMode) {
            mSelect.setVisibility(View.VISIBLE);
            if (selsetedList != null && selsetedList.contains(holder.getLayoutPosition())) {
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_true);
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
            }
        } else {
            mSelect.setVisibility(View.GONE);
        }
    }

    private String buildAttentionLabel(RecordInviteResult item) {
        StringBuilder s = new StringBuilder();
        s.append(item.getContactPerson());
        s.append(" · ");
        if (!android.text.TextUtils.isEmpty(item.getContactMobil())) {
            if (item.getContactMobil().length() <= 11) {
                s.append(item.getContactMobil());
            } else {
                s.append(item.getContactPhone());
            }
        } else {
            s.append(item.getContactPhone());
        }
        return s.toString();
    }

}
