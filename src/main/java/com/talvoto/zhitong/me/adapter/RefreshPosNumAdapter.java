/*
 * Binds one row per time slot, showing its name, a border colour chosen by its condition, and a
 * count stepper. Each row's starting count is read from the shared RefreshDetail list. The minus
 * and plus buttons then change that row's count and report it through the listener.
 */
package com.talvoto.zhitong.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.talvoto.zhitong.data.request.RefreshDetail;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 时间选择
 */
public class RefreshPosNumAdapter extends BaseQuickAdapter<SimpleBean, BaseViewHolder> {
    /**
     * Called after every minus or plus tap with the row's item and its new count.
     */
    private OnClickListener mListener;
    //保存已选择的数量等
    ArrayList<RefreshDetail> mSelectMap;

    /**
     * The list is kept by reference and only read during binding. Taps change the count shown in
     * the row but never write to this list, so a rebind shows the list's value again.
     */
    public RefreshPosNumAdapter(ArrayList<RefreshDetail> selectMap) {
        super(R.layout.layout_item_refresh_num);
        mSelectMap = selectMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleBean item) {
        helper.setText(R.id.tv_time_slot, item.getName());
        // getCondition() must not be null. "2" gives a green outline and "3" a red one. Other
        // values get back the layout's own, which has no background.
        if (item.getCondition().equals("2")) {
            helper.itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_stoke_green));
        } else if (item.getCondition().equals("3")) {
            helper.itemView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_stoke_red));
        } else {
            helper.itemView.setBackground(null);
        }

        // A one-element array lets both anonymous click listeners below change the same count for
        // this row.
        final int[] num = {0};
        TextView tvNum = helper.itemView.findViewById(R.id.iv_num);
        // The first RefreshDetail whose time type matches the item id supplies the count. If
        // nothing matches, the count stays 0; for example, an id with no entry shows "0".
        for(RefreshDetail refreshDetail:mSelectMap){
            if(refreshDetail.getTimeType() == item.getId()){
                num[0] = refreshDetail.getFreshNum();
                break;
            }
        }
        tvNum.setText(String.valueOf(num[0]));

        helper.itemView.findViewById(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never goes below zero. Tapping minus at 0 gives -1, which is clamped
                // back to 0, and the listener is still called with 0.
                num[0]--;
                if (num[0] < 0) num[0] = 0;
                tvNum.setText(String.valueOf(num[0]));
                if (mListener != null) mListener.onClick(item,num[0]);
            }
        });
        helper.itemView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit, so each tap adds one.
                num[0]++;
                tvNum.setText(String.valueOf(num[0]));
                if (mListener != null) mListener.onClick(item,num[0]);
            }
        });

    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener{
        void onClick(SimpleBean item, int num);
    }
}
