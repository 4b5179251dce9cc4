/*
 * Tag adapter for a flow layout of term choices. It shows each item's name and reports a tag as
 * selected when its id appears in pickResult. It keeps no selection of its own; setSelected
 * answers only from that list, and callers change the answer by passing a new list to
 * setPickResult.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class TermsFlowAdapter extends FlowLayoutCompact.TagAdapter<ItemData> {

    private boolean isSingleMode;
    /**
     * Kept by reference, so later edits the caller makes to this list change which tags count as
     * selected.
     */
    private List<ItemData> pickResult;

    public TermsFlowAdapter(Context context, boolean isSingleMode) {
        super(context);
        this.isSingleMode = isSingleMode;
    }

    public TermsFlowAdapter(Context context, List<ItemData> pickResult, boolean isSingleMode) {
        super(context);
        this.pickResult = pickResult;
        this.isSingleMode = isSingleMode;

    }

    public TermsFlowAdapter(Context context) {
        super(context);
    }

    public TermsFlowAdapter(Context context, List<ItemData> result) {
        super(result, context);
    }

    public void setPickResult(List<ItemData> pickResult) {
        this.pickResult = pickResult;
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, ItemData data) {
        // Inflating against the parent without attaching it gives the tag the parent's layout
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item, parent, false);
        TextView titleView = view.findViewById(R.id.layout_pick_item);
        titleView.setText(data.getName());
        // Caps long names at 490 units, converted to pixels by AutoSizeUtils.mm2px, so a single
        // tag cannot grow wider than that.
        titleView.setMaxWidth(AutoSizeUtils.mm2px(mContext, 490));

        return view;
    }

    /**
     * Scans the list in order and compares ids with ==; a null or empty pickResult means nothing
     * is selected.
     */
    private boolean isChecked(ItemData data) {
        if (pickResult == null || pickResult.size() <= 0) {
            return false;
        }

        for (int i = 0; i < pickResult.size(); i++) {
            if (pickResult.get(i).getId() == data.getId()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setSelected(int position, ItemData itemData) {
        return isChecked(itemData);
    }
}
