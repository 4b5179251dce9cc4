package net.sollavan.zhitong.widget.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text badge on a tab's icon (an unread count). Its setters return the item for chaining
 * and show at once on a bar that was already initialised.
 */
public class TextBadgeItem {
    private CharSequence mText;
    private int mTextColor = Color.WHITE;
    private float mTextSize = 10f;
    private Drawable mBackground;
    private int mBackgroundColor = Color.RED;
    private boolean isBackgroundColorSet = true;
    private int mWidth = -1;
    private int mHeight = -1;
    private int mGravity = Gravity.END | Gravity.TOP;
    private boolean isHideOnSelect;
    private TextView mTextView;

    public TextBadgeItem setText(CharSequence text) {
        mText = text;
        refresh();
        return this;
    }

    public CharSequence getText() {
        return mText;
    }

    public TextBadgeItem setTextColor(int color) {
        mTextColor = color;
        refresh();
        return this;
    }

    public TextBadgeItem setTextSize(float sp) {
        mTextSize = sp;
        refresh();
        return this;
    }

    public TextBadgeItem setBackgroundColor(int color) {
        mBackgroundColor = color;
        isBackgroundColorSet = true;
        mBackground = null;
        refresh();
        return this;
    }

    /**
     * A null drawable leaves the badge without background.
     */
    public TextBadgeItem setBackgroundDrawable(Drawable drawable) {
        mBackground = drawable;
        isBackgroundColorSet = false;
        refresh();
        return this;
    }

    /**
     * Badge size in pixels.
     */
    public TextBadgeItem setDimens(int width, int height) {
        mWidth = width;
        mHeight = height;
        refresh();
        return this;
    }

    public TextBadgeItem setGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    public TextBadgeItem setHideOnSelect(boolean hideOnSelect) {
        isHideOnSelect = hideOnSelect;
        return this;
    }

    boolean isHideOnSelect() {
        return isHideOnSelect;
    }

    void bindToView(TextView textView) {
        mTextView = textView;
        refresh();
    }

    void onTabSelected(boolean selected) {
        if (mTextView != null && isHideOnSelect) {
            mTextView.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
    }

    private void refresh() {
        if (mTextView == null) {
            return;
        }
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        mTextView.setGravity(Gravity.CENTER);
        if (isBackgroundColorSet) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(1000);
            shape.setColor(mBackgroundColor);
            mTextView.setBackground(shape);
        } else {
            mTextView.setBackground(mBackground);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                mWidth > 0 ? mWidth : FrameLayout.LayoutParams.WRAP_CONTENT,
                mHeight > 0 ? mHeight : FrameLayout.LayoutParams.WRAP_CONTENT, mGravity);
        mTextView.setLayoutParams(params);
        mTextView.setVisibility(mText == null || mText.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
