/*
 * Binds recommended jobs for a one-key delivery list: each row shows position name, salary,
 * company, a single line of label tags and a summary of location, years and degree joined by a
 * separator. Checked rows are held outside the adapter as a list of adapter positions given
 * through setSelsetedList, and convert only reads it to choose the checkbox image. The chat button
 * forwards the bound item to the listener set with setOnClickListener.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class OneKeyDeliveryAdapter extends BaseQuickAdapter<RecommendJobItem, BaseViewHolder> {

    /**
     * Separator appended after the location and after the work years in the summary line.
     */
    private static final String LINK_TAG = "丨";
    private OneKeyDeliveryAdapter.OnClickListener mListener;
    /**
     * Adapter positions of checked rows; the adapter reads this list but never changes it, so its
     * owner updates it and refreshes.
     */
    private List<Integer> selsetedList;

    public OneKeyDeliveryAdapter() {
        super(R.layout.layout_item_onekey_delivery);
    }

    public void setSelsetedList(List<Integer> selsetedList) {
        this.selsetedList = selsetedList;
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendJobItem item) {
        helper.setText(R.id.interview_item_pos_name, item.getPosName());

        helper.setText(R.id.recommend_pos_salary, item.getSalaryStr());

        helper.setText(R.id.delivery_cont, getRequireContent(item));

        helper.setText(R.id.delivery_com_name, item.getComName());

        TagFlowLayoutCompact flowLayout = helper.getView(R.id.pos_labels);
        // Keeps the labels on one row.
        flowLayout.setIsSingleLine(true);

        // 标签
        TagAdapter tagAdapter = new TagAdapter(item.getTaolabels(),mContext);
        flowLayout.setAdapter(tagAdapter);

        // A row is checked when its adapter position is in the list; a null list leaves every row
        // unchecked.
        if (selsetedList != null && selsetedList.contains(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_per_checkbox_checked_blue);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
        }

        // The listener is read at click time, so one set after binding is still called.
        helper.getView(R.id.btn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(item);
                }
            }
        });
    }

    /**
     * Location "Chaoyang District" (17 characters), years "3-5 years" and degree "Bachelor" give
     * "Chaoya...丨3-5 years丨Bachelor"; an empty location or empty years is skipped together with
     * the separator after it.
     */
    private String getRequireContent(RecommendJobItem item) {
        StringBuilder builder = new StringBuilder();

        // 数据拼接"工作地点丨工作年限丨学历要求"
        if (!TextUtils.isEmpty(subStreetAddress(item.getWorkLocationStr()))) {
            builder.append(subStreetAddress(item.getWorkLocationStr()));
            builder.append(LINK_TAG);

        }
        if (!TextUtils.isEmpty(item.getReqWorkYearStr())) {
            builder.append(item.getReqWorkYearStr());
            builder.append(LINK_TAG);
        }
        if (!TextUtils.isEmpty(item.getReqDegreeStr())) {
            builder.append(item.getReqDegreeStr());
        }

        return builder.toString();
    }

    private String subStreetAddress(String address) {
        String subStr = address;
        // Addresses longer than 6 characters keep the first 6 plus "...", so an 8-character
        // address becomes 9; 6 or fewer characters, empty or null pass through unchanged.
        if (!TextUtils.isEmpty(address) && address.length() > 6) {
            subStr = address.substring(0, 6);
            subStr += "...";
        }
        return subStr;
    }

    public interface OnClickListener {
        void onClick(RecommendJobItem item);
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            // Inflated without a parent, so fresh margin params are set on the text view below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_square_pick_item_small, null);
            TextView tvItemName = view.findViewById(R.id.layout_pick_item);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins in dp converted to px: 0 left and top, 8 right and bottom, which spaces the
            // tags apart.
            lp.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8f), ScreenUtils.dip2px(mContext, 8f));
            tvItemName.setLayoutParams(lp);
            tvItemName.setText(s);
            // Returns the inner TextView, not the inflated root, as the tag view.
            return tvItemName;
        }

        @Override
        public boolean setSelected(int position, String s) {
            return false;
        }
    }
}
