/*
 * Lists TermsItem rows and checks the one that contains the picked ItemData.
 * updateFilterPickResult stores the pick and redraws all rows.
 */
package net.sollavan.zhitong.position.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TermsItem;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/**
 * 行业或职位筛选界面的Adapter
 */
public class FilterTermsAdapter extends BaseQuickAdapter<TermsItem, BaseViewHolder> {

    /**
     * Null leaves every row unchecked.
     */
    private ItemData mFilterPickResult;

    public void updateFilterPickResult(ItemData filterPickResult) {
        mFilterPickResult = filterPickResult;
        notifyDataSetChanged();
    }

    public FilterTermsAdapter() {
        super(R.layout.layout_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, TermsItem item) {
        CheckedTextView tvIndustry = helper.getView(R.id.filter_address_item_province);
        tvIndustry.setBackground(mContext.getResources().getDrawable(R.drawable.color_bg_gray_white));
        tvIndustry.setText(item.getName());
        // Compares the pick's parent id with the term's id, so a row is checked when the picked
        // item sits under that term.
        tvIndustry.setChecked(mFilterPickResult != null && mFilterPickResult.getParentId() == item.getId());

    }
}
