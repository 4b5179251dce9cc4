/*
 * Binds job postings to list rows: convert fills the title, salary, a joined requirement line, the
 * refresh time, the urgent and top markers and a tag row for each item, then takes one of two
 * paths. In job-fair mode it shows the company name and booth number and hides the refresh time.
 * Otherwise it shows the company logo, name and a contact and reply-speed line, and greys out the
 * title and requirement line of postings the user has read. The mode flags come from the
 * constructor, while setHasReadList can replace the read list at any time.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class IndexPosAdapter extends BaseQuickAdapter<RecommendJobItem, BaseViewHolder> {
    /**
     * Separator between the parts of the requirement and contact lines; a part gets it only when
     * that part is non-empty, and the last part (degree or reply rate) never gets it.
     */
    private static final String LINK_TAG = "丨";
    /**
     * When true, convert takes the booth-number branch and never applies the read colouring.
     */
    private boolean isJobFair = false;//是否招聘会职位
    /**
     * Read colouring is applied only when true; otherwise every title and requirement line gets
     * the unread colours.
     */
    private boolean isReadAction = false;
    /**
     * When true, each row gets a bottom-bordered white background and a dashed separator drawable,
     * set again on every bind.
     */
    private boolean isIndex;
    /**
     * Position numbers marked as read; when non-null and non-empty it replaces each item's
     * isHasRead flag as the source of read state. Null until setHasReadList is called.
     */
    private ArrayList<String> hasReadList;

    public IndexPosAdapter(int layoutResId, @Nullable List<RecommendJobItem> data) {
        super(layoutResId, data);
    }

    public IndexPosAdapter(@Nullable List<RecommendJobItem> data) {
        super(data);
    }

    public IndexPosAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The no-argument and boolean constructors all use the standard row layout; any flag not
     * passed stays false.
     */
    public IndexPosAdapter() {
        this(R.layout.layout_recycle_index_pos);
    }

    public IndexPosAdapter(boolean isJobFair) {
        this(R.layout.layout_recycle_index_pos);
        this.isJobFair = isJobFair;
    }

    public IndexPosAdapter(boolean isJobFair, boolean isReadAction) {
        this(R.layout.layout_recycle_index_pos);
        this.isJobFair = isJobFair;
        this.isReadAction = isReadAction;
    }

    public IndexPosAdapter(boolean isJobFair, boolean isReadAction, boolean isIndex) {
        this(R.layout.layout_recycle_index_pos);
        this.isJobFair = isJobFair;
        this.isReadAction = isReadAction;
        this.isIndex = isIndex;
    }

    /**
     * Keeps the given list itself, not a copy; rows already on screen keep their colours until
     * they are bound again.
     */
    public void setHasReadList(ArrayList<String> hasRead) {
        this.hasReadList = hasRead;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendJobItem item) {
        if (isIndex) {
            LinearLayout llIndexPos = (LinearLayout) helper.getView(R.id.ll_index_pos);
            View comLine = helper.getView(R.id.index_pos_com_line);
            llIndexPos.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_white_stoke_gray_bottom));
            comLine.setBackground(ResourceUtils.getDrawable(R.drawable.shape_line_dash));
        }
        TextView positionName = (TextView) helper.getView(R.id.recommend_pos_name);
        TextView positionSalary = (TextView) helper.getView(R.id.recommend_pos_salary);
        TextView positionRequire = (TextView) helper.getView(R.id.recommend_pos_require);
        TextView positionTime = (TextView) helper.getView(R.id.recommend_pos_time);
        TagFlowLayoutCompact tagLayout = (TagFlowLayoutCompact) helper.getView(R.id.recommend_pos_labels);
        TextView companyName = (TextView) helper.getView(R.id.recommend_pos_company_name);
        TextView hrContent = (TextView) helper.getView(R.id.recommend_pos_hr_content);
        TextView positionUrgent = (TextView) helper.getView(R.id.recommend_pos_urgent);
        ImageView positionTop = (ImageView) helper.getView(R.id.recommend_pos_top);
        ImageView companyIcon = (ImageView) helper.getView(R.id.recommend_pos_company_log);

        tagLayout.setIsSingleLine(true);
        // A new tag adapter is built on each bind from this item's labels.
        tagLayout.setAdapter(new TagAdapter(item.getTaolabels(), mContext));

        // The title goes through Html.fromHtml, so HTML tags in it are rendered as styling instead
        // of shown as text.
        positionName.setText(Html.fromHtml(item.getPosName()));
        positionSalary.setText(item.getSalaryStr());
        positionRequire.setText(getRequireContent(item));
        String time = TimeUtils.getFriendlyTimeUsedByJobResearch(item.getFreDate());
        positionTime.setText(String.format("%s刷新", time));
        // Both markers are set either way, because a recycled row may still show them from an
        // earlier item.
        positionUrgent.setVisibility(item.isUrgent() ? View.VISIBLE : View.GONE);
        positionTop.setVisibility(item.isRankPos() ? View.VISIBLE : View.GONE);

        if (isJobFair) {
            LinearLayout companyNameLayout = (LinearLayout) helper.getView(R.id.recommend_pos_company_layout);
            TextView layoutName = (TextView) helper.getView(R.id.recommend_pos_layout_comName);
            TextView layoutArea = (TextView) helper.getView(R.id.recommend_pos_layout_comArea);
            companyNameLayout.setVisibility(View.VISIBLE);
            // The refresh time is hidden in this mode, and the booth number follows the fixed 展位号：
            // prefix.
            positionTime.setVisibility(View.GONE);
            layoutName.setText(item.getComName());
            layoutArea.setText("展位号：" + item.getSrvExtendNo());
        } else {
            LinearLayout hrLayout = (LinearLayout) helper.getView(R.id.recommend_pos_hr_layout);
            hrLayout.setVisibility(View.VISIBLE);
            //设置企业logo
            GlideApp.with(mContext)
                    .load(item.getLogoUrl())
                    .loadCircleCompanyLog()
                    .into(companyIcon);
            companyName.setText(item.getComName());
            // getHrLinkContent shortens long contact names and appends the reply-rate sentence.
            hrContent.setText(getHrLinkContent(item));


            //设置职位名称是否已浏览
            if (hasReadList != null && hasReadList.size() > 0) {
                //已有已读记录
                if (isReadAction && hasReadList.contains(item.getPosNum())) {
                    // A non-empty local read list decides alone: an item counts as read only if
                    // its position number is in it, whatever item.isHasRead says.
                    setTextColorIsReaded(true, positionName, positionRequire);
                } else {
                    setTextColorIsReaded(false, positionName, positionRequire);
                }
            } else {
                // With no local read list, the item's own isHasRead flag decides. Both branches
                // set the unread colours explicitly, so a reused row does not stay grey.
                if (isReadAction && item.isHasRead()) {
                    //该职位已被查看
                    setTextColorIsReaded(true, positionName, positionRequire);
                } else {
                    setTextColorIsReaded(false, positionName, positionRequire);
                }
            }
        }
    }

    /**
     * Both views get a new colour on every call, read rows in 999999 and unread rows in 333333 for
     * the title and 666666 for the requirement line, so no colour is carried over from an earlier
     * bind.
     */
    private void setTextColorIsReaded(boolean isRead, TextView positionName, TextView positionRequire) {
        if (isRead) {
            //职位名称
            positionName.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            //职位要求
            positionRequire.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        } else {
            //职位名称
            positionName.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
            //职位要求
            positionRequire.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
    }


    /**
     * Joins location, work years and degree with 丨 and skips empty parts. For example, a
     * 9-character location, years text Y and degree D give the location's first 6 characters plus
     * '...', then 丨Y丨D.
     */
    private String getRequireContent(RecommendJobItem item) {
        StringBuilder builder = new StringBuilder();
        // subStreetAddress runs twice on the same input: once for the empty test and once for the
        // text that is appended.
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

    /**
     * Contact names longer than 8 characters keep their first 7 plus '...', so an 8-character name
     * is shown whole and a 9-character one becomes 10 characters. A non-empty defeat rate R is
     * appended as 比R%的HR快.
     */
    private String getHrLinkContent(RecommendJobItem item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getContactPerson())) {
            String contractPerson = item.getContactPerson();
            if (contractPerson.length() > 8) {
                contractPerson = contractPerson.substring(0, 7) + "...";
            }
            builder.append(contractPerson);
            builder.append(LINK_TAG);
        }
        if (!TextUtils.isEmpty(item.getDefeatRate())) {
            builder.append("比" + item.getDefeatRate() + "%的HR快");
        }
        return builder.toString();
    }

    private String subStreetAddress(String addressStr) {
        // Null and empty input are returned unchanged, as is text of up to 6 characters; longer
        // text keeps its first 6 characters and gains '...'.
        if (TextUtils.isEmpty(addressStr) || addressStr.length() <= 6) {
            return addressStr;
        } else {
            return addressStr.substring(0, 6) + "...";
        }
    }

    /**
     * Turns each label string into a small square tag view for the row's flow layout.
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String tag) {
            // A view is inflated for every tag with no parent, and the view found by
            // layout_pick_item is the one that gets the tag text and is returned.
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_flow_square_pick_item_small, null, false)
                    .findViewById(R.id.layout_pick_item);
            textView.setText(tag);
            return textView;
        }

        @Override
        public boolean setSelected(int position, String s) {
            return false;
        }
    }
}
