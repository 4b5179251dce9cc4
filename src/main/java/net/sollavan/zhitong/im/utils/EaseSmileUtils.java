package net.sollavan.zhitong.im.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.Map;

import net.sollavan.zhitong.im.EaseUI;

/**
 * Turns the emoji codes in a text into pictures, from the emoji mapping that the app gives EaseUI
 * (code to a drawable resource id or a file path). A text without known codes stays as it is.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return getSmiledText(context, null, text);
    }

    public static Spannable getSmiledText(Context context, String text) {
        return getSmiledText(context, null, (CharSequence) text);
    }

    /** With a text view, the pictures take the size of its text. */
    public static Spannable getSmiledText(Context context, TextView textView, String text) {
        return getSmiledText(context, textView, (CharSequence) text);
    }

    private static Spannable getSmiledText(Context context, TextView textView, CharSequence text) {
        Spannable spannable = new SpannableString(text == null ? "" : text);
        EaseUI.EaseEmojiconInfoProvider provider = EaseUI.getInstance().getEmojiconInfoProvider();
        Map<String, Object> mapping = provider == null ? null : provider.getTextEmojiconMapping();
        if (mapping == null) return spannable;
        String plain = spannable.toString();
        int size = textView == null ? 0 : (int) textView.getTextSize();
        for (Map.Entry<String, Object> entry : mapping.entrySet()) {
            String code = entry.getKey();
            for (int start = plain.indexOf(code); start >= 0; start = plain.indexOf(code, start + code.length())) {
                ImageSpan span = imageSpan(context, entry.getValue(), size);
                if (span != null) {
                    spannable.setSpan(span, start, start + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannable;
    }

    private static ImageSpan imageSpan(Context context, Object value, int size) {
        Drawable drawable;
        if (value instanceof Integer) {
            drawable = context.getResources().getDrawable((Integer) value);
        } else {
            drawable = Drawable.createFromPath(Uri.parse(String.valueOf(value)).getPath());
        }
        if (drawable == null) return null;
        int side = size > 0 ? size : drawable.getIntrinsicWidth();
        drawable.setBounds(0, 0, side, side);
        return new ImageSpan(drawable);
    }
}
