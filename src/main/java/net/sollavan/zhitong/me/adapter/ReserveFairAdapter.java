/*
 * Binds each ReserveItem into a job-fair row: fair name, address, the time span from begin to end,
 * and a status badge.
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

public class ReserveFairAdapter extends BaseQuickAdapter<ReserveItem, BaseViewHolder> {
    public ReserveFairAdapter(int layoutResId, @Nullable List<ReserveItem> data) {
        super(layoutResId, data);
    }

    public ReserveFairAdapter(@Nullable List<ReserveItem> data) {
        super(data);
    }

    public ReserveFairAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ReserveFairAdapter() {
        this(R.layout.layout_item_reserve_fair);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveItem item) {
        TextView fairName = helper.getView(R.id.reserve_fair_name);
        TextView location = helper.getView(R.id.reserve_fair_location);
        TextView time = helper.getView(R.id.reserve_fair_time);
        ImageView status = helper.getView(R.id.reserve_item_status);
        // Only reserveStatus 1 shows the badge. INVISIBLE rather than GONE keeps its space, so the
        // text layout does not shift between rows.
        status.setVisibility(item.getReserveStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

        fairName.setText(item.getProName());
        // String.valueOf turns a null address into the text "null" instead of failing.
        location.setText(String.valueOf(item.getJfAddress()));
        time.setText(TimeUtils.getFriendlyTimeSpanBetween(item.getBeginTime(), item.getEndTime()));
    }
}
