/*
 * Shows each JobBean as a row of the selection layout and colours its name blue when its id
 * exactly equals one of the picked ids. updatePickResult swaps the picked list and redraws the
 * list.
 */
package com.talvoto.zhitong.position.adapter;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.JobBean;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/*
 * 第三级岗位
 */
public class PosTypeSelectChildAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
  /**
   * Stays null after the no-argument constructor until updatePickResult is called.
   */
  private List<Integer> mPickListData;

  public PosTypeSelectChildAdapter() {
    super(R.layout.layout_item_pos_type_select);
  }

  public PosTypeSelectChildAdapter(List<Integer> pickListData) {
    super(R.layout.layout_item_pos_type_select);
    mPickListData = pickListData;
  }

  public void updatePickResult(List<Integer> pickData) {
    mPickListData = pickData;
    notifyDataSetChanged();
  }

  @Override protected void convert(BaseViewHolder helper, JobBean item) {
    // Runs on each bind because holders are reused, so the arrow stays hidden on every row this
    // adapter draws.
    helper.setGone(R.id.iv_arrows, false);
    helper.setTextColor(R.id.tv_pos_name, isPickItemStatus(item) ? ResourceUtils.getColor(R.color.color_blue)
        : ResourceUtils.getColor(R.color.text_color_333333));
    helper.setText(R.id.tv_pos_name, item.name);
  }

  private boolean isPickItemStatus(JobBean item) {
    // A null or empty picked list leaves every row unhighlighted. Otherwise a row matches only on
    // the exact id, not on a truncated id as in the two higher levels.
    if (mPickListData == null || mPickListData.size() == 0) return false;
    for (Integer id : mPickListData) {
      if (item.id == id) return true;
    }
    return false;
  }
}
