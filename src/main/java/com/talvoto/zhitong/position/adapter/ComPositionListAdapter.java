/*
 * Binds position items to rows with a title, salary and content line, in two modes chosen by
 * setIsHelpDelivery. In the default mode the content is a "丨"-joined label of city, work years and
 * degree. In help-delivery mode it shows a shrunken address icon with the city or work location.
 * That mode also greys out rows whose position id is in the read list set by setReadList. The
 * first bound row's text colours are cached and reapplied on every bind, so a recycled row never
 * keeps grey from an earlier item.
 */
package com.talvoto.zhitong.position.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.NetDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 企业详情职位Adapter
 */
public class ComPositionListAdapter extends BaseQuickAdapter<NetDataBean, BaseViewHolder> {
    private boolean isHelpDelivery = false;
    private List<String> mReadList;
    /**
     * Captured once from the layout's default colours and reapplied at the start of each bind to
     * undo greying left on a recycled view.
     */
    private ColorStateList mTitleColors;
    private ColorStateList mContentColors;


    public ComPositionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ComPositionListAdapter(int layoutResId, @Nullable List<NetDataBean> data) {
        super(layoutResId, data);
    }

    public ComPositionListAdapter(@Nullable List<NetDataBean> data) {
        super(data);
    }

    public ComPositionListAdapter() {
        this(R.layout.layout_item_com_position_list);
    }

    public void setIsHelpDelivery(boolean isHelpDelivery) {
        this.isHelpDelivery = isHelpDelivery;
    }

    public void setReadList(List<String> readList) {
        mReadList = readList;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetDataBean item) {
        TextView mTitle = helper.getView(R.id.mTitle);
        TextView mSalary = helper.getView(R.id.mSalary);
        TextView tvContent = (TextView) helper.getView(R.id.mContent);

        mTitle.setText(item.getPosName());
        mSalary.setText(item.getSalaryStr());
        // Both colour lists are taken from the first row bound, before this method applies any
        // grey.
        if (mTitleColors == null) {
            mTitleColors = mTitle.getTextColors();
            mContentColors = tvContent.getTextColors();
        }
        mTitle.setTextColor(mTitleColors);
        tvContent.setTextColor(mContentColors);

        //区分帮投职位列表还是企业状态的 职位列表
        if (isHelpDelivery) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_job_detail_address);
            // Scales the icon to its minimum size divided by 1.2, e.g. 24x24 becomes 20x20.
            // setCompoundDrawables needs explicit bounds to draw it.
            drawable.setBounds(0, 0, (int) Math.round(drawable.getMinimumWidth() / 1.2), (int) Math.round(drawable.getMinimumHeight() / 1.2));
            tvContent.setCompoundDrawables(drawable, null, null, null);
            tvContent.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.dp_5));
            // Falls back to the work location when the combined city text is empty.
            if (TextUtils.isEmpty(item.getAllCity())) {
                tvContent.setText(item.getWorkLocationStr());
            } else {
                tvContent.setText(item.getAllCity());
            }
            // Greying happens only in help-delivery mode, and only when the read list is non-empty
            // and contains this position's id.
            if (null != mReadList && mReadList.size() > 0) {
                if (mReadList.contains(item.getPosId())) {
                    mTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
                    tvContent.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
                }
            }
        } else {
            tvContent.setText(buildPosContentLabel(item));
        }
    }

    /**
     * Each non-empty part is followed by the separator, and the last character is then dropped.
     * E.g. city "A", empty work years and degree "B" give "A丨B丨", then "A丨B"; with no parts the
     * result is "".
     */
    private String buildPosContentLabel(NetDataBean item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getAllCity())) {
            builder.append(item.getAllCity());
            builder.append("丨");
        }

        if (!TextUtils.isEmpty(item.getWorkYearStr())) {
            builder.append(item.getWorkYearStr());
            builder.append("丨");
        }

        if (!TextUtils.isEmpty(item.getDegreeStr())) {
            builder.append(item.getDegreeStr());
            builder.append("丨");
        }

        if (builder.toString().length() > 0) {
            String str = builder.toString().substring(0, builder.toString().length() - 1);
            return str;
        } else {
            return "";
        }
    }
}
