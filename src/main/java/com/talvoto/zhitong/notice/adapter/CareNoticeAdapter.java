package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.AttentionComItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/***
 * 关注职位
 */
public class CareNoticeAdapter extends BaseQuickAdapter<AttentionComItem, BaseViewHolder> {

    private OnCareNoticeClickListener mListener;

    public CareNoticeAdapter(int layoutResId, @Nullable List<AttentionComItem> data) {
        super(layoutResId, data);
    }

    public CareNoticeAdapter(@Nullable List<AttentionComItem> data) {
        super(data);
    }

    public CareNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CareNoticeAdapter() {
        this(R.layout.layout_care_notice);
    }

    @Override
    protected void convert(BaseViewHolder holder, AttentionComItem item) {

        ImageView mComLogo = holder.getView(R.id.notice_common_item_comLog);
        TextView mComName = holder.getView(R.id.notice_common_item_comName);
        TextView mComType = holder.getView(R.id.notice_common_item_comType);
        RecyclerView mPosRecycleView = holder.getView(R.id.recommend_layout_recycleView);
        GlideApp.with(mContext).load(item.getLogoPath()).loadCompanyLog().into(mComLogo);
        mComName.setText(item.getComName());
        mComType.setText(buildAttentionLabel(item));

        mPosRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CareNoticePosItemAdapter posItemAdapter = new CareNoticePosItemAdapter();
        if (item.getPosItemList().size() == 0) {
            mPosRecycleView.setVisibility(View.GONE);
        } else {
            mPosRecycleView.setVisibility(View.VISIBLE);
        }
        posItemAdapter.setNewData(item.getPosItemList());
        posItemAdapter.bindToRecyclerView(mPosRecycleView);
        posItemAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.layout_care_notice_pos_more, null), -1, LinearLayout.HORIZONTAL);
        LinearLayout footerLayout = posItemAdapter.getFooterLayout();
        footerLayout.setGravity(Gravity.CENTER_VERTICAL);
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMoreClick(item);
                }
            }
        });
        posItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    mListener.onPosClick((AttentionComItem.PosItem) adapter.getItem(position), position);
                    ((AttentionComItem.PosItem) adapter.getItem(position)).setRead(true);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    public void setOnCareNoticeClickListener(OnCareNoticeClickListener listener) {
        mListener = listener;
    }

    public interface OnCareNoticeClickListener {
        void onMoreClick(AttentionComItem item);

        void onPosClick(AttentionComItem.PosItem posItem, int position);
    }


    private String buildAttentionLabel(AttentionComItem item) {
        return item.getPropertyStr() + "丨" + item.getEmployeeNumberStr() + "人丨" + item.getIndustry();
    }
}
