/*
 * Renders each ItemData as a removable tag in a TagFlowLayoutCompact. getView inflates a tag view
 * and shows the item's name. Tapping the tag's delete view removes that item from the adapter's
 * list, calls changeAdapter on the parent, then notifies an optional listener. setListData stores
 * the given list itself, so a deletion changes the caller's list object.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class TermsFlowRstAdapter extends FlowLayoutCompact.TagAdapter<ItemData> {

    /**
     * Optional; while it is null, deletions still happen but no one is told.
     */
    public onDeleteListener onDeleteListener;

    public void setOnDeleteListener(TermsFlowRstAdapter.onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public TermsFlowRstAdapter(Context context) {
        super(context);
    }

    public TermsFlowRstAdapter(List<ItemData> datas, Context context) {
        super(datas, context);
    }

    /**
     * Keeps a reference to itemList, not a copy, so the list must support remove for delete taps
     * to work. It only swaps the reference and triggers no relayout.
     */
    public void setListData(List<ItemData> itemList) {
        this.mTagDataList = itemList;
    }

    @Override
    public View getView(final TagFlowLayoutCompact parent, int position, final ItemData data) {
        // A fresh view is inflated on each call, so every tag gets its own title and delete views.
        View tag = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_result, null);
        TextView title = tag.findViewById(R.id.title);
        View delete = tag.findViewById(R.id.delete);
        title.setText(data.getName());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by equals, so with two equal items the first one goes, not necessarily
                // this tag's. Removal comes before changeAdapter so the parent sees the shortened
                // list, and the listener, called last, gets an item no longer in it.
                mTagDataList.remove(data);
                parent.changeAdapter();
                if(onDeleteListener != null) {
                    onDeleteListener.onDelete(data);
                }
            }
        });
        return tag;
    }

    /**
     * Callback for a tag the user deleted; data is the removed item.
     */
    public interface onDeleteListener {
        void onDelete(ItemData data);
    }



}
