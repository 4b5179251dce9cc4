/*
 * Binds notice items into rows that hold a title, HTML content, a time label and an optional reply
 * block. The time label appears only where a new time group starts: each row compares its time
 * with the row above it in the adapter data. ViewHolder looks the views up once, and convert
 * reuses them.
 */
package net.sollavan.zhitong.notice.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TongNoticeItem;
import net.sollavan.zhitong.util.TimeUtils;

public class NoticeTongAdapter extends BaseQuickAdapter<TongNoticeItem, NoticeTongAdapter.ViewHolder> {

    public NoticeTongAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public NoticeTongAdapter(@Nullable List data) {
        super(data);
    }

    /**
     * Uses the tong notice item layout through the private layout-only constructor.
     */
    public NoticeTongAdapter(){
        this(R.layout.layout_item_tong_notice);
    }

    private NoticeTongAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(NoticeTongAdapter.ViewHolder helper, TongNoticeItem item) {
        int position = helper.getAdapterPosition();
        helper.mTongNoticeContent.setText(Html.fromHtml(item.getContent()));
        // A row's time is its update date, falling back to the create date when the update date is
        // 0.
        helper.mTongNoticeTime.setText(TimeUtils.getFriendlyTimeSpanTong(item.getUpdateDate()==0?item.getCreateDate():item.getUpdateDate()));
        helper.mTongContentTitle.setText(Html.fromHtml(item.getTitle()));
        // The first row always shows its time, since there is no row above it to compare with.
        if (position == 0) {
            helper.mTongNoticeTime.setVisibility(View.VISIBLE);
        } else {
            TongNoticeItem preItem = mData.get(position - 1);
            long preTime = preItem.getUpdateDate() == 0 ? preItem.getCreateDate() : preItem.getUpdateDate();
            long nowTime = item.getUpdateDate() == 0?item.getCreateDate():item.getUpdateDate();
            // The label shows when the gap to the previous row is at least 3 * 60 * 1000 = 180000
            // ms, in either direction. For example, rows 150000 ms apart hide it and rows 200000
            // ms apart show it. Visibility is set on both paths because rows are recycled.
            helper.mTongNoticeTime.setVisibility(Math.abs(nowTime - preTime) >= 3 * 60 * 1000 ? View.VISIBLE : View.GONE);
            helper.mTongNoticeTime.setText(TimeUtils.getFriendlyTimeSpanTong(item.getUpdateDate()==0?item.getCreateDate():item.getUpdateDate()));
        }
        // The reply block appears only when a reply exists and its content is non-empty. Otherwise
        // both reply views are hidden, so a recycled row does not keep an earlier reply.
        if (item.getReplyMessage() != null && !TextUtils.isEmpty(item.getReplyMessage().getContent())) {
            helper.mTongNoticeReplay.setVisibility(View.VISIBLE);
            helper.mTongReplayTitle.setVisibility(View.VISIBLE);
            helper.mTongNoticeReplay.setText(item.getReplyMessage().getContent());
            helper.mTongReplayTitle.setText(item.getReplyMessage().getTitle());
        } else {
            helper.mTongNoticeReplay.setVisibility(View.GONE);
            helper.mTongReplayTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's child views, looked up once when the holder is created, so binding does not
     * search the view tree again.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView mTongNoticeTime;
        ImageView mTongNoticeHead;
        TextView mTongNoticeReplay;
        TextView mTongNoticeContent;
        LinearLayout mTongNoticeAction;
        TextView mTongContentTitle;
        TextView mTongReplayTitle;
        ViewHolder(View itemView) {
            super(itemView);
            mTongNoticeTime = itemView.findViewById(R.id.tong_notice_time);
            mTongNoticeHead = itemView.findViewById(R.id.tong_notice_head);
            mTongNoticeReplay = itemView.findViewById(R.id.tong_notice_replay_content);
            mTongNoticeContent = itemView.findViewById(R.id.tong_notice_content);
            mTongNoticeAction = itemView.findViewById(R.id.tong_notice_action);
            mTongContentTitle = itemView.findViewById(R.id.tong_notice_content_title);
            mTongReplayTitle = itemView.findViewById(R.id.tong_notice_replay_content_title);

        }
    }
}
