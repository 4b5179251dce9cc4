/*
 * Left-hand list of top-level job categories. Each row shows its name, shows a dot when a selected
 * JobBean shares the category's first two id digits, and marks the row at openItem as selected.
 * Both openItem and the pick list are only stored by their setters and take effect when rows are
 * next bound.
 */
package net.sollavan.zhitong.register.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;

public class PositionTypeLeftAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
    /**
     * Layout position of the highlighted row, 0 by default. setOpenItem only stores the value;
     * rows reflect it at their next bind.
     */
    private int openItem = 0;

    /**
     * Set through updatePickResult. isSelected reads it on every bind, so it has to be set before
     * rows are bound.
     */
    ArrayList<JobBean> mSelectedJobBeanList;

    public PositionTypeLeftAdapter() {
        super(R.layout.layout_item_position_type_left);
    }

    public void updatePickResult(ArrayList<JobBean> mSelectedJobBeanList) {
        this.mSelectedJobBeanList = mSelectedJobBeanList;
    }

    public void setOpenItem(int openItem) {
        this.openItem = openItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListBean item) {
        helper.setText(R.id.tv_pos_name, item.name);
        if (isSelected(item)) {
            helper.itemView.findViewById(R.id.iv_point).setVisibility(View.VISIBLE);
        } else {
            helper.itemView.findViewById(R.id.iv_point).setVisibility(View.GONE);
        }

        // This is the view's selected state, separate from the dot, so one row can be highlighted
        // while several rows show dots.
        helper.itemView.setSelected(helper.getLayoutPosition() == openItem);
    }

    private boolean isSelected(JobListBean bean) {
        boolean isSelected = false;
        for (int i = 0; i < mSelectedJobBeanList.size(); i++) {
            JobBean jobBean = mSelectedJobBeanList.get(i);
            String id = String.valueOf(jobBean.id);
            if (!TextUtils.isEmpty(id)) {
                // Example: a selected job id 110203 gives the prefix "11", so the category with id
                // 110000 shows the dot.
                String tempId = id.substring(0, 2);
                if (String.valueOf(bean.id).startsWith(tempId)) {
                    isSelected = true;
                    break;
                }
                isSelected = false;
            }
        }
        return isSelected;
    }
}
