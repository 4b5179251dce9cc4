/*
 * Search-result list for picking items to shield, with a checkbox on each row and the search text
 * highlighted in each name. Picks live in a SparseArray keyed by numeric id, separate from the
 * shown rows, so they stay when setNewData swaps in new search results. setShieldItemList seeds
 * the picks, setOnPickItemPos toggles one and getPickShieldData reads them back in ascending id
 * order.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ShieldItem;

public class ShieldAddAdapter extends BaseQuickAdapter<ShieldItem, BaseViewHolder> {

    private String searchKey;
    private List<ShieldItem> mShieldItemList;
    /**
     * Maps the parsed id to its item, so checking a row is a key lookup; each id must parse as an
     * int or Integer.parseInt throws NumberFormatException.
     */
    private SparseArray<ShieldItem> pickResult;

    public ShieldAddAdapter(int layoutResId, @Nullable List<ShieldItem> data) {
        super(layoutResId, data);
    }

    public ShieldAddAdapter(@Nullable List<ShieldItem> data) {
        super(data);
    }

    public ShieldAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShieldAddAdapter() {
        super(R.layout.layout_item_shield_com_add);
    }

    /**
     * Replaces all current picks with the given items, and null gives an empty pick set; for a
     * repeated id, the later item replaces the earlier one.
     */
    public void setShieldItemList(List<ShieldItem> mShieldItemList) {
        if (mShieldItemList == null) {
            this.mShieldItemList = Lists.newArrayList();
        } else {
            this.mShieldItemList = mShieldItemList;
        }
        if (pickResult != null) {
            pickResult.clear();
        } else {
            pickResult = new SparseArray<>();
        }
        for (ShieldItem shieldItem : this.mShieldItemList) {
            pickResult.append(Integer.parseInt(shieldItem.getId()), shieldItem);
        }
    }

    /**
     * Toggles the item, removing a picked id and adding any other, then rebinds all rows so the
     * checkboxes follow. A null item changes nothing but still creates the map.
     */
    public void setOnPickItemPos(ShieldItem shieldItem) {
        if (pickResult == null) {
            pickResult = new SparseArray<>();
        }
        if (shieldItem == null) {
            return;
        }
        int key = Integer.parseInt(shieldItem.getId());
        if (isSelectItem(shieldItem)) {
            // isSelectItem has just found the key, so indexOfKey returns a valid index for
            // removeAt.
            pickResult.removeAt(pickResult.indexOfKey(key));
        } else {
            pickResult.append(key, shieldItem);
        }
        notifyDataSetChanged();
    }

    /**
     * searchKey is set before setNewData because the rebind it triggers reads the key to highlight
     * names.
     */
    public void updateSearchComResult(String searchKey, List<ShieldItem> searchResult) {
        this.searchKey = searchKey;
        setNewData(searchResult);
    }

    /**
     * Returns null, not an empty list, when nothing is picked. SparseArray keeps its keys sorted,
     * so ids 42 and 7 come back as [7, 42].
     */
    public List<ShieldItem> getPickShieldData() {
        if (pickResult == null || pickResult.size() == 0) {
            return null;
        }
        List<ShieldItem> shieldItemList = Lists.newArrayList();
        for (int i = 0; i < pickResult.size(); i++) {
            int key = pickResult.keyAt(i);
            shieldItemList.add(pickResult.get(key));
        }
        return shieldItemList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShieldItem item) {
        CheckBox checkBox = (CheckBox) helper.getView(R.id.shield_com_add_check);
        TextView nameView = (TextView) helper.getView(R.id.shield_com_add_com_name);
        nameView.setText(getSpannableContent(item));
        // The checkbox is set from the pick map on every bind, so a recycled row shows this item's
        // state and not the previous item's.
        checkBox.setChecked(isSelectItem(item));
    }

    /**
     * Colors the first occurrence of searchKey in the name. For example, name "ABC Tech" with key
     * "Tech" colors characters 4 to 8. Before any search sets searchKey, nothing is colored.
     */
    private CharSequence getSpannableContent(ShieldItem shieldItem) {
        int startPos = searchKey == null ? -1 : shieldItem.getName().indexOf(searchKey);
        if (startPos != -1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(shieldItem.getName());
            int color = mContext.getResources().getColor(R.color.button_per_primary);
            // The end of the span is clamped to the name's length.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), startPos, Math.min(startPos + searchKey.length(), shieldItem.getName().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return spannableStringBuilder;
        }
        return shieldItem.getName();
    }

    /**
     * Returns false for a null item or an empty map; otherwise it parses the id and looks it up.
     */
    public boolean isSelectItem(ShieldItem shieldItem) {
        if (shieldItem == null || pickResult == null || pickResult.size() == 0) {
            return false;
        }
        int key = Integer.parseInt(shieldItem.getId());
        return pickResult.indexOfKey(key) > -1;
    }
}
