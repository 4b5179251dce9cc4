/*
 * Builds the chat input bar: a text field, a common-phrases button, an emoji/keyboard toggle, a
 * more button and a send button. Clicks are forwarded to the listener inherited from
 * EaseChatPrimaryMenuBase. The more and send buttons share one slot. A text watcher shows send
 * while the field has text and shows more when it is empty. Two flags, isShowEmoji and isShowMore,
 * track which panel icon is shown. These flags must be kept in step with the icons whenever a
 * panel opens or closes, which showToggleMoreBtn, setModeKeyboard and onExtendMenuContainerHide
 * do.
 */
package net.sollavan.zhitong.im.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 聊天输入菜单：输入框、常用语、表情/键盘切换、更多与发送按钮
 */
public class PerInputPrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener {

    /**
     * True while the toggle shows the keyboard icon, meaning the emoji panel is taken as open.
     */
    private boolean isShowEmoji = false;
    private EditText etContent;
    private ImageView ivCommonExpression;
    private ImageView ivEmojiOrKeyboard;
    private ImageView ivMore;
    private TextView tvSend;
    /**
     * True while the more button shows its close icon. It is flipped on each more click and reset
     * whenever text is typed or the keyboard mode is restored.
     */
    private boolean isShowMore = false;

    // 草稿文字改变的监听
    public interface DraftChangeListener {
        void onDraftChange(String draft);
    }

    private DraftChangeListener draftListener;

    public void setOnDraftChangeListener(DraftChangeListener listener) {
        this.draftListener = listener;
    }

    public PerInputPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public PerInputPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerInputPrimaryMenu(Context context) {
        super(context);

        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.menu_per_chat_input, this);

        etContent = (EditText) findViewById(R.id.et_content_perChatInputMenu);
        ivCommonExpression = (ImageView) findViewById(R.id.iv_commonExpression_perChatInputMenu);
        ivCommonExpression.setOnClickListener(this);
        ivEmojiOrKeyboard = (ImageView) findViewById(R.id.iv_emojiOrKeyboard_perChatInputMenu);
        ivEmojiOrKeyboard.setOnClickListener(this);
        ivMore = (ImageView) findViewById(R.id.iv_more_perChatInputMenu);
        ivMore.setOnClickListener(this);
        tvSend = (TextView) findViewById(R.id.tv_sendMsg_perChatInputMenu);
        tvSend.setOnClickListener(this);

