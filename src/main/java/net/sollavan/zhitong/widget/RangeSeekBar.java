/*
 * Maps values linearly onto a track inset by one thumb radius from each padded edge, so a thumb at
 * either end stays inside the view. On ACTION_DOWN a touch picks the nearer thumb; each later
 * event moves that thumb to the rounded value under the finger, never past the other thumb, and
 * reports only real changes. mTrackingLeft is null between gestures and otherwise says which thumb
 * the gesture drives.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs that pick a whole-number range. The work-years filter uses the
 * default scale, -1 (still studying) to 11 (over ten years). Every move of a thumb, by touch or
 * setValue, goes to the OnRangeChangedListener with "left" or "right" naming the thumb.
 */
public class RangeSeekBar extends View {
    public static final String LEFT = "left";
    public static final String RIGHT = "right";

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser, String leftOrRight);

        void onStartTrackingTouch(RangeSeekBar view, boolean isLeft, String leftOrRight);

        void onStopTrackingTouch(RangeSeekBar view, boolean isLeft, String leftOrRight);
    }

    private float mMinValue = -1;
    private float mMaxValue = 11;
    /**
     * Both thumbs start at the ends of the scale, so the whole range is selected.
     */
    private float mLeftValue = mMinValue;
    private float mRightValue = mMaxValue;
    private OnRangeChangedListener mListener;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    /**
     * Boxed so that null can mean no gesture; moveThumb unboxes it and runs only after ACTION_DOWN
     * has set it.
     */
    private Boolean mTrackingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 12 * density;
        mTrackPaint.setColor(0xFFE5E5E5);
        mTrackPaint.setStrokeWidth(3 * density);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mRangePaint.setColor(0xFF3B7BFF);
        mRangePaint.setStrokeWidth(3 * density);
        mRangePaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(0xFFFFFFFF);
        mThumbStrokePaint.setColor(0xFF3B7BFF);
        mThumbStrokePaint.setStyle(Paint.Style.STROKE);
        mThumbStrokePaint.setStrokeWidth(2 * density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    /**
     * Moves both thumbs; values are clamped to the scale and kept in order.
     */
    public void setValue(float left, float right) {
        float oldLeft = mLeftValue;
        float oldRight = mRightValue;
        // Arguments may come in either order: setValue(8, 2) gives left 2 and right 8. Values are
        // clamped but not rounded, unlike touch values.
        mLeftValue = clamp(Math.min(left, right));
        mRightValue = clamp(Math.max(left, right));
        invalidate();
        if (mListener != null) {
            // Names RIGHT only when the right value alone moved; every other case, including no
            // change at all, names LEFT. The listener is called on every setValue.
            mListener.onRangeChanged(this, mLeftValue, mRightValue, false,
                    mLeftValue == oldLeft && mRightValue != oldRight ? RIGHT : LEFT);
        }
    }

    public float getLeftValue() {
        return mLeftValue;
    }

    public float getRightValue() {
        return mRightValue;
    }

    private float clamp(float value) {
        return Math.max(mMinValue, Math.min(mMaxValue, value));
    }

    private float getTrackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float getTrackWidth() {
        // At least 1, so the divisions in xToValue stay defined before the view has a width.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius);
    }

    private float valueToX(float value) {
        // Scale -1 to 11, track left 36, width 600: value 5 maps to 36 + 6 / 12 * 600 = 336.
        return getTrackLeft() + (value - mMinValue) / (mMaxValue - mMinValue) * getTrackWidth();
    }

    private float xToValue(float x) {
        float value = mMinValue + (x - getTrackLeft()) / getTrackWidth() * (mMaxValue - mMinValue);
        // Inverse of valueToX, rounded then clamped: on that track x 340 gives -1 + 304 / 600 * 12
        // = 5.08, so 5.
        return clamp(Math.round(value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a thumb plus its stroke on both sides; the width takes what the parent's
        // spec offers.
        int height = (int) (mThumbRadius * 2 + mThumbStrokePaint.getStrokeWidth() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the padded area, shared by track, range and both thumbs.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = valueToX(mLeftValue);
        float right = valueToX(mRightValue);
        canvas.drawLine(getTrackLeft(), cy, getTrackLeft() + getTrackWidth(), cy, mTrackPaint);
        canvas.drawLine(left, cy, right, cy, mRangePaint);
        for (float x : new float[]{left, right}) {
            canvas.drawCircle(x, cy, mThumbRadius, mThumbPaint);
            canvas.drawCircle(x, cy, mThumbRadius, mThumbStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - valueToX(mLeftValue));
                float toRight = Math.abs(x - valueToX(mRightValue));
                // equal distance: the thumb that has room to move in the touch's direction
                mTrackingLeft = toLeft < toRight || (toLeft == toRight && x < valueToX(mLeftValue));
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over once a thumb is grabbed.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mTrackingLeft, mTrackingLeft ? LEFT : RIGHT);
                }
                // The down itself moves the chosen thumb, so a tap on the track jumps that thumb
                // to the tapped value.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTrackingLeft != null) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTrackingLeft != null) {
                    moveThumb(x);
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this, mTrackingLeft, mTrackingLeft ? LEFT : RIGHT);
                    }
                    mTrackingLeft = null;
                    // Reports the finished gesture as a click to any click listener and to
                    // accessibility.
                    performClick();
                }
                return true;
        }
        // Any other action falls through to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (mTrackingLeft) {
            // Thumbs may meet but never cross: with the right thumb at 4, dragging the left to 7
            // leaves it at 4.
            value = Math.min(value, mRightValue);
            // An unchanged value means no redraw and no callback, so a move within one value step
            // stays silent.
            if (value == mLeftValue) {
                return;
            }
            mLeftValue = value;
        } else {
            value = Math.max(value, mLeftValue);
            if (value == mRightValue) {
                return;
            }
            mRightValue = value;
        }
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeftValue, mRightValue, true, mTrackingLeft ? LEFT : RIGHT);
        }
    }
}
