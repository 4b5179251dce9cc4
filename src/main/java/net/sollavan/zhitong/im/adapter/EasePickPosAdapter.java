/*
 * Lists positions for single selection. Each row shows the name, salary, a summary joined with a
 * separator, a check icon for the picked row and a divider. notifyPickPos records the choice and
 * redraws after a short delay; getPickPos reports it.
 */
package net.sollavan.zhitong.im.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PosManageItem;

public class EasePickPosAdapter extends BaseQuickAdapter<PosManageItem, BaseViewHolder> {
    /**
     * -1 means nothing picked and matches no adapter position.
     */
    private int pickPos = -1;

    public EasePickPosAdapter() {
        super(R.layout.ease_layout_item_pick_pos);
    }

    public void notifyPickPos(int position) {
        // Positions at or past the data size are ignored and keep the previous pick.
        if (position < getData().size()) {
            pickPos = position;
            // The redraw is posted 200 ms later on the RecyclerView, so the adapter must already
            // be attached.
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 200);
        }
    }

    public int getPickPos() {
        return pickPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, PosManageItem item) {
        helper.setText(R.id.tv_pos_name, item.getPosName());
        helper.setText(R.id.tv_salary, item.getSalaryStr());
        String posIntroduce = getPosIntroduce(item);
        helper.setText(R.id.tv_introduce, posIntroduce);
        helper.setGone(R.id.tv_introduce, !TextUtils.isEmpty(posIntroduce));
        helper.setImageResource(R.id.iv_select, helper.getAdapterPosition() == pickPos ?
                R.mipmap.icon_item_select_true_blue : R.mipmap.icon_item_select_false);

        // Divider shows on every row except the last.
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
    }
    /**
     * 获取职位介绍
     * @param pos Pos
     * @return String 介绍
     */
    private String getPosIntroduce(PosManageItem pos) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(pos.getWorkLocationListStr())) {
            builder.append(pos.getWorkLocationListStr());
            builder.append("丨");
        }

        // If the year or degree getter throws, a fallback segment is appended instead, so the
        // summary is still built. Example: no locations, year and degree present and no property
        // gives year, degree and the fallback word, each separated by the divider.
        try {
            builder.append(pos.getReqWorkYearStr());
            builder.append("丨");
        } catch (Exception e1) {
            builder.append("不限丨");
        }

        try {
            builder.append(pos.getReqDegreeStr());
            builder.append("丨");
        } catch (Exception e) {
            builder.append("不限丨");
        }

        // The final segment has no trailing separator.
        builder.append(!TextUtils.isEmpty(pos.getPropertyStr()) ? pos.getPropertyStr() : "不限");

        return builder.toString();
    }
}
