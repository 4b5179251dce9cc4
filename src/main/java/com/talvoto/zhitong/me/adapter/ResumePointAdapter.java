/*
 * Feeds a tag flow layout of resume points, where every tag but the last can be removed and the
 * last tag is an action tag. setListData copies the given strings and appends that action tag, so
 * the list always ends with it. getView styles and wires the action tag differently. Deleting a
 * tag edits the shared list and asks the parent to redraw. getFlowLayoutData returns the points
 * without the trailing action tag.
 */
package com.talvoto.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResumePointAdapter extends FlowLayoutCompact.TagAdapter<String> {

    /**
     * This chooses the action tag's text and whether a tap on it goes to the add listener or the
     * customise listener.
     */
    private boolean isAddMode;

    public void setOnRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnAddPointListener(AddPointListener addListener) {
        this.addListener = addListener;
    }

    public void setOnCustomiseListener(CustomiseListener customiseListener) {
        this.customiseListener = customiseListener;
    }

    public interface AddPointListener {
        void onAddPointListener();
    }

    public interface CustomiseListener {
        void onCustomiseClickListener();
    }

    public interface RemoveListener {
        void onPointRemoveClick();
    }

    private RemoveListener removeListener;
    private AddPointListener addListener;
    private CustomiseListener customiseListener;

    public ResumePointAdapter(Context context) {
        super(context);
        // An empty list still ends up holding one element, the action tag.
        setListData(Collections.<String>emptyList());
    }

    public ResumePointAdapter(Context context, boolean isAddMode) {
        super(context);
        this.isAddMode = isAddMode;
        setListData(Collections.<String>emptyList());
    }

    /**
     * This constructor skips setListData, so no action tag is appended, and getView treats the
     * last given string as the action tag.
     */
    public ResumePointAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    public void setListData(List<String> datas) {
        // A null list clears everything and adds no action tag.
        mTagDataList.clear();
        if (datas != null) {
            mTagDataList.addAll(datas);
            //添加一个加号的元素
            mTagDataList.add(isAddMode ? "添加" : "自定义");
        }
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, final String s) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_point, null);

        LinearLayout layout = convertView.findViewById(R.id.pick_point_layout);
        TextView name = convertView.findViewById(R.id.layout_point_name);
        final ImageView delete = convertView.findViewById(R.id.layout_point_delete);
        name.setText(s);
        // For example, with ["A","B","添加"] the size is 3: positions 0 and 1 become removable tags
        // and position 2 the gray action tag.
        if (position != mTagDataList.size() - 1) {
            layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_stoke_button_orange_un_press));
            delete.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_delete));
            name.setTextColor(mContext.getResources().getColor(R.color.btn_color));
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time, so it is checked again against the
                    // current size. Removal is by value, so among duplicates the first equal
                    // string is removed.
                    if (position != mTagDataList.size() - 1) {
                        mTagDataList.remove(s);
                        parent.changeAdapter();
                        if (removeListener != null) removeListener.onPointRemoveClick();
                    }
                }
            });
        } else {
            layout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_stoke_button_gray));
            delete.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_add));
            name.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == mTagDataList.size() - 1) {
                    // In add mode with no add listener, a tap on the action tag falls through to
                    // the customise listener.
                    if (isAddMode && addListener != null) {
                        addListener.onAddPointListener();
                    } else {
                        if (customiseListener != null) customiseListener.onCustomiseClickListener();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Only the last element is dropped. For example, ["A","添加"] gives ["A"], and a list holding
     * just the action tag gives an empty list.
     */
    public List<String> getFlowLayoutData() {
        if (mTagDataList != null && mTagDataList.size() > 1) {
            List<String> result = new ArrayList<>(mTagDataList);
            result.remove(mTagDataList.size() - 1);
            return result;
        }
        return new ArrayList<>();
    }
}
