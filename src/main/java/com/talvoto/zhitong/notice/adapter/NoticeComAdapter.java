/*
 * Binds each NoticeComItem to one row of a BaseQuickAdapter list. A row shows the name, gender
 * icon, label, position text, apply time, online state and avatar. Rows with a non-zero read flag
 * get a grey palette; unread rows get darker text and a colored HTML position name. ButterKnife
 * fills the holder's views when the holder is built, and convert then writes the views again on
 * every bind. The chat and apply buttons pass the row's item to one shared OnClickListener, which
 * the host sets through setOnClickListener.
 */
package com.talvoto.zhitong.notice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.NoticeComItem;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.ComAvatarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeComAdapter extends BaseQuickAdapter<NoticeComItem, NoticeComAdapter.ViewHolder> {

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor, so every field is
     * assigned before convert first touches it.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.user_avatar)
        ComAvatarView mIvAvator;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_pos)
        TextView mTvPos;
        @BindView(R.id.tv_lastOnline_time)
        TextView mTvLastOnlineTime;
        @BindView(R.id.tv_base_info)
        TextView mTvBaseInfo;
        @BindView(R.id.tv_matching_rate)
        TextView mTvMatchingRate;
        @BindView(R.id.tv_apply_time)
        TextView mTvApplyTime;
        @BindView(R.id.tv_pos_name)
        TextView mTvPosName;
        @BindView(R.id.ll_normal)
        LinearLayout mLlNormal;
        @BindView(R.id.tv_chat)
        TextView mTvChat;
        @BindView(R.id.tv_apply)
        TextView mTvApply;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Single listener shared by all rows. It may stay null, and then button clicks do nothing. The
     * click handlers read this field at click time, so a listener set later also reaches rows that
     * are already bound.
     */
    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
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

    /**
     * Uses the default row layout; the other constructors let callers choose a layout or initial
     * data, as BaseQuickAdapter allows.
     */
    public NoticeComAdapter() {
        this(R.layout.layout_item_saw_com);
    }

    @Override
    protected void convert(ViewHolder helper, NoticeComItem item) {
        Context context = helper.itemView.getContext();
        helper.mTvName.setText(item.getUserName());
        // Only gender 1 gets the male icon; any other value, including 0, shows the female icon.
        helper.mIvGender.setImageDrawable(item.getGender() == 1 ?
                context.getResources().getDrawable(R.mipmap.icon_gender_male)
                : context.getResources().getDrawable(R.mipmap.icon_gender_female));
        helper.mTvBaseInfo.setText(item.getAppendLabel());
        // Online rows show the fixed online label in green; other rows show the friendly form of
        // the last online date in grey.
        if (item.isOnline()) {
            helper.mTvLastOnlineTime.setText("在线");
            helper.mTvLastOnlineTime.setTextColor(ResourceUtils.getColor(R.color.btn_green_noraml));
        } else {
            helper.mTvLastOnlineTime.setText(TimeUtils.getFriendlyTimeUsedByTalents(item.getLastOnlineDate()));
            helper.mTvLastOnlineTime.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
        }
        helper.mTvApplyTime.setText(TimeUtils.getFriendlyTimeUsedByTalents(item.getCreateDate()));
        helper.mTvPos.setText(item.getJobCodeStr());
        // Any non-zero read flag counts as read. Together with the colors set just above, each
        // colored view gets its color on every bind, so a recycled row never keeps the previous
        // item's palette.
        if (item.getReadFlag() != 0) {
            helper.mTvName.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            helper.mTvBaseInfo.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            // A read row that is online keeps the green set above, so its online label stays
            // highlighted.
            if (!item.isOnline()) {
                helper.mTvLastOnlineTime.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            }
            helper.mTvApplyTime.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            helper.mTvPosName.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
            // Read rows get plain text with no markup.
            String source = "查看：" + item.getPosName();
            helper.mTvPosName.setText(source);
            helper.mTvPos.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
        } else {
            helper.mTvName.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            helper.mTvBaseInfo.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            if (item.isOnline()) {
                helper.mTvLastOnlineTime.setTextColor(context.getResources().getColor(R.color.switch_color));
            } else {
                helper.mTvLastOnlineTime.setTextColor(context.getResources().getColor(R.color.text_color_999999));
            }
            helper.mTvApplyTime.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
            helper.mTvPosName.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
            // Unread rows wrap only the position name in a font tag and parse it with
            // Html.fromHtml, so the prefix keeps the TextView color while the name takes the fixed
            // color.
            String source = "查看：" + "<font color='#57b4ea'>" + item.getPosName() + "</font>";
            helper.mTvPosName.setText(Html.fromHtml(source));
            helper.mTvPos.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
        }
        helper.mIvAvator.setGender(item.getGender());
        // The avatar is shown plainly only when the buy flag is 0 and the item has a photo URL;
        // otherwise setAvatarVisibility(false, url) gets the item's photo URL.
        if (item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()) {
            helper.mIvAvator.setAvatarVisibility(true);
        } else {
            helper.mIvAvator.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        }
        // A new listener is attached on each bind, so a recycled view always reports the item it
        // currently shows.
        helper.mTvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!= null) {
                    mListener.OnChatListener(item);
                }

            }
        });
        helper.mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!= null) {
                    mListener.OnApplyListener(item);
                }
            }
        });
    }

    /**
     * Callbacks for the row's two buttons; each receives the bound item.
     */
    public interface OnClickListener {
        void OnChatListener(NoticeComItem item);
        void OnApplyListener(NoticeComItem item);
    }
}
