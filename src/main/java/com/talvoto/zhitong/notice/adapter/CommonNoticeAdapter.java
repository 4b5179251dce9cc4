package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.AttentionComItem;
import com.talvoto.zhitong.data.result.RecordInviteResult;
import com.talvoto.zhitong.data.result.SawMineItem;
import com.talvoto.zhitong.data.result.SysMsgItem;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通知列表通用适配器：面试记录、谁看过我、系统消息、关注企业
 */
public class CommonNoticeAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonNoticeAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public CommonNoticeAdapter(@Nullable List<T> data) {
        super(data);
    }

    public CommonNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CommonNoticeAdapter() {
        this(R.layout.layout_notice_common);
    }

    private List<Integer> selsetedList;
    private boolean isSelseteMode;

    public void setSelsetedList(List<Integer> selsetedList) {
        this.selsetedList = selsetedList;
    }

    public void setSelseteMode(boolean selseteMode) {
        isSelseteMode = selseteMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, T data) {

        ImageView mComLog = holder.getView(R.id.notice_common_item_comLog);
        TextView mComName = holder.getView(R.id.notice_common_item_comName);
        TextView mTime = holder.getView(R.id.notice_common_item_time);
        TextView comPosType = holder.getView(R.id.notice_common_item_posType);
        TextView comType = holder.getView(R.id.notice_common_item_comType);
        ImageView unRed = holder.getView(R.id.notice_common_item_red_tips);

        ImageView mIv_select = holder.getView(R.id.iv_select);

        if (data instanceof RecordInviteResult) {//面试记录
            RecordInviteResult item = (RecordInviteResult) data;
            mComName.setText(item.getComName());
            mTime.setText(TimeUtils.getFriendlyTimeUsedByJobResearch(item.getCreTime()));
            comPosType.setText(String.format("职位：%s", ((RecordInviteResult) data).getPosName()));
            comType.setText(buildInterviewJobTypeLabel((RecordInviteResult) data));
            unRed.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            GlideApp.with(mContext).load(item.getLogoUrl()).loadCompanyLog().into(mComLog);//加载logo
        } else if (data instanceof SawMineItem) {
            SawMineItem item = (SawMineItem) data;
            GlideApp.with(mContext).load(item.getLogoUrl()).loadCompanyLog().into(mComLog);//加载logo
            mComName.setText(item.getComName());
            mTime.setText(TimeUtils.getFriendlyTimeUsedByJobResearch(item.getCreTime()));
            comPosType.setVisibility(View.GONE);
            comType.setText(buildSawMineJobTypeLabel(item));
            unRed.setVisibility(View.GONE);

            LinearLayout seeMeLayout = holder.getView(R.id.seeme_layout);
            TextView seeFrom = holder.getView(R.id.tv_seeme_from);
            TextView seeStatus = holder.getView(R.id.tv_seeme_see);
            LinearLayout seeMeLl = holder.getView(R.id.ll_seeme_pos);
            RecyclerView mPosRecycleView = holder.getView(R.id.recommend_layout_recycleView);

            seeMeLayout.setVisibility(View.VISIBLE);
            seeMeLl.setVisibility(View.VISIBLE);

            if (item.getComeFromType() == 1) {
                seeFrom.setText("投递查看");
            } else if (item.getComeFromType() == 2) {
                seeFrom.setText("推荐查看");
            } else if (item.getComeFromType() == 3) {
                seeFrom.setText("搜索查看");
            }
            seeStatus.setVisibility(item.getLookStatus() == 1 ? View.VISIBLE : View.GONE);

            mPosRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            RecommendPosAdapter recommendAdapter = new RecommendPosAdapter(item.getPosRecruitingRecommend());
            recommendAdapter.bindToRecyclerView(mPosRecycleView);

        } else if (data instanceof SysMsgItem) {
            SysMsgItem item = (SysMsgItem) data;
            GlideApp.with(mContext).load(item.getLogoUrl()).loadCompanyLog().into(mComLog);//加载logo
            mComName.setText(item.getTitle());
            mTime.setText(TimeUtils.getFriendlyTimeUsedByJobResearch(item.getCreateDate()));
            comType.setText(item.getBriefDescription());
            comPosType.setVisibility(View.GONE);
            unRed.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        } else if (data instanceof AttentionComItem) {
            AttentionComItem item = (AttentionComItem) data;
            GlideApp.with(mContext).load(item.getLogoPath()).loadCompanyLog().into(mComLog);
            mComName.setText(item.getComName());
            comPosType.setVisibility(View.GONE);
            comType.setText(buildAttentionLabel(item));
            unRed.setVisibility(View.GONE);
        }

        if (isSelseteMode) {
            mIv_select.setVisibility(View.VISIBLE);
            if (selsetedList != null && selsetedList.contains(holder.getLayoutPosition())) {
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_true);
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
            }
        } else {
            mIv_select.setVisibility(View.GONE);
        }
    }


    private String buildSawMineJobTypeLabel(SawMineItem item) {
        return item.getPropertyStr() + "丨" + item.getEmployeeNumberStr() + "人丨" + item.getIndustryStr();
    }

    private String buildInterviewJobTypeLabel(RecordInviteResult item) {
        return item.getProperty() + "丨" + item.getEmployeeNumber() + "人丨" + item.getIndustry();
    }

    private String buildAttentionLabel(AttentionComItem item) {
        return item.getPropertyStr() + "丨" + item.getEmployeeNumberStr() + "人丨" + item.getIndustry();
    }

}
