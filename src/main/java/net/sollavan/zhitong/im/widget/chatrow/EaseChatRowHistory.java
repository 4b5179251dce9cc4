/*
 * Renders a centered system notice for a history message. When the message carries an extra, it is
 * parsed as a history record, and the position name inside its content is colored blue. A tap on
 * the notice text is handed to the row's item click listener as a bubble click.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.HistoryRequest;
import net.sollavan.zhitong.im.data.UserPhoto;

public class EaseChatRowHistory extends EaseChatRow {

    TextView mTextSysContent;

    public EaseChatRowHistory(Context context, EMMessage message,
                              String toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);
    }

    public EaseChatRowHistory(Context context, EMMessage message,
                              UserPhoto toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(
                R.layout.ease_row_sys_msg_item, this);
    }

    @Override
    protected void onFindViewById() {
        mTextSysContent = (TextView) findViewById(R.id.resume_sys_msg_content);
        // Tapping the text forwards a bubble click to the item click listener; with no listener
        // set, the tap does nothing.
        mTextSysContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null && itemClickListener.onBubbleClick(v, message)) {
                    return;
                }
            }
        });
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EaseProperty property = EaseProperty.parseToProperty(message);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // With no extra, the raw body text is shown unchanged.
        if (TextUtils.isEmpty(property.getExtra())) {
            mTextSysContent.setText(txtBody.getMessage());
        } else {
            try {
                HistoryRequest history = JSONObject.parseObject(property.getExtra(), HistoryRequest.class);
                SpannableStringBuilder tipSpanStr = new SpannableStringBuilder();
                tipSpanStr.append(history.getContent());
                // indexOf finds only the first occurrence: content "你查看了职位 Java工程师" with posName
                // "Java工程师" gives i = 7, so the span covers 7 to 14. An empty posName gives i = 0
                // and a zero-length span.
                int i = history.getContent().indexOf(history.getPosName());
                if (i != -1) {
                    tipSpanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_blue)), i, i + history.getPosName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTextSysContent.setText(tipSpanStr);
                // LinkMovementMethod lets clickable spans respond to taps; the color span added
                // here is not clickable.
                mTextSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                mTextSysContent.setText(txtBody.getMessage());
            }
        }
    }
}
