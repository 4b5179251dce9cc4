/*
 * Shows picked ItemData tags, each with a delete control. The control removes the tag from the
 * adapter's own list, asks the parent layout to rebuild, and then tells an onDeleteListener which
 * item was removed.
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

public class TermsFlowRstAdapter extends FlowLayoutCompact.TagAdapter<ItemData> {
    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public onDeleteListener onDeleteListener;

    public TermsFlowRstAdapter(Context context) {
        super(context);
    }

    public TermsFlowRstAdapter(List<ItemData> mTagDataList, Context context) {
        super(mTagDataList, context);
    }

    /**
     * Swaps the backing list reference without refreshing the layout; the delete handler later
     * removes from whichever list is set at that time.
     */
    public void setListData(List<ItemData> data) {
        this.mTagDataList = data;
    }

    @Override
    public View getView(final TagFlowLayoutCompact parent, int position , final ItemData data) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_flow_pick_result, null);

        TextView title = view.findViewById(R.id.title);
        final View delete = view.findViewById(R.id.delete);
        title.setText(data.getName());

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item leaves the list before changeAdapter runs, so the rebuilt layout no
                // longer contains it. remove uses equals and drops only the first match.
                mTagDataList.remove(data);
                parent.changeAdapter();
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(data);
                }
            }
        });

        return view;
    }

    public interface onDeleteListener {
        void onDelete(ItemData item);
    }

}
