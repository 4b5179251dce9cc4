/*
 * Keeps VIEW_COUNT card views, inflated once by setAdapter, and recycles them. bindCards binds the
 * views, top first, to adapter positions starting at mShowingIndex, and stacks them with shrinking
 * scale and growing downward offset. A ViewDragHelper moves the top card, and onViewReleased
 * chooses between settling back and flying off. computeScroll drives the settle frames; once the
 * helper is idle after a fly-off, onTopCardVanished moves that view to the bottom, advances the
 * index and rebinds. Adapter change notifications also rebind, through the observer.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A stack of cards from a CardAdapter. The top card can be dragged from its draggable area; let go
 * far enough (or flung) to a side, it flies out and the next card comes up. The switch listener
 * hears which card is shown and which one left, and to which side.
 */
public class CardSlidePanel extends ViewGroup {
    public static final int VANISH_TYPE_LEFT = 0;
    public static final int VANISH_TYPE_RIGHT = 1;
    /**
     * Number of card views inflated; they cover positions mShowingIndex to mShowingIndex + 2, and
     * views past the adapter's count are made invisible.
     */
    private static final int VIEW_COUNT = 3;
    /**
     * Each level down the stack shrinks by this fraction: depths 0, 1 and 2 get scales 1.0, 0.94
     * and 0.88.
     */
    private static final float SCALE_STEP = 0.06f;

    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);
    }

    private CardAdapter mAdapter;
    private CardSwitchListener mCardSwitchListener;
    /**
     * Adapter position bound to the top card. It grows by one per vanished card and is reset to 0
     * by setAdapter, or when a change leaves it at or past the count.
     */
    private int mShowingIndex;
    private final ViewDragHelper mDragHelper;
    private final int mYOffsetStep;
    /**
     * True from a fly-off release until computeScroll sees the settle finish; it blocks new
     * captures and keeps onLayout from snapping the leaving card back.
     */
    private boolean isVanishing;
    /**
     * Side chosen at the last fly-off release, read when onTopCardVanished reports the vanish.
     */
    private int mVanishType;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // If items were removed so that the shown index no longer exists, the stack restarts
            // from the first item; with zero items the index becomes 0 and every card goes
            // invisible.
            if (mAdapter != null && mShowingIndex >= mAdapter.getCount()) {
                mShowingIndex = 0;
            }
            bindCards();
        }
    };

    public CardSlidePanel(Context context) {
        this(context, null);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical step between stacked cards, 12 dp in pixels; at density 3 it is 36 px.
        mYOffsetStep = (int) (12 * context.getResources().getDisplayMetrics().density);
        mDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the visible top card can be grabbed, and never while a card is flying out.
                return !isVanishing && child == getTopCard() && child.getVisibility() == VISIBLE;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // No clamping on either axis: the card follows the finger freely.
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return top;
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A nonzero range lets the helper start horizontal drags.
                return getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                int dx = releasedChild.getLeft() - getPaddingLeft();
                // Fly-off threshold: the card moved more than a third of the panel width, or was
                // flung faster than 2000 px/s sideways. On a 1080 px panel, 1080 / 3 = 360, so a
                // 361 px drag flies out and a 360 px drag settles back.
                boolean out = Math.abs(dx) > getWidth() / 3 || Math.abs(xvel) > 2000;
                if (out) {
                    // The drag offset picks the side; the fling direction decides only at exactly
                    // zero offset. For example, dx -50 with xvel +3000 still goes left.
                    mVanishType = (dx != 0 ? dx : (int) xvel) < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT;
                    isVanishing = true;
                    // Settles the card a full panel width to that side, off screen, keeping its
                    // current top.
                    int finalLeft = mVanishType == VANISH_TYPE_LEFT ? -getWidth() : getWidth();
                    mDragHelper.settleCapturedViewAt(finalLeft, releasedChild.getTop());
                } else {
                    // Not far enough: the card settles back to the padded origin, where onLayout
                    // places cards.
                    mDragHelper.settleCapturedViewAt(getPaddingLeft(), getPaddingTop());
                }
                // Starts the computeScroll loop that advances the settle frame by frame.
                ViewCompat.postInvalidateOnAnimation(CardSlidePanel.this);
            }
        });
    }

    public void setAdapter(CardAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        mShowingIndex = 0;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each card is inserted at index 0, so the last one inflated ends up on top; the
        // BaseViewHolder stored in the tag is what bindView receives.
        for (int i = 0; i < VIEW_COUNT; i++) {
            View card = inflater.inflate(adapter.getLayoutId(), this, false);
            card.setTag(new BaseViewHolder(card));
            addView(card, 0);
        }
        bindCards();
    }

    public CardAdapter getAdapter() {
        return mAdapter;
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        mCardSwitchListener = listener;
    }

    public int getShowingIndex() {
        return mShowingIndex;
    }

    /** The card views, top first. */
    private View getCard(int depth) {
        // Child order is the reverse of depth: the last child is drawn on top and is depth 0.
        return getChildAt(getChildCount() - 1 - depth);
    }

    private View getTopCard() {
        return getChildCount() == 0 ? null : getCard(0);
    }

    private void bindCards() {
        if (mAdapter == null) {
            return;
        }
        for (int depth = 0; depth < getChildCount(); depth++) {
            View card = getCard(depth);
            // Depth maps to position. With mShowingIndex 5 and a count of 6, the top card shows
            // item 5 and the two below are made invisible.
            int position = mShowingIndex + depth;
            if (position < mAdapter.getCount()) {
                card.setVisibility(VISIBLE);
                mAdapter.bindView((BaseViewHolder) card.getTag(), position);
            } else {
                card.setVisibility(INVISIBLE);
            }
            float scale = 1f - depth * SCALE_STEP;
            card.setScaleX(scale);
            card.setScaleY(scale);
            // Scale and offset depend only on depth, so after the old top view moves to the
            // bottom, this same pass restacks it.
            card.setTranslationY(depth * mYOffsetStep);
        }
        requestLayout();
        // onShow fires on every bind, including adapter changes, and not at all once the index is
        // past the last item.
        if (mCardSwitchListener != null && mShowingIndex < mAdapter.getCount()) {
            mCardSwitchListener.onShow(mShowingIndex);
        }
    }

    private void onTopCardVanished() {
        View top = getTopCard();
        // Cleared before rebinding so that the new top card can be captured and laid out normally.
        isVanishing = false;
        int vanished = mShowingIndex;
        mShowingIndex++;
        // the top card goes to the bottom of the stack and gets the next item
        removeViewInLayout(top);
        // Re-inserting at index 0 makes this view depth 2. The offsets move it from off screen
        // back to the padded origin directly, since onLayout skipped it while it was flying.
        addViewInLayout(top, 0, top.getLayoutParams(), true);
        top.offsetLeftAndRight(getPaddingLeft() - top.getLeft());
        top.offsetTopAndBottom(getPaddingTop() - top.getTop());
        if (mCardSwitchListener != null) {
            // Reported with the index the card had before the increment.
            mCardSwitchListener.onCardVanish(vanished, mVanishType);
        }
        bindCards();
    }

    @Override
    public void computeScroll() {
        // Returns true while the settle animation still runs; each frame schedules the next one.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (isVanishing && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            onTopCardVanished();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down outside the top card's draggable area drops any drag in progress and leaves the
        // touch to the children.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isInDraggableArea(ev)) {
            mDragHelper.cancel();
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside the draggable area the panel does not take the gesture, so the rest of it is not
        // delivered here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !isInDraggableArea(event)) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    private boolean isInDraggableArea(MotionEvent ev) {
        View top = getTopCard();
        if (top == null || mAdapter == null || top.getVisibility() != VISIBLE) {
            return false;
        }
        Rect area = mAdapter.obtainDraggableArea(top);
        // The touch point is shifted into the top card's own coordinates, which is the frame
        // obtainDraggableArea works in.
        return area.contains((int) ev.getX() - top.getLeft(), (int) ev.getY() - top.getTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        // Cards are shorter than the panel by two steps, leaving room for the lower cards'
        // downward offsets; with a 36 px step that is 72 px.
        int childHeight = height - getPaddingTop() - getPaddingBottom() - (VIEW_COUNT - 1) * mYOffsetStep;
        for (int i = 0; i < getChildCount(); i++) {
            // Negative sizes from large padding are floored to 0.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skipping the dragged or flying card keeps a layout pass from snapping it back to the
            // origin mid-gesture.
            if (child == mDragHelper.getCapturedView() || (isVanishing && child == getTopCard())) {
                continue;
            }
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Inflated cards default to filling the panel, but onMeasure sets exact sizes either way.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
