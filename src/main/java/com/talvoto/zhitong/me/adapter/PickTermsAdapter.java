/*
 * Shows a single-choice list of terms where one position is marked checked, while a separate list
 * of id strings colours entries already chosen. Tapping a row, or calling performClickPos, stores
 * the position, redraws every row and then notifies the ItemCheckedListener. In industry mode an
 * item matches when its full id is in the list; otherwise it matches on the first two characters
 * of its id.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.TermsItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PickTermsAdapter extends BaseQuickAdapter<TermsItem, BaseViewHolder> {

    /**
     * Starts at 0, so the first row appears checked before any tap.
     */
    private int checkedPos;
    private ItemCheckedListener listener;
    private boolean isIndustryMode;
    /**
     * Stored by plain assignment, so clearing it also empties the list object the caller passed
     * in.
     */
    private List<String> resultPos;

    public void setOnItemCheckedListener(ItemCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument keeps the old list object but empties it, so no row stays highlighted.
     */
    public void updateCheckResult(List<String> list) {
        if (list != null) {
            this.resultPos = list;
        } else if (this.resultPos != null) {
            this.resultPos.clear();
        }
        notifyDataSetChanged();
    }

    public PickTermsAdapter(int layoutResId, @Nullable List<TermsItem> data) {
        super(layoutResId, data);
    }

    public PickTermsAdapter(@Nullable List<TermsItem> data) {
        super(data);
    }

    public PickTermsAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only this and the no-argument constructor install the click handler. Adapters built with the
     * other constructors change the checked row only through performClickPos.
     */
    public PickTermsAdapter(boolean isIndustryMode) {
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

    public void performClickPos(int pos) {
        checkedPos = pos;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemChecked(pos);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TermsItem mItem) {
        // indexOf relies on equality, so if two items compare equal, both rows take the first
        // one's index and are checked together.
        int pos = getData().indexOf(mItem);
        CheckedTextView terms = helper.getView(R.id.pick_terms_item_name);
        terms.setText(mItem.getName());
        // substring(0, 2) runs only when resultPos is non-null and needs an id of at least two
        // characters. For example, id 1203 matches an entry "12".
        boolean isContains = isIndustryMode ? (resultPos != null && resultPos.contains(String.valueOf(mItem.getId())))
                : ((resultPos != null && resultPos.contains(String.valueOf(mItem.getId()).substring(0, 2))));
        if (resultPos == null || !isContains) {
            terms.setTextColor(mContext.getResources().getColorStateList(R.color.color_text_gray_orange_checked));
        } else {
            terms.setTextColor(mContext.getResources().getColor(R.color.btn_color));
        }
        terms.setChecked(pos == checkedPos);
    }

    public interface ItemCheckedListener {
        void onItemChecked(int pos);
    }
}
