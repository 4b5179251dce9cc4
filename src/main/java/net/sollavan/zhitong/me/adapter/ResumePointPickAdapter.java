/*
 * Tag adapter that shows selectable keywords in a flow layout and reports the text of a tapped
 * keyword through ItemPickListener. It keeps no selection state; each tap only forwards the
 * string.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ResumePointPickAdapter extends FlowLayoutCompact.TagAdapter<String> {

    public ItemPickListener itemPickListener;

    public void setOnItemPickListener(ItemPickListener itemPickListener) {
        this.itemPickListener = itemPickListener;
    }

    public ResumePointPickAdapter(Context context) {
        super(context);
    }

    public ResumePointPickAdapter(List<String> datas, Context context) {
        super(datas, context);
    }


    public void setListData(List<String> datas) {
        // Keeps the caller's list itself, so changes the caller makes to it are seen by this
        // adapter.
        mTagDataList = datas;
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, String data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_point, null);
        TextView titleView = view.findViewById(R.id.layout_point_name);
        titleView.setText(data);
        // The listener is read at click time, so one set after the views were built still gets the
        // taps.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemPickListener != null) {
                    itemPickListener.onItemPick(data);
                }
            }
        });

        return view;
    }

    /**
     * Returns a new list without the last element, e.g. ["A","B","C"] gives ["A","B"]; a list with
     * one element or none gives an empty list.
     */
    public List<String> getFlowLayoutData() {
        if (mTagDataList != null && mTagDataList.size() > 1) {
            List<String> temp = new ArrayList<>(mTagDataList);
            temp.remove(mTagDataList.size() - 1);
            return temp;
        } else {
            return new ArrayList<>();
        }
    }

    public interface ItemPickListener {
        void onItemPick(String data);
    }
}
