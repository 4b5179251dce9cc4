/*
 * Lists a user's resumes for picking. A check mark is shown on the picked one, and "（默认）" is added
 * to the default one's name. Both choices are indexes into the data list, and both start at 0.
 * Rows are matched to these indexes by resume id.
 */
package com.talvoto.zhitong.position.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PickResumeAdapter extends BaseQuickAdapter<ResumeItem, BaseViewHolder> {

    public OnResumePickListener pickListener;

    public void setOnPickResumeListener(OnResumePickListener pickListener) {
        this.pickListener = pickListener;
    }

    public interface OnResumePickListener {
        void onResumePick(ResumeItem resumeItem);
    }

    private int defaultPos;

    private int pickPos;


    public void setDefaultResumePos(int defaultPos) {
        this.defaultPos = defaultPos;
        notifyDataSetChanged();
    }

    public void setDefaultAndPickResumePos(int defaultPos, int pickPos) {
        this.defaultPos = defaultPos;
        updatePickItemPos(pickPos);
    }

    /**
     * Redraws all rows, then reports the picked resume. The listener is called only when the index
     * lies inside the data list.
     */
    public void updatePickItemPos(int pickPos) {
        this.pickPos = pickPos;
        notifyDataSetChanged();
        if (pickListener != null && pickPos >= 0 && pickPos < mData.size()) {
            pickListener.onResumePick(mData.get(pickPos));
        }
    }

    /**
     * Reads the item at pickPos directly, so data must hold an item at that index.
     */
    public String getPickResumeId() {
        return String.valueOf(mData.get(pickPos).getId());
    }

    /**
     * Returns null when there is no data or pickPos is past the end.
     */
    public ResumeItem getPickResume() {
        if (mData != null && pickPos < mData.size()) {
            return mData.get(pickPos);
        }

        return null;
    }

    public PickResumeAdapter(int layoutResId, @Nullable List<ResumeItem> data) {
        super(layoutResId, data);
    }

    public PickResumeAdapter(@Nullable List<ResumeItem> data) {
        super(data);
    }

    public PickResumeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PickResumeAdapter() {
        this(R.layout.layout_item_pick_resume);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeItem item) {
        TextView tvName = helper.getView(R.id.pick_resume_item_name);
        ImageButton ibPickSymbol = helper.getView(R.id.pick_resume_item_selected);

        // Binding reads the items at pickPos and defaultPos, so both must be valid indexes while
        // rows are drawn. Equal ids mark the row as picked or default.
        ibPickSymbol.setVisibility(mData.get(pickPos).getId() == item.getId() ? View.VISIBLE : View.INVISIBLE);
        tvName.setText(mData.get(defaultPos).getId() == item.getId() ? item.getResumeName() + "（默认）" : item.getResumeName());
    }
}
