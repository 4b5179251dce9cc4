/*
 * Feeds ItemData tags into a flow layout as plain text views, and tells the layout which tags
 * start selected by matching each tag's id against pickResult. pickResult can be given at
 * construction or replaced later with setPickResult; this class only reads it.
 */
package com.talvoto.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;

import java.util.List;

public class TermsFlowAdapter extends FlowLayoutCompact.TagAdapter<ItemData> {
    private boolean isSingleMode;

    // 传入的标签信息
    private List<ItemData> pickResult;

    public TermsFlowAdapter(Context context, boolean isSingle) {
        super(context);
        isSingleMode = isSingle;
    }

    public TermsFlowAdapter(Context context, List<ItemData> pickResult, boolean isSingle) {
        super(context);
        this.pickResult = pickResult;
        isSingleMode = isSingle;
    }

    public TermsFlowAdapter(Context context) {
        super(context);
    }

    public TermsFlowAdapter(Context context, List<ItemData> list) {
        super(list, context);
    }

    /**
     * Replaces the list reference that isChecked reads; tags already shown are not redrawn from
     * here.
     */
    public void setPickResult(List<ItemData> mDatas) {
        this.pickResult = mDatas;
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, ItemData data) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false, so the inflated item is returned on its own, with layout params
        // taken from the parent.
        View view = inflater.inflate(R.layout.layout_flow_pick_item, parent, false);
        TextView title = view.findViewById(R.id.layout_pick_item);
        title.setText(data.getName());
        return view;
    }

    /**
     * Scans pickResult in order and returns true at the first entry whose id matches. A null or
     * empty pickResult means nothing is selected.
     */
    private boolean isChecked(ItemData data) {
        if (pickResult != null && pickResult.size() > 0) {
            for (int i = 0; i < pickResult.size(); i++) {
                if (pickResult.get(i).getId() == data.getId()) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public boolean setSelected(int position, ItemData data) {
        return isChecked(data);
    }
}
