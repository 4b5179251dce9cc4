/*
 * Binds recommended job items into list rows: convert reads each RecommendJobItem and fills the
 * title, urgency icon, salary, tag flow, category labels, logo, location, distance and service
 * number of the recycled row. A job-fair flag fixed at construction switches the row between
 * showing the service number and showing the recommendation content plus distance. A keyword
 * stored by setKeyWord is shared by every later bind and makes the title color its first match.
 * Private helpers build the text pieces: the company line, the joined category labels, the
 * shortened address and the distance from the location saved in SPUtils.
 */
package net.sollavan.zhitong.position.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.LocationDistance;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class RecommendPositionListAdapter extends BaseQuickAdapter<RecommendJobItem, BaseViewHolder> {

    /**
     * Empty by default, so titles show as plain text; any non-empty value makes convert route the
     * title through getSpannableByKey.
     */
    private String keyWord = "";

    /**
     * Only the boolean constructor changes this; every other constructor leaves it false.
     */
    private Boolean isJobFair = false;

    public RecommendPositionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RecommendPositionListAdapter(int layoutResId, @Nullable List<RecommendJobItem> data) {
        super(layoutResId, data);
    }

    public RecommendPositionListAdapter(@Nullable List<RecommendJobItem> data) {
        super(data);
    }

    public RecommendPositionListAdapter() {
        this(R.layout.layout_item_recommend_position_list);
    }

    public RecommendPositionListAdapter(boolean isJobFair) {
        // The this(...) call must come first, so the flag is stored after the base adapter is set
        // up but before any row is bound.
        this(R.layout.layout_item_recommend_position_list);
        this.isJobFair = isJobFair;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old highlighting until
     * they are bound again; null or empty turns highlighting off, because convert checks with
     * TextUtils.isEmpty.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendJobItem item) {
        TextView title = helper.getView(R.id.mTitle);
        ImageView mUrgent = helper.getView(R.id.mUrgent);
        TextView mSalary = helper.getView(R.id.mSalary);
        TagFlowLayoutCompact mTags = helper.getView(R.id.mTags);
        TextView mTaoLabels = helper.getView(R.id.mTaoLabels);
        ImageView mAvatar = helper.getView(R.id.avatar);
        TextView mLocation = helper.getView(R.id.mLocation);
        TextView mDistance = helper.getView(R.id.mDistance);
        TextView mSrvExtendNo = helper.getView(R.id.mSrvExtendNo);
        LinearLayout mRecommendContent = helper.getView(R.id.mRecommendContent);
        // Rows are recycled, so both branches set visibility explicitly; otherwise a row bound in
        // one mode could keep the other mode's visibility.
        if (isJobFair) {
            mSrvExtendNo.setVisibility(View.VISIBLE);
            mRecommendContent.setVisibility(View.GONE);
            mDistance.setVisibility(View.GONE);
        } else {
            mRecommendContent.setVisibility(View.VISIBLE);
            mDistance.setVisibility(View.VISIBLE);
        }
        // 公司信息
        helper.setText(R.id.com_name, buildComNameLabel(item));
        // 职位名称
        if (TextUtils.isEmpty(keyWord)) {
            title.setText(item.getPosName());
        } else {
            // Highlighting needs keyWord to be non-empty, which the check above guarantees before
            // getSpannableByKey calls indexOf with it.
            title.setText(getSpannableByKey(item.getPosName()));
        }
        // Fake bold is set on the TextView's own paint, so it stays on the recycled view for later
        // binds as well.
        title.getPaint().setFakeBoldText(true);
        // 是否紧急
        mUrgent.setVisibility(item.isUrgent() ? View.VISIBLE : View.GONE);
        // 薪资
        mSalary.setText(item.getSalaryStr());
        mSalary.getPaint().setFakeBoldText(true);
        // 标签，最多取前五个
        mTags.setIsSingleLine(true);
        // Tags are shown only for a non-null, non-empty list and are capped at five: 8 labels give
        // subList(0, 5), 3 labels give subList(0, 3).
        if (item.getComplexLabelList() != null && item.getComplexLabelList().size() > 0){
            mTags.setVisibility(View.VISIBLE);
            int size = item.getComplexLabelList().size();
            mTags.setAdapter(new TagAdapter(item.getComplexLabelList().subList(0, Math.min(size, 5)), mContext));
        }else{
            mTags.setVisibility(View.GONE);
        }
        if(item.getTaolabels() != null && item.getTaolabels().size() > 0){
            //分类标签
            mTaoLabels.setVisibility(View.VISIBLE);
            // The null and size checks above are what let buildPosTaoLabels read the list without
            // its own null check.
            mTaoLabels.setText(buildPosTaoLabels(item));
        }else{
            mTaoLabels.setVisibility(View.GONE);
        }

        //头像
        int corner = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        // Logos get rounded corners of the dp_4 dimension, and the same default logo is used while
        // loading and when the load fails.
        RequestOptions options = new RequestOptions().transform(new CornersTransform(corner));
        options.placeholder(R.mipmap.icon_default_com_logo_22dp).error(R.mipmap.icon_default_com_logo_22dp);
        GlideApp.with(mContext).load(item.getLogoUrl()).apply(options).into(mAvatar);
        //位置信息
        mLocation.setVisibility(TextUtils.isEmpty(item.getWorkLocationStr3()) ? View.GONE : View.VISIBLE);
        // Shown only when the address is non-empty, and cut to at most 12 characters by
        // subStreetAddress.
        mLocation.setText(subStreetAddress(item.getWorkLocationStr3()));

        // 距离
        String strDistance = buildDistance(item.getLat(), item.getLng());
        // Hidden in job-fair mode or when buildDistance returns an empty string, which happens
        // when no location is saved or a coordinate is missing.
        mDistance.setVisibility(isJobFair || TextUtils.isEmpty(strDistance) ? View.GONE : View.VISIBLE);
        mDistance.setText(strDistance);

        mSrvExtendNo.setText(item.getSrvExtendNo());
    }

    /**
     * Keeps the first 12 characters and appends "...": a 15-character address becomes 12
     * characters plus "...". Null, empty and short addresses are returned unchanged.
     */
    private String subStreetAddress(String address) {
        String retVal;
        if (!TextUtils.isEmpty(address) && address.length() > 12) {
            retVal = address.substring(0, 12) + "...";
        }else {
            retVal = address;
        }
        return retVal;
    }

    private String buildPosTaoLabels(RecommendJobItem item) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> stringList = item.getTaolabels();
        // Takes at most four labels, joined with "、": [A, B, C, D, E] gives "A、B、C、D".
        for (int i = 0 ; i < stringList.size() && i < 4 ; i ++) {
            if (i > 0) {
                stringBuilder.append("、");
            }
            stringBuilder.append(stringList.get(i));
        }
        if (stringBuilder.toString().length() > 0) {
            return stringBuilder.toString();
        }else {
            return "";
        }
    }

    /**
     * Prefers the short company name over the full name, cuts it to 7 characters plus "...", then
     * adds the property and a headcount with 人, taking employeeNumber first and employeeNumberStr
     * as the fallback. Parts are joined by two spaces only when something comes before them. For
     * example, short name "ABCDEFGHIJ", property "P" and number "100" give "ABCDEFG...  P  100人".
     */
    private String buildComNameLabel(RecommendJobItem item) {
        StringBuilder stringBuilder = new StringBuilder();
        String strComName = "";
        if (!TextUtils.isEmpty(item.getComShortName())) {
            strComName = item.getComShortName();
        } else if (!TextUtils.isEmpty(item.getComName())) {
            strComName = item.getComName();
        }
        if (!TextUtils.isEmpty(strComName)) {
            strComName = strComName.length() > 7 ? strComName.substring(0, 7) + "..." : strComName;
            stringBuilder.append(strComName);
        }
        if (!TextUtils.isEmpty(item.getComPropertyStr())) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("  ");
            }
            stringBuilder.append(item.getComPropertyStr());
        }
        if (!TextUtils.isEmpty(item.getEmployeeNumber())) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("  ");
            }
            stringBuilder.append(String.format("%s人", item.getEmployeeNumber()));
        }else if (!TextUtils.isEmpty(item.getEmployeeNumberStr())) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("  ");
            }
            stringBuilder.append(String.format("%s人", item.getEmployeeNumberStr()));
        }
        if (stringBuilder.toString().length() > 0) {
            return stringBuilder.toString();
        }else {
            return "";
        }
    }

    @SuppressLint("DefaultLocale")
    private String buildDistance(double posLat, double posLng) {
        String retVal = "";
        LocationResult result = SPUtils.getInstance().getLocationResult();
        // A job latitude or longitude of exactly 0 counts as missing, so no distance is shown for
        // it.
        if (null != result &&  posLat != 0d && posLng != 0d) {
            double location_lat = result.getLat();
            double location_lng = result.getLng();
            // Double.MIN_VALUE is the smallest positive double, used here as the marker for an
            // unset saved coordinate.
            if(location_lat != Double.MIN_VALUE && location_lng != Double.MIN_VALUE){
                // The arguments go in longitude, latitude order, job position first and saved
                // position second.
                double distance = LocationDistance.getDistance(posLng, posLat, location_lng, location_lat);
                // The result is labelled in kilometres and rounded up: 0.5 gives "<1km", 3.2 gives
                // "4km", exactly 100 gives "100km" and 100.5 gives ">100km".
                if(distance < 1) {
                    retVal = "<1km";
                } else if (distance > 100) {
                    retVal = ">100km";
                } else {
                    retVal = String.format("%dkm", (int)Math.ceil(distance));
                }
            }
        }
        return retVal;
    }

    /**
     * 关键词高亮变色
     *
     * @param content 原始内容
     * @return SpannableStringBuilder
     */
    private CharSequence getSpannableByKey(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.append(content);
            // An exact match is tried first, then an upper-cased comparison as a case-insensitive
            // fallback. With content "Java Dev" and keyWord "java", the exact search gives -1 and
            // the upper-cased one gives 0, so characters 0 to 4 are colored. Only the first
            // occurrence is colored.
            int indexFirst = content.indexOf(keyWord);
            int lastIndex = content.toUpperCase().indexOf(keyWord.toUpperCase());
            if (indexFirst != -1 || lastIndex != -1) {
                int startIndex = indexFirst != -1 ? indexFirst : lastIndex;
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_per_blue)),
                        startIndex, startIndex + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Null or empty content is returned as it is, with no span.
            return content;
        }
        return builder;
    }

    private String captureUpperCase(String value) {
        char[] chars = value.toCharArray();
        chars[0] = (char)(chars[0] - 32);
        return String.valueOf(chars);
    }

    /**
     * Flow-layout adapter for the tag chips; it returns false from setSelected for every tag.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> data, Context context) {
            super(data, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            // Inflated with no parent, so margins come only from the MarginLayoutParams built
            // below: 0 on top, 8dp on the right and bottom. The view with id layout_pick_item must
            // be a TextView for the cast below.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_2, null);
            View view = convertView.findViewById(R.id.layout_pick_item);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            view.setLayoutParams(layoutParams);
            ((TextView)view).setText(s);
            return view;
        }

        @Override
        public boolean setSelected(int position, String s) {
            return false;
        }
    }
}
