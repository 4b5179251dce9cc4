/*
 * Binds each ReserveItem into a reserved-position row. The row shows company name, position name,
 * the proName value on the address line, the reservation day, and a badge once the end time has
 * passed.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ReserveItem;
import net.sollavan.zhitong.util.TimeUtils;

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
        TextView posName = helper.getView(R.id.reserve_pos_name);
        TextView address = helper.getView(R.id.reserve_pos_address);
        TextView time = helper.getView(R.id.reserve_pos_time);
        ImageView status = helper.getView(R.id.reserve_item_status);
        // Compared with the clock only at bind time, so a row does not gain the badge when endTime
        // passes until it is rebound.
        status.setVisibility(System.currentTimeMillis() > item.getEndTime() ? View.VISIBLE : View.INVISIBLE);

        comName.setText(item.getComName());
        posName.setText(item.getPosName());
        address.setText(item.getProName());
        // Uses the reservation time, not the begin or end time, formatted with
        // TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY.
        time.setText(TimeUtils.millis2String(item.getReserveTime(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY));
    }
}
