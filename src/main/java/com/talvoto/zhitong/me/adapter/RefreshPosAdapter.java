/*
 * Binds positions in a refresh-selection list, showing name, salary, a summary line built by
 * getPosIntroduce, and a selected or unselected icon from isRefresh. The divider is hidden on the
 * last row.
 */
package com.talvoto.zhitong.me.adapter;

import android.text.TextUtils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.PosManageItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RefreshPosAdapter extends BaseQuickAdapter<PosManageItem, BaseViewHolder> {
    public RefreshPosAdapter() {
        super(R.layout.layout_item_refresh_pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, PosManageItem item) {
        helper.setText(R.id.tv_pos_name,item.getPosName());
        helper.setText(R.id.tv_salary,item.getSalaryStr());
        String posIntroduce = getPosIntroduce(item);
        helper.setText(R.id.tv_introduce,posIntroduce);
        helper.setGone(R.id.tv_introduce,!TextUtils.isEmpty(posIntroduce));
        helper.setImageResource(R.id.iv_select,item.isRefresh() ?
                R.mipmap.icon_item_select_true_blue : R.mipmap.icon_item_select_false);
        // With 3 items, rows 0 and 1 keep the divider, and row 2, where 2 == size - 1, hides it.
        helper.setGone(R.id.view_line,helper.getLayoutPosition() != mData.size() -1);
    }

    /**
     * Joins location, required years, required degree and property with "丨", skipping an empty
     * location or property. A throwing getter for years or degree is replaced by "不限". Location L,
     * years Y, degree D and no property give "L丨Y丨D".
     */
    private String getPosIntroduce(PosManageItem item){
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(item.getWorkLocationListStr())){
            builder.append(item.getWorkLocationListStr());
            builder.append("丨");
        }
        try {
            // The getter runs before append, so when it throws nothing has been added and the
            // fallback supplies both the text and its separator.
            builder.append(item.getReqWorkYearStr());
            builder.append("丨");
        }catch (Exception e){
            builder.append("不限丨");
        }
        try {
            builder.append(item.getReqDegreeStr());
        }catch (Exception e){
            builder.append("不限");
        }
        if(!TextUtils.isEmpty(item.getPropertyStr())){
            builder.append("丨");
            builder.append(item.getPropertyStr());
        }
        return builder.toString();
    }
}
