/*
 * Tag adapter for a flow layout of removable resume keywords that ends with one action tag.
 * setListData copies the given keywords and appends "添加" in add mode or "自定义" otherwise. getView
 * draws every other tag as an orange removable chip and the last one as a gray chip with an add
 * icon. Deleting a chip removes it from the tag list and asks the parent layout to redraw.
 * getFlowLayoutData returns the keywords without the trailing action tag.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ResumePointAdapter extends FlowLayoutCompact.TagAdapter<String> {

    private CustomiseListener customiseListener;
    private AddPointListener addListener;
    private RemoveListener removeListener;
    /**
     * Chooses the trailing tag's text and which listener its click reaches; it is set only in the
     * constructor.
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

    /**
     * Starting from an empty list leaves only the trailing action tag, so the layout shows a
     * single chip.
     */
    public ResumePointAdapter(Context context) {
        super(context);
        setListData(Collections.<String>emptyList());
    }

    public ResumePointAdapter(Context context, boolean isAddMode) {
        super(context);
        // Set before setListData so the first trailing tag already has the right text.
        this.isAddMode = isAddMode;
        setListData(Collections.<String>emptyList());
    }

    public ResumePointAdapter(List<String> datas, Context context) {
        super(datas, context);
    }

    /**
     * For example, ["Java","SQL"] in add mode becomes ["Java","SQL","添加"]; a null argument leaves
     * the list empty with no trailing tag.
     */
    public void setListData(List<String> datas) {
        mTagDataList.clear();
        if (datas != null) {
            mTagDataList.addAll(datas);
            mTagDataList.add(isAddMode ? "添加" : "自定义");


        }
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, final int position, final String data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_point, null);
        LinearLayout pointLayout = view.findViewById(R.id.pick_point_layout);
        TextView titleView = view.findViewById(R.id.layout_point_name);
        ImageView deleteView = view.findViewById(R.id.layout_point_delete);
        titleView.setText(data);

        // The last position holds the action tag, so only real keywords get the orange style and a
        // working delete button.
        if (position != mTagDataList.size() - 1) {
            pointLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_stoke_button_orange_un_press));
            deleteView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_close_resume));
            titleView.setTextColor(mContext.getResources().getColor(R.color.color_per_primary));

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because the list may have shrunk since this view
                    // was built; removal is by value, then changeAdapter redraws the chips with
                    // fresh positions.
                    if (position != mTagDataList.size() - 1) {
                        mTagDataList.remove(data);
                        parent.changeAdapter();
                        if (removeListener != null) {
                            removeListener.onPointRemoveClick();
                        }

                    }
                }
            });
        } else {
            pointLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_stoke_button_gray));
            deleteView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_add));
            titleView.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        }

        pointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the trailing tag reacts; in add mode with no addListener set, the click
                // goes to customiseListener instead.
                if (position == mTagDataList.size() - 1) {
                    if (isAddMode && addListener != null) {
                        addListener.onAddPointListener();
                    } else if (customiseListener != null) {
                        customiseListener.onCustomiseClickListener();
                    }

                }
            }
        });

        return view;
    }

    /**
     * For example, ["Java","SQL","添加"] returns a new list ["Java","SQL"], and a list holding only
     * the action tag returns an empty list. remove is called with an index, so it drops the last
     * element even when a keyword has the same text.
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

    public interface CustomiseListener {
        void onCustomiseClickListener();
    }

    public interface AddPointListener {
        void onAddPointListener();
    }

    public interface RemoveListener {
        void onPointRemoveClick();
    }
}
