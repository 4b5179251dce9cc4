/*
 * Binds each OrderItem into an order row showing the service type, the count with a unit suffix,
 * the pay time on two lines and the total fee after a yuan sign.
 */
package net.sollavan.zhitong.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.OrderItem;
import net.sollavan.zhitong.util.TimeUtils;

public class BillListAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    public BillListAdapter() {
        super(R.layout.layout_order_item);
    }

    /**
     * The pay date is formatted twice: the day on the first line, then hour and minute on a second
     * line after a newline.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        //商品名称
        helper.setText(R.id.tv_service_type, item.getServiceType());
        //商品数量
        helper.setText(R.id.tv_service_num, item.getServiceNum()+ "个");
        //下单时间
        helper.setText(R.id.tv_pay_date, TimeUtils.millis2String(item.getPayDate(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY) + "\n"
                + TimeUtils.millis2String(item.getPayDate(), TimeUtils.DEFAULT_FORMAT_HOUR_MINUTE));
        // 支付金额
        helper.setText(R.id.tv_total_fee, "￥" + item.getTotalFee());
    }
}
