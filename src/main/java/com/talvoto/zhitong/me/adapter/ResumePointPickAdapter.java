/*
 * Shows a tag flow of pickable resume points, reporting each tapped tag's text through the pick
 * listener.
 */
package com.talvoto.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.ArrayList;
import java.util.List;

public class ResumePointPickAdapter extends FlowLayoutCompact.TagAdapter<String> {
    public interface ItemPickListener {
        void onItemPick(String result);
    }

    public void setOnItemPickListener(ItemPickListener listener) {
        this.itemPickListener = listener;
    }

    public ItemPickListener itemPickListener;


    public ResumePointPickAdapter(Context context) {
        super(context);
    }

    public ResumePointPickAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    public void setListData(List<String> datas) {
        // The given list is kept by reference rather than copied.
        mTagDataList = datas;
    }


    @Override
    public View getView(TagFlowLayoutCompact parent, int position, final String s) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_point, null);
        TextView name = convertView.findViewById(R.id.layout_point_name);
        name.setText(s);
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag's string is reported as captured at bind time.
                if (itemPickListener != null) itemPickListener.onItemPick(s);
            }
        });

        return convertView;
    }
    /**
     * This drops the last element of a copy. For example, ["A","B"] gives ["A"], and a list of 0
     * or 1 entries gives an empty list.
     */
    public List<String> getFlowLayoutData(){
        if(mTagDataList!=null&&mTagDataList.size()>1){
            List<String> result = new ArrayList<>(mTagDataList);
            result.remove(mTagDataList.size()-1);
            return result;
        }
        return new ArrayList<>();
    }
}
