/*
 * Follows a ViewPager's page selections and draws one mark per adapter page, centred in the view.
 * Sizes come from a dot diameter and a gap, both 6 dp; in bar mode the selected mark is three dots
 * wide, which onMeasure and onDraw both take from getBarWidth.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One mark per page of a ViewPager, the current page's mark in the select colour. Type 1 draws
 * round dots; type 2 draws the current page as a bar and the others as dimmed dots.
 */
public class PointIndicator extends View implements ViewPager.OnPageChangeListener {
    public static final int TYPE_DOT = 1;
    public static final int TYPE_BAR = 2;

    private ViewPager mViewPager;
    private int mType = TYPE_DOT;
    private int mDefaultColor = Color.LTGRAY;
    private int mSelectColor = Color.DKGRAY;
    private int mCurrent;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize;
    private final float mSpacing;

    public PointIndicator(Context context) {
        this(context, null);
    }

    public PointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mDotSize = 6 * density;
        mSpacing = 6 * density;
    }

    public void setType(int type) {
        mType = type;
        requestLayout();
        invalidate();
    }

    public void setDefaultColor(int color) {
        mDefaultColor = color;
        invalidate();
    }

    public void setSelectColor(int color) {
        mSelectColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // Registers itself so that onPageSelected keeps mCurrent in step; the previous pager is
        // detached first so it stops updating this view.
        mViewPager.addOnPageChangeListener(this);
        mCurrent = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    /**
     * Read on each call, so measuring and drawing follow the pager's current adapter; no pager or
     * no adapter counts as zero pages.
     */
    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private float getBarWidth() {
        return mType == TYPE_BAR ? mDotSize * 3 : mDotSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // n-1 steps of dot plus gap, then one full-width last mark; 4 pages in bar mode at density
        // 2 give 3 * 24 + 36 = 108 pixels before padding.
        int width = count == 0 ? 0 : (int) ((count - 1) * (mDotSize + mSpacing) + getBarWidth());
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) mDotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page draws nothing, though onMeasure still reserves its width.
        if (count <= 1) {
            return;
        }
        float total = (count - 1) * (mDotSize + mSpacing) + getBarWidth();
        // Centred across the whole view width, so padding affects only the measured size, not
        // where the marks sit.
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - mDotSize) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == mCurrent;
            float width = selected ? getBarWidth() : mDotSize;
            mPaint.setColor(selected ? mSelectColor : mDefaultColor);
            // In bar mode, unselected dots are drawn at alpha 110; otherwise the colour's own
            // alpha is kept.
            mPaint.setAlpha(selected || mType != TYPE_BAR ? Color.alpha(mPaint.getColor()) : 110);
            // A corner radius of half the dot size makes dots round and the bar's ends round.
            canvas.drawRoundRect(new RectF(x, top, x + width, top + mDotSize), mDotSize / 2, mDotSize / 2, mPaint);
            x += width + mSpacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
