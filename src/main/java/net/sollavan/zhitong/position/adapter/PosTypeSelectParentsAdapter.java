/*
 * Lists the top level of position types and colors a row's name blue when any picked id rounds
 * down to its id, dark gray otherwise. The pick list comes from the constructor or from
 * updatePickResult, which also redraws every row.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobListBean;

public class PosTypeSelectParentsAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {

    private List<Integer> mPickListData;

    public PosTypeSelectParentsAdapter() {
        super(R.layout.layout_item_pos_type_select);
    }

    public PosTypeSelectParentsAdapter(List<Integer> pickDataList) {
        super(R.layout.layout_item_pos_type_select);
        this.mPickListData = pickDataList;
    }

    public void updatePickResult(List<Integer> pickDataList) {
        this.mPickListData = pickDataList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListBean item) {
        // Colors are read through the row view's context.
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_pos_name,item.name);
        helper.setTextColor(R.id.tv_pos_name,isPickItemStatus(item) ? context.getResources().getColor(R.color.color_blue) : context.getResources().getColor(R.color.text_color_333333));
    }

    //选中状态
    private boolean isPickItemStatus(JobListBean bean) {
        // A null or empty pick list colors nothing.
        if (mPickListData == null || mPickListData.size() == 0) {
            return false;
        }

        for (Integer id : mPickListData) {
            // Integer division drops the last six digits: picked id 1203045 gives 1203045 /
            // 1000000 = 1, times 1000000 = 1000000, so the row with id 1000000 is colored; picks
            // below 1000000 reduce to 0.
            if (bean.id == id /1000000 * 1000000) {
                return true;
            }
        }
        return false;
    }
}
