/*
 * Shows city titles, enlarging the one whose id matches select, and hands out that city's areas
 * through getChild.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class TownTitleAdapter extends BaseQuickAdapter<CityData, BaseViewHolder> {

    /**
     * Starts at 0, so until setSelect is called no title is enlarged unless a city's id is 0.
     */
    private int select = 0;

    public TownTitleAdapter(@Nullable List<CityData> data) {
        super(R.layout.layout_town_title_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityData item) {
        TextView name = helper.itemView.findViewById(R.id.name);
        name.setText(item.getName());
        if (select == item.getId()) {
            name.setSelected(true);
            // setTextSize with a plain number uses scaled pixels: 20 for the chosen title, 18 for
            // the others.
            name.setTextSize(20);
        } else {
            name.setSelected(false);
            name.setTextSize(18);
        }
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * Returns the first matching city's children, or null when select matches no row, e.g. before
     * any call to setSelect.
     */
    public List<AreaData> getChild() {
        for (CityData data : getData()) {
            if (select == data.getId()) {
                return data.getChild();
            }
        }
        return null;
    }
}
