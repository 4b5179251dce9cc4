/*
 * A generic adapter that binds four kinds of notice item into one shared layout, choosing a branch
 * by the item's runtime type. The types are interview invites, company viewings, system messages
 * and followed companies. Each branch fills the logo, name, time, title, content and unread marker
 * as its type allows. The viewing branch also shows how the company found the user and adds a
 * horizontal list of that company's open positions. After the type branch, the selection mode
 * decides whether a checkbox icon is shown and whether it is ticked.
 */
package net.sollavan.zhitong.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.SawMineItem;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.TimeUtils;

/**
 * 通告 - 面试邀请-系统消息-简历查看-关注公司
 * layout_notice_common
 */

public class CommonNoticeAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Neither setter triggers a redraw, so the caller must notify the adapter after changing the
     * mode or the list.
     */
    private boolean isSelseteMode;
    /**
     * Holds the layout positions of the selected rows, compared by value.
     */
    private List<Integer> selsetedList;

    public void setSelsetedList(List<Integer> selsetedList) {
        this.selsetedList = selsetedList;
    }

    public void setSelseteMode(boolean isSelseteMode) {
        this.isSelseteMode = isSelseteMode;
    }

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
        // The no-argument constructor uses the shared notice layout.
        this(R.layout.layout_notice_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView logoImg = helper.getView(R.id.notice_common_item_comLog);// 公司logo
        TextView comName = helper.getView(R.id.notice_common_item_comName);// 公司名字
        TextView time = helper.getView(R.id.notice_common_item_time);// 时间
        TextView title = helper.getView(R.id.notice_common_item_posType);// 职位名字
        TextView content = helper.getView(R.id.notice_common_item_comType);// 简介
        ImageView redImg = helper.getView(R.id.notice_common_item_red_tips);// 新消息/红点
        ImageView selectImg = helper.getView(R.id.iv_select);//选择状态
        // An item of none of the four types gets no field updates, only the selection step below.
        if (item instanceof RecordInviteResult) {
            RecordInviteResult inviteResult = (RecordInviteResult) item;
            comName.setText(inviteResult.getComName());
            time.setText(TimeUtils.getFriendlyTimeUsedByJobResearch(inviteResult.getCreTime()));
            title.setText(String.format("职位：%s", inviteResult.getPosName()));
            content.setText(buildInterviewJobTypeLabel(inviteResult));
            // An isRead value of 0 means unread and shows the red dot; any other value hides it.
            redImg.setVisibility(inviteResult.getIsRead() == 0 ? View.VISIBLE : View.GONE);
            GlideApp.with(mContext).load(inviteResult.getLogoUrl()).loadCompanyLog().into(logoImg);
        } else if (item instanceof SawMineItem) {
            SawMineItem mine = (SawMineItem) item;
            GlideApp.with(mContext).load(mine.getLogoUrl()).loadCompanyLog().into(logoImg);
            comName.setText(mine.getComName());
            time.setText(TimeUtils.getFriendlyTimeUsedByJobResearch(mine.getCreTime()));
            title.setVisibility(View.GONE);
            content.setText(buildSawMineJobTypeLabel(mine));
            redImg.setVisibility(View.GONE);

            // 查看来源与在招职位
            LinearLayout seeMeLl = helper.getView(R.id.seeme_layout);
            TextView seeMeFromTv = helper.getView(R.id.tv_seeme_from);
            TextView seeMeSeeTv = helper.getView(R.id.tv_seeme_see);
            LinearLayout seeMePosLl = helper.getView(R.id.ll_seeme_pos);
            RecyclerView recommendRv = helper.getView(R.id.recommend_layout_recycleView);
            // The viewing panel and the positions list are made visible only in this branch.
            seeMeLl.setVisibility(View.VISIBLE);
            seeMePosLl.setVisibility(View.VISIBLE);

            // Origin types 1, 2 and 3 mean a viewing from a delivery, a recommendation or a
            // search. Any other value clears the text.
            if (mine.getComeFromType() == 1) {
                seeMeFromTv.setText("投递查看");
            } else if (mine.getComeFromType() == 2) {
                seeMeFromTv.setText("推荐查看");
            } else if (mine.getComeFromType() == 3) {
                seeMeFromTv.setText("搜索查看");
            } else {
                seeMeFromTv.setText("");
            }
            // The viewed label appears only when lookStatus is 1.
            seeMeSeeTv.setVisibility(mine.getLookStatus() == 1 ? View.VISIBLE : View.GONE);

            // The positions scroll sideways, with a new adapter on each bind built from this
            // item's recommended positions.
            recommendRv.setLayoutManager(new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false));
            RecommendPosAdapter existPosAdapter = new RecommendPosAdapter(mine.getPosRecruitingRecommend());
            existPosAdapter.bindToRecyclerView(recommendRv);

        } else if (item instanceof SysMsgItem) {
            SysMsgItem sysMsgItem = (SysMsgItem) item;
            GlideApp.with(mContext).load(sysMsgItem.getLogoUrl()).loadCompanyLog().into(logoImg);
            comName.setText(sysMsgItem.getTitle());
            time.setText(TimeUtils.getFriendlyTimeUsedByJobResearch(sysMsgItem.getCreateDate()));
            content.setText(sysMsgItem.getBriefDescription());
            title.setVisibility(View.GONE);
            // Same rule as for invites: 0 shows the red dot.
            redImg.setVisibility(sysMsgItem.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        } else if (item instanceof AttentionComItem) {
            AttentionComItem attentionComItem = (AttentionComItem) item;
            GlideApp.with(mContext).load(attentionComItem.getLogoPath()).loadCompanyLog().into(logoImg);
            // Followed companies always show the full name and never an unread marker.
            comName.setText(attentionComItem.getComName());
            title.setVisibility(View.GONE);
            content.setText(buildAttentionLabel(attentionComItem));
            redImg.setVisibility(View.GONE);
        }

        //选择还是显示选项
        if (isSelseteMode) {
            selectImg.setVisibility(View.VISIBLE);
            // The int layout position is boxed, so contains compares by value. A list of [0, 2]
            // ticks rows 0 and 2.
            if (selsetedList != null && selsetedList.contains(helper.getLayoutPosition())) {
                helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_true);
            } else {
                helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
            }
        } else {
            selectImg.setVisibility(View.GONE);
        }

    }

    /**
     * 生成 浏览我的 显示标签数据
     *
     * @param item 浏览我的 公司
     * @return 标签数据
     */
    private String buildSawMineJobTypeLabel(SawMineItem item) {
        // Concatenates three fields with 丨 and adds 人 after the count, so a null field shows as
        // the text null. "P", "20" and "I" give "P丨20人丨I".
        return item.getPropertyStr() + "丨" + item.getEmployeeNumberStr()
                + "人丨" + item.getIndustryStr();
    }

    /**
     * 生成 面试邀请 显示标签数据
     *
     * @param inviteResult 面试 邀请 职位 数据
     * @return 标签数据
     */
    private String buildInterviewJobTypeLabel(RecordInviteResult inviteResult) {
        // Uses the same pattern with the invite's property, employee number and industry.
        return inviteResult.getProperty() + "丨" + inviteResult.getEmployeeNumber()
                + "人丨" + inviteResult.getIndustry();
    }

    /**
     * 生成 关注的公司 显示标签数据
     *
     * @param item 公司
     * @return 标签数据
     */
    private String buildAttentionLabel(AttentionComItem item) {
        // Uses the same pattern with the followed company's property, employee count and industry.
        return item.getPropertyStr() + "丨" + item.getEmployeeNumberStr()
                + "人丨" + item.getIndustry();
    }

}
