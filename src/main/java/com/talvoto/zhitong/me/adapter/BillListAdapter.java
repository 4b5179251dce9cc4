/*
 * Binds each order in a bill list to the order item layout. convert formats each row's service
 * type, count, pay time and total fee for display.
 */
package com.talvoto.zhitong.me.adapter;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.OrderItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillListAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public BillListAdapter() {
        super(R.layout.layout_order_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.tv_service_type, item.getServiceType());
        // The count gets the suffix 个 directly, so a service number of 3 shows as 3个.
        helper.setText(R.id.tv_service_num, item.getServiceNum() + "个");
        // The pay date fills two lines from the same timestamp: the day on the first, the hour and
        // minute on the second.
        helper.setText(R.id.tv_pay_date, TimeUtils.millis2String(item.getPayDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY)
                + "\n" + TimeUtils.millis2String(item.getPayDate(), TimeUtils.DEFAULT_FORMAT_HOUR_MINUTE));
        // The fee is shown with a ￥ prefix and no rounding here, so it appears in whatever form
        // getTotalFee returns.
        helper.setText(R.id.tv_total_fee, "￥" + item.getTotalFee());
    }
}
