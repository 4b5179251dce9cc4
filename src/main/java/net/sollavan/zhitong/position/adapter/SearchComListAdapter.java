/*
 * Binds company search results into list rows: convert loads the logo, sets the bold name, fills
 * the property, headcount and industry line built as HTML by getComInfo, and shows up to four
 * specialty labels. It then greys or darkens the name and info text by read status. Read status
 * comes from the company-ID list set by setHasReadList when that list is non-empty, and from the
 * item's own flag otherwise.
 */
package net.sollavan.zhitong.position.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SearchComItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索企业列表
 */
public class SearchComListAdapter extends BaseQuickAdapter<SearchComItem, BaseViewHolder> {


    /**
     * These hold the views of the row currently being bound; convert assigns them before calling
     * setTextColorIsReaded, so that method only works during convert.
     */
    private FakeBoldTextView mComName;
    private TextView mJobType;
    /**
     * Company IDs compared as strings; an empty or null list makes convert fall back to each
     * item's own hasRead flag.
     */
    private ArrayList<String> hasReadList;

    public SearchComListAdapter() {
        super(R.layout.layout_item_search_com);
    }

    //记录是否已阅读过该公司
    public void setHasReadList(ArrayList<String> hasReadList) {
        this.hasReadList = hasReadList;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchComItem item) {
        // 公司头像
        ImageView imgView = helper.getView(R.id.notice_common_item_comLog);
        int corner = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions options = new RequestOptions().transform(new CornersTransform(corner));
        options.placeholder(R.mipmap.icon_default_com_logo_44dp).error(R.mipmap.icon_default_com_logo_44dp);
        GlideApp.with(mContext).load(item.getLogoUrl()).apply(options).into(imgView);//加载图片

        // 公司名称
        mComName = helper.itemView.findViewById(R.id.notice_common_item_comName);
        mComName.setText(item.getComName());
        mComName.getPaint().setFakeBoldText(true);

        // 公司性质、人数、行业
        mJobType = helper.itemView.findViewById(R.id.notice_common_item_posType);
        mJobType.setText(Html.fromHtml(getComInfo(item)));

        //标签(专长标签)
        if (item.getTaoLabel() != null) {
            // Copies at most four labels and joins them with commas. In this adapter library,
            // setGone with true makes the view visible, so a non-null but empty list still shows
            // the label title with empty text.
            List<String> str = Lists.newArrayList();
            for (int i = 0; i < Math.min(4, item.getTaoLabel().size()); i++) {
                str.add(item.getTaoLabel().get(i));
            }
            helper.setText(R.id.label, StringUtils.join(str, ","));
            helper.setGone(R.id.label, true);
            helper.setGone(R.id.fbtv_labelTitle_searchComItemLayout, true);
        } else {
            helper.setGone(R.id.label, false);
            helper.setGone(R.id.fbtv_labelTitle_searchComItemLayout, false);
        }

        //处理字体显示
        if (hasReadList != null && hasReadList.size() > 0) {
            // The numeric company ID is turned into a string so it can match entries in
            // hasReadList.
            if (hasReadList.contains(String.valueOf(item.getComId()))) {
                setTextColorIsReaded(true);
            } else {
                setTextColorIsReaded(false);
            }
        } else {
            if (item.isHasRead()){
                setTextColorIsReaded(true);
            }else{
                setTextColorIsReaded(false);
            }
        }
    }

    /**
     * Read rows use a grey for both the name and the info line; unread rows use two separate
     * darker colors.
     */
    private void setTextColorIsReaded(boolean isHasReaded) {
        if (isHasReaded) {
            mComName.setTextColor(mContext.getResources().getColor(R.color.color_93989E));
            mJobType.setTextColor(mContext.getResources().getColor(R.color.color_93989E));
        } else {
            mComName.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
            mJobType.setTextColor(mContext.getResources().getColor(R.color.color_63666D));
        }
    }

    /**
     * Joins property, headcount with 人, and industry, putting a colored "丨" divider only between
     * parts that are present. Property "P", no headcount and industry "I" give "P", the divider,
     * then "I". The result is parsed by Html.fromHtml in convert.
     */
    private String getComInfo(SearchComItem item) {
        StringBuilder retStr = new StringBuilder();
        boolean needDivider = false;
        if (!TextUtils.isEmpty(item.getPropertyStr())) {
            retStr.append(item.getPropertyStr());
            needDivider = true;
        }
        if (!TextUtils.isEmpty(item.getEmployeeNumber())) {
            if (needDivider) {
                retStr.append("<font color=\"#ECEDF2\">丨</font>");
            }
            retStr.append(item.getEmployeeNumber()).append("人");
            needDivider = true;
        }
        if (!TextUtils.isEmpty(item.getIndustryStr())) {
            if (needDivider) {
                retStr.append("<font color=\"#ECEDF2\">丨</font>");
            }
            retStr.append(item.getIndustryStr());
        }
        return retStr.toString();
    }

    private String getAddress(SearchComItem item) {
        String retStr = item.getAddressStr();
        String number = "<font color=\"#FF8116\">" + item.getComNetPosCount() + "</font>";
        retStr += "<font color=\"#ECEDF2\">丨</font>在招职位 " + number;
        return retStr;
    }
}
