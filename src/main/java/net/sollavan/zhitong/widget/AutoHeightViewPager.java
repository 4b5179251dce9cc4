/*
 * Lets a ViewPager take its height from its content instead of from its layout params. With auto
 * height on, onMeasure sizes every current child with an unbounded height and fixes the pager to
 * the tallest one. measureHeightWithView instead writes one chosen view's measured height into the
 * pager's layout params and requests a new layout. setIsAutoHeight switches between the two modes
 * and triggers a re-measure.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {
    private boolean isAutoHeight = true;

    public AutoHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightViewPager(@NonNull Context context, boolean isAutoHeight) {
        super(context);
        this.isAutoHeight = isAutoHeight;
    }

    public void setIsAutoHeight(boolean isAutoHeight) {
        this.isAutoHeight = isAutoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored in this branch. The loop only sees children that
        // ViewPager currently holds. For example, pages measuring 200, 350 and 300 px give an
        // exact height of 350.
        if (isAutoHeight) {
            int maxChildHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
                maxChildHeight = child.getMeasuredHeight() > maxChildHeight ? child.getMeasuredHeight() : maxChildHeight;
            }
            // Children are measured again by super with this EXACTLY spec, so all pages share the
            // tallest height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxChildHeight,
                    MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Measure the height based on a specific view's height.
     * @param view Set height based on the height of this view.
     */
    public void measureHeightWithView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // A fixed params.width in pixels is used directly. MATCH_PARENT and WRAP_CONTENT are
        // negative, so those fall back to the current measured width.
        view.measure(MeasureSpec.makeMeasureSpec(params.width >= 0 ? params.width : getMeasuredWidth(),
                MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // The new params.height reaches onMeasure through the parent's height spec, which only the
        // non-auto branch uses.
        params.height = height <= 0 ? 0 : height;
        requestLayout();
    }
}
