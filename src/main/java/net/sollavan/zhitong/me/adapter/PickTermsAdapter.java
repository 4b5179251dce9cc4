/*
 * Lists selectable terms as a single choice: checkedPos marks the one checked row, and resultPos
 * holds ids whose rows are tinted as already chosen. A tap or performClickPos moves checkedPos,
 * redraws every row and reports the position to the listener. In industry mode an item matches
 * resultPos by its full id; otherwise it matches by the first two characters of its id.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TermsItem;

/**
 * @description: 选择 - 列表
 */
public class PickTermsAdapter extends BaseQuickAdapter<TermsItem, BaseViewHolder> {

    private ItemCheckedListener listener;
    /**
     * Defaults to 0, so the first row shows as checked until a tap or performClickPos changes it.
     */
    private int checkedPos;
    private List<String> resultPos;
    private boolean isIndustryMode;

    public interface ItemCheckedListener {
        void onItemChecked(int checkedPos);
    }

    public void setOnItemCheckedListener(ItemCheckedListener listener) {
        this.listener = listener;
    }

    public PickTermsAdapter(int layoutResId, @Nullable List<TermsItem> data) {
        super(layoutResId, data);
    }

    /**
     * Null clears the held list in place. Because the list is kept by reference, this also empties
     * the list object the caller passed earlier. A non-null list replaces the held one.
     */
    public void updateCheckResult(List<String> resultPos) {
        if (resultPos != null) {
            this.resultPos = resultPos;
        } else {
            if (this.resultPos != null) {
                this.resultPos.clear();
            }
        }
        notifyDataSetChanged();

    }

    public PickTermsAdapter(@Nullable List<TermsItem> data) {
        super(data);
    }

    public PickTermsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only this constructor and the no-argument one install the tap handler. Adapters built with
     * the other constructors change checkedPos only through performClickPos.
     */
    public PickTermsAdapter( boolean isIndustryMode) {
        this(R.layout.layout_pick_terms);
        this.isIndustryMode = isIndustryMode;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkedPos = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemChecked(position);
                }
            }
        });
    }

    public PickTermsAdapter() {
        this(R.layout.layout_pick_terms);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkedPos = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemChecked(position);
                }
            }
        });
    }

    /**
     * Has the same effect as a tap, for selecting a row from code.
     */
    public void performClickPos(int pos) {
        checkedPos = pos;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemChecked(pos);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TermsItem item) {
        // The position comes from the data list, so equal items share the index of the first one.
        int pos = getData().indexOf(item);
        CheckedTextView name = helper.getView(R.id.pick_terms_item_name);
        name.setText(item.getName());
        boolean needChangeTextColor = false;
        if (isIndustryMode) {
            needChangeTextColor = resultPos != null && resultPos.contains(String.valueOf(item.getId()));
        } else {
            // Outside industry mode, only the first two characters of the id are matched, e.g. id
            // 1203 matches "12". An id shorter than two characters is matched whole.
            String idText = String.valueOf(item.getId());
            needChangeTextColor = resultPos != null && resultPos.contains(idText.substring(0, Math.min(2, idText.length())));
        }
        // Matched rows get a fixed colour; other rows get a colour state list that changes with
        // the checked state set below.
        if (resultPos != null && needChangeTextColor) {
            name.setTextColor(mContext.getResources().getColor(R.color.color_per_primary));
        } else {
            name.setTextColor(mContext.getResources().getColorStateList(R.color.color_text_gray_per_primary_checked));
        }
        name.setChecked(pos == checkedPos);
    }
}
