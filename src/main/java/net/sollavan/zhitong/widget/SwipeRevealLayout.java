/*
 * Lays out a row as two stacked children: the first is pinned to the right edge and the last
 * slides horizontally over it through a ViewDragHelper. Touches go to the helper unless dragging
 * is locked, and on release the row snaps open or closed through moveTo. moveTo records isOpened,
 * animates or requests a layout, and reports real state changes to one listener. onLayout places
 * the main view from isOpened, so a layout pass sets it at rest. ViewBinderHelper keeps an open
 * state and a bound layout per id, restores the state on bind and can close the other rows.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * A list row whose main view (the last child) slides left to reveal the action views behind it
 * (the first child, right-aligned). setLockDrag stops the sliding. ViewBinderHelper keeps the
 * open state of recycled rows by id and lets only one row stay open.
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * Hears each change of isOpened made by moveTo; the binder helper uses it to record states.
     */
    interface DragStateChangeListener {
        void onDragStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private View mMainView;
    private View mSecondaryView;
    private final ViewDragHelper mDragHelper;
    private boolean isLockDrag;
    private boolean isOpened;
    private DragStateChangeListener mDragStateChangeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the main view can be captured, and only while not locked.
                return !isLockDrag && child == mMainView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the main view's left between paddingLeft minus the action width (fully
                // open) and paddingLeft (closed): with padding 0 and actions 200 px wide, a drag
                // to -250 stops at -200 and one to 30 stops at 0.
                return Math.max(getPaddingLeft() - getSecondaryWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // With no action view the range is 0.
                return getSecondaryWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes. With no velocity the
                // row opens once more than half the actions show: width 200 and main left -120
                // give 120 > 100, so it opens.
                boolean open = xvel < 0 || (xvel == 0 && getPaddingLeft() - releasedChild.getLeft() > getSecondaryWidth() / 2);
                if (open) {
                    open(true);
                } else {
                    close(true);
                }
            }
        });
    }

    private int getSecondaryWidth() {
        // Uses the measured width, so it is 0 before the first measure pass.
        return mSecondaryView == null ? 0 : mSecondaryView.getMeasuredWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * The first child is the action view and the last the main view; with a single child only the
     * main view is set, and getSecondaryWidth gives 0.
     */
    private void findChildren() {
        if (getChildCount() >= 2) {
            mSecondaryView = getChildAt(0);
            mMainView = getChildAt(getChildCount() - 1);
        } else if (getChildCount() == 1) {
            mMainView = getChildAt(0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Rechecks the children on each add, so views added in code are picked up as well.
        findChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Every child is measured against the same specs, and the row takes the largest width and
        // height plus padding.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are relative to this view, so right is its inner right edge.
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        if (mSecondaryView != null) {
            mSecondaryView.layout(right - mSecondaryView.getMeasuredWidth(), top, right,
                    top + mSecondaryView.getMeasuredHeight());
        }
        if (mMainView != null) {
            // A layout pass sets the main view at its resting spot for isOpened, which is why
            // moveTo without animation only needs requestLayout.
            int left = getPaddingLeft() + (isOpened ? -getSecondaryWidth() : 0);
            mMainView.layout(left, top, left + mMainView.getMeasuredWidth(), top + mMainView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, touches go on to the children and onTouchEvent falls back to plain view
        // handling.
        if (isLockDrag) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLockDrag) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs each frame while smoothSlideViewTo is active; posting another frame keeps the slide
        // going until it settles.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setLockDrag(boolean lock) {
        isLockDrag = lock;
    }

    public boolean isDragLocked() {
        return isLockDrag;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    private void moveTo(boolean open, boolean animation) {
        // changed is taken before isOpened is set, so opening an open row moves it again but calls
        // no listener.
        boolean changed = isOpened != open;
        isOpened = open;
        if (mMainView != null) {
            int left = getPaddingLeft() + (open ? -getSecondaryWidth() : 0);
            // An animated slide needs the view laid out; otherwise any drag in progress is stopped
            // and onLayout places the view.
            if (animation && isLaidOut()) {
                mDragHelper.smoothSlideViewTo(mMainView, left, mMainView.getTop());
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                mDragHelper.abort();
                requestLayout();
            }
        }
        if (changed && mDragStateChangeListener != null) {
            mDragStateChangeListener.onDragStateChanged(this, open);
        }
    }

    void setDragStateChangeListener(DragStateChangeListener listener) {
        mDragStateChangeListener = listener;
    }

    /**
     * Keeps the open state of recycled rows by id; with setOpenOnlyOne(true) opening one row
     * closes the others.
     */
    public static class ViewBinderHelper {
        /**
         * Open state per id; it outlives the layouts, which are recycled.
         */
        private final Map<String, Boolean> mStates = new HashMap<>();
        /**
         * The layout now showing each id; bind keeps at most one id per layout.
         */
        private final Map<String, SwipeRevealLayout> mLayouts = new HashMap<>();
        private boolean isOpenOnlyOne;

        public void setOpenOnlyOne(boolean openOnlyOne) {
            isOpenOnlyOne = openOnlyOne;
        }

        /**
         * Number of rows now open.
         */
        public int getOpenCount() {
            int count = 0;
            // Counts true states, including rows whose layout has since been bound to another id.
            for (Boolean open : mStates.values()) {
                if (open) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Closes every row but the one of this id.
         */
        public void closeOthers(String id) {
            // States are cleared even for ids with no bound layout, so those rows come back closed
            // on the next bind.
            for (Map.Entry<String, Boolean> entry : mStates.entrySet()) {
                if (!entry.getKey().equals(id) && entry.getValue()) {
                    entry.setValue(false);
                    SwipeRevealLayout layout = mLayouts.get(entry.getKey());
                    if (layout != null) {
                        layout.close(true);
                    }
                }
            }
        }

        public void bind(final SwipeRevealLayout layout, final String id) {
            // a recycled layout no longer shows its old id
            for (Map.Entry<String, SwipeRevealLayout> entry : new HashMap<>(mLayouts).entrySet()) {
                // The loop walks a copy, so removing from mLayouts inside it is allowed.
                if (entry.getValue() == layout) {
                    mLayouts.remove(entry.getKey());
                }
            }
            mLayouts.put(id, layout);
            // The listener is cleared before the state is restored, so open(false) or close(false)
            // here neither writes mStates nor closes other rows.
            layout.setDragStateChangeListener(null);
            // An id never seen, or one stored as false, is shown closed.
            Boolean open = mStates.get(id);
            if (open != null && open) {
                layout.open(false);
            } else {
                layout.close(false);
            }
            // From here on, swipes and the helper's own calls record the new state; opening a row
            // while isOpenOnlyOne is set closes every other open row.
            layout.setDragStateChangeListener(new DragStateChangeListener() {
                @Override
                public void onDragStateChanged(SwipeRevealLayout l, boolean opened) {
                    mStates.put(id, opened);
                    if (opened && isOpenOnlyOne) {
                        closeOthers(id);
                    }
                }
            });
        }

        public void openLayout(String id) {
            // The state is stored even when no layout is bound, so the row opens once a layout is
            // bound to the id.
            mStates.put(id, true);
            SwipeRevealLayout layout = mLayouts.get(id);
            if (layout != null) {
                layout.open(true);
            }
        }

        public void closeLayout(String id) {
            // As in openLayout, the state holds until a layout is bound to the id.
            mStates.put(id, false);
            SwipeRevealLayout layout = mLayouts.get(id);
            if (layout != null) {
                layout.close(true);
            }
        }
    }
}
