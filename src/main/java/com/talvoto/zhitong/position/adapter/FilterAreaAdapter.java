/*
 * Shows a list of areas for a location filter, marking picked rows with a checked state and a
 * visible arrow. The picked state comes from the ProvinceData passed to updateFilterPickResult,
 * and only its first child city is read. When the stored version type is the company variant, read
 * once into a static flag, rows also get a blue/grey checked colour list and a different arrow
 * icon.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.widget.wheel.data.source.AreaData;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.talvoto.zhitong.widget.wheel.data.source.ProvinceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterAreaAdapter extends BaseQuickAdapter<AreaData, BaseViewHolder> {

    private ProvinceData mPickResult;
    /**
     * Read once when the class loads, so later changes to the stored version type do not affect
     * this adapter within the same process.
     */
    private static final boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();

    public FilterAreaAdapter(int layoutResId, @Nullable List<AreaData> data) {
        super(layoutResId, data);
    }

    public FilterAreaAdapter(@Nullable List<AreaData> data) {
        super(data);
    }

    public FilterAreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FilterAreaAdapter() {
        this(R.layout.layout_item_filter_address);
    }

    /**
     * 更新选择被点击的item
     */
    public void updateFilterPickResult(ProvinceData pickResult) {
        this.mPickResult = pickResult;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaData item) {

        CheckedTextView province = (CheckedTextView) helper.getView(R.id.filter_address_item_province);
        ImageButton arrow = (ImageButton) helper.getView(R.id.filter_address_item_arrow);
        province.setText(item.getName());

        if (isCom) {
            // The checked state maps to blue and the unchecked state to grey.
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_checked},
            }, new int[]{ResourceUtils.getColor(R.color.color_blue), ResourceUtils.getColor(R.color.text_color_999999)});

            province.setTextColor(colorStateList);
            arrow.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_selected));
        }

        updateCheckedMode(province, arrow, item);
    }

    /**
     * With no pick result, the row is unchecked and its arrow hidden. Otherwise the province's
     * first city decides. If that city is itself picked, only the row with the city's id is
     * checked. If it is not picked and has children, a row is checked when its id equals any
     * child's id. Any other case leaves the row unchecked. E.g. an unpicked city with children 101
     * and 102 checks rows 101 and 102.
     */
    private void updateCheckedMode(CheckedTextView provinceView, ImageButton nextView,
                                   AreaData data) {

        if (mPickResult == null) {

            provinceView.setChecked(false);
            // INVISIBLE rather than GONE keeps the arrow's space, so row layout does not shift
            // when the check changes.
            nextView.setVisibility(View.INVISIBLE);
        } else {

            // Requires the province to have at least one child, and the first child must be a
            // CityData.
            CityData cityData = (CityData) mPickResult.getChild().get(0);
            if (cityData.isPick() && data.getId() == cityData.getId()) {
                provinceView.setChecked(true);
                nextView.setVisibility(View.VISIBLE);
                return;
            } else if (!cityData.isPick() && cityData.getChild().size() > 0) {

                for (int i = 0; i < cityData.getChild().size(); i++) {
                    if (((AreaData) cityData.getChild().get(i)).getId() == data.getId()) {
                        provinceView.setChecked(true);
                        nextView.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Runs after each non-matching child, so the row stays unchecked unless a
                    // later child matches and returns early.
                    provinceView.setChecked(false);
                    nextView.setVisibility(View.INVISIBLE);
                }
            } else {
                provinceView.setChecked(false);
                nextView.setVisibility(View.INVISIBLE);
            }
        }

    }
}
