/*
 * Lists service packages as selectable rows with exactly one selected at a time. The selected
 * index drives both the highlight and the listener callback.
 */
package com.talvoto.zhitong.me.adapter;

import android.view.View;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ServiceItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServiceAdapter extends BaseQuickAdapter<ServiceItem, BaseViewHolder> {

    private OnclickListener mListener;
    /**
     * The selected row's position starts at 0, so the first row is selected before any tap.
     */
    private int mSelect;

    public ServiceAdapter() {
        super(R.layout.layout_item_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItem item) {
        helper.setText(R.id.tv_point, item.getServiceNum() + "个点");
        helper.setText(R.id.tv_price, "￥" + item.getRealFee());
        helper.setText(R.id.tv_description, item.getDescription());

        // The position is captured at bind time and stored as the selection when the row is
        // tapped.
        final int index = helper.getLayoutPosition();
        if (index == mSelect) {
            helper.itemView.setSelected(true);
            // Binding the selected row also calls the listener. A tap therefore reports twice:
            // once directly, and again when notifyDataSetChanged rebinds that row.
            if (mListener != null) mListener.onClick(item);
        } else {
            helper.itemView.setSelected(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelect = index;
                if (mListener != null) mListener.onClick(item);
                notifyDataSetChanged();
            }
        });
    }

    public void setOnclickListener(OnclickListener listener) {
        mListener = listener;
    }

    public interface OnclickListener {
        void onClick(ServiceItem result);
    }
}
