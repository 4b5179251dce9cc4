/*
 * Shows each JobMidBean as a row and colours its name blue when some picked id, with its lower
 * four decimal digits zeroed, equals the row's id. Colours are resolved through the item view's
 * context. updatePickResult replaces the picked list and redraws the list.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.Context;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.JobMidBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 岗位选择第二级
 */
public class PosTypeSelectMidChildAdapter extends BaseQuickAdapter<JobMidBean, BaseViewHolder> {
  private List<Integer> mPickListData;

  public PosTypeSelectMidChildAdapter() {
    super(R.layout.layout_item_pos_type_select);
  }

  public PosTypeSelectMidChildAdapter(List<Integer> pickListData) {
    super(R.layout.layout_item_pos_type_select);
    mPickListData = pickListData;
  }

  public void updatePickResult(List<Integer> pickData) {
    mPickListData = pickData;
    notifyDataSetChanged();
  }

  @Override protected void convert(BaseViewHolder helper, JobMidBean item) {
    Context context = helper.itemView.getContext();
    helper.setText(R.id.tv_pos_name, item.name);
    helper.setTextColor(R.id.tv_pos_name, isPickItemStatus(item)
        ? context.getResources().getColor(R.color.color_blue)
        : context.getResources().getColor(R.color.text_color_333333));
  }

  private boolean isPickItemStatus(JobMidBean item) {
    if (mPickListData == null || mPickListData.size() == 0) return false;
    for (Integer id : mPickListData) {
      // Integer division drops the lower four decimal digits before comparing. A picked id of
      // 1234567 becomes 1230000 and highlights the row whose id is 1230000.
      if (item.id == id / 10000 * 10000) return true;
    }
    return false;
  }
}
