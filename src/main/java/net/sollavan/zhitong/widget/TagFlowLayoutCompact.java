/*
 * Builds a wrapping row of checkable tags from a TagAdapter and keeps the checked positions in a
 * sorted set. setAdapter registers for data changes, and changeAdapter rebuilds every child and
 * the whole selection from the adapter each time. A click runs doSelect when selection is on.
 * doSelect applies the interception listener, the count limit, the "all" first tag and the minimum
 * of one, then reports a copy of the set. setChildChecked keeps each TagView and the set in step.
 */
package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;
import java.util.TreeSet;

/**
 * A flow layout of tags built by a FlowLayoutCompact.TagAdapter. Each tag is wrapped in a TagView;
 * the adapter's setSelected decides which start checked. With setIsOpenSelected(true) a click
 * checks or unchecks the tag, within setMaxSelectCount, setMinChooseOne and the intercept
 * listener, and the selected positions go to the OnSelectListener. The click listener hears every
 * click after the selection was updated.
 */
public class TagFlowLayoutCompact extends FlowLayoutCompact {

    /**
     * Receives the positions checked after each change.
     */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagFlowLayoutCompact parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, TagFlowLayoutCompact parent);
    }

    /**
     * Asked before a tag is checked by a click; returning false refuses the check.
     */
    public interface OnInterceptSelectListener {
        boolean onInterceptSelected(TagView view, int position);
    }

    private TagAdapter mTagAdapter;
    private boolean isOpenSelected;
    /** At most this many checked tags; -1 for no limit. With 1, a click moves the check. */
    private int mSelectedMax = -1;
    private boolean isMinChooseOne;
    /** The first tag stands for "all": it excludes the others and returns when none is left. */
    private boolean isDefaultSelect;
    /**
     * Child index equals adapter position, so these positions are child indices too.
     */
    private final Set<Integer> mSelectedView = new TreeSet<>();

    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;
    private OnTagLongClickListener mOnTagLongClickListener;
    private OnInterceptSelectListener mOnInterceptSelectListener;

    public TagFlowLayoutCompact(Context context) {
        super(context);
    }

    public TagFlowLayoutCompact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayoutCompact(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener onTagLongClickListener) {
        mOnTagLongClickListener = onTagLongClickListener;
        // Applies the flag to tags already built, since changeAdapter sets it only while building.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLongClickable(onTagLongClickListener != null);
        }
    }

    public void setOnInterceptListener(OnInterceptSelectListener listener) {
        mOnInterceptSelectListener = listener;
    }

    public void setIsOpenSelected(boolean isOpenSelected) {
        this.isOpenSelected = isOpenSelected;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setMinChooseOne(boolean minChooseOne) {
        isMinChooseOne = minChooseOne;
    }

    public void setDefalutSelect(boolean defaultSelect) {
        isDefaultSelect = defaultSelect;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * Returns a copy, so changing it leaves the layout's selection untouched.
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelectedView);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter's change callback rebuilds this layout through onChanged.
        mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                TagFlowLayoutCompact.this.onChanged();
            }
        });
        changeAdapter();
    }

    /**
     * Called when the adapter's data changed: rebuilds the tags.
     */
    public void onChanged() {
        changeAdapter();
    }

    /**
     * Rebuilds every tag from the adapter; the checked tags are those its setSelected names.
     */
    @SuppressWarnings("unchecked")
    public void changeAdapter() {
        // Any earlier selection is dropped; only the adapter's setSelected decides the new one.
        removeAllViews();
        mSelectedView.clear();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            Object item = mTagAdapter.getItem(i);
            View tagView = mTagAdapter.getView(this, i, item);
            TagView tagViewContainer = new TagView(getContext());
            if (tagView == null) {
                // keeps child index equal to adapter position
                tagView = new View(getContext());
                // The placeholder's container is hidden so it takes no space.
                tagViewContainer.setVisibility(GONE);
            }
            // Lets the adapter's view draw from the container's checked state.
            tagView.setDuplicateParentStateEnabled(true);
            // The adapter view's own params are converted for this layout and moved to the
            // container, while the view itself is set to fill the container.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Selections made while building bypass the count limit and the interception listener.
            if (mTagAdapter.setSelected(i, item)) {
                mSelectedView.add(i);
                tagViewContainer.setChecked(true);
            }

            // Each tag captures its own position, so clicks report the adapter position.
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked((TagView) v, position);
                }
            });
            tagViewContainer.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnTagLongClickListener != null
                            && mOnTagLongClickListener.onTagLongClick(v, position, TagFlowLayoutCompact.this);
                }
            });
            tagViewContainer.setLongClickable(mOnTagLongClickListener != null);
        }
        // With the "all" tag on and nothing chosen, tag 0 starts checked.
        if (isDefaultSelect && mSelectedView.isEmpty() && getChildCount() > 0) {
            setChildChecked(0, true);
        }
    }

    private void onTagClicked(TagView view, int position) {
        // Selection runs first, so the click listener sees the updated state; its return value is
        // not used.
        if (isOpenSelected) {
            doSelect(view, position);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(view, position, this);
        }
    }

    private void doSelect(TagView view, int position) {
        if (!view.isChecked()) {
            // The interception listener is asked only before checking, never before unchecking.
            if (mOnInterceptSelectListener != null
                    && !mOnInterceptSelectListener.onInterceptSelected(view, position)) {
                return;
            }
            // With a limit of 1 the old check moves: clicking 4 while 2 is checked leaves {4}.
            // With a limit of 3 and three checked, a click on a fourth tag is ignored.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                setChildChecked(mSelectedView.iterator().next(), false);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            // Choosing tag 0 clears all others, and choosing any other tag clears tag 0: from
            // {2,3}, clicking 0 gives {0}; from {0}, clicking 5 gives {5}.
            if (isDefaultSelect) {
                if (position == 0) {
                    // Walks a copy because setChildChecked removes from the set.
                    for (Integer index : new TreeSet<>(mSelectedView)) {
                        setChildChecked(index, false);
                    }
                } else if (mSelectedView.contains(0)) {
                    setChildChecked(0, false);
                }
            }
            setChildChecked(position, true);
        } else {
            // With the minimum on, the last checked tag cannot be unchecked.
            if (isMinChooseOne && mSelectedView.size() == 1) {
                return;
            }
            setChildChecked(position, false);
            // Unchecking the last tag checks tag 0 again when it stands for "all".
            if (isDefaultSelect && mSelectedView.isEmpty() && getChildCount() > 0) {
                setChildChecked(0, true);
            }
        }
        // Refused clicks have already returned, so only real changes are reported.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new TreeSet<>(mSelectedView));
        }
    }

    private void setChildChecked(int position, boolean checked) {
        // The set is updated even when the child is missing or not a TagView.
        View child = getChildAt(position);
        if (child instanceof TagView) {
            ((TagView) child).setChecked(checked);
        }
        if (checked) {
            mSelectedView.add(position);
        } else {
            mSelectedView.remove(position);
        }
    }
}
