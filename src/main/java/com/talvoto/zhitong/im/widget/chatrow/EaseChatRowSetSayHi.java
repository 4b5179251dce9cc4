/*
 * Shows a system-style row holding an underlined prompt to set a greeting. The version type from
 * SPUtils picks the prompt colour and which settings screen a tap opens. The timestamp rule
 * matches the position row: it is always shown on the first row and otherwise hidden when close
 * enough in time to the previous adapter item.
 */
package com.talvoto.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.im.data.UserPhoto;
import com.talvoto.zhitong.me.SettingGreetActivity;
import com.talvoto.zhitong.me.SettingSayHiActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

public class EaseChatRowSetSayHi extends EaseChatRow {

    TextView mTextSysContent;

    public EaseChatRowSetSayHi(Context context, EMMessage message, String username, int position, BaseAdapter adapter) {
        super(context, message, username, position, adapter);
    }

    public EaseChatRowSetSayHi(Context context, EMMessage message, UserPhoto photo, int position, BaseAdapter adapter) {
        super(context, message, photo, position, adapter);
    }



    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_set_say_hi_item, this);
    }

    @Override
    protected void onFindViewById() {
        mTextSysContent = findViewById(R.id.resume_sys_msg_content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // The colour is chosen from the stored version type on every setup, so a change in that
        // setting is picked up when the row is rebound.
        if(SPUtils.getInstance().getVersionTypeIsCom()){
            mTextSysContent.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }else{
            mTextSysContent.setTextColor(ResourceUtils.getColor(R.color.btn_color));
        }
        // The <u> tag makes Html.fromHtml produce underlined text so the prompt reads as a link.
        mTextSysContent.setText(Html.fromHtml("<u>设置你的招呼语</u>"));


        // A new listener replaces the old one on each setup. A tap does nothing unless
        // itemClickListener is set; the listener is only checked, and navigation goes straight
        // through ActivityUtil.
        mTextSysContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if(SPUtils.getInstance().getVersionTypeIsCom()){
                        ActivityUtil.startActivity(SettingGreetActivity.class);
                    }else{
                        ActivityUtil.startActivity(SettingSayHiActivity.class);
                    }

                }
            }
        });
    }

    /**
     * Only the timestamp is handled here. Position 0 always shows it, and position 2, for example,
     * hides it when DateUtils.isCloseEnough holds against adapter item 1. Adapter items must be
     * EMMessage for the cast to succeed.
     */
    @Override
    public void setUpBaseView() {
        TextView timestamp = findViewById(R.id.timestamp);
        if (timestamp != null) {
            if (position == 0) {
                timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // hide the time stamp when close enough to the previous message
                EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
