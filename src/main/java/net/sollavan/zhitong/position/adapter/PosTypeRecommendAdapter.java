/*
 * Shows recommended position types as text rows whose selected state reflects a list of picked
 * type ids held here; updatePickResult replaces that list and redraws all rows.
 */
package net.sollavan.zhitong.position.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosNameType;

public class PosTypeRecommendAdapter extends BaseQuickAdapter<PosNameType, BaseViewHolder> {

    private List<Integer> mPickListData;

    public PosTypeRecommendAdapter() {
        super(R.layout.layout_item_select_highlights);
    }

    public PosTypeRecommendAdapter(List<Integer> pickDataList) {
        super(R.layout.layout_item_select_highlights);
        this.mPickListData = pickDataList;
    }

    public void updatePickResult(List<Integer> pickDataList) {
        this.mPickListData = pickDataList;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, PosNameType item) {
        // The item layout's root has to be a TextView for this cast.
        TextView tvItemName = (TextView) helper.itemView;
        tvItemName.setText(item.getPosTypeName());

        // True when the type is among the picked ids.
        tvItemName.setSelected(isPickItemStatus(item));
    }

    //选中状态
    private boolean isPickItemStatus(PosNameType bean) {
        // A null or empty pick list selects nothing.
        if (mPickListData == null || mPickListData.size() == 0)
            return false;
        for (Integer id : mPickListData) {
            // Matches by equals against each id; picks [101, 205] select only the row whose type
            // is 205.
            if (bean.getPosType().equals(id))
                return true;
        }
        return false;
    }

}
