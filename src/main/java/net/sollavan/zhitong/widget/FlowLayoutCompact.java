/*
 * Measuring does the real work. onMeasure measures each non-GONE child with its margins, packs
 * children into lines no wider than the padded width, stops once the line limit is full, and
 * records each line's views and height. onLayout only replays those records, so it depends on
 * onMeasure having run for the current children; children left out get zero bounds. TagAdapter,
 * nested here, holds the item list and calls a package-level data-changed listener set by the
 * layout using it.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 * setIsSingleLine and setMaxLinesForShow limit the lines shown; children past them are not shown.
 * TagAdapter feeds a TagFlowLayoutCompact with one view per item.
 */
public class FlowLayoutCompact extends ViewGroup {

    private boolean isSingleLine;
    /**
     * Zero or negative means no limit; isSingleLine overrides it.
     */
    private int maxLinesForShow;
    /** Children of each shown line, rebuilt on every measure. */
    private final List<List<View>> mLines = new ArrayList<>();
    /**
     * Margin-box height of the tallest child in each line, at the same index as mLines.
     */
    private final List<Integer> mLineHeights = new ArrayList<>();

    public FlowLayoutCompact(Context context) {
        this(context, null);
    }

    public FlowLayoutCompact(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutCompact(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows only the first line.
     */
    public void setIsSingleLine(boolean isSingleLine) {
        this.isSingleLine = isSingleLine;
        requestLayout();
    }

    /**
     * Shows at most this many lines; 0 or less shows all.
     */
    public void setMaxLinesForShow(int maxLines) {
        this.maxLinesForShow = maxLines;
        requestLayout();
    }

    private int getLineLimit() {
        if (isSingleLine) {
            return 1;
        }
        // isSingleLine wins over maxLinesForShow: both set gives 1 line.
        return maxLinesForShow > 0 ? maxLinesForShow : Integer.MAX_VALUE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width the room is unbounded, so no wrap happens and every child goes
        // on one line.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        mLines.clear();
        mLineHeights.clear();
        int lineLimit = getLineLimit();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no room and are not recorded, so onLayout gives them zero bounds.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // The full height spec is passed with nothing used, so each child may take up to the
            // whole height.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A line is closed only if it already holds a child, so a child wider than the room
            // still sits alone on its own line.
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                mLines.add(line);
                mLineHeights.add(lineHeight);
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            // Once the limit of closed lines is reached, the child that opened the next line is
            // dropped along with the rest. Example: limit 1, three 100 px children, 250 px room:
            // the third makes 300 > 250, closes line one, and the loop stops with two shown.
            if (mLines.size() >= lineLimit) {
                break;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last open line counts only if the limit is not already full; with no children there
        // are no lines and the height is just the padding.
        if (!line.isEmpty() && mLines.size() < lineLimit) {
            mLines.add(line);
            mLineHeights.add(lineHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
            totalHeight += lineHeight;
        }

        // An EXACTLY width is taken as given; otherwise it is the widest line plus padding, capped
        // by the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the content height to the height spec's mode and size.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        List<View> shown = new ArrayList<>();
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // Advances by the full margin box, matching the widths summed in onMeasure.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                shown.add(child);
            }
            // Lines stack by their tallest margin box, and shorter children sit at the top of
            // their line.
            top += mLineHeights.get(i);
        }
        // children past the shown lines take no room
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!shown.contains(child)) {
                child.layout(0, 0, 0, 0);
            }
        }
    }

    /**
     * Number of lines shown after the last measure.
     */
    public int getLineCount() {
        // Reflects only the last measure; before the first one it is 0.
        return mLines.size();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copying through the margin constructor keeps existing margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Supplies the tag views of a TagFlowLayoutCompact. The list is held by reference; after it
     * changes, notifyDataChanged (or the layout's changeAdapter) rebuilds the tags.
     */
    public abstract static class TagAdapter<T> {
        protected Context mContext;
        /**
         * Held by reference. getCount treats null as empty because subclasses can assign this
         * protected field.
         */
        protected List<T> mTagDataList;
        private OnDataChangedListener mOnDataChangedListener;

        public TagAdapter(Context context) {
            this.mContext = context;
            this.mTagDataList = new ArrayList<>();
        }

        public TagAdapter(List<T> datas, Context context) {
            this.mContext = context;
            this.mTagDataList = datas != null ? datas : new ArrayList<T>();
        }

        /**
         * Package-private, so only classes in this package can register to hear changes.
         */
        interface OnDataChangedListener {
            void onChanged();
        }

        void setOnDataChangedListener(OnDataChangedListener listener) {
            mOnDataChangedListener = listener;
        }

        public int getCount() {
            return mTagDataList == null ? 0 : mTagDataList.size();
        }

        public T getItem(int position) {
            // Positions at or past getCount throw from the list.
            return mTagDataList.get(position);
        }

        public List<T> getTagDataList() {
            return mTagDataList;
        }

        /**
         * Replaces the items and rebuilds the tags.
         */
        public void updateTagDataList(List<T> datas) {
            // A null list becomes empty, and the change is pushed at once.
            this.mTagDataList = datas != null ? datas : new ArrayList<T>();
            notifyDataChanged();
        }

        public void notifyDataChanged() {
            // Until a layout registers a listener, notifications are dropped.
            if (mOnDataChangedListener != null) {
                mOnDataChangedListener.onChanged();
            }
        }

        /**
         * Called once per item to build that item's tag view.
         */
        public abstract View getView(TagFlowLayoutCompact parent, int position, T t);

        /**
         * Whether the tag at position starts out checked when the tags are built.
         */
        public boolean setSelected(int position, T t) {
            return false;
        }
    }
}
