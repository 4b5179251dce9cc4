/*
 * Lists position items in one of two layouts and tracks a single selected row by index, showing it
 * in blue and, in the resume-list layout, with a check icon. A tap on a row's text stores that
 * row's layout position, sends the adapter position and item to the listener, then redraws every
 * row so the old highlight clears. Callers can move the selection by index or by matching position
 * id, and read the selected item back. Loading new data resets the selection to the first row.
 */
package net.sollavan.zhitong.talents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;

public class CurrentPositionAdapter extends BaseQuickAdapter<PosManageItem, BaseViewHolder> {

    /**
     * Index into mData of the highlighted row; it starts at 0, so the first item counts as
     * selected before any tap.
     */
    private int selectedIndex = 0;
    private Context mContext;
    private int type;
    private OnPositionSelectedListener mListener;

    public static final int TYPE_TALENTS = 0, TYPE_RESUME_LIST = 1;

    public CurrentPositionAdapter(Context context, int type) {
        // TYPE_RESUME_LIST uses the option-select layout with a check icon; any other type value
        // gets the current-position layout.
        super(type == TYPE_RESUME_LIST ? R.layout.layout_option_select : R.layout.layout_item_current_position);
        mContext = context;
        this.type = type;
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        mListener = listener;
    }

    public void setDefaultSelectedPos(int defaultIndex) {
        selectedIndex = defaultIndex;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(@Nullable List<PosManageItem> data) {
        super.setNewData(data);
        // Reset after the base class replaces the list, so an index from the old list is not
        // carried over; e.g. selection 5 with a new 3-item list becomes 0.
        selectedIndex = 0;
    }

    public PosManageItem getSelectedPosItem() {
        if (mData == null || mData.size() == 0)
            return null;
        // Reads selectedIndex with no range check, so the index must lie within the current list.
        return mData.get(selectedIndex);
    }

    public void setSelectedIndex(PosManageItem posManageItem) {
        for (int i = 0; i < mData.size(); i++) {
            PosManageItem posManageItem1 = mData.get(i);
            // If several items share the id, the last match wins; with no match the previous index
            // stays. The list is redrawn either way.
            if (posManageItem1.getPosId() == posManageItem.getPosId()) {
                selectedIndex = i;
            }

        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PosManageItem item) {
        TextView tvPosition;
        if (type == TYPE_RESUME_LIST) {
            tvPosition = helper.getView(R.id.tv_content);
            ImageView ivSelected = helper.getView(R.id.iv_selected);
            ivSelected.setVisibility(selectedIndex == helper.getLayoutPosition() ? View.VISIBLE : View.GONE);
        } else {
            tvPosition = helper.getView(R.id.tv_current_position);
        }

        if (helper.getLayoutPosition() == selectedIndex) {
            tvPosition.setTextColor(mContext.getResources().getColor(R.color.color_blue));
        } else {
            tvPosition.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
        if (type == TYPE_TALENTS) {
            // Talents mode shows the name, plus " - " and the location string when that string is
            // not empty; otherwise only the name.
            tvPosition.setText(String.format("%s%s", item.getPosName(), TextUtils.isEmpty(item.getWorkLocationListStr()) ? "" : " - " + item.getWorkLocationListStr()));
        } else {
            // An item in all mode shows the fixed 不限 label instead of its name.
            tvPosition.setText(item.isAllMode() ? "不限" : item.getPosName());
        }
        tvPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored as a layout position, while the listener receives the
                // adapter position; the full redraw then repaints both the old and the new row.
                selectedIndex = helper.getLayoutPosition();
                if (mListener != null) {
                    mListener.onSelected(helper.getAdapterPosition(), item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnPositionSelectedListener {
        void onSelected(int position, PosManageItem posManageItem);
    }
}
