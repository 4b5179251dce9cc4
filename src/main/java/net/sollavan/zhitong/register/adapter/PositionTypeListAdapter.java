/*
 * Middle-level job category list. Each row shows its name and, when the count is nonzero, how many
 * selected JobBeans fall into that category, in parentheses. A job belongs to a category when its
 * id, rounded down to a multiple of 10000, equals the category's id. The count is recomputed
 * whenever a row is bound, from the list given to setSelectedJobBeanList.
 */
package net.sollavan.zhitong.register.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobMidBean;

public class PositionTypeListAdapter extends BaseQuickAdapter<JobMidBean, BaseViewHolder> {

    private ArrayList<JobBean> mSelectedJobBeanList;

    public PositionTypeListAdapter() {
        super(R.layout.layout_item_position_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobMidBean item) {
        helper.setText(R.id.tv_pos_type_name, item.name);
        // Example: selected ids 120301 and 120455 with item id 120000 give number 2, shown as
        // "(2)".
        int number = recordNumber(item);
        if (number > 0) {
            helper.setText(R.id.tv_pos_type_count, "(".concat(String.valueOf(number)).concat(")"));
        } else {
            helper.setText(R.id.tv_pos_type_count, "");
        }
        // setGone with false hides flowLayout on every bind in this list.
        helper.setGone(R.id.flowLayout, false);
    }

    private int recordNumber(JobMidBean item) {
        int number = 0;
        if (mSelectedJobBeanList != null && mSelectedJobBeanList.size() > 0) {
            for (JobBean jobBean : mSelectedJobBeanList) {
                // Integer division drops the last four digits: 120455 / 10000 = 12, then 12 *
                // 10000 = 120000. Only an exact match with item.id counts.
                if (jobBean.id / 10000 * 10000 == item.id) {
                    number++;
                }
            }
        }

        return number;
    }

    public void setSelectedJobBeanList(ArrayList<JobBean> mSelectedJobBeanList) {
        // Only the reference is stored; counts change when rows are next bound.
        this.mSelectedJobBeanList = mSelectedJobBeanList;
    }

    public interface onReceivePositionListener {
        void onDelete(int id);

        void onInsert(JobBean jobBean);
    }
}
