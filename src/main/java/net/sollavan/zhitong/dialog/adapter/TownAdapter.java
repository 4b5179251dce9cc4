/*
 * Lists areas, selecting the text and showing a check icon when the area id is in the set given by
 * setSelect; other rows hide the icon with GONE, so it takes no space.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Sets;

import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;

public class TownAdapter extends BaseQuickAdapter<AreaData, BaseViewHolder> {
    private Set<Integer> selectCity = Sets.newHashSet();

    public TownAdapter() {
        super(R.layout.layout_town_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaData item) {
        ImageView ivSelect = helper.itemView.findViewById(R.id.iv_select);
        TextView name = helper.itemView.findViewById(R.id.name);
        name.setText(item.getName());
        if (selectCity.contains(item.getId())) {
            name.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            name.setSelected(false);
            ivSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the caller's set by reference and redraws every row; a null set would fail on the next
     * bind.
     */
    public void setSelect(Set<Integer> selectCity) {
        this.selectCity = selectCity;
        notifyDataSetChanged();
    }
}
