/*
 * Shows each JobListBean as a row and colours its name blue when any picked id, with its lower six
 * decimal digits zeroed, equals the row's id. A null or empty picked list leaves every row in the
 * default colour. updatePickResult swaps the list and redraws it.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.Context;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.JobListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 岗位选择  第一级父类列表
 */
public class PosTypeSelectParentsAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
  private List<Integer> mPickListData;

  public PosTypeSelectParentsAdapter() {
    super(R.layout.layout_item_pos_type_select);
  }

  public PosTypeSelectParentsAdapter(List<Integer> pickListData) {
    super(R.layout.layout_item_pos_type_select);
    mPickListData = pickListData;
  }

  public void updatePickResult(List<Integer> pickData) {
    mPickListData = pickData;
    notifyDataSetChanged();
  }

  @Override protected void convert(BaseViewHolder helper, JobListBean item) {
    Context context = helper.itemView.getContext();
    helper.setText(R.id.tv_pos_name, item.name);
    helper.setTextColor(R.id.tv_pos_name, isPickItemStatus(item)
        ? context.getResources().getColor(R.color.color_blue)
        : context.getResources().getColor(R.color.text_color_333333));
  }

  private boolean isPickItemStatus(JobListBean item) {
    if (mPickListData == null || mPickListData.size() == 0) return false;
    for (Integer id : mPickListData) {
      // Truncates to a multiple of 1000000. A picked id of 1234567 gives 1000000, so the row with
      // id 1000000 is highlighted while a row with id 1230000 is not.
      if (item.id == id / 1000000 * 1000000) return true;
    }
    return false;
  }
}
