/*
 * Binds one row per time slot, given as a SimpleBean, each with a counter. The starting count is
 * taken from the shared RefreshDetail list, and the minus and plus buttons change it and report
 * each new value to the listener. The adapter itself never writes into mSelectMap. A rebind
 * therefore shows whatever that list holds, not the clicked value, unless the listener's owner
 * stores it there.
 */
package net.sollavan.zhitong.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.data.request.RefreshDetail;
import net.sollavan.zhitong.util.ResourceUtils;

public class RefreshPosNumAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {

    /**
     * Held by reference from the constructor and read on every bind, so changes the caller makes
     * show up on the next rebind.
     */
    ArrayList<RefreshDetail> mSelectMap;
    private OnClickListener mListener;

    public RefreshPosNumAdapter(ArrayList<RefreshDetail> selectMap) {
        super(R.layout.layout_item_refresh_num);
        mSelectMap = selectMap;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SimpleBean item) {

        holder.setText(R.id.tv_time_slot, item.getName());
        // Conditions "2" and "3" set an outline; other rows get back the layout's own, which has no
        // background. getCondition() must not return null.
        if(item.getCondition().equals("2"))holder.itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_stoke_green));
        else if(item.getCondition().equals("3"))holder.itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_stoke_red));
        else holder.itemView.setBackground(null);
        // One-element array so the click listeners below can change the count. It is created fresh
        // on each bind and starts at 0 when no detail matches the slot.
        final int[] num = {0};
        final TextView numView = holder.itemView.findViewById(R.id.iv_num);
        // Take the refresh count of the first detail matching this time slot
        for (RefreshDetail detail : mSelectMap) {
            if (detail.getTimeType() == item.getId()) {
                num[0] = detail.getFreshNum();
                break;
            }
        }
        numView.setText(String.valueOf(num[0]));
        holder.itemView.findViewById(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 0. Pressing minus at 0 still calls the listener with 0.
                num[0]--;
                if(num[0]<0)num[0]=0;
                numView.setText(String.valueOf(num[0]));
                if(mListener!=null)mListener.onClick(item,num[0]);
            }
        });
        holder.itemView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is applied here.
                num[0]++;
                numView.setText(String.valueOf(num[0]));
                if(mListener!=null)mListener.onClick(item,num[0]);
            }
        });
    }

    /**
     * May be set at any time. Both buttons check for null before calling it.
     */
    public void setListener(OnClickListener listener){mListener = listener;}
    public interface OnClickListener {
        void onClick(SimpleBean item,int num);
    }
}
