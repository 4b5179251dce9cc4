/*
 * Binds each PosManageItem into a selectable row. The row shows name, salary, a one-line summary,
 * a check icon driven by isRefresh, and a divider that is hidden on the last row.
 */
package net.sollavan.zhitong.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;

public class RefreshPosAdapter extends BaseQuickAdapter<PosManageItem, BaseViewHolder> {

    public RefreshPosAdapter() {
        super(R.layout.layout_item_refresh_pos);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PosManageItem item) {
        holder.setText(R.id.tv_pos_name, item.getPosName());
        holder.setText(R.id.tv_salary, item.getSalaryStr());
        String introduce = getPosIntroduce(item);
        holder.setText(R.id.tv_introduce, introduce);
        // setGone's boolean means visible, so the summary line is hidden only when the built text
        // is empty.
        holder.setGone(R.id.tv_introduce,!TextUtils.isEmpty(introduce));
        holder.setImageResource(R.id.iv_select, item.isRefresh()?R.mipmap.icon_item_select_true_blue:R.mipmap.icon_item_select_false);
        // The divider shows on every row except the last, judged against mData's size at bind
        // time. After items are added or removed, the previous last row needs a rebind to update.
        holder.setGone(R.id.view_line,holder.getLayoutPosition()!=(mData.size()-1));
    }



    /**
     * Builds location丨work years丨degree丨property. Location and property are skipped when empty,
     * and a getter that throws is replaced by 不限. For example, "杭州", "3-5年", "本科" and an empty
     * property give "杭州丨3-5年丨本科".
     */
    private String getPosIntroduce(PosManageItem item) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getWorkLocationListStr())) {
            sb.append(item.getWorkLocationListStr());
            sb.append("丨");
        }

        try {
            sb.append(item.getReqWorkYearStr());
            sb.append("丨");
        } catch (Exception e) {
            sb.append("不限丨");
        }

        try {
            sb.append(item.getReqDegreeStr());
        } catch (Exception e) {
            sb.append("不限");
        }

        if (!TextUtils.isEmpty(item.getPropertyStr())) {
            sb.append("丨");
            sb.append(item.getPropertyStr());
        }

        return sb.toString();
    }
}
