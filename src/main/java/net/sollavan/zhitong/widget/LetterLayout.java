package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The A–Z index beside the city lists: holds a LetterBar of getLetterStr(), the letters that the
 * city groups are keyed by (a city's first spelling letter).
 */
public class LetterLayout extends FrameLayout {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final LetterBar mLetterBar;

    public LetterLayout(Context context) {
        this(context, null);
    }

    public LetterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLetterBar = new LetterBar(context);
        mLetterBar.setLetters(getLetterStr());
        addView(mLetterBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL));
    }

    /**
     * The index letters, in order; a copy, so callers can't change the index.
     */
    public static String[] getLetterStr() {
        return LETTERS.clone();
    }

    public void setOnIndexChangeListener(LetterBar.IndexChangeListener listener) {
        mLetterBar.setOnIndexChangeListener(listener);
    }

    public void setCircleColor(int color) {
        mLetterBar.setCircleColor(color);
    }

    public void setNorTextColor(int color) {
        mLetterBar.setNorTextColor(color);
    }
}
