/*
 * Adds a bottom offset of SPACE_DP, converted to pixels, to every row except the last and draws
 * nothing, so the gap shows whatever lies behind the list.
 */
package net.sollavan.zhitong.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing between rows only: a gap below every row but the last.
 */
public class LineItemSpaceDecorator extends RecyclerView.ItemDecoration {
    private static final int SPACE_DP = 10;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position get no gap either; at density 3, 10 dp becomes 30
        // pixels.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = (int) (SPACE_DP * view.getResources().getDisplayMetrics().density);
        }
    }
}
