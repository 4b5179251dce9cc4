/*
 * Binds AreaData rows into a checkable list and marks the row that matches the current pick, which
 * is held as a ProvinceData. The caller passes a new pick to updateFilterPickResult, which stores
 * it and redraws every row. For each row, convert sets the name and, when isCom is set, the
 * checked/unchecked colours and the check icon. It then hands the checked state and arrow
 * visibility to updateCheckedMode. Only the first city under the picked province is ever
 * consulted.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

/**
 * 区域筛选列表的适配器
 */
public class FilterAreaAdapter extends BaseQuickAdapter<AreaData, BaseViewHolder> {

    /**
     * Read once when the class loads and kept for the life of the process, so a later change to
     * the stored flag does not reach this adapter.
     */
    private static final boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
    /**
     * Null means nothing is picked, and every row is then drawn unchecked with its arrow hidden.
     */
    private ProvinceData mPickResult;

    public void updateFilterPickResult(ProvinceData pickResult) {
        mPickResult = pickResult;
        notifyDataSetChanged();
    }

    public FilterAreaAdapter(int layoutResId, @Nullable List<AreaData> data) {
        super(layoutResId, data);
    }

    public FilterAreaAdapter(@Nullable List<AreaData> data) {
        super(data);
    }

    public FilterAreaAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public FilterAreaAdapter() {
        super(R.layout.layout_item_filter_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaData item) {
        CheckedTextView tvArea = helper.getView(R.id.filter_address_item_province);
        ImageButton imageButton = helper.getView(R.id.filter_address_item_arrow);
        tvArea.setText(item.getName());
        if (isCom) {
            // ColorStateList uses the first state set that matches, so checked rows take the blue
            // colour and all other rows take the gray one.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}}
                    , new int[]{ResourceUtils.getColor(R.color.color_blue), ResourceUtils.getColor(R.color.text_color_999999)});
            tvArea.setTextColor(colorStateList);
            imageButton.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_selected));
        }
        updateCheckedMode(tvArea, imageButton, item);
    }

    private void updateCheckedMode(CheckedTextView tvArea, ImageButton imageButton, AreaData item) {
        if (mPickResult == null) {
            tvArea.setChecked(false);
            imageButton.setVisibility(View.INVISIBLE);
        } else {
            // The pick must hold at least one city, because only element 0 is read; an empty child
            // list would throw here.
            CityData cityData = mPickResult.getChild().get(0);
            // A picked city checks the row whose id equals the city's own id, meaning the whole
            // city is selected rather than single areas.
            if (cityData.isPick() && item.getId() == cityData.getId()) {
                tvArea.setChecked(true);
                imageButton.setVisibility(View.VISIBLE);
            } else if (!cityData.isPick() && cityData.getChild().size() > 0) {
                // Each non-matching child resets the row to unchecked, and the first match returns
                // at once; for children [5, 7] and row 7, i=0 unchecks and i=1 checks, then
                // returns.
                for (int i = 0; i < cityData.getChild().size(); i++) {
                    if (cityData.getChild().get(i).getId() == item.getId()) {
                        tvArea.setChecked(true);
                        imageButton.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tvArea.setChecked(false);
                        imageButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Reached when the city is picked but has a different id, or is not picked and has
                // no areas.
                tvArea.setChecked(false);
                imageButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