        etContent.setOnClickListener(this);
        etContent.requestFocus();
        etContent.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When text appears, the more panel is marked closed and its icon reset, because
                // the more button is hidden in favour of send and could not otherwise close it.
                if (!TextUtils.isEmpty(s)) {
                    ivMore.setVisibility(GONE);
                    tvSend.setVisibility(VISIBLE);
                    showToggleMoreBtn(false);
                    isShowMore = false;
                } else {
                    ivMore.setVisibility(VISIBLE);
                    tvSend.setVisibility(GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the trimmed draft after every edit, so text of only spaces is reported
                // as an empty draft.
                if (draftListener != null) {
                    draftListener.onDraftChange(etContent.getEditableText().toString().trim());
                }
            }
        });
    }

    public CharSequence getChatDraftText() {
        if (etContent != null) {
            return etContent.getEditableText();
        } else {
            return null;
        }
    }

    public void setChatDraftText(CharSequence draftText) {
        // An empty draft is ignored so restoring nothing leaves the field untouched. Otherwise the
        // cursor goes to the end and focus is cleared so restoring a draft does not pull focus.
        if (etContent != null && !TextUtils.isEmpty(draftText)) {
            etContent.setText(draftText);
            etContent.setSelection(draftText.length());
            etContent.clearFocus();
        }
    }

    private void showRationaleDialog() {
        new SimpleDialog.Builder(getContext())
                .title("[录音权限可能被禁止]")
                .content("您好，该功能需要开启手机录音权限。打开系统设置-应用-选择本应用-权限-允许录音和拍照权限。如若未找到，请网上搜索该手机型号录音权限设置方法，或咨询手机店/厂家")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show()
                .setCancelable(false);
    }

    /**
     * The argument true shows the keyboard icon, which tells the user that tapping it returns from
     * emoji to typing. The argument false shows the emoji icon.
     */
    public void showToggleEmojiOrKeyboard(boolean isShowEmoji) {
        this.isShowEmoji = isShowEmoji;
        if (isShowEmoji == true) {// 显示键盘
            ivEmojiOrKeyboard.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.per_chat_inputmenu_keyboard_icon));
        } else {
            ivEmojiOrKeyboard.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.per_chat_emoji_icon));
        }
    }

    /**
     * true-显示收起按钮，false-显示更多按钮
     */
    public void showToggleMoreBtn(boolean isShowClose) {
        // Opening the more panel also resets the emoji toggle to its emoji icon, so both panels
        // never show as open at once.
        if (isShowClose) {
            showToggleEmojiOrKeyboard(false);
            ivMore.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.per_chat_inputmenu_close_more_icon));
        } else {
            ivMore.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.per_chat_inputmenu_more_icon));
        }
    }

    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        // Appends at the end of the text rather than at the cursor.
        etContent.append(emojiContent);
    }

    @Override
    public void onEmojiconDeleteEvent() {
        // Sends a DEL key event to the field so it deletes the character before the cursor the
        // same way the keyboard would, and does nothing when the field is empty.
        if (!TextUtils.isEmpty(etContent.getText())) {
            etContent.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_commonExpression_perChatInputMenu:
                if (listener != null) {
                    listener.showCommonExpressionDialog();
                }
                break;
            case R.id.iv_emojiOrKeyboard_perChatInputMenu:
                // Flips the flag before updating the icon so the icon matches the new state the
                // listener is about to show.
                isShowEmoji = !isShowEmoji;
                showToggleEmojiOrKeyboard(isShowEmoji);
                if (listener != null) {
                    listener.onToggleEmojiconClicked();
                }
                break;
            case R.id.iv_more_perChatInputMenu:
                LogUtil.takeBehaviorLog("per:app:chat:more");
                hideKeyboard();
                // The icon is chosen from the state before the flip, and isShowMore is only
                // toggled after the listener runs. For example, false leads to the close icon, the
                // panel opens, and then the flag becomes true.
                if (isShowMore) {
                    showToggleMoreBtn(false);
                } else {
                    showToggleMoreBtn(true);
                }
                if (listener != null) {
                    listener.onToggleExtendClicked();
                }
                isShowMore = !isShowMore;
                break;
            case R.id.tv_sendMsg_perChatInputMenu:
                if (listener != null) {
                    // Reads the text before clearing it. Clearing also fires the watcher, which
                    // swaps send back to more. The text is sent untrimmed, and it stays in the
                    // field if no listener is set.
                    String content = etContent.getText().toString();
                    etContent.setText("");
                    listener.onSendBtnClicked(content);
                }
                break;
            case R.id.et_content_perChatInputMenu:
                if (listener != null) {
                    listener.onEditTextClicked();
                }
                break;
        }
    }

    public void setPressToSpeakRecorderView(EaseVoiceRecorderView voiceRecorderView) {

    }

    public void setModeVoice() {

    }

    /**
     * Returns the bar to typing: focuses the field, closes the more state, and re-applies the
     * more/send visibility rule from the text watcher, because the visibility may be stale after
     * panels were toggled.
     */
    public void setModeKeyboard() {
        etContent.requestFocus();
        showToggleMoreBtn(false);
        isShowMore = false;
        if (TextUtils.isEmpty(etContent.getText())) {
            ivMore.setVisibility(VISIBLE);
            tvSend.setVisibility(GONE);
        } else {
            ivMore.setVisibility(GONE);
            tvSend.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onExtendMenuContainerHide() {
        // Resets only the flag. The more icon is left as it was.
        isShowMore = false;
    }

    @Override
    public void onTextInsert(CharSequence text) {
        try {
            // Inserts at the cursor and not at the end. If the field has no cursor, start is -1
            // and insert throws, which the catch absorbs and so skips the mode reset.
            int start = etContent.getSelectionStart();
            Editable editable = etContent.getEditableText();
            editable.insert(start, text);
            setModeKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public EditText getEditText() {
        return etContent;
    }
}
