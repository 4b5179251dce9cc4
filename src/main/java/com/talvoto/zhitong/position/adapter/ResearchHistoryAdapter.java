/*
 * Supplies the views for a flow layout of search-history tags, turning each String into one
 * inflated pick-item view that shows that text.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.List;

/*
 *@desription: 职位搜索历史
 */
public class ResearchHistoryAdapter extends FlowLayoutCompact.TagAdapter<String> {

  public ResearchHistoryAdapter(Context context) {
    super(context);
  }

  public ResearchHistoryAdapter(List<String> mTagDatas, Context context) {
    super(mTagDatas, context);
  }

  @Override
  public View getView(TagFlowLayoutCompact parent, int position, String flowData) {
    // Inflating with the flow layout as parent but attachToRoot false gives layout params from the
    // parent and leaves attaching to the flow layout. Null or empty text is shown as an empty
    // string.
    View layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item, parent, false);
    ((TextView) layoutView.findViewById(R.id.layout_pick_item)).setText(TextUtils.isEmpty(flowData) ? "" : flowData);
    return layoutView;
  }
}
