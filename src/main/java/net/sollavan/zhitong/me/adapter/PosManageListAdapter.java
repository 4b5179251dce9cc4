package net.sollavan.zhitong.me.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.util.ResourceUtils;

/**
 * Binds job-post entries to rows showing the name, salary and info. An optional bottom panel is
 * chosen by the type given at construction, and a task row appears only when the item has a task
 * id. Each row's delete icon reports its item to the delete listener.
 */
public class PosManageListAdapter extends BaseQuickAdapter<PosManageItem, BaseViewHolder> {

    public static int TYPE_BOTTOM = 1;
    public static int TYPE_BOTTOM_NONE = 0;
    private int bottomType;

    public interface OnDeleteTaskListener {
        void onDelete(PosManageItem item);
    }

    private OnDeleteTaskListener mDeleteTaskListener;

    public void setDeleteTaskListener(OnDeleteTaskListener deleteTaskListener) {
        mDeleteTaskListener = deleteTaskListener;
    }

    public PosManageListAdapter( int type) {
        super(R.layout.layout_item_pos_manage);
        bottomType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosManageItem item) {
        // Any type other than TYPE_BOTTOM or TYPE_BOTTOM_NONE leaves the bottom panel's visibility
        // as the layout or a recycled row left it.
        if (bottomType == TYPE_BOTTOM) {
            helper.setGone(R.id.ll_bottom, true);
            helper.setText(R.id.tv_warning, item.getAuditInfo());
            // Only the colour is set here; the salary text itself is set below for both types.
            helper.setTextColor(R.id.tv_pay, ResourceUtils.getColor(R.color.color_blue));
        } else if (bottomType == TYPE_BOTTOM_NONE) {
            helper.setGone(R.id.ll_bottom, false);
        }
        helper.setText(R.id.tv_pos_name, item.getPosName());
        helper.setText(R.id.tv_pay, item.getSalaryStr());
        helper.setText(R.id.tv_pos_info, item.getPosInfo());
        if (item.getTaskId() != null) {
            helper.setGone(R.id.ll_task, true);
            helper.setText(R.id.tv_task_time, item.getTaskData());
        } else {
            helper.setGone(R.id.ll_task, false);
        }
        // The listener is reattached on every bind, so a recycled row reports its current item.
        helper.getView(R.id.iv_task_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteTaskListener != null) {
                    mDeleteTaskListener.onDelete(item);
                }
            }
        });
    }
}
