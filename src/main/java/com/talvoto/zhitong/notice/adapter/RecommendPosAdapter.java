/*
 * Lists recommended positions as single text rows; tapping a row opens that position's detail
 * screen.
 */
package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.SawMineRecommendItem;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendPosAdapter extends BaseQuickAdapter<SawMineRecommendItem, BaseViewHolder> {
    public RecommendPosAdapter(@Nullable List<SawMineRecommendItem> data) {
        super(R.layout.layout_item_saw_recommend_pos, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SawMineRecommendItem item) {
        // The row layout's root must itself be a TextView, because the item view is cast directly.
        TextView rootView = (TextView) helper.itemView;
        rootView.setText(item.getPosName());

        // A new listener on each bind keeps a recycled row tied to the position it now shows. The
        // position number travels in the bundle built by JobItemDetailActivity.newBundle.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 直接跳转到职位详情
                 */
                ActivityUtil.startActivity( JobItemDetailActivity.newBundle(item.getPosNo()),JobItemDetailActivity.class);
            }
        });
    }
}
