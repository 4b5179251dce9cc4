/*
 * Binds ShieldItem rows into a checkable list, tracking which items are picked by numeric id
 * rather than by row. setShieldItemList seeds the picks, setOnPickItemPos toggles one pick and
 * redraws, updateSearchComResult swaps the displayed rows and stores the search text, and
 * getPickShieldData reads the picks back out. convert asks isSelectItem for each row, so checks
 * persist when a new search result replaces the rows. Every id must parse as an int, because ids
 * serve as SparseArray keys.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ShieldItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

public class ShieldAddAdapter extends BaseQuickAdapter<ShieldItem, BaseViewHolder> {
    private List<ShieldItem> mShieldItemList;
    private String searchKey;
    /**
     * Picked items keyed by Integer.parseInt(id); a repeated id replaces the earlier entry instead
     * of adding a second one.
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
        this(R.layout.layout_item_shield_com_add);
    }

    /**
     * Resets the picks to exactly the given list, treating null as empty. The displayed rows stay
     * as they are, and no redraw is requested here.
     */
    public void setShieldItemList(List<ShieldItem> list) {
        if (list == null) {
          mShieldItemList = Lists.newArrayList();
        } else {
            this.mShieldItemList = list;
        }

        if (pickResult != null) {
            pickResult.clear();
        } else {
            pickResult = new SparseArray<>();
        }
        for (ShieldItem item : mShieldItemList) {
            pickResult.append(Integer.parseInt(item.getId()), item);
        }
    }

    /**
     * Flips the pick state of one item: a picked id is removed, an unpicked one is added, and then
     * the whole list is redrawn. For example, with picks {3, 7}, selecting id 7 leaves {3}, and
     * selecting it again restores {3, 7}.
     */
    public void setOnPickItemPos(ShieldItem selectItem) {
        if (pickResult == null) {
            pickResult = new SparseArray<>();
        }
        if (selectItem == null) {
            return;
        }
        int pos = Integer.parseInt(selectItem.getId());
        if (isSelectItem(selectItem)) {
            pickResult.removeAt(pickResult.indexOfKey(pos));
        } else {
            pickResult.append(pos ,selectItem);
        }
        notifyDataSetChanged();
    }

    public void updateSearchComResult(String searchComName, List<ShieldItem> result) {
        this.searchKey = searchComName;
        setNewData(result);
    }

    /**
     * Returns the picks in ascending id order, or null rather than an empty list when nothing is
     * picked.
     */
    public List<ShieldItem> getPickShieldData() {
        if (pickResult == null || pickResult.size() == 0) {
            return null;
        }
        List<ShieldItem> result = Lists.newArrayList();
        for (int i = 0; i < pickResult.size(); i++) {
            int key = pickResult.keyAt(i);
            result.add(pickResult.get(key));
        }
        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShieldItem item) {
        CheckBox check = helper.getView(R.id.shield_com_add_check);
        TextView comText = helper.getView(R.id.shield_com_add_com_name);
        if (isSelectItem(item)) {
            comText.setText(item.getName());
            check.setChecked(true);
        } else {
            comText.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
            comText.setText(getSpannableContent(item));
            check.setChecked(false);
        }
    }

    /**
     * Colors the first occurrence of searchKey in the name with the button color. For name "Blue
     * Tech" and key "Tech", indexOf is 5 and the span covers 5 to min(9, 9) = 9. With no key or no
     * match, the plain name is returned.
     */
    private CharSequence getSpannableContent(ShieldItem item) {
        int indexOf = searchKey == null ? -1 : item.getName().indexOf(searchKey);
        if (indexOf != -1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(item.getName());
            int btnColor = mContext.getResources().getColor(R.color.btn_color);
            ssb.setSpan(new ForegroundColorSpan(btnColor), indexOf,
                    Math.min(indexOf + searchKey.length(), item.getName().length()),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return ssb;
        }
        return item.getName();
    }

    public boolean isSelectItem(ShieldItem item) {
        if (item == null) {
            return false;
        }
        if (pickResult == null || pickResult.size() == 0) {
            return false;
        }

        int pos = Integer.parseInt(item.getId());
        return pickResult.indexOfKey(pos) > -1;
    }
}
