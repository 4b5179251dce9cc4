/*
 * Binds each reservation item into a position row showing organisation, job, a place line, the
 * reservation day, and a mark once the item has ended.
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

public class ReservePosAdapter extends BaseQuickAdapter<ReserveItem, BaseViewHolder> {


    public ReservePosAdapter(int layoutResId, @Nullable List<ReserveItem> data) {
        super(layoutResId, data);
    }

    public ReservePosAdapter(@Nullable List<ReserveItem> data) {
        super(data);
    }

    public ReservePosAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ReservePosAdapter() {
        this(R.layout.layout_item_reserve_pos);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveItem item) {
        TextView comName = helper.getView(R.id.reserve_pos_com_name);
        TextView jobName = helper.getView(R.id.reserve_pos_name);

        TextView comAddress = helper.getView(R.id.reserve_pos_address);
        TextView reserveTime = helper.getView(R.id.reserve_pos_time);
        ImageView status =  helper.getView(R.id.reserve_item_status);
        // The end time is compared with System.currentTimeMillis(), so it must be in epoch
        // milliseconds. The mark appears only after that moment has passed.
        status.setVisibility(System.currentTimeMillis() > item.getEndTime() ? View.VISIBLE : View.INVISIBLE);
        //机构名称.
        comName.setText(item.getComName());
        //岗位名称.
        jobName.setText(item.getPosName());
        //地址.
        comAddress.setText(item.getProName());
        //预约时间.
        reserveTime.setText(TimeUtils.millis2String(item.getReserveTime(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));

    }
}
