/*
 * Lists ProvinceData rows and checks only the row whose id equals the stored pick.
 * updateFilterPickResult replaces the pick and redraws all rows. When isCom is set, each row also
 * gets a blue checked / gray unchecked colour list.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.res.ColorStateList;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

/**
 * 省份筛选列表的适配器
 */
public class FilterProvinceAdapter extends BaseQuickAdapter<ProvinceData, BaseViewHolder> {
    /**
     * Read once at class load; later changes to the stored flag are not seen here.
     */
    private static final boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
    /**
     * Null leaves every province unchecked.
     */
    private ProvinceData mFilterPickResult;

    public void updateFilterPickResult(ProvinceData filterPickResult) {
        mFilterPickResult = filterPickResult;
        notifyDataSetChanged();
    }

    public FilterProvinceAdapter(int layoutResId, @Nullable List<ProvinceData> data) {
        super(layoutResId, data);
    }

    public FilterProvinceAdapter(@Nullable List<ProvinceData> data) {
        super(data);
    }

    public FilterProvinceAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public FilterProvinceAdapter() {
        super(R.layout.layout_item_filter_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceData item) {
        CheckedTextView tvProvince = helper.getView(R.id.filter_address_item_province);
        tvProvince.setText(item.getName());
        // Comparison is by id, so a pick from another list instance still matches the row with the
        // same id.
        tvProvince.setChecked(mFilterPickResult != null && mFilterPickResult.getId() == item.getId());
        // The checked state is set before the colour list, but the list follows the view's current
        // state, so the order does not change the result.
        if (isCom) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}}
                    , new int[]{ResourceUtils.getColor(R.color.color_blue), ResourceUtils.getColor(R.color.text_color_999999)});
            tvProvince.setTextColor(colorStateList);
        }
    }
}
