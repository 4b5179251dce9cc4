package net.sollavan.zhitong.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.util.List;

import net.sollavan.zhitong.im.domain.EaseEmojicon;

/**
 * The chat's input: the bar where the message is typed and, under it, the grid of extra actions
 * that its "more" button opens and closes.
 */
public class EaseChatInputMenu extends LinearLayout {

    /** What the input asks of the chat screen. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, TextView tvPressToSpeak, MotionEvent event);

        void setVoiceMode();

        void showCommonExpressionDialog();
    }

    private PerInputPrimaryMenu primaryMenu;
    private EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The bar and the grid exist from the start: the chat screens register grid items before init.
        primaryMenu = new PerInputPrimaryMenu(context);
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Hands the bar's actions on; the emoji groups are not used (null). */
    public void init(List<EaseEmojicon> emojiconList) {
        if (inited) return;
        inited = true;
        primaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) listener.onSendMessage(content);
            }

            @Override
            public void onToggleExtendClicked() {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }

            @Override
            public void onToggleEmojiconClicked() {
                extendMenu.setVisibility(GONE);
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public void showCommonExpressionDialog() {
                if (listener != null) listener.showCommonExpressionDialog();
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
    }

    public void setVoiceMode() {
        hideExtendMenuContainer();
        primaryMenu.setModeVoice();
    }

    public void setChatDraftText(CharSequence draft) {
        primaryMenu.setChatDraftText(draft);
    }

    /** Keeps what is typed under the key, so the chat opens with it next time. */
    public void addOnDraftChangeListener(final String key) {
        primaryMenu.setOnDraftChangeListener(new PerInputPrimaryMenu.DraftChangeListener() {
            @Override
            public void onDraftChange(String draft) {
                if (draft.isEmpty()) {
                    Hawk.delete(key);
                } else {
                    Hawk.put(key, draft);
                }
            }
        });
    }

    public void insertText(String text) {
        primaryMenu.onTextInsert(text);
    }

    public void hideExtendMenuContainer() {
        if (extendMenu != null) extendMenu.setVisibility(GONE);
        if (primaryMenu != null) {
            primaryMenu.showToggleMoreBtn(false);
            primaryMenu.onExtendMenuContainerHide();
        }
    }

    /** False while the grid is open (the back key then only closes it), true otherwise. */
    public boolean onBackPressed() {
        if (extendMenu != null && extendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
