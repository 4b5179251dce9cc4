/*
 * Binds résumé job intentions to list rows. Each row shows the job name and one info line made of
 * salary, locations and job type separated by two spaces, and its background is drawn by
 * ShadowDrawable with sizes converted from dp.
 */
package net.sollavan.zhitong.position.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ResumeIntentItem;
import net.sollavan.zhitong.util.ShadowDrawable;

public class IntentionManageAdapter extends BaseQuickAdapter<ResumeIntentItem, BaseViewHolder> {

    public IntentionManageAdapter() {
        super(R.layout.layout_intention_manage_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeIntentItem item) {
        helper.setText(R.id.name, item.getJobNameStr());
        helper.setText(R.id.intent_info, getIntentInfo(item));
        // 设置阴影 效果
        ShadowDrawable.setShadowDrawable(helper.itemView, Color.parseColor("#ffffff"),
                AutoSizeUtils.dp2px(mContext, 8), Color.parseColor("#1a323f4b"),
                AutoSizeUtils.dp2px(mContext, 8),
                0, AutoSizeUtils.dp2px(mContext, 3));
    }

    private String getIntentInfo(ResumeIntentItem item) {
        return item.getSalaryStr() + "  " + getAddressString(item) + "  " + item.getJobTypeStr();
    }

    /**
     * Each location becomes 'province-city' when its town is null or empty, otherwise 'city-town'.
     * The results are joined by commas with none after the last one; one location without a town
     * and one with a town give 'P-C,C2-T'.
     */
    private String getAddressString(ResumeIntentItem item) {
        int size = item.getJobLocationStr3().size();
        String addressStr = "";
        for (int i = 0; i < size; i++) {
            ResumeIntentItem.LocationBean addressBean = item.getJobLocationStr3().get(i);
            if (addressBean.getTown() == null || addressBean.getTown().isEmpty()) {
                addressStr += String.format("%s-%s", addressBean.getProvinces(), addressBean.getCity());
            } else {
                addressStr += String.format("%s-%s", addressBean.getCity(), addressBean.getTown());
            }
            if (i != size - 1) {
                addressStr += ",";
            }
        }
        return addressStr;
    }
}
