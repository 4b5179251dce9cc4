/*
 * Binds talent résumé items to rows of a batch list. Each row shows an avatar, name, gender icon,
 * basic-info line, expected job, last work and a check mark. Selection is owned by the caller:
 * setSelectedList hands over a list of adapter positions, and convert marks a row checked when its
 * position is in that list. The two private builders join optional text pieces with the "丨"
 * separator.
 */
package com.talvoto.zhitong.position.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 批量创建的人才简历列表adapter
 */
public class BatchApplyDeliveryAdapter extends BaseQuickAdapter<TalentsItem, BaseViewHolder> {


    /**
     * Holds adapter positions, not item ids; null shows every row unchecked. The list is read only
     * when a row is bound, so changes appear only after the rows rebind.
     */
    private List<Integer> selectedList;

    public BatchApplyDeliveryAdapter() {
        super(R.layout.layout_item_batch_apply_delivery);
    }

    public void setSelectedList(List<Integer> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentsItem item) {

        ImageView ivAvator = helper.getView(R.id.iv_avator);
        GlideApp.with(mContext).load(item.getPerUserPhotoUrl()).loadAvatar().into(ivAvator);
        helper.setText(R.id.tv_name, item.getUserName());
        // Gender 1 shows the male icon; any other value shows the female icon.
        helper.setImageDrawable(R.id.iv_gender, ResourceUtils.getDrawable(item.getGender() == 1 ? R.mipmap.icon_gender_male : R.mipmap.icon_gender_female_com));
        helper.setText(R.id.tv_base_info, buildUserShortTips(item));

        // The expectation block is hidden only when both the job code and the location text are
        // blank. setGone with true makes it visible.
        if (StringUtils.isBlank(item.getJobCodeStr()) && StringUtils.isBlank(item.getJobLocationStr())) {
            helper.setGone(R.id.ll_expect, false);
        } else {
            helper.setGone(R.id.ll_expect, true);
        }
        helper.setText(R.id.tv_expect, buildExpectShortTips(item.getJobCodeStr(), item.getJobLocationStr()));

        // Built by plain concatenation, e.g. begin "2018.03" and end "2020.05" give
        // "2018.03-2020.05".
        String durations = item.getLastWorkBegin() + "-" + item.getLastWorkEnd();
        // Reuses the expectation builder to join the last position and company name with the
        // separator, then puts the duration on a second line.
        helper.setText(R.id.tv_work, buildExpectShortTips(item.getLastPosName(), item.getLastComName()) + "\n" + durations);

        // The check uses the holder's adapter position, so the numbers in selectedList must be
        // counted the same way the adapter counts positions.
        if (null != selectedList && selectedList.contains(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_check_true_blue_solid);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_check_false);
        }
    }

    /**
     * Age always comes first, followed by "岁". Degree, work-year type and location are each added
     * with a leading separator only when non-empty, e.g. age 28 with only a degree set gives
     * "28岁丨<degree>".
     */
    private String buildUserShortTips(TalentsItem userItem) {
        StringBuilder builder = new StringBuilder();
        builder.append(userItem.getAge() + "岁");

        if (!TextUtils.isEmpty(userItem.getDegreeStr())) {
            builder.append("丨");
            builder.append(userItem.getDegreeStr());
        }

        if (!TextUtils.isEmpty(userItem.getJobyearTypeStr())) {
            builder.append("丨");
            builder.append(userItem.getJobyearTypeStr());
        }

        if (!TextUtils.isEmpty(userItem.getLocationStr())) {
            builder.append("丨");
            builder.append(userItem.getLocationStr());
        }

        return builder.toString();
    }

    /**
     * An empty position with a non-empty area yields a result that starts with the separator, e.g.
     * ("", "X") gives "丨X"; two empty inputs give "".
     */
    private String buildExpectShortTips(String posStr, String areaStr) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(posStr)) {
            builder.append(posStr);
        }

        if (!TextUtils.isEmpty(areaStr)) {
            builder.append("丨");
            builder.append(areaStr);
        }

        return builder.toString();
    }
}
