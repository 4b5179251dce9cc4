/*
 * Binds TalentsItem rows for resume lists whose look is steered by a few mode fields. bottomType
 * picks the bottom bar, and dealType picks the time text, labels and chat button. modeType
 * separates received resumes from the store list, while isCollect and isShowCheck turn on the
 * collect and multi-select views. convert applies all of these on each bind, and button taps are
 * passed to OnButtonClickListener or OnDeleteCollectClickListener along with the bound item. The
 * setters only change fields, so their effect appears on the next bind.
 */
package com.talvoto.zhitong.talents.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.dict.ModeType;
import com.talvoto.zhitong.data.result.TalentsItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.widget.ComAvatarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public class ResumeListAdapter extends BaseQuickAdapter<TalentsItem, BaseViewHolder> {

    private boolean isShowCheck;

    private boolean isCollect;

    private boolean isShowMatchingRate;

    /**
     * Holds data indexes (layout position minus header count) of the checked rows; the caller
     * supplies and updates the set.
     */
    private Set<Integer> selectedSet;

    private String modeType;

    private OnDeleteCollectClickListener mDeleteCollectClickListener;

    private OnButtonClickListener mListener;

    public static int TYPE_NORMAL = 0;//显示底部两个按钮（类型）
    public static int TYPE_BUTTON = 1;//显示底部标签（type）
    public static int TYPE_NONE = 2;//不显示

    /**
     * Compared against TYPE_NORMAL, TYPE_BUTTON and TYPE_NONE in convert; any other value leaves
     * the three bottom views as they were.
     */
    private int bottomType;

    /**
     * Besides 1 to 3, -1 shows the item's own deal-type label, and 0 is the list where unread dots
     * and the friendly apply time appear.
     */
    private int dealType;//处理的状态 1,面试的入口  2，入职的入口 3，淘汰的入口

    public ResumeListAdapter(int bottomType) {
        super(R.layout.layout_item_resume);
        this.bottomType = bottomType;
    }

    public ResumeListAdapter(int bottomType, int dealType,String modeType) {
        super(R.layout.layout_item_resume);
        this.bottomType = bottomType;
        this.dealType = dealType;
        this.modeType = modeType;
    }

    public ResumeListAdapter(int bottomType,int dealType,String modeType,OnButtonClickListener listener) {
        super(R.layout.layout_item_resume);
        this.bottomType = bottomType;
        this.mListener = listener;
        this.dealType = dealType;
        this.modeType = modeType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TalentsItem item) {

        // In this library the boolean given to setGone means visible, so true shows the view and
        // false removes it from layout. NORMAL shows ll_normal, BUTTON shows ll_button, and NONE
        // hides the whole bottom.
        if (bottomType == TYPE_NORMAL) {//设置底部显示两个按钮（是否显示type）
            helper.setGone(R.id.ll_bottom, true);
            helper.setGone(R.id.ll_normal, true);
            helper.setGone(R.id.ll_button, false);
        } else if (bottomType == TYPE_BUTTON) {//设置底部显示一个按钮
            helper.setGone(R.id.ll_bottom, true);
            helper.setGone(R.id.ll_normal, false);
            helper.setGone(R.id.ll_button, true);
        } else if (bottomType == TYPE_NONE) {//设置底部不显示按钮
            helper.setGone(R.id.ll_bottom, false);
            helper.setGone(R.id.ll_normal, false);
            helper.setGone(R.id.ll_button, false);
        }

        //设置是否显示未读
        ImageView readView = helper.getView(R.id.resume_item_read_flag);
        // The unread dot appears only in RECEIVE mode, on the dealType 0 list, for items not yet
        // read; the else branch clears it for recycled rows.
        if(!TextUtils.isEmpty(modeType) && modeType.equals(ModeType.RECEIVE) && dealType == 0 && !item.isReadFlag()){
            readView.setVisibility(View.VISIBLE);
        }
        else{
            readView.setVisibility(View.GONE);
        }

        TextView mNameView = helper.getView(R.id.tv_name);
        TextView mInfoView = helper.getView(R.id.tv_base_info);
        // The recommend tag shows only outside the collect list, and only for recommended items.
        helper.setGone(R.id.tv_recommend, !isCollect && item.isFromRecommend());
        ComAvatarView avatarView = helper.getView(R.id.ca_avator);
        avatarView.setGender(item.getGender());
        if (item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()) {
            avatarView.setAvatarVisibility(true);
        } else {
            avatarView.setAvatarVisibility(false, item.getPerUserPhotoUrl());
        }
        mNameView.setText(item.getUserName());
        if (item.getGender() == 1) {//性别
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_male);
        } else {
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_female);
        }
        helper.setText(R.id.tv_pos, item.getAge() + "岁");
        if (item.isOnline()) {//在线时间
            helper.setText(R.id.tv_updata_time, "在线");
            helper.setTextColor(R.id.tv_updata_time, mContext.getResources().getColor(R.color.switch_color));
        } else {
            helper.setText(R.id.tv_updata_time, item.getUpdataTime());
            helper.setTextColor(R.id.tv_updata_time, mContext.getResources().getColor(R.color.text_color_999999));
        }
        //助记简历
        helper.setGone(R.id.tv_base_info, !TextUtils.isEmpty(item.getBaseInfo()));
        mInfoView.setText(item.getBaseInfo());

        //匹配率控制
        if (isCollect) {
            // In the collect list this view becomes a "不感兴趣" button that reports the item and its
            // layout position. Elsewhere it shows the match rate (85 gives "85%匹配"), and no
            // listener is set on it here.
            helper.setText(R.id.tv_matching_rate, "不感兴趣");
            helper.getView(R.id.tv_matching_rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteCollectClickListener != null) {
                        mDeleteCollectClickListener.onClick(item, helper.getLayoutPosition());
                    }
                }
            });
        } else {
            helper.setText(R.id.tv_matching_rate, item.getMatchRat() + "%匹配");
        }
        // Visibility comes only from isShowMatchingRate, which setCollectList also turns on.
        helper.setGone(R.id.tv_matching_rate, isShowMatchingRate);
        helper.setGone(R.id.iv_checked, isShowCheck);
        helper.setGone(R.id.checked_fill, isShowCheck);

        //选中
        if (isShowCheck && selectedSet != null) {
            // Header rows are subtracted so the lookup uses data indexes; with one header, the row
            // at layout position 3 is checked against index 2.
            int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
            ImageView checkView = helper.getView(R.id.iv_checked);
            if (selectedSet.contains(pos)) {
                checkView.setImageResource(R.mipmap.icon_check_true_blue);
            } else {
                checkView.setImageResource(R.mipmap.icon_check_false);

            }
        }

        // 设置时间类型
        helper.setGone(R.id.tv_deal_type, false);
        // The label is hidden first so that only the -1 list shows it, and that branch uses
        // item.getDealType() as an index into the dictionary list. Value 0 and all other values
        // set the apply-time text, each with a different time format.
        if (dealType == -1) {
            helper.setText(R.id.tv_deal_type, Dictionaries.getReceiveResumeDealTypeList().get(item.getDealType()));
            helper.setGone(R.id.tv_deal_type, true);
        }
        else if(dealType == 0){
            helper.setText(R.id.tv_apply_time, TimeUtils.getFriendlyTimeUsedByTalents(item.getApplyDate()));
            helper.setTextColor(R.id.tv_apply_time, mContext.getResources().getColor(R.color.text_color_666666));
        }
        else {
            helper.setText(R.id.tv_apply_time, TimeUtils.getFriendlyTimeSpanUpdate(item.getApplyDate()));
            helper.setTextColor(R.id.tv_apply_time, mContext.getResources().getColor(R.color.text_color_666666));
        }

        //设置投递/邀约职位
        TextView postionNameView = helper.getView(R.id.tv_pos_name);
        // "邀约职位：" is used only for the store list at dealType 2, and every other case uses
        // "投递职位：". The position name is wrapped in a font tag and parsed by Html.fromHtml to color
        // it.
        postionNameView.setText(Html.fromHtml((dealType == 2
                    && !TextUtils.isEmpty(modeType) && modeType.equals(ModeType.STORE) ? "邀约职位：" : "投递职位：") + "<font color='#57b4ea'>" +
                                                item.getPosName() + "</font>"));
        //当邀约成功和淘汰的时候，隐藏直接沟通接口
        if(modeType != null && modeType.equals(ModeType.STORE) && (dealType == 2 || dealType == 3)){
            // Store-mode lists at dealType 2 or 3 hide the chat button; every other case shows it
            // again, which also resets recycled rows.
            helper.setGone(R.id.tv_ease_chat, false);
        }
        else{
            helper.setGone(R.id.tv_ease_chat, true);
        }

        //邀约或者通知面试点击事件
        helper.getView(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time rather than at bind time, so it reflects
                    // any moves made since binding.
                    mListener.onClickInvite(helper.getAdapterPosition(), item);
                }
            }
        });

        //淘汰
        helper.getView(R.id.tv_inappropriate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // This reports the rejection through onClickInappropriate.
                    mListener.onClickInappropriate(item);
                }
            }
        });

        //直接沟通
        helper.getView(R.id.tv_ease_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The third argument passed from this adapter is always 1.
                    mListener.onEaseChat(helper.getAdapterPosition(), item, 1);
                }
            }
        });
    }

    public void setShowMatchingRate(boolean showMatchingRate) {
        isShowMatchingRate = showMatchingRate;
    }

    public void setShowCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
    }

    /**
     * Switches to collect mode and turns on the match-rate view, which then acts as the "不感兴趣"
     * button.
     */
    public void setCollectList() {
        isShowMatchingRate = true;
        isCollect = true;
    }

    public void setDeleteCollectClickListener(OnDeleteCollectClickListener listener) {
        this.mDeleteCollectClickListener = listener;
    }

    public void setSelected(Set<Integer> selected) {
        selectedSet = selected;
    }

    public void setDealType(int dealType){
        this.dealType = dealType;
    }

    public void setBottomType(int bottomType){
        this.bottomType = bottomType;
    }

    public interface OnButtonClickListener {

        void onClickInvite(int position, TalentsItem talentsItem);

        void onEaseChat(int position,TalentsItem talentsItem,int type);

        void onClickInappropriate(TalentsItem talentsItem);

    }

    public interface OnDeleteCollectClickListener {
        void onClick(TalentsItem item, int layoutPosition);
    }
}
