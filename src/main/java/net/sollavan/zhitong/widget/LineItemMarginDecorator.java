/*
 * Decides for each row, through hasLine, whether it gets a bottom strip, and runs the same test
 * when reserving space and when painting, so a line is drawn only where room was made. The line
 * spans the list's content width less MARGIN_DP on each side, converted to pixels once at
 * construction.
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
 * A thin gray line below each row of a vertical list, indented on both sides. The line under the
 * last row is drawn only when isShowLast is set.
 */
public class LineItemMarginDecorator extends RecyclerView.ItemDecoration {
    private static final int LINE_COLOR = 0xFFEEEEEE;
    private static final int MARGIN_DP = 15;

    private final Paint mPaint = new Paint();
    private final int mLineHeight;
    private final int mMargin;
    private final boolean isShowLast;

    public LineItemMarginDecorator(Context context) {
        this(context, false);
    }

    public LineItemMarginDecorator(Context context, boolean isShowLast) {
        float density = context.getResources().getDisplayMetrics().density;
        this.isShowLast = isShowLast;
        // At least 1 pixel: half a dp truncated, e.g. density 1.5 gives (int) 0.75 = 0, raised to
        // 1.
        mLineHeight = Math.max(1, (int) (0.5f * density));
        // Truncated to whole pixels: density 2.75 gives (int) 41.25 = 41.
        mMargin = (int) (MARGIN_DP * density);
        mPaint.setColor(LINE_COLOR);
    }

    /**
     * A child without an adapter position gets neither offset nor line; otherwise every row before
     * the last qualifies, and the last row too when isShowLast is set.
     */
    private boolean hasLine(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items and isShowLast false, positions 0 to 3 get a line and position 4 does not.
        return position != RecyclerView.NO_POSITION && (isShowLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (hasLine(view, parent, state)) {
            outRect.bottom = mLineHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent, state)) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + mLineHeight, mPaint);
            }
        }
    }
}
