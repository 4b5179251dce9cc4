/*
 * Binds each RecordItem into a row of R.layout.layout_item_record through BaseQuickAdapter's
 * convert callback. recordType, changed through setRecordType, picks which timestamp and status
 * word the time line shows. The private helpers build the company line and the relative time text.
 * The inner TagAdapter inflates one chip per label into a single-line flow layout, with at most
 * five chips.
 */
package net.sollavan.zhitong.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecordItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class RecordListAdapter extends BaseQuickAdapter<RecordItem, BaseViewHolder> {

    /**
     * Stays -1 until setRecordType is called. Only 1 and 2 change the time line in convert; any
     * other value falls to the default branch.
     */
    private int recordType = -1;
    public RecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RecordListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public RecordListAdapter(@Nullable List data) {
        super(data);
    }
    private OnInterviewClickListener clickListener;
    public void setOnInterviewClickListener(OnInterviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public RecordListAdapter() {
        this(R.layout.layout_item_record);
    }

    /**
     * convert reads recordType only while binding, so the full rebind is needed. Without it, rows
     * already on screen would keep the old label.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordItem item) {
        LinearLayout mRecordItemLayout = helper.getView(R.id.mRecordItemLayout);
        TextView posName = helper.getView(R.id.record_item_posName);
        TextView payRoll = helper.getView(R.id.record_item_payRoll);
        ImageView urgentFlag = helper.getView(R.id.record_item_urgent);
        TagFlowLayoutCompact complexLabelList = helper.getView(R.id.record_item_complexLabelList);
        ImageView logoUrl = helper.getView(R.id.record_item_logo);
        TextView comInfo = helper.getView(R.id.record_item_comInfo);
        TextView taoLabels = helper.getView(R.id.record_item_taoLabels);
        TextView creTime = helper.getView(R.id.record_item_creTime);
        ImageView maskView = helper.getView(R.id.stop_recruiting_mask);
        ImageView readFlag = helper.getView(R.id.record_item_unread);

        posName.setText(item.getPosName());
        // Set on every bind because holders are reused. The flag stays set on the paint once
        // applied.
        posName.getPaint().setFakeBoldText(true);
        payRoll.getPaint().setFakeBoldText(true);

        urgentFlag.setVisibility(item.getUrgentFlag() ? View.VISIBLE : View.GONE);
        // Keeps the chips on one row so items keep a fixed height.
        complexLabelList.setIsSingleLine(true);
        if(item.getComplexLabelList() != null && item.getComplexLabelList().size() > 0) {
            complexLabelList.setVisibility(View.VISIBLE);

            int tagSize = item.getComplexLabelList().size();
            // subList is a view of the item's own list, capped at five entries. For example, 8
            // labels give chips for indexes 0 to 4, and 3 labels give all 3.
            List<String> childTags = item.getComplexLabelList().subList(0, Math.min(tagSize, 5));
            complexLabelList.setAdapter(new TagAdapter(childTags, mContext));
        }
        else {
            complexLabelList.setVisibility(View.GONE);
        }

        // The corner radius comes from the dp_4 dimension in pixels. Placeholder and error use the
        // same default logo, so a missing or failed logo URL shows that default.
        int round = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform(round));
        options.placeholder(R.mipmap.icon_default_com_logo_22dp)
                .error(R.mipmap.icon_default_com_logo_22dp);

        GlideApp.with(mContext)
                .load(item.getLogoUrl())
                .apply(options)
                .into(logoUrl);

        comInfo.setText(buildComInfoLabel(item));
        // Calls isEmpty directly rather than TextUtils.isEmpty, so getResumeName must not return
        // null.
        if(!item.getResumeName().isEmpty()) {
            taoLabels.setVisibility(View.VISIBLE);
            taoLabels.setText(String.format("所投简历：%s", item.getResumeName()));
        }
        else{
            taoLabels.setVisibility(View.GONE);
        }

        // Types 1 and 2 use the edit time, labelled viewed or invited. Every other type uses the
        // creation time, labelled as delivered.
        switch (recordType) {
            case 1:
                creTime.setText(String.format("%s 被查看", buildCreTime(item.getEditTime())));
                break;
            case 2:
                creTime.setText(String.format("%s 已邀约", buildCreTime(item.getEditTime())));
                break;
            default:
                creTime.setText(String.format("%s 投递", buildCreTime(item.getCreTime())));
                break;
        }

        // A posFlag of 0 switches the row to the stopped-recruiting look: white background, mask
        // shown, grey text "停止招聘" in place of the salary. Both branches set all four views so a
        // recycled holder never keeps the other state.
        if (item.getPosFlag() != 0) {
            mRecordItemLayout.setBackgroundResource(R.drawable.shape_bg_white_gray_no_border);
            maskView.setVisibility(View.GONE);
            payRoll.setTextColor(ResourceUtils.getColor(R.color.btn_color));
            payRoll.setText(item.getSalaryStr());
        } else {
            mRecordItemLayout.setBackgroundResource(R.color.white);
            maskView.setVisibility(View.VISIBLE);
            payRoll.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            payRoll.setText("停止招聘");
        }
        // The unread marker shows only when noticeIsRead is exactly 0; any other value hides it.
        readFlag.setVisibility(item.getNoticeIsRead() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the short name if present, else the full name. Names longer than 7 characters are cut
     * to 7 plus "...". Property and employee count follow, joined by two spaces, with 人 added to
     * the count. For example, an empty short name, full name "ABCDEFGHIJ", property "民营" and count
     * "100" give "ABCDEFG...  民营  100人". If all are empty the result is "".
     */
    private String buildComInfoLabel(RecordItem item) {
        StringBuilder builder = new StringBuilder();
        String name = "";
        if(!TextUtils.isEmpty(item.getComShortName())) {
            name = item.getComShortName();
        }
        else if(!TextUtils.isEmpty(item.getComName())) {
            name = item.getComName();
        }

        if(!TextUtils.isEmpty(name)) {
            builder.append(name.length() > 7? name.substring(0, 7) + "...": name);
        }

        if(!TextUtils.isEmpty(item.getComPropertyStr())) {
            if(builder.toString().length() > 0) {
                builder.append("  ");
            }

            builder.append(item.getComPropertyStr());
        }

        if(!TextUtils.isEmpty(item.getEmployeeNumber())) {
            if(builder.toString().length() > 0) {
                builder.append("  ");
            }

            builder.append(String.format("%s人", item.getEmployeeNumber()));
        }

        if(builder.toString().length() > 0) {
            return builder.toString();
        }

        return "";
    }

    /**
     * Joins at most the first four tao labels with "、". For example, [a, b, c, d, e] gives
     * "a、b、c、d". getTaolableList must not return null.
     */
    private String buildPosTaoLabels(RecordItem item) {
        StringBuilder builder = new StringBuilder();

        List<String> labels = item.getTaolableList();
        for(int i = 0; i < labels.size() && i < 4; i++) {
            if(i > 0) {
                builder.append("、");
            }

            builder.append(labels.get(i));
        }

        if(builder.toString().length() > 0) {
            return builder.toString();
        }

        return "";
    }

    /**
     * A time of 0 gives "". Otherwise the code floors the elapsed time into whole 24-hour periods,
     * which are not calendar days. Under 1 period shows HH:mm, under 2 shows 昨天, and older times
     * show MM-dd in the current year or yyyy-MM-dd otherwise. For example, a time 30 hours ago
     * gives diffDay 1, shown as 昨天. A future time gives a negative diff and so shows HH:mm.
     */
    private String buildCreTime(long timeMillis) {
        String creStr = "";
        long curTimeMillis = System.currentTimeMillis();
        if(timeMillis != 0) {
            long oneDayTimeMillis = 24 * 60 * 60 * 1000;
            long diffDay = (curTimeMillis - timeMillis) / oneDayTimeMillis;
            if(diffDay < 1) {
                creStr = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("HH:mm", Locale.getDefault()));
            }
            else if(diffDay < 2) {
                creStr = "昨天";
            }
            else {
                String curYear = TimeUtils.millis2String(curTimeMillis, new SimpleDateFormat("yyyy", Locale.getDefault()));
                String creYear = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("yyyy", Locale.getDefault()));
                if(curYear.equals(creYear)) {
                    creStr = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("MM-dd", Locale.getDefault()));
                }
                else {
                    creStr = TimeUtils.millis2String(timeMillis, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                }
            }
        }

        return creStr;
    }


    /**
     * Callback that receives an id. It is stored by setOnInterviewClickListener.
     */
    public interface OnInterviewClickListener{
        void onInterviewClick(String id);
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String dataSource) {
            // The view is inflated without a parent, so the layout's root parameters are not
            // applied. The code builds its own margins for the text view: 0 top, 8dp right and 8dp
            // bottom, which space the chips apart.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_2,null);

            TextView textView = convertView.findViewById(R.id.layout_pick_item);

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            textView.setLayoutParams(params);

            textView.setText(dataSource);
            return textView;
        }

        @Override
        public boolean setSelected(int position, String s) {
            return false;
        }
    }
}
