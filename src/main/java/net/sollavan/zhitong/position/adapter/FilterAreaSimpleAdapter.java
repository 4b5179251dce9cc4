/*
 * Marks which AreaData rows match a picked CityData, setting each row's checked state and arrow
 * visibility. updateFilterPickResult stores the city and redraws all rows. convert writes the name
 * and then applies updateCheckedMode.
 */
package net.sollavan.zhitong.position.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

/**
 * 区域筛选列表的适配器
 */
public class FilterAreaSimpleAdapter extends BaseQuickAdapter<AreaData, BaseViewHolder> {

    /**
     * Null shows every row unchecked with its arrow hidden.
     */
    private CityData mPickResult;

    public void updateFilterPickResult(CityData pickResult) {
        mPickResult = pickResult;
        notifyDataSetChanged();
    }

    public FilterAreaSimpleAdapter(int layoutResId, @Nullable List<AreaData> data) {
        super(layoutResId, data);
    }

    public FilterAreaSimpleAdapter(@Nullable List<AreaData> data) {
        super(data);
    }

    public FilterAreaSimpleAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public FilterAreaSimpleAdapter() {
        super(R.layout.layout_item_filter_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaData item) {
        CheckedTextView tvArea = helper.getView(R.id.filter_address_item_province);
        ImageButton imageButton = helper.getView(R.id.filter_address_item_arrow);
        tvArea.setText(item.getName());
        updateCheckedMode(tvArea, imageButton, item);
    }

    private void updateCheckedMode(CheckedTextView tvArea, ImageButton imageButton, AreaData item) {
        if (mPickResult == null) {
            tvArea.setChecked(false);
            imageButton.setVisibility(View.INVISIBLE);
        } else {
            // When the city itself is picked, the only row checked is the one whose id equals the
            // city id.
            if (mPickResult.isPick() && item.getId() == mPickResult.getId()) {
                tvArea.setChecked(true);
                imageButton.setVisibility(View.VISIBLE);
            } else if (!mPickResult.isPick() && mPickResult.getChild().size() > 0) {
                // Scans the city's areas, unchecking on each miss and returning on the first id
                // match. A row that matches any area therefore ends up checked.
                for (int i = 0; i < mPickResult.getChild().size(); i++) {
                    if (mPickResult.getChild().get(i).getId() == item.getId()) {
                        tvArea.setChecked(true);
                        imageButton.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tvArea.setChecked(false);
                        imageButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Covers a picked city with a different id, and an unpicked city that has no
                // areas.
                tvArea.setChecked(false);
                imageButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
