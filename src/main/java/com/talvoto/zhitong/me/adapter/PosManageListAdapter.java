/*
 * Binds position entries for a management list, with bottomType choosing whether each row shows an
 * audit footer. Every row shows the position name, salary text and info. A task section appears
 * only when the item has a task id, and its delete icon reports the item to OnDeleteTaskListener.
 */
package com.talvoto.zhitong.me.adapter;

import android.view.View;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.PosManageItem;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PosManageListAdapter extends BaseQuickAdapter<PosManageItem, BaseViewHolder>{
    public static int TYPE_BOTTOM = 1;
    public static int TYPE_BOTTOM_NONE = 0;
    private int bottomType;
    public PosManageListAdapter(int bottomType){
        super(R.layout.layout_item_pos_manage);
        this.bottomType = bottomType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PosManageItem item) {
        // setGone(id, true) makes the view visible and false makes it gone. A bottomType other
        // than the two constants leaves the footer's visibility unchanged.
        if(bottomType == TYPE_BOTTOM){
            helper.setGone(R.id.ll_bottom,true);
            helper.setText(R.id.tv_warning,item.getAuditInfo());
            helper.setTextColor(R.id.tv_pay,ResourceUtils.getColor(R.color.color_blue));
        }else if(bottomType == TYPE_BOTTOM_NONE){
            helper.setGone(R.id.ll_bottom,false);
        }
        helper.setText(R.id.tv_pos_name,item.getPosName());
        helper.setText(R.id.tv_pay,item.getSalaryStr());
        helper.setText(R.id.tv_pos_info,item.getPosInfo());
        if(item.getTaskId() != null){
            helper.setGone(R.id.ll_task,true);
            helper.setText(R.id.tv_task_time,item.getTaskData());
        }else{
            helper.setGone(R.id.ll_task,false);
        }
        // The handler is reattached on each bind and reads the listener at tap time, so a listener
        // set after binding still gets the delete.
        helper.getView(R.id.iv_task_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDeleteTaskListener != null){
                    mDeleteTaskListener.onDelete(item);
                }
            }
        });
    }

    private OnDeleteTaskListener mDeleteTaskListener;

    public void setDeleteTaskListener(OnDeleteTaskListener deleteTaskListener){
        this.mDeleteTaskListener = deleteTaskListener;
    }

    public interface OnDeleteTaskListener{
        void onDelete(PosManageItem item);
    }
}
