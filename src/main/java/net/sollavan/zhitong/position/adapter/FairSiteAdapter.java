/*
 * Binds fair venue filter rows and checks the tag view of the row whose area code matches the
 * picked value.
 */
package net.sollavan.zhitong.position.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.FairSiteItem;
import net.sollavan.zhitong.widget.TagView;

public class FairSiteAdapter extends BaseQuickAdapter<FairSiteItem, BaseViewHolder> {
    /**
     * -2 is the initial picked value, so no row is checked until setPickAreaCode is called, unless
     * an item's area equals -2.
     */
    private int pickLabel = -2;

    public FairSiteAdapter() {
        super(R.layout.layout_filter_fair_item);
    }

    public FairSiteAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FairSiteAdapter(int layoutResId, @Nullable List<FairSiteItem> data) {
        super(layoutResId, data);
    }

    public FairSiteAdapter(@Nullable List<FairSiteItem> data) {
        super(data);
    }

    public void setPickAreaCode(int iArea) {
        this.pickLabel = iArea;
        // Every row is rebound because the previously checked row must be unchecked as well as the
        // new one checked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FairSiteItem item) {
        TagView mFilterFairLayout = (TagView) helper.getView(R.id.layout_filter_fair_layout);
        TextView mFilterFairName = (TextView) helper.getView(R.id.layout_filter_fair_name);
        // The checked state is set on both branches, so a recycled view never keeps another row's
        // check.
        if (pickLabel == item.getIreArea()) {
            mFilterFairLayout.setChecked(true);
        } else {
            mFilterFairLayout.setChecked(false);
        }
        mFilterFairName.setText(item.getSiteName());
    }
}
