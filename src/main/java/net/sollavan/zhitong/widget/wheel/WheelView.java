/*
 * Draws a vertical picker without child views. onDraw asks the adapter for the item views around
 * the current item, lays each out at the item height and paints it at its place minus
 * mScrollOffset, with two lines around the middle band. Touches move mScrollOffset through
 * scrollBy, which turns each whole item of offset into a change of mCurrentItem and tells the
 * changing listeners. On release a Scroller either flings or snaps (justify), and computeScroll
 * feeds its progress back into scrollBy. mItemHeight is measured once from a probe item and
 * cleared when the adapter or its data change.
 */
package net.sollavan.zhitong.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.widget.wheel.adapters.WheelViewAdapter;
import net.sollavan.zhitong.widget.wheel.config.DefaultConfig;
import net.sollavan.zhitong.widget.wheel.config.PickerConfig;

/**
 * A vertical wheel: the item views of a WheelViewAdapter are drawn in a column, the middle one is
 * the current item. Dragging or flinging moves the current item; every change of it is reported to
 * the changing listeners, also when it is set through setCurrentItem.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Fallback item height when the adapter has no item to measure or the item measures 0 high.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic;
    /**
     * Called on each change of the current item, whether from a drag, a fling, setCurrentItem or
     * shrinking data.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    /**
     * Cached height of one item in pixels; 0 means it is measured again on next use.
     */
    private int mItemHeight;
    /** Distance the column is dragged away from the current item, in pixels (positive: upwards). */
    private int mScrollOffset;
    /**
     * Runs flings and snaps in its own y coordinate, started at 0 each time; computeScroll applies
     * only the change since mLastScrollerY.
     */
    private final Scroller mScroller;
    private int mLastScrollerY;
    private VelocityTracker mVelocityTracker;
    private float mLastTouchY;
    private final int mMinFlingVelocity;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Item views kept per draw slot and passed back to the adapter as convertView, so each slot
     * reuses its view.
     */
    private final List<View> mItemViews = new ArrayList<>();

    /**
     * A change and an invalidation of the adapter's data are handled the same way.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mLinePaint.setColor(DefaultConfig.centerLine_Color);
        // The line is one dp wide in pixels, never thinner than 1px.
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Stops the previous adapter from reporting to this wheel.
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // The kept views belong to the old adapter and the item height must be measured again; the
        // current item is clamped into the new range, here without telling the listeners.
        mItemViews.clear();
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        mItemHeight = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Indexes outside the items wrap around on a cyclic wheel and are clamped otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // With 5 items, index 7 becomes 2 on a cyclic wheel ((7 % 5 + 5) % 5) and 4 otherwise; -1
        // becomes 4 or 0.
        if (index < 0 || index >= count) {
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
        }
        // Any partial drag is dropped, so the chosen item sits exactly in the middle band;
        // listeners hear only a real change.
        mScrollOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, mCurrentItem);
        }
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        mCyclic = isCyclic;
        invalidate();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy, so a listener may add or remove listeners while being called.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void onDataChanged() {
        int count = getItemsCount();
        int old = mCurrentItem;
        // Only an index past the end moves: 7 with 5 items left becomes 4 and listeners get (7,
        // 4); with no items it becomes 0.
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        mItemHeight = 0;
        requestLayout();
        invalidate();
        if (old != mCurrentItem) {
            notifyChangingListeners(old, mCurrentItem);
        }
    }

    /************************************ measure and draw ************************************/

    private int getItemHeight(int width) {
        // Cached until setViewAdapter or a data change sets mItemHeight back to 0.
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        int height = 0;
        if (mViewAdapter != null) {
            // Item 0 is the probe when items exist, else the adapter's empty item; its height
            // decides the height of every row.
            View probe = getItemsCount() > 0 ? mViewAdapter.getItem(0, null, null)
                    : mViewAdapter.getEmptyItem(null, null);
            if (probe != null) {
                probe.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 1), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = probe.getMeasuredHeight();
            }
        }
        // 40dp in pixels, truncated, when nothing could be measured.
        if (height <= 0) {
            height = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        mItemHeight = height;
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemHeight = getItemHeight(width);
        // Example: items 100px high, 5 visible, padding 10 at top and bottom gives 520px wanted,
        // then fitted to the parent's spec by resolveSize.
        int height = itemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int itemHeight = getItemHeight(width);
        float center = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        if (count > 0) {
            // One extra item beyond each edge of the band, so items sliding in during a drag are
            // already drawn: 5 visible gives i from -3 to 3, seven slots.
            int half = mVisibleItems / 2 + 1;
            PickerConfig config = mViewAdapter.getConfig();
            int selectColor = config != null ? config.mWheelTVSelectorColor : DefaultConfig.TV_SELECTOR_COLOR;
            int normalColor = config != null ? config.mWheelTVNormalColor : DefaultConfig.TV_NORMAL_COLOR;
            int slot = 0;
            for (int i = -half; i <= half; i++, slot++) {
                int index = mCurrentItem + i;
                // Outside the items a plain wheel leaves the slot empty and a cyclic one wraps:
                // with 10 items, index -2 shows item 8.
                if (index < 0 || index >= count) {
                    if (!mCyclic) {
                        continue;
                    }
                    index = ((index % count) + count) % count;
                }
                // A null from the adapter skips the slot and leaves the view kept for it as it
                // was.
                View convert = slot < mItemViews.size() ? mItemViews.get(slot) : null;
                View item = mViewAdapter.getItem(index, convert, null);
                if (item == null) {
                    continue;
                }
                while (mItemViews.size() <= slot) {
                    mItemViews.add(null);
                }
                mItemViews.set(slot, item);
                // Only TextView items are coloured: the middle slot (i == 0) gets the selected
                // colour, the rest the normal one, from the adapter's config or the defaults.
                if (item instanceof TextView) {
                    ((TextView) item).setTextColor(i == 0 ? selectColor : normalColor);
                }
                item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                item.layout(0, 0, width, itemHeight);
                // Example: center 300, items 100 high, offset 40: the middle item's top is 210 and
                // the next one's 310; a positive offset moves everything up.
                float top = center - itemHeight / 2f + i * itemHeight - mScrollOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                item.draw(canvas);
                canvas.restore();
            }
        }

        float lineTop = center - itemHeight / 2f;
        float lineBottom = center + itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), lineTop, getWidth() - getPaddingRight(), lineTop, mLinePaint);
        canvas.drawLine(getPaddingLeft(), lineBottom, getWidth() - getPaddingRight(), lineBottom, mLinePaint);
    }

    /************************************ scrolling ************************************/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to other views while the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or snap where it is.
                mScroller.forceFinished(true);
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A finger moving up gives a positive delta, which moves towards later items.
                scrollBy((int) (mLastTouchY - y));
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Flings only on a real lift above the minimum speed; the velocity is negated to
                // match the offset's direction, and the wide bounds leave stopping to the Scroller
                // and to the end clamps in scrollBy. A slow lift or a cancel snaps to the nearest
                // item instead.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFlingVelocity) {
                    // Both fling and startScroll begin at y 0, so the last seen y is reset before
                    // each.
                    mLastScrollerY = 0;
                    mScroller.fling(0, 0, 0, -velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                // A click is reported only when the release left almost no offset and no fling or
                // snap is running.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(mScrollOffset) < 2
                        && mScroller.isFinished()) {
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the column by delta pixels; each whole item passed changes the current item.
     */
    private void scrollBy(int delta) {
        int count = getItemsCount();
        int itemHeight = getItemHeight(getWidth());
        if (count == 0) {
            return;
        }
        mScrollOffset += delta;
        // Whole items passed, rounded: with items 100 high, an offset of 60 gives 1 step and
        // leaves -40, so the next item is already current while the column still moves.
        int steps = Math.round((float) mScrollOffset / itemHeight);
        int target = mCurrentItem + steps;
        // A plain wheel stops at its ends: the steps are cut to reach the first or last item, the
        // offset may go at most half an item past it, and a running fling stops. Example: items
        // 100 high, current 0, offset -80 gives 0 steps and an offset of -50.
        if (!mCyclic) {
            if (target < 0) {
                steps = -mCurrentItem;
                mScrollOffset = Math.max(mScrollOffset, steps * itemHeight - itemHeight / 2);
                mScroller.forceFinished(true);
            } else if (target >= count) {
                steps = count - 1 - mCurrentItem;
                mScrollOffset = Math.min(mScrollOffset, steps * itemHeight + itemHeight / 2);
                mScroller.forceFinished(true);
            }
        }
        if (steps != 0) {
            int old = mCurrentItem;
            int index = mCurrentItem + steps;
            mCurrentItem = ((index % count) + count) % count;
            // Keeps current item times item height plus offset unchanged while whole items move
            // out of the offset.
            mScrollOffset -= steps * itemHeight;
            notifyChangingListeners(old, mCurrentItem);
        }
        invalidate();
    }

    /** Snaps the column to the nearest item. */
    private void justify() {
        int itemHeight = getItemHeight(getWidth());
        int offset = mScrollOffset;
        if (offset != 0 && itemHeight > 0) {
            mLastScrollerY = 0;
            // Scrolls by -offset from y 0, so the deltas fed into scrollBy add up to exactly the
            // offset left and bring it to 0.
            mScroller.startScroll(0, 0, 0, -offset);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollerY;
            mLastScrollerY = y;
            if (delta != 0) {
                scrollBy(delta);
            }
            // When a fling ends, justify snaps any part-item offset; when a snap ends the offset
            // is 0 and justify starts nothing.
            if (mScroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }
}
