/*
 * Replaces the edit text's paste action so that pasted text goes through
 * EaseSmileUtils.getSmiledText before it is inserted, and passes every other context-menu action
 * to the base class.
 */
package net.sollavan.zhitong.im.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import net.sollavan.zhitong.im.utils.EaseSmileUtils;

/**
 * 剪切板后添加表情
 */
public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The paste branch returns true so the base paste does not also run and insert the raw
     * clipboard text a second time.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {// 粘贴
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    ClipData.Item item = clip.getItemAt(0);
                    CharSequence paste = item.coerceToText(getContext());
                    Editable content = getText();
                    CharSequence spannable;
                    spannable = EaseSmileUtils.getSmiledText(getContext(), paste);
                    // Sorts the selection ends because a selection dragged backwards can have
                    // start greater than end, and clamps -1 (no selection) to 0. For example,
                    // start 5 and end 2 give a replace range of 2 to 5.
                    int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                    int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                    content.replace(start, end, spannable);
                }
            }
            return true;
        }

        return super.onTextContextMenuItem(id);
    }
}
