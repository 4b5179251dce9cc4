/*
 * Displays a system notice from a text message body, optionally styling the one substring named by
 * the message's EaseProperty extra. When the extra occurs in the text, it is either coloured with
 * a ForegroundColorSpan or, for connect-type properties, wrapped in a ConnectSpan. Tapping that
 * span logs back into the chat server with the saved login result for the current app variant. A
 * property colour of 0 means the variant's default colour is used. Status updates redraw through
 * the adapter.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class EaseChatRowSysMsg extends EaseChatRow {
    TextView mTextSysContent;

    public EaseChatRowSysMsg(Context context, EMMessage message, String userId, int position, BaseAdapter adapter) {
        super(context, message, userId, position, adapter);
    }

    public EaseChatRowSysMsg(Context context, EMMessage message, UserPhoto userPhoto, int position, BaseAdapter adapter) {
        super(context, message, userPhoto, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_sys_msg_item, this);
    }

    @Override
    protected void onFindViewById() {
        // The same view serves as both the inherited bubble and the text.
        bubbleLayout = findViewById(R.id.resume_sys_msg_content);
        mTextSysContent = (TextView) findViewById(R.id.resume_sys_msg_content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EaseProperty property = EaseProperty.parseToProperty(message);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // With no extra, the plain text is shown without spans or a link movement method.
        if (TextUtils.isEmpty(property.getExtra())) {
            mTextSysContent.setText(txtBody.getMessage());
        } else {
            try {
                SpannableStringBuilder SpanString = new SpannableStringBuilder();
                SpanString.append(txtBody.getMessage());
                // Only the first occurrence of the extra is styled; if it is absent (-1), the text
                // is still shown, unstyled.
                int start = txtBody.getMessage().indexOf(property.getExtra());
                if (start != -1) {
                    int color = property.getColor();
                    if (property.isConnectType()) {
                        // Math.min clamps the span end to the text length; e.g. text "Tap
                        // reconnect" with extra "reconnect" gives start 4 and end 13.
                        SpanString.setSpan(new ConnectSpan(color), start, Math.min(start + property.getExtra().length(), txtBody.getMessage().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        //设置字体颜色
                        if (SPUtils.getInstance().getVersionTypeIsCom()) {
                            // A colour of 0 means none was set, so the variant default applies
                            // here; the connect case instead resolves its default at draw time in
                            // ConnectSpan.
                            color = color == 0 ? getResources().getColor(R.color.color_blue) : color;
                        } else {
                            color = color == 0 ? getResources().getColor(R.color.color_0052ff) : color;
                        }
                        SpanString.setSpan(new ForegroundColorSpan(color), start, Math.min(start + property.getExtra().length(), txtBody.getMessage().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mTextSysContent.setText(SpanString);
                // LinkMovementMethod is what routes taps to ClickableSpan.onClick; it is set even
                // when only a colour span was added.
                mTextSysContent.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Resources.NotFoundException e) {
                // If a colour resource cannot be found, the plain unstyled text is shown instead.
                e.printStackTrace();
                mTextSysContent.setText(txtBody.getMessage());
            }
        }
    }

    @Override
    public void setUpBaseView() {

    }


    /**
     * Clickable span that draws the linked part without underline in its own colour or the variant
     * default, and reconnects to the chat server when tapped.
     */
    private class ConnectSpan extends ClickableSpan {
        private int color;

        public ConnectSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            int checkColor;
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                checkColor = R.color.color_blue;
            } else {
                checkColor = R.color.orange;
            }
            // e.g. colour 0 in the company variant draws color_blue; in the other variant it draws
            // orange.
            ds.setColor(color != 0 ? color : getResources().getColor(checkColor));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // 重新登录聊天服务器
            LoginResult result;
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                result = SPUtils.getInstance().getLoginResultCom();
            } else {
                result = SPUtils.getInstance().getLoginResult();
            }
            // With no saved login result for the current variant there is nothing to log in with,
            // so the tap does nothing.
            if (result == null) {
                return;
            }
            loginIMServer(result.getEasemobWord(), result.getEasemobName());
        }


        private void loginIMServer(String easemobWord, String easemobName) {
            // The saved password is decrypted just before login; an empty password or empty user
            // name skips the login with no message.
            String password = DecryptUtil.decryptValue("YOUR_DECRYPT_KEY", easemobWord);
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(easemobName)) {
                EMClient.getInstance().login(easemobName, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // After a successful login all conversations are reloaded into the chat
                        // manager.
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LogUtil.e("重新聊天服务器成功！");
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Only the error code is logged; the user sees no feedback.
                        LogUtil.e("登录聊天服务器失败, 错误码:" + i);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }
    }


}
