package net.sollavan.zhitong.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing on all sides of the rows: a gap above every row and below the last one,
 * so the cards stand apart from each other and from the list's edges.
 */
public class LineItemAllSpaceDecorator extends RecyclerView.ItemDecoration {
    private static final int SPACE_DP = 10;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int space = (int) (SPACE_DP * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = space;
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
