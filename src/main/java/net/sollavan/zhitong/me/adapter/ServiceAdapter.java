/*
 * Single-choice list of point packages, where each row shows the point count, price and
 * description and one row is marked selected. Tapping a row moves the selection, sends that row's
 * item to OnclickListener and rebinds all rows so the selected state follows.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ServiceItem;

public class ServiceAdapter extends BaseQuickAdapter<ServiceItem, BaseViewHolder> {

    /**
     * Layout position of the selected row; it starts at 0, so the first package is selected before
     * any tap.
     */
    private int mSelect;
    private OnclickListener mListener;

    public void setOnclickListener(OnclickListener listener){
        this.mListener = listener;
    }

    public ServiceAdapter() {
        super(R.layout.layout_item_point);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItem item) {
        helper.setText(R.id.tv_point, item.getServiceNum() + "个点");
        helper.setText(R.id.tv_price, "￥" +item.getRealFee());
        helper.setText(R.id.tv_description, item.getDescription());
        // Captured when the row is bound; the click handler stores this value as the new
        // selection.
        final int index = helper.getLayoutPosition();
        // Binding the selected row also reports its item, so the listener gets the default choice
        // as soon as row 0 is shown.
        if (index == mSelect) {
            helper.itemView.setSelected(true);
            if (mListener != null){
                mListener.onClick(item);
            }
        } else {
            helper.itemView.setSelected(false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelect = index;
                if (mListener != null){
                    mListener.onClick(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnclickListener{
        void onClick(ServiceItem item);
    }
}
