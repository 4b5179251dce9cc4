/*
 * Lists the finest level of position types and colors a row's name blue when its id is among the
 * picked ids, dark gray otherwise. The pick list comes from the constructor or from
 * updatePickResult, which also redraws every row.
 */
package net.sollavan.zhitong.position.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.util.ResourceUtils;

public class PosTypeSelectChildAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    private List<Integer> mPickListData;

    public PosTypeSelectChildAdapter() {
        super(R.layout.layout_item_pos_type_select);
    }

    public PosTypeSelectChildAdapter(List<Integer> pickDataList) {
        super(R.layout.layout_item_pos_type_select);
        this.mPickListData = pickDataList;
    }

    public void updatePickResult(List<Integer> pickDataList) {
        this.mPickListData = pickDataList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        // With false the arrow view is set to GONE, so these rows show no arrow.
        helper.setGone(R.id.iv_arrows,false);
        helper.setTextColor(R.id.tv_pos_name,isPickItemStatus(item) ? ResourceUtils.getColor(R.color.color_blue) : ResourceUtils.getColor(R.color.text_color_333333));
        helper.setText(R.id.tv_pos_name,item.name);

    }

    //选中状态
    private boolean isPickItemStatus(JobBean bean) {
        // A null or empty pick list colors nothing.
        if (mPickListData == null || mPickListData.size() == 0) {
            return false;
        }

        for (Integer id : mPickListData) {
            // Exact id match, unlike the mid and parent adapters, which compare picked ids rounded
            // down.
            if (bean.id == id) {
                return true;
            }
        }
        return false;
    }
}
