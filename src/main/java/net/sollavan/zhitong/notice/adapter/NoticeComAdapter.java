/*
 * Binds NoticeComItem records into rows, by default from layout_item_saw_com, each showing a
 * person's name, gender, basic info, online state, apply time, position and avatar, plus chat and
 * apply buttons. A custom ViewHolder looks up the row views once, and convert fills them. It first
 * sets the online state, then recolors the texts by the item's read flag: read items turn grey,
 * while unread ones get darker text and a highlighted position name. Button taps pass the bound
 * item to the single OnClickListener set by setOnClickListener; with none set they do nothing.
 */
package net.sollavan.zhitong.notice.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.NoticeComItem;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.ComAvatarView;

public class NoticeComAdapter extends BaseQuickAdapter<NoticeComItem, NoticeComAdapter.ViewHolder> {

    /**
     * Null until setOnClickListener is called; one listener serves every row.
     */
    private NoticeComAdapter.OnClickListener mListener;

    /**
     * Receives the item bound to the row whose apply or chat button was tapped.
     */
    public interface OnClickListener {
        void OnApplyListener(NoticeComItem item);

        void OnChatListener(NoticeComItem item);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public NoticeComAdapter(int layoutResId, @Nullable List<NoticeComItem> data) {
        super(layoutResId, data);
    }

    public NoticeComAdapter(@Nullable List<NoticeComItem> data) {
        super(data);
    }

    public NoticeComAdapter(int layoutResId) {
        super(layoutResId);
    }

    public NoticeComAdapter() {
        this(R.layout.layout_item_saw_com);
    }

    @Override
    protected void convert(NoticeComAdapter.ViewHolder helper, NoticeComItem item) {
        Context context = helper.itemView.getContext();
        helper.mTvName.setText(item.getUserName());
        // Gender 1 shows the male icon; any other value shows the female icon.
        helper.mIvGender.setImageDrawable(item.getGender() == 1 ?
                context.getResources().getDrawable(R.mipmap.icon_gender_male) :
                context.getResources().getDrawable(R.mipmap.icon_gender_female));
        helper.mTvBaseInfo.setText(item.getAppendLabel());

        if (item.isOnline()) {
            // 当前聊天用户为在线
            helper.mTvLastOnlineTime.setText("在线");
            helper.mTvLastOnlineTime.setTextColor(ResourceUtils.getColor(R.color.btn_green_noraml));
        } else {
            // Offline items show a relative time built from the last online date; the color set
            // here is replaced by the read-flag branch below.
            String onLineTimeLabel = TimeUtils.getFriendlyTimeUsedByTalents(item.getLastOnlineDate());
            helper.mTvLastOnlineTime.setText(onLineTimeLabel);
            helper.mTvLastOnlineTime.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
        }
        // Apply time uses the same relative-time helper, based on the creation date.
        String applyTime = TimeUtils.getFriendlyTimeUsedByTalents(item.getCreateDate());
        helper.mTvApplyTime.setText(applyTime);

        helper.mTvPos.setText(item.getJobCodeStr());

        //已读为999999
        if (item.getReadFlag() != 0) {
            // Any non-zero read flag counts as read: all texts go grey and the position name is
            // plain text, while an online item keeps the green color set above.
            helper.mTvName.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            helper.mTvBaseInfo.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            if (!item.isOnline()) {
                helper.mTvLastOnlineTime.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            }
            helper.mTvApplyTime.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            helper.mTvPosName.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            helper.mTvPosName.setText("查看：" + item.getPosName());
            helper.mTvPos.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
        } else {
            helper.mTvName.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            helper.mTvBaseInfo.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            // For unread items the online label is recolored again: online gets switch_color and
            // offline gets 999999, so an offline item ends up 999999 whether read or not.
            if (item.isOnline()) {
                helper.mTvLastOnlineTime.setTextColor(context.getResources().getColor(R.color.switch_color));
            } else {
                helper.mTvLastOnlineTime.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            }
            helper.mTvApplyTime.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
            helper.mTvPosName.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
            // Html.fromHtml turns the font tag into a colored span so only the position name is
            // blue; posName is inserted as is, so characters such as < in it are parsed as HTML
            // too.
            String str = "查看：<font color='#57b4ea'>" + item.getPosName() + "</font>";
            helper.mTvPosName.setText(Html.fromHtml(str));
            helper.mTvPos.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
        }

        // Example: buyFlag 0 with hasUserPhotoUrl true takes the first branch, which passes no
        // URL; buyFlag 1, or a false photo flag, passes perUserPhotoUrl.
        helper.mIvAvator.setGender(item.getGender());
        if (item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()) {   //没有购买简历时，判断是否公开头像
            helper.mIvAvator.setAvatarVisibility(true);
        } else {    //其他情况传入头像url
            helper.mIvAvator.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        }

        // Each bind replaces the previous listener on a recycled row and captures this item, so a
        // tap reports the item currently shown.
        helper.mTvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnChatListener(item);
                }
            }
        });

        helper.mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnApplyListener(item);
                }
            }
        });
    }

    /**
     * Caches the row's views once, when the holder is created, so convert can fill them without
     * looking them up on every bind.
     */
    static class ViewHolder extends BaseViewHolder {

        ComAvatarView mIvAvator;
        TextView mTvName;
        ImageView mIvGender;
        TextView mTvPos;
        TextView mTvLastOnlineTime;
        TextView mTvBaseInfo;
        TextView mTvMatchingRate;
        TextView mTvApplyTime;
        TextView mTvPosName;
        LinearLayout mLlNormal;
        TextView mTvChat;
        TextView mTvApply;

        public ViewHolder(View view) {
            super(view);
            mIvAvator = (ComAvatarView) view.findViewById(R.id.user_avatar);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mIvGender = (ImageView) view.findViewById(R.id.iv_gender);
            mTvPos = (TextView) view.findViewById(R.id.tv_pos);
            mTvLastOnlineTime = (TextView) view.findViewById(R.id.tv_lastOnline_time);
            mTvBaseInfo = (TextView) view.findViewById(R.id.tv_base_info);
            mTvMatchingRate = (TextView) view.findViewById(R.id.tv_matching_rate);
            mTvApplyTime = (TextView) view.findViewById(R.id.tv_apply_time);
            mTvPosName = (TextView) view.findViewById(R.id.tv_pos_name);
            mLlNormal = (LinearLayout) view.findViewById(R.id.ll_normal);
            mTvChat = (TextView) view.findViewById(R.id.tv_chat);
            mTvApply = (TextView) view.findViewById(R.id.tv_apply);
        }
    }
}
