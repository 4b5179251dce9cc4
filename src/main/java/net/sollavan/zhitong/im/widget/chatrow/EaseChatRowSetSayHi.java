/*
 * Renders a chat row whose only content is an underlined, tappable prompt to set a greeting,
 * coloured by whether SPUtils reports the company variant of the app. A tap opens
 * SettingGreetActivity for the company variant and SettingSayHiActivity otherwise, but only when
 * the row has an itemClickListener. The timestamp is shown for the first row and for any row not
 * close enough in time to the message above it, which is read back from the adapter. Status
 * updates simply ask the adapter to redraw.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.me.SettingGreetActivity;
import net.sollavan.zhitong.me.SettingSayHiActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;

public class EaseChatRowSetSayHi extends EaseChatRow {
    TextView mTextSysContent;

    public EaseChatRowSetSayHi(Context context, EMMessage message, String userId, int position, BaseAdapter adapter) {
        super(context, message, userId, position, adapter);
    }

    public EaseChatRowSetSayHi(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_set_say_hi_item, this);
    }

    @Override
    protected void onFindViewById() {
        mTextSysContent = (TextView) findViewById(R.id.resume_sys_msg_content);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Any status change redraws the whole list through the adapter rather than updating this
        // row in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        //设置可点击的元素
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            mTextSysContent.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        } else {
            mTextSysContent.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
        }
        // Html.fromHtml turns the u tag into an underline span, so the prompt reads like a link.
        mTextSysContent.setText(Html.fromHtml("<u>设置你的招呼语</u>"));
        mTextSysContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener itself is never invoked here; its presence only decides whether the
                // settings screen opens.
                if (null != itemClickListener) {
                    if (SPUtils.getInstance().getVersionTypeIsCom()) {
                        ActivityUtil.startActivity(SettingGreetActivity.class);
                    } else {
                        ActivityUtil.startActivity(SettingSayHiActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void setUpBaseView() {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
            // Position 0 has no earlier message to compare with, so its time is always shown.
            if (position == 0) {
                timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // hide time stamp if close enough to the previous message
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
