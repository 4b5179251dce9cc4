/*
 * Builds its chip children lazily. Each measure pass first runs syncChips, which compares the
 * caller's list (cut to mMaxCount) and the add-chip flag with what was last built, and on any
 * difference rebuilds every chip before FlowLayoutCompact measures and wraps them. The setters
 * only store values and request layout. A delete tap hands the bound JobBean to the listener,
 * which has to change the list itself.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.data.result.JobBean;

/**
 * Shows the picked expected positions as removable chips ("name ×"). The list is held by
 * reference: after the caller changes it, requestLayout shows the change. A tap on a chip asks the
 * delete listener to remove that position. With setIsShowAddBtn(true) a "+" chip follows while
 * fewer than the maximum are picked.
 */
public class ExpectedPositionLayout extends FlowLayoutCompact {

    public interface onClickDelectListener {
        void onDelete(JobBean jobBean);
    }

    private List<JobBean> mListData;
    /**
     * The beans the current chips were built from, compared by equals against the list on each
     * measure.
     */
    private final List<JobBean> mShown = new ArrayList<>();
    private boolean mShownAddBtn;
    /**
     * By default there is no limit, so the add chip shows whenever it is enabled.
     */
    private int mMaxCount = Integer.MAX_VALUE;
    private boolean isShowAddBtn = true;
    private onClickDelectListener mOnClickDelectListener;

    public ExpectedPositionLayout(Context context) {
        super(context);
    }

    public ExpectedPositionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListData(List<JobBean> listData) {
        mListData = listData;
        requestLayout();
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        requestLayout();
    }

    public void setIsShowAddBtn(boolean isShowAddBtn) {
        this.isShowAddBtn = isShowAddBtn;
        requestLayout();
    }

    public void setOnCLickDeleteListener(onClickDelectListener listener) {
        mOnClickDelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Chips are rebuilt before super measures, so new children are measured and wrapped in
        // this same pass.
        syncChips();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Rebuilds the chips when the list differs from what is shown. */
    private void syncChips() {
        // A null list is treated as empty.
        List<JobBean> data = mListData != null ? mListData : new ArrayList<JobBean>();
        int count = Math.min(data.size(), mMaxCount);
        // The add chip appears only while below the cap. With a max of 3 and 3 items, none
        // appears; with 5 items, only the first 3 chips show and no add chip.
        boolean addBtn = isShowAddBtn && count < mMaxCount;
        // The rebuild is skipped only when the shown beans, the add-chip flag and the child count
        // all match. count never exceeds the list size, so subList stays in range.
        if (mShown.equals(data.subList(0, count)) && mShownAddBtn == addBtn && getChildCount() == count + (addBtn ? 1 : 0)) {
            return;
        }
        removeAllViewsInLayout();
        mShown.clear();
        for (int i = 0; i < count; i++) {
            // Each listener captures its own bean, so a delete reports the bean rather than an
            // index.
            final JobBean bean = data.get(i);
            mShown.add(bean);
            TextView chip = createChip(bean.name + "  ×");
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickDelectListener != null) {
                        mOnClickDelectListener.onDelete(bean);
                    }
                }
            });
            // addViewInLayout adds the child without requesting another layout, which matters
            // inside onMeasure.
            addViewInLayout(chip, -1, chip.getLayoutParams(), true);
        }
        mShownAddBtn = addBtn;
        if (addBtn) {
            TextView add = createChip("+");
            addViewInLayout(add, -1, add.getLayoutParams(), true);
        }
    }

    private TextView createChip(String text) {
        float density = getResources().getDisplayMetrics().density;
        TextView chip = new TextView(getContext());
        chip.setText(text);
        chip.setGravity(Gravity.CENTER);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chip.setTextColor(0xFF3B7BFF);
        chip.setPadding((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setColor(0xFFEAF1FF);
        chip.setBackground(background);
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        // An 8 dp right margin and 4 dp above and below separate the chips; FlowLayoutCompact
        // counts these margins in line widths and heights.
        params.setMargins(0, (int) (4 * density), (int) (8 * density), (int) (4 * density));
        chip.setLayoutParams(params);
        return chip;
    }
}
