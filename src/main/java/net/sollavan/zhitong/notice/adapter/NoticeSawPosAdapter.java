/*
 * Renders each position name as its own text item, for the nested horizontal list that
 * SawNoticeAdapter builds.
 */
package net.sollavan.zhitong.notice.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SawMineRecommendItem;

public class NoticeSawPosAdapter extends BaseQuickAdapter<SawMineRecommendItem,BaseViewHolder> {
    public NoticeSawPosAdapter(@Nullable List<SawMineRecommendItem> data) {
        super(R.layout.layout_notice_saw_pos_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SawMineRecommendItem item) {
        StringBuilder nameBuf = new StringBuilder();
        nameBuf.append(item.getPosName());
        // Every name except the last gets a trailing "、", so names A, B and C read as "A、", "B、"
        // and "C" side by side.
        if (helper.getAdapterPosition() != mData.size()-1) {
            nameBuf.append("、");
        }
        helper.setText(R.id.pos_name,nameBuf.toString());
    }
}
