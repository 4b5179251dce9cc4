/*
 * Shows ItemData rows from an industry or position list, checking the one row whose id equals the
 * stored pick and showing its arrow. updateFilterPickResult replaces the pick and redraws all
 * rows.
 */
package net.sollavan.zhitong.position.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/**
 * 行业或职位筛选界面的Adapter
 */
public class FilterIndustryAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    /**
     * Null leaves every row unchecked with its arrow gone.
     */
    private ItemData mFilterPickResult;

    public void updateFilterPickResult(ItemData filterPickResult) {
        mFilterPickResult = filterPickResult;
        notifyDataSetChanged();
    }

    public FilterIndustryAdapter() {
        super(R.layout.layout_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemData item) {
        CheckedTextView tvIndustry = helper.getView(R.id.filter_address_item_province);
        ImageButton imageButton = helper.getView(R.id.filter_address_item_arrow);
        tvIndustry.setText(item.getName());
        // The same id test drives both the checked state and the arrow, so the two stay in step.
        tvIndustry.setChecked(mFilterPickResult != null && mFilterPickResult.getId() == item.getId());
        if (mFilterPickResult != null && mFilterPickResult.getId() == item.getId()) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the arrow's space, unlike the INVISIBLE used in the area adapters.
            imageButton.setVisibility(View.GONE);
        }

    }
}
