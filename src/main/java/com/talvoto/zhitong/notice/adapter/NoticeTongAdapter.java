/*
 * Shows a list of TongNoticeItem messages, each with an HTML title and content, a time label and
 * an optional reply block. A row's time is its update date, or its create date when the update
 * date is 0. The time label is shown only on the first row, or when a row's time differs from the
 * row above by at least three minutes, so convert reads that neighbour from mData by adapter
 * position. The holder finds its views by id once, in its constructor.
 */
package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.TongNoticeItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Desc  ${通知列表适配器}
 * <p>
 */
public class NoticeTongAdapter extends BaseQuickAdapter<TongNoticeItem, NoticeTongAdapter.ViewHolder> {
    /**
     * Takes a raw List, so element types are not checked when data is passed in.
     */
    public NoticeTongAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public NoticeTongAdapter(@Nullable List data) {
        super(data);
    }

    public NoticeTongAdapter() {
        this(R.layout.layout_item_tong_notice);
    }

    /**
     * Private, so outside code picks a layout only through the two-argument constructor, or the
     * fixed layout through the no-argument one.
     */
    private NoticeTongAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, TongNoticeItem item) {
        // Adapter position of the row being bound; it is used to fetch the item directly above.
        int position = helper.getAdapterPosition();
        // Content and title are parsed as HTML, so tags in them render as styled text.
        helper.mTongNoticeContent.setText(Html.fromHtml(item.getContent()));
        //  计算下时间
        helper.mTongNoticeTime.setText(TimeUtils.getFriendlyTimeSpanTong(item.getUpdateDate() == 0 ? item.getCreateDate() : item.getUpdateDate()));
        helper.mTongContentTitle.setText(Html.fromHtml(item.getTitle()));
        // The first row always shows its time label.
        if (position == 0) {
            helper.mTongNoticeTime.setVisibility(View.VISIBLE);
        } else {
            TongNoticeItem previousItem = mData.get(position - 1);
            long currentTime = item.getUpdateDate() == 0 ? item.getCreateDate() : item.getUpdateDate();
            long previousTime = previousItem.getUpdateDate() == 0 ? previousItem.getCreateDate() : previousItem.getUpdateDate();
            // Example: times of 10:00:00 and 10:02:30 differ by 150000 ms, below 180000, so the
            // label is hidden; a neighbour at 10:03:00 gives exactly 180000 and shows it. Math.abs
            // makes the rule work whether the list runs forward or backward in time.
            helper.mTongNoticeTime.setVisibility((long) Math.abs(currentTime - previousTime) >= 3 * 60 * 1000 ? View.VISIBLE : View.GONE);
            helper.mTongNoticeTime.setText(TimeUtils.getFriendlyTimeSpanTong(item.getUpdateDate() == 0 ? item.getCreateDate() : item.getUpdateDate()));
        }


        /**
         * 判断下是否用回复
         */
        if (null != item.getReplyMessage()) {
            // A reply whose content is null or empty hides both reply views, even when it has a
            // title.
            if (TextUtils.isEmpty(item.getReplyMessage().getContent())) {
                helper.mTongNoticeReplay.setVisibility(View.GONE);
                helper.mTongReplayTitle.setVisibility(View.GONE);

            } else {
                helper.mTongNoticeReplay.setVisibility(View.VISIBLE);
                helper.mTongReplayTitle.setVisibility(View.VISIBLE);
                helper.mTongNoticeReplay.setText(item.getReplyMessage().getContent());
                helper.mTongReplayTitle.setText(item.getReplyMessage().getTitle());
            }
        } else {
            // With no reply object the reply views are hidden. Every path sets their visibility,
            // so a recycled row never keeps an older reply.
            helper.mTongNoticeReplay.setVisibility(View.GONE);
            helper.mTongReplayTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Each holder looks up its views once with findViewById, so convert reads them without
     * repeated searches.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView mTongNoticeTime;
        ImageView mTongNoticeHead;
        TextView mTongNoticeReplay;
        TextView mTongNoticeContent;
        LinearLayout mTongNoticeAction;
        TextView mTongContentTitle;
        TextView mTongReplayTitle;

        ViewHolder(View view) {
            super(view);
            mTongNoticeTime = view.findViewById(R.id.tong_notice_time);
            mTongNoticeHead = view.findViewById(R.id.tong_notice_head);
            mTongNoticeReplay = view.findViewById(R.id.tong_notice_replay_content);
            mTongNoticeContent = view.findViewById(R.id.tong_notice_content);
            mTongNoticeAction = view.findViewById(R.id.tong_notice_action);
            mTongContentTitle = view.findViewById(R.id.tong_notice_content_title);
            mTongReplayTitle = view.findViewById(R.id.tong_notice_replay_content_title);
        }
    }
}
