/*
 * Draws mLetters in equal-height rows across its padded height and maps a touch's y to a row with
 * the same getItemHeight, so drawing and hit testing agree. A down or move clamps the row into the
 * letters' range and reports only changes. An up or cancel clears the selection without reporting.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of index letters. Touching or dragging over it selects the letter under the
 * finger, marks it with a filled circle and reports it to the IndexChangeListener.
 */
public class LetterBar extends View {

    public interface IndexChangeListener {
        void indexChanged(String letter);
    }

    private String[] mLetters = new String[0];
    /**
     * -1 means nothing is selected; it is reset on every up or cancel, so the circle shows only
     * while touching.
     */
    private int mSelected = -1;
    private IndexChangeListener mListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mNorTextColor = Color.GRAY;
    private int mSelTextColor = Color.WHITE;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp; scaledDensity includes the user's font scale.
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mCirclePaint.setColor(0xFF3B7BFF);
    }

    public void setLetters(String[] letters) {
        mLetters = letters != null ? letters : new String[0];
        invalidate();
    }

    public void setOnIndexChangeListener(IndexChangeListener listener) {
        mListener = listener;
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
        invalidate();
    }

    public void setNorTextColor(int color) {
        mNorTextColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 24 dp of width, and 1.4 text sizes of height per letter, both plus padding. For
        // example, 26 letters at 36 px give 1310 px. resolveSize lets the parent's spec cap both.
        int width = (int) (24 * getResources().getDisplayMetrics().density) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mLetters.length * mTextPaint.getTextSize() * 1.4f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getItemHeight() {
        // With no letters this returns 0 instead of dividing by zero; the touch path returns
        // before using it.
        return mLetters.length == 0 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mLetters.length; i++) {
            float cy = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            if (i == mSelected) {
                // The radius is half the smaller of the row height and the full view width, so the
                // circle fits in its row.
                canvas.drawCircle(cx, cy, Math.min(itemHeight, getWidth()) / 2f, mCirclePaint);
                mTextPaint.setColor(mSelTextColor);
            } else {
                mTextPaint.setColor(mNorTextColor);
            }
            // Moving the baseline by half of ascent plus descent centers the glyphs vertically on
            // cy.
            canvas.drawText(mLetters[i], cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: padding 0, row height 40, y 95 gives row 2. A y above the top or below
                // the bottom is clamped to the first or last row.
                int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
                index = Math.max(0, Math.min(index, mLetters.length - 1));
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.indexChanged(mLetters[index]);
                    }
                }
                if (getParent() != null) {
                    // Keeps parent scroll containers from taking over, so sliding along the bar
                    // keeps selecting.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                // performClick runs on both up and cancel, notifying any click listener.
                performClick();
                return true;
        }
        // Other actions fall through to View's own handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
