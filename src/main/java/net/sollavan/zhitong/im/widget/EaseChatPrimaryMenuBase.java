/*
 * Base for the typing bar. Subclasses build the buttons and the edit box and report presses
 * through the listener stored here. The holder pushes emoji input, deletes, inserted text and
 * extend-menu hiding into the bar through the abstract methods. The listener stays null until
 * setChatPrimaryMenuListener is called, so every call on it needs a null check.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * The bar where the message is typed. The input menu that holds it listens to its buttons.
 */
public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    /** What the bar's buttons ask of the input menu. */
    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        void showCommonExpressionDialog();
    }

    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the soft keyboard only when the view's context is an Activity that has a focused view,
     * because the window token comes from that focused view; with any other context it does
     * nothing. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with the forced flag.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && getContext() instanceof Activity
                && ((Activity) getContext()).getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    public abstract void onEmojiconDeleteEvent();

    public abstract void onExtendMenuContainerHide();

    public abstract void onTextInsert(CharSequence text);

    /**
     * Gives the holder the bar's edit box.
     */
    public abstract EditText getEditText();
}
