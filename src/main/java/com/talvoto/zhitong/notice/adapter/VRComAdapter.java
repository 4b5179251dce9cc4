/*
 * Shows a list of companies. Each row holds a logo, name, a location/size/industry line, an
 * open-position count, a horizontal strip of tag labels and a horizontal strip of media
 * thumbnails. Every bind builds fresh VRComLabelAdapter and VRComImgAdapter instances for the
 * row's two nested RecyclerViews. Tapping a thumbnail raises that media item's view count in
 * place, redraws that thumbnail, and reports the company id and item through the listener set by
 * setOnClickImgListener.
 */
package com.talvoto.zhitong.notice.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.VRComItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VRComAdapter extends BaseQuickAdapter<VRComItem, BaseViewHolder> {

    /**
     * Called with the company id and the tapped media item after its view count has been raised by
     * one.
     */
    public interface OnClickImgListener {
        void onClickImg(int comId, VRComItem.ShowInfo showInfo);
    }

    private OnClickImgListener mOnClickImgListener;

    public VRComAdapter() {
        super(R.layout.layout_item_vr_com);
    }

    @Override
    protected void convert(BaseViewHolder helper, VRComItem item) {
        // logo
        ImageView ivLog = (ImageView) helper.getView(R.id.notice_common_item_comLog);
        // 公司名字
        TextView tvComName = (TextView) helper.getView(R.id.notice_common_item_comName);
        // 公司类型
        TextView tvComType = (TextView) helper.getView(R.id.notice_common_item_comType);
        // 职位
        TextView tvPosNum = (TextView) helper.getView(R.id.pos_num);
        // 标签
        RecyclerView rvLabel = helper.getView(R.id.label_recycleView);
        // 图片推荐
        RecyclerView rvRecommend = helper.getView(R.id.recommend_layout_recycleView);

        GlideApp.with(mContext).load(item.getComLogoUrl()).loadCompanyLog().into(ivLog);

        tvComName.setText(item.getComName());
        tvComType.setText(buildAttentionLabel(item));
        // For example, 12 open positions shows as "在招职位 12".
        tvPosNum.setText(String.format("在招职位 %d", item.getRecuritPosNum()));

        // Two managers are needed because a RecyclerView LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager labelManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        // An empty tag list hides the label strip; both branches set visibility because the row
        // may be a recycled one.
        if (item.getTaoLabelList().size() > 0) {
            rvLabel.setVisibility(View.VISIBLE);
            rvLabel.setLayoutManager(labelManager);
            VRComLabelAdapter labelAdapter = new VRComLabelAdapter();
            labelAdapter.bindToRecyclerView(rvLabel);
            labelAdapter.setNewData(item.getTaoLabelList());
        } else {
            rvLabel.setVisibility(View.GONE);
        }

        rvRecommend.setLayoutManager(manager);
        VRComImgAdapter imgAdapter = new VRComImgAdapter();
        imgAdapter.bindToRecyclerView(rvRecommend);
        imgAdapter.setNewData(item.getShowInfoList());
        // The position is used to index the row item's own show info list, the same list passed to
        // imgAdapter above.
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if(mOnClickImgListener != null){
                    VRComItem.ShowInfo info = item.getShowInfoList().get(position);
                    // The count is changed on the model object, so notifyItemChanged re-runs
                    // VRComImgAdapter.convert and the new figure appears; nothing changes while no
                    // listener is registered.
                    info.setViewCount(info.getViewCount() + 1);
                    baseAdapter.notifyItemChanged(position);
                    mOnClickImgListener.onClickImg(item.getComId(), info);
                }
            }
        });
    }

    /**
     * 所在地-公司规模（员工人数）-所属行业
     */
    private String buildAttentionLabel(VRComItem item) {
        // Joins location, employee count with a "人" suffix, and industry using "丨" separators, so
        // "A", "100-499" and "B" become "A丨100-499人丨B".
        StringBuilder sb = new StringBuilder();
        sb.append(item.getLocationStr()).append("丨");
        sb.append(item.getEmployeeNumberStr()).append("人丨");
        sb.append(item.getIndustryStr());

        return sb.toString();
    }

    public void setOnClickImgListener(OnClickImgListener listener){
        mOnClickImgListener = listener;
    }
}
