/*
 * Binds system notice items into list rows, showing title, unread dot, relative time, HTML content
 * and an action strip. A row's action strip is visible only for items of type "sys_audit_reject".
 * A tap on the strip goes to the listener set through setOnSysNoticeClickListener, together with
 * the row's current layout position.
 */
package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SysNoticeAdapter extends BaseQuickAdapter<SysMsgItem, BaseViewHolder> {

    /**
     * Receives the bound item and its layout position when a row's action strip is tapped.
     */
    public interface OnSysNoticeClickListener {
        void onClick(SysMsgItem sysMsgItem, int position);
    }

    /**
     * Null until setOnSysNoticeClickListener is called, and taps are dropped while it is null.
     */
    private OnSysNoticeClickListener mListener;

    public SysNoticeAdapter(int layoutResId, @Nullable List<SysMsgItem> data) {
        super(layoutResId, data);
    }

    public SysNoticeAdapter(@Nullable List<SysMsgItem> data) {
        super(data);
    }

    public SysNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Uses the layout_sys_notice row layout, whose view ids convert looks up.
     */
    public SysNoticeAdapter() {
        this(R.layout.layout_sys_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgItem item) {
        TextView tvTitle = helper.getView(R.id.sys_msg_detail_title);
        ImageView ivUnRead = helper.getView(R.id.notice_pos_unRead);
        TextView tvTime = helper.getView(R.id.sys_msg_detail_time);
        TextView tvContent = helper.getView(R.id.sys_msg_detail_content);
        TextView tvSure = helper.getView(R.id.sys_msg_detail_sure);
        LinearLayout llBtn = helper.getView(R.id.sys_msg_detail_btn_layout);

        tvTitle.setText(item.getTitle());
        // An isRead value of 0 marks the item unread and shows the dot; any other value hides it.
        ivUnRead.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        tvTime.setText(TimeUtils.getFriendlyNoticeTimeSpanByNow(item.getCreateDate()));

        tvContent.setText(Html.fromHtml(item.getContent()));

        // Visibility is set in both branches because row views are recycled, and a reused row
        // would otherwise keep the strip state of an earlier item.
        if (item.getSiteMessageType().equals("sys_audit_reject")) {
            llBtn.setVisibility(View.VISIBLE);
        } else {
            llBtn.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so it captures the current item; the position
        // is read only when the tap happens, so it reflects rows moved since binding.
        llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(item, helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOnSysNoticeClickListener(OnSysNoticeClickListener listener) {
        mListener = listener;
    }
}
