/*
 * Binds IndustryArea rows into one list layout, in one of two modes fixed at construction. In
 * parent mode each row shows a location name and is marked selected when its location equals
 * selectArea. In child mode it shows an industry area name and is marked, with its check icon
 * shown, when its code is in selectCity. Callers set the chosen location with setSelectCity, then
 * read that location's children through getChild to fill a child-mode adapter.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.IndustryArea;

public class IndustrialAdapter extends BaseQuickAdapter<IndustryArea, BaseViewHolder> {
    private Set<String> selectCity = Sets.newHashSet();
    private int selectArea;
    private boolean isParent = true;

    public IndustrialAdapter(boolean isParent) {
        super(R.layout.layout_town_item);
        this.isParent = isParent;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryArea item) {
        ImageView ivSelect = helper.itemView.findViewById(R.id.iv_select);
        TextView name = helper.itemView.findViewById(R.id.name);
        if (isParent) {
            name.setText(item.getLocationName());
        } else {
            name.setText(item.getIndustryAreaName());
        }
        // Parent mode only toggles the text's selected state and never touches the check icon, so
        // the icon keeps whatever the layout gives it.
        if (isParent) {
            if (selectArea == item.getLocation()) {
                name.setSelected(true);
            } else {
                name.setSelected(false);
            }
        } else if (selectCity.contains(item.getIndustryAreaCode())) {
            name.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            name.setSelected(false);
            ivSelect.setVisibility(View.INVISIBLE);
        }
    }

    public void setSelect(Set<String> selectCity) {
        this.selectCity = selectCity;
        notifyDataSetChanged();
    }

    /**
     * Takes a location value, not a city set; the default of 0 matches only rows whose location is
     * 0.
     */
    public void setSelectCity(int selectArea) {
        this.selectArea = selectArea;
        notifyDataSetChanged();
    }

    /**
     * Returns the first row whose location equals selectArea, or null when none does, which
     * getChild passes on as a null list.
     */
    public IndustryArea getIndustryArea() {
        for (IndustryArea data : getData()) {
            if (selectArea == data.getLocation()) {
                return data;
            }
        }
        return null;
    }

    public List<IndustryArea> getChild() {
        IndustryArea data = getIndustryArea();
        if (data != null) {
            return data.getChild();
        }
        return null;
    }
}
