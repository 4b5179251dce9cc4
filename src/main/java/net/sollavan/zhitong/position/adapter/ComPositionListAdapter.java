/*
 * Binds position rows in one of two modes chosen by setIsHelpDelivery. In plain mode the second
 * line joins city, work years and degree. In help-delivery mode it shows an address icon with the
 * city or work location, and positions whose id is in the read list are greyed. Both the mode flag
 * and the read list are set before rows are bound. Text colours are cached from the first bound
 * row so that each bind can restore them.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.NetDataBean;

public class ComPositionListAdapter extends BaseQuickAdapter<NetDataBean, BaseViewHolder> {
    private boolean isHelpDelivery = false;
    /**
     * Ids of positions already read. Null or empty means no row is greyed.
     */
    private List<String> mReadList;
    /**
     * Captured once from the layout's own colours, so that recycled rows greyed earlier can be
     * reset to the defaults.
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
        TextView mTitle = (TextView) helper.getView(R.id.mTitle);
        TextView mSalary = (TextView) helper.getView(R.id.mSalary);
        TextView mContent = (TextView) helper.getView(R.id.mContent);

        mTitle.setText(item.getPosName());
        mSalary.setText(item.getSalaryStr());
        if (mTitleColors == null) {
            mTitleColors = mTitle.getTextColors();
            mContentColors = mContent.getTextColors();
        }
        // Reset before the read check, since a recycled view may still carry the grey set for
        // another position.
        mTitle.setTextColor(mTitleColors);
        mContent.setTextColor(mContentColors);
        if (isHelpDelivery) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_job_detail_address);
            // Scales the icon to its minimum size divided by 1.2, rounded. A 24 by 30 pixel icon
            // gets bounds of 20 by 25.
            drawable.setBounds(0, 0, (int) Math.round((double) (drawable.getMinimumWidth()) / 1.2), (int) Math.round((double) (drawable.getMinimumHeight()) / 1.2));
            mContent.setCompoundDrawables(drawable, null, null, null);
            mContent.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.dp_5));
            // AllCity is preferred, and the work location string is used only when it is empty.
            if (TextUtils.isEmpty(item.getAllCity())) {
                mContent.setText(item.getWorkLocationStr());
            } else {
                mContent.setText(item.getAllCity());
            }
            if (mReadList != null && mReadList.size() > 0 && mReadList.contains(item.getPosId())) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
                mContent.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            }
        } else {
            mContent.setText(buildPosContentLabel(item));
        }
    }

    /**
     * Each non-empty part is appended with a trailing "丨", and the last character is cut off at
     * the end. City "Beijing" plus degree "本科" gives "Beijing丨本科", and no parts give "".
     */
    private String buildPosContentLabel(NetDataBean data) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(data.getAllCity())) {
            builder.append(data.getAllCity());
            builder.append("丨");
        }
        if (!TextUtils.isEmpty(data.getWorkYearStr())) {
            builder.append(data.getWorkYearStr());
            builder.append("丨");
        }
        if (!TextUtils.isEmpty(data.getDegreeStr())) {
            builder.append(data.getDegreeStr());
            builder.append("丨");
        }
        if (builder.toString().length() > 0) {
            return builder.toString().substring(0, builder.toString().length() - 1);
        }
        return "";
    }



}
