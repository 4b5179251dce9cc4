/*
 * Lists the middle level of position types and colors a row's name blue when any picked id rounds
 * down to its id, dark gray otherwise. The pick list comes from the constructor or from
 * updatePickResult, which also redraws every row.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobMidBean;

public class PosTypeSelectMidChildAdapter extends BaseQuickAdapter<JobMidBean, BaseViewHolder> {

    private List<Integer> mPickListData;

    public PosTypeSelectMidChildAdapter() {
        super(R.layout.layout_item_pos_type_select);
    }

    public PosTypeSelectMidChildAdapter(List<Integer> pickDataList) {
        super(R.layout.layout_item_pos_type_select);
        this.mPickListData = pickDataList;
    }

    public void updatePickResult(List<Integer> pickDataList) {
        this.mPickListData = pickDataList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, JobMidBean item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_pos_name,item.name);
        helper.setTextColor(R.id.tv_pos_name,isPickItemStatus(item) ? context.getResources().getColor(R.color.color_blue) : context.getResources().getColor(R.color.text_color_333333));

    }

    //选中状态
    private boolean isPickItemStatus(JobMidBean bean) {
        // A null or empty pick list colors nothing.
        if (mPickListData == null || mPickListData.size() == 0) {
            return false;
        }

        for (Integer id : mPickListData) {
            // Integer division drops the last four digits: picked id 1203045 gives 1203045 / 10000
            // = 120, times 10000 = 1200000, so the row with id 1200000 is colored; picks below
            // 10000 reduce to 0.
            if (bean.id == id/10000 * 10000) {
                return true;
            }
        }
        return false;
    }
}
