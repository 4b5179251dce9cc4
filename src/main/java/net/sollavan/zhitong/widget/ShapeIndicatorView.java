/*
 * Draws a pill-shaped bar under the selected tab of a linked TabLayout. setupWithTabLayout stores
 * the tab layout and redraws on each tab selection or layout change of it. A view-tree scroll
 * listener, held only while attached, redraws as the tabs scroll. onDraw reads the selected
 * position on every draw, so no position is kept between draws.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.tabs.TabLayout;

/**
 * A rounded bar drawn under the selected tab of a TabLayout; it moves to each tab the user selects.
 * Placed below the tab layout, with the same width.
 */
public class ShapeIndicatorView extends View {
    private TabLayout mTabLayout;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarWidth;
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            invalidate();
        }
    };

    public ShapeIndicatorView(Context context) {
        this(context, null);
    }

    public ShapeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar width is 20 dp in pixels; at a density of 3 that is 60 px.
        mBarWidth = 20 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(0xFF3B7BFF);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                invalidate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any scroll in the window's view tree fires this listener, including the tab layout
        // scrolling sideways. It is removed on detach so the observer stops referring to this
        // view.
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before setupWithTabLayout or while the tab layout has no children.
        if (mTabLayout == null || mTabLayout.getChildCount() == 0) {
            return;
        }
        int selected = mTabLayout.getSelectedTabPosition();
        // The tab layout's first child is taken as the strip holding one view per tab; a position
        // outside its range, such as -1 with no tab selected, draws nothing.
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        if (selected < 0 || selected >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(selected);
        // Moves the tab's center from strip coordinates into this view's, taking both views as
        // children of one parent: with both lefts 0, a tab at 300 that is 200 wide and scrollX
        // 100, the center is 300.
        float center = mTabLayout.getLeft() - getLeft() + tab.getLeft() + tab.getWidth() / 2f - mTabLayout.getScrollX();
        float height = getHeight();
        // A corner radius of half the height rounds both ends fully.
        canvas.drawRoundRect(new RectF(center - mBarWidth / 2, 0, center + mBarWidth / 2, height),
                height / 2, height / 2, mPaint);
    }
}
