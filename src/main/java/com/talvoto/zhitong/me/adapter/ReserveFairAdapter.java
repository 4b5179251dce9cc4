/*
 * Binds each reservation item into a fair row with its name, position count, a friendly time span
 * and a status mark.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ReserveItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReserveFairAdapter extends BaseQuickAdapter<ReserveItem,BaseViewHolder> {

    public ReserveFairAdapter(int layoutResId, @Nullable List<ReserveItem> data) {
        super(layoutResId, data);
    }

    public ReserveFairAdapter(@Nullable List<ReserveItem> data) {
        super(data);
    }

    public ReserveFairAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * With no arguments, the adapter uses the fair item layout.
     */
    public ReserveFairAdapter(){
        this(R.layout.layout_item_reserve_fair);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveItem item) {
        TextView fairName = helper.getView(R.id.reserve_fair_name);
        TextView posCount = helper.getView(R.id.reserve_fair_pos_count);

        TextView fairTime = helper.getView(R.id.reserve_fair_time);
        //预约项状态为1时显示
        ImageView status =  helper.getView(R.id.reserve_item_status);
        // Only a reserve status of 1 shows the mark. INVISIBLE keeps the mark's space so rows stay
        // aligned.
        status.setVisibility(item.getReserveStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
        //招会名称.
        fairName.setText(item.getProName());
        // The count is turned into a String first, because setText with an int would treat it as a
        // string resource id.
        posCount.setText(String.valueOf(item.getPosCount()));
        //招聘会起始时间之间的描述。
        fairTime.setText(TimeUtils.getFriendlyTimeSpanBetween(item.getBeginTime(),item.getEndTime()));

    }


}
