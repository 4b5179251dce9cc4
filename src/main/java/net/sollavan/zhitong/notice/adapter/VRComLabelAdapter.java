/*
 * Shows each label string of a list in its own row, set as the text of that row's label view.
 */
package net.sollavan.zhitong.notice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;

public class VRComLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VRComLabelAdapter() {
        super(R.layout.layout_item_vr_com_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row layout must hold a TextView with the id label.
        TextView tv_label = helper.getView(R.id.label);
        tv_label.setText(item);
    }
}
