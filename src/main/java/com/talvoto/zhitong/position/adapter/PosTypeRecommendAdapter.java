/*
 * Lists position types as tags and marks a tag as selected when its type id is in the pick list.
 * The pick list can be given at construction or replaced later through updatePickResult, which
 * redraws every row.
 */
package com.talvoto.zhitong.position.adapter;

import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.PosNameType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PosTypeRecommendAdapter extends BaseQuickAdapter<PosNameType, BaseViewHolder> {

    private List<Integer> mPickListData;

    public PosTypeRecommendAdapter() {
        super(R.layout.layout_item_select_highlights);
    }

    public PosTypeRecommendAdapter(List<Integer> pickList) {
        super(R.layout.layout_item_select_highlights);
        this.mPickListData = pickList;
    }

    public void updatePickResult(List<Integer> pickList) {
        this.mPickListData = pickList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PosNameType item) {
        // The row layout's root must itself be a TextView. Its selected state drives the
        // highlighted look.
        TextView itemView = (TextView) helper.itemView;
        itemView.setText(item.getPosTypeName());
        itemView.setSelected(isPickItemStatus(item));
    }

    private boolean isPickItemStatus(PosNameType item) {
        // A null or empty pick list leaves every tag unselected.
        if (mPickListData == null || mPickListData.size() == 0) return false;

        for (Integer posTypeId : mPickListData) {
            // A tag is picked when its type equals any id in the list. Duplicate ids change
            // nothing.
            if (item.getPosType().equals(posTypeId)) return true;
        }

        return false;
    }
}
