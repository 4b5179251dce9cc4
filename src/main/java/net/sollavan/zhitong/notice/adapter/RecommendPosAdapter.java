/*
 * Shows recommended positions as tappable text rows; tapping one opens the job list screen for
 * that single position.
 */
package net.sollavan.zhitong.notice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SawMineRecommendItem;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;

public class RecommendPosAdapter extends BaseQuickAdapter<SawMineRecommendItem, BaseViewHolder> {
    public RecommendPosAdapter(@Nullable List<SawMineRecommendItem> data) {
        super(R.layout.layout_item_saw_recommend_pos, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SawMineRecommendItem item) {
        // The item layout's root view is itself the TextView, so the holder's itemView is cast
        // directly.
        TextView itemView = (TextView) helper.itemView;
        itemView.setText(item.getPosName());

        // A new listener is set on every bind, so a recycled view opens the item it now shows
        // rather than an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The job list screen receives a list holding only this item's position number.
                ArrayList<String> posNoList = new ArrayList<>();
                posNoList.add(item.getPosNo());
                ActivityUtil.startActivity(JobItemListActivity.getBundle(posNoList, 0,
                        false, false), JobItemListActivity.class);
            }
        });
    }
}
