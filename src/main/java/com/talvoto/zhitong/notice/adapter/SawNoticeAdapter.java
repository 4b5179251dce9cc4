package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.SawMineItem;
import com.talvoto.zhitong.data.result.SawMineRecommendItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SawNoticeAdapter extends BaseQuickAdapter<SawMineItem, BaseViewHolder> {
    private OnClickPosListener mListener;

    public SawNoticeAdapter(int layoutResId, @Nullable List<SawMineItem> data) {
        super(layoutResId, data);
    }

    public SawNoticeAdapter(@Nullable List<SawMineItem> data) {
        super(data);
    }

    public SawNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SawNoticeAdapter() {
        this(R.layout.layout_notice_saw_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SawMineItem item) {
        ImageView comLogView = helper.getView(R.id.notice_common_item_comLog);
        TextView comName = helper.getView(R.id.notice_common_item_comName);
        TextView time = helper.getView(R.id.notice_common_item_time);
        TextView posType = helper.getView(R.id.notice_common_item_posType);
        ImageView redTips = helper.getView(R.id.notice_common_item_red_tips);
        View posLayout = helper.getView(R.id.saw_notice_pos_layout);

        // A new load into the same ImageView replaces any earlier request, so recycled rows do not
        // keep an old logo.
        GlideApp.with(mContext).load(item.getLogoUrl())
                .loadCircleCompanyLog()
                .into(comLogView);
        comName.setText(item.getComName());
        time.setText(TimeUtils.getFriendlyTimeSpanTong(item.getCreTime()));
        // The red tip is shown only when isRead is 0; any other value hides it.
        if (item.getIsRead() == 0) {
            redTips.setVisibility(View.VISIBLE);
        } else {
            redTips.setVisibility(View.GONE);
        }
        // Only the first recommended position is displayed and clickable.
        if (item.getPosRecruitingRecommend().size() > 0) {
            // The list elements are cast because the list does not declare them as
            // SawMineRecommendItem.
            posType.setText(((SawMineRecommendItem) item.getPosRecruitingRecommend().get(0)).getPosName());
            posLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, so it can be set after rows are bound.
                    if (mListener != null) {
                        mListener.onClick((SawMineRecommendItem) item.getPosRecruitingRecommend().get(0));
                    }
                }
            });
        }
    }

    public void setOnClickPosListener(OnClickPosListener listener) {
        this.mListener = listener;
    }

    public interface OnClickPosListener {
        void onClick(SawMineRecommendItem item);
    }
}
