/*
 * Reserves a strip of mLineHeight pixels above or below every row in getItemOffsets, then paints a
 * rectangle into that strip in onDraw, so the line sits in space the rows never cover. Both
 * methods read the same final fields, so the side chosen at construction holds for the decorator's
 * whole life.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin gray line between the rows of a vertical list, drawn at the top or the bottom of each row
 * and indented by the given left margin in pixels.
 */
public class LineItemGrayDecorator extends RecyclerView.ItemDecoration {
    private static final int LINE_COLOR = 0xFFEEEEEE;

    public enum Divider {
        TOP, BOTTOM
    }

    private final Paint mPaint = new Paint();
    private final int mLineHeight;
    private final int mMarginLeft;
    private final Divider mDivider;

    public LineItemGrayDecorator(Context context) {
        this(context, 0, Divider.BOTTOM);
    }

    public LineItemGrayDecorator(Context context, int marginLeft) {
        this(context, marginLeft, Divider.BOTTOM);
    }

    public LineItemGrayDecorator(Context context, int marginLeft, Divider divider) {
        mMarginLeft = marginLeft;
        mDivider = divider;
        // Half a dp, truncated, but at least 1 pixel: density 3 gives (int) 1.5 = 1, and density 1
        // gives 0, which is raised to 1.
        mLineHeight = Math.max(1, (int) (0.5f * context.getResources().getDisplayMetrics().density));
        mPaint.setColor(LINE_COLOR);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every row gets the offset, first and last included, so TOP mode has a line above the
        // first row and BOTTOM mode one below the last.
        if (mDivider == Divider.TOP) {
            outRect.top = mLineHeight;
        } else {
            outRect.bottom = mLineHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the left end is indented by the margin; the right end stops at the list's right
        // padding.
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // TOP paints into the strip just above the child's top edge and BOTTOM into the strip
            // just below its bottom edge, which are the strips reserved by getItemOffsets.
            int top = mDivider == Divider.TOP ? child.getTop() - mLineHeight : child.getBottom();
            c.drawRect(left, top, right, top + mLineHeight, mPaint);
        }
    }
}
