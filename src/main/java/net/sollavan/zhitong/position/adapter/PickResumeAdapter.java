/*
 * Lists resumes to pick from, showing a check mark on the picked one and a "（默认）" suffix on the
 * default resume. The picked index pickPos is held here. updatePickItemPos sets it, redraws every
 * row and tells the listener which resume was picked, while the getters read the item at that
 * index from the current data.
 */
package net.sollavan.zhitong.position.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeItem;

public class PickResumeAdapter extends BaseQuickAdapter<ResumeItem, BaseViewHolder> {

    private int defaultPos;
    private int pickPos;
    public OnResumePickListener pickListener;

    public void setOnPickResumeListener(PickResumeAdapter.OnResumePickListener pickResumeListener) {
        this.pickListener = pickResumeListener;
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

    /**
     * Only stores the index and redraws; convert marks the default from item.isDefault(), not from
     * this index.
     */
    public void setDefaultResumePos(int pos) {
        defaultPos = pos;
        notifyDataSetChanged();
    }

    public void setDefaultAndPickResumePos(int defaultPos, int pickPos) {
        this.defaultPos = defaultPos;
        this.updatePickItemPos(pickPos);
    }

    public void updatePickItemPos(int pickPos) {
        this.pickPos = pickPos;
        notifyDataSetChanged();
        // The callback fires only for an index inside the data; a negative or too-large index
        // still redraws but reports nothing.
        if (pickListener != null && pickPos >= 0 && pickPos < mData.size()) {
            pickListener.onResumePick(mData.get(pickPos));
        }
    }

    public String getPickResumeId() {
        return String.valueOf(mData.get(pickPos).getId());
    }

    public ResumeItem getPickResume() {
        // Returns null when the data is null or pickPos is past its end.
        if (mData != null && pickPos < mData.size()) {
            return mData.get(pickPos);
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeItem item) {
        TextView tvPickName = helper.getView(R.id.pick_resume_item_name);
        ImageButton ibPickSelected = helper.getView(R.id.pick_resume_item_selected);
        // Compared by id, so every row whose id equals the picked resume's id shows the mark; the
        // data needs an item at pickPos whenever rows bind.
        ibPickSelected.setVisibility((mData.get(pickPos).getId() == item.getId()) ? View.VISIBLE : View.INVISIBLE);
        //默认简历在名字后面添加“（默认）”
        tvPickName.setText(item.isDefault()? item.getResumeName() + "（默认）" : item.getResumeName());
    }

    public interface OnResumePickListener {
        /**
         * 点击选择事件回调
         */
        void onResumePick(ResumeItem pickResumeItem);

    }

}
