/*
 * LinearLayoutManager whose smoothScrollToPosition limits how long an animated scroll can take.
 * Each call builds a fresh LinearSmoothScroller that asks this manager for the scroll direction,
 * targets the position and starts it.
 */
package net.sollavan.zhitong.talents;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollLinearLayoutManager extends LinearLayoutManager {
    public  FastScrollLinearLayoutManager(Context context){
        super(context);
    }

    public FastScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout){
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
            {
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            // Distances above 3000 pixels are timed as if they were 3000, so a jump across a long
            // list takes no longer than a 3000-pixel scroll; a 9000-pixel scroll, for example,
            // gets the duration of 3000.
            @Override
            protected int calculateTimeForScrolling( int dx)
            {
                if(dx > 3000)
                    dx =3000;
                return super.calculateTimeForScrolling(dx);
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
