/*
 * Renders recommended jobs for one-key delivery. Each row shows title, salary, company, a one-line
 * label strip and a requirement line built from location, work years and degree. A row is shown as
 * picked when its adapter position is in the list set by setSelsetedList. The chat button passes
 * the row's job to the listener set by setOnClickListener.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.RecommendJobItem;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OneKeyDeliveryAdapter extends BaseQuickAdapter<RecommendJobItem, BaseViewHolder> {

    private static final String LINK_TAG = "丨";

    /**
     * The adapter keeps the reference that was passed in, and only reads it while binding. Changes
     * made to that list show once rows are bound again.
     */
    private List<Integer> selsetedList;
    private OnClickListener mListener;

    public OneKeyDeliveryAdapter() {
        super(R.layout.layout_item_onekey_delivery);
    }

    public void setSelsetedList(List<Integer> selsetedList) {
        this.selsetedList = selsetedList;
    }

    public void setOnClickListener(OnClickListener listener){
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendJobItem item) {

        helper.setText(R.id.interview_item_pos_name, item.getPosName());
        helper.setText(R.id.recommend_pos_salary, item.getSalaryStr());
        helper.setText(R.id.delivery_cont,getRequireContent(item));
        helper.setText(R.id.delivery_com_name,item.getComName());

        TagFlowLayoutCompact labelFlowLayout = (TagFlowLayoutCompact) helper.getView(R.id.pos_labels);
        labelFlowLayout.setIsSingleLine(true);
        labelFlowLayout.setAdapter(new TagAdapter(item.getTaolabels(), mContext));

        // Selection is held by row position, not by job, and a null list means no row is picked.
        if (selsetedList != null && selsetedList.contains(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_true);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
        }

        // A new listener is set on every bind and captures the current item, so a recycled row
        // always reports the job it now shows.
        helper.getView(R.id.btn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClick(item);
                }
            }
        });
    }

    /**
     * Joins the available parts with LINK_TAG. A location "ABCDEFGH", years "Y" and degree "D"
     * give "ABCDEF...丨Y丨D". With no degree, the text ends in a separator: "ABCDEF...丨Y丨".
     */
    private String getRequireContent(RecommendJobItem item) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(subStreetAddress(item.getWorkLocationStr()))) {
            stringBuilder.append(subStreetAddress(item.getWorkLocationStr()));
            stringBuilder.append(LINK_TAG);
        }
        if (!TextUtils.isEmpty(item.getReqWorkYearStr())) {
            stringBuilder.append(item.getReqWorkYearStr());
            stringBuilder.append(LINK_TAG);
        }
        if (!TextUtils.isEmpty(item.getReqDegreeStr())) {
            stringBuilder.append(item.getReqDegreeStr());
        }

        return stringBuilder.toString();
    }

    private String subStreetAddress(String address) {
        // Addresses longer than 6 characters are cut to their first 6 plus "...". Shorter, empty
        // or null addresses are returned unchanged.
        if (!TextUtils.isEmpty(address) && address.length() > 6) {
            return address.substring(0, 6) + "...";
        } else {
            return address;
        }
    }


    public interface OnClickListener{
        void onClick(RecommendJobItem item);
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> values, Context context) {
            super(values, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String item) {
            // Returns the label TextView found inside the inflated small tag layout, not the
            // layout's root.
            TextView labelTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_flow_square_pick_item_small, null).findViewById(R.id.layout_pick_item);
            labelTag.setText(item);
            return labelTag;
        }

        @Override
        public boolean setSelected(int position, String item) {
            // Answers false for every tag, whatever the position.
            return false;
        }
    }
}
