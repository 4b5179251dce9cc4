/*
 * Binds each TalentsItem to a resume card row. Which bottom bar, badges, labels and buttons show
 * depends on adapter-wide settings: bottom type, deal type, mode type, and the collect and check
 * flags, set through the constructors and setters. convert reads these fields each time a row
 * binds, and the setters call no notify method, so rows already on screen keep their old look
 * until they are bound again. Button taps go to OnButtonClickListener, and taps on the collect
 * label go to OnDeleteCollectClickListener.
 */
package net.sollavan.zhitong.talents.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.ComAvatarView;

public class ResumeListAdapter extends BaseQuickAdapter<TalentsItem,
        BaseViewHolder> {

    /**
     * Modes compared with bottomType in convert; any other value leaves the three bottom bars as
     * the recycled row last had them.
     */
    public static int TYPE_NORMAL = 0;
    public static int TYPE_BUTTON = 1;
    public static int TYPE_NONE = 2;

    private boolean isShowMatchingRate;
    private boolean isShowCheck;
    private boolean isCollect;
    /**
     * Positions of checked items counted from the first data row, with header rows excluded; read
     * only while isShowCheck is on.
     */
    private Set<Integer> selectedSet;
    private OnDeleteCollectClickListener mDeleteCollectClickListener;
    private int bottomType;
    /**
     * -1 shows each item's own deal-type label; 0 together with RECEIVE mode allows the unread
     * dot; 2 or 3 together with STORE mode hides the chat button.
     */
    private int dealType;
    private String modeType;
    private OnButtonClickListener mListener;

    public interface OnButtonClickListener {
        /**
         * This adapter always passes 1 as dealType here, not the dealType field.
         */
        void onEaseChat(int position, TalentsItem item, int dealType);
        void onClickInvite(int position, TalentsItem item);
        void onClickInappropriate(TalentsItem item);
    }


    /**
     * Leaves dealType at 0 and modeType null, so the unread dot never shows and the position label
     * always uses the "投递职位：" prefix.
     */
    public ResumeListAdapter(int bottomType) {
        super(R.layout.layout_item_resume);
        this.bottomType = bottomType;
    }

    public ResumeListAdapter(int bottomType, int dealType, String modeType) {
        super(R.layout.layout_item_resume);
        this.bottomType = bottomType;
        this.dealType = dealType;
        this.modeType = modeType;
    }

    /**
     * Only this constructor sets mListener; with the others the invite, inappropriate and chat
     * buttons do nothing when tapped.
     */
    public ResumeListAdapter(int bottomType, int dealType, String modeType, OnButtonClickListener listener) {
        super(R.layout.layout_item_resume);
        this.bottomType = bottomType;
        this.mListener = listener;
        this.dealType = dealType;
        this.modeType = modeType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TalentsItem item) {
        // setGone(id, true) makes the view VISIBLE and false makes it GONE. TYPE_NORMAL shows
        // ll_bottom with ll_normal, TYPE_BUTTON shows ll_bottom with ll_button, and TYPE_NONE
        // hides all three.
        if(bottomType == TYPE_NORMAL){
            helper.setGone(R.id.ll_bottom, true);
            helper.setGone(R.id.ll_normal, true);
            helper.setGone(R.id.ll_button, false);
        }else if(bottomType == TYPE_BUTTON){
            helper.setGone(R.id.ll_bottom, true);
            helper.setGone(R.id.ll_normal, false);
            helper.setGone(R.id.ll_button, true);
        }else if(bottomType == TYPE_NONE){
            helper.setGone(R.id.ll_bottom, false);
            helper.setGone(R.id.ll_normal, false);
            helper.setGone(R.id.ll_button, false);
        }

        // The dot shows only in RECEIVE mode with dealType 0 for an item not yet read; the isEmpty
        // check keeps equals from running on a null modeType.
        ImageView readFlagView = (ImageView) helper.getView(R.id.resume_item_read_flag);
        //未读状态
        readFlagView.setVisibility(!TextUtils.isEmpty(modeType) && modeType.equals(ModeType.RECEIVE)
                && dealType == 0 && !item.isReadFlag() ? View.VISIBLE : View.GONE);

        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvBaseInfo = (TextView) helper.getView(R.id.tv_base_info);
        // Collect lists hide the recommend tag even for items that came from recommendation.
        helper.setGone(R.id.tv_recommend, !isCollect && item.isFromRecommend());
        ComAvatarView avatarView = (ComAvatarView) helper.getView(R.id.ca_avator);
        avatarView.setGender(item.getGender());
        //显示头像
        if(item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()){
            avatarView.setAvatarVisibility(true);
        }else{
            avatarView.setAvatarVisibility(false,item.getPerUserPhotoUrl());
        }
        tvName.setText(item.getUserName());
        // Gender 1 gets the male icon; any other value, 0 included, gets the female icon.
        if(item.getGender() == 1){
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_male);
        }else{
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_female);
        }
        helper.setText(R.id.tv_pos, item.getAge() + "岁");
        // Shown only for a positive pandaResumeId.
        helper.setGone(R.id.iv_panda, item.getPandaResumeId() > 0);
        // Both branches set text and color because recycled rows would otherwise keep the previous
        // item's state.
        if(item.isOnline()){
            helper.setText(R.id.tv_updata_time, "在线");
            helper.setTextColor(R.id.tv_updata_time, mContext.getResources().getColor(R.color.switch_color));
        }else{
            helper.setText(R.id.tv_updata_time, item.getUpdataTime());
            helper.setTextColor(R.id.tv_updata_time, mContext.getResources().getColor(R.color.text_color_999999));
        }

        //基础信息
        helper.setGone(R.id.tv_base_info, !TextUtils.isEmpty(item.getBaseInfo()));
        tvBaseInfo.setText(item.getBaseInfo());

        //处理匹配率数据
        if(isCollect){
            // In collect lists the matching-rate slot becomes a tap target that sends the item and
            // its layout position to the delete listener.
            helper.setText(R.id.tv_matching_rate, "不感兴趣");
            helper.getView(R.id.tv_matching_rate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mDeleteCollectClickListener != null){
                        mDeleteCollectClickListener.onClick(item, helper.getLayoutPosition());
                    }
                }
            });
        }else{
            // For example, matchRat 85 gives "85%匹配".
            helper.setText(R.id.tv_matching_rate, item.getMatchRat() + "%匹配");
        }
        // setCollectList turns this flag on, because the collect label lives in this slot.
        helper.setGone(R.id.tv_matching_rate, isShowMatchingRate);
        helper.setGone(R.id.iv_checked, isShowCheck);
        helper.setGone(R.id.checked_fill, isShowCheck);

        if(isShowCheck && selectedSet != null){
            // Header rows are subtracted so the index matches selectedSet; with one header, layout
            // position 3 looks up data index 2.
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            ImageView checkView = (ImageView) helper.getView(R.id.iv_checked);
            if(selectedSet.contains(position)){
                checkView.setImageResource(R.mipmap.icon_check_true_blue);
            }else{
                checkView.setImageResource(R.mipmap.icon_check_false);
            }
        }

        // Hidden first and shown again only for dealType -1, so a recycled row never keeps a stale
        // label.
        helper.setGone(R.id.tv_deal_type, false);
        if(dealType == -1){
            // The item's deal type is used as an index into the dictionary list.
            helper.setText(R.id.tv_deal_type,
                    Dictionaries.getReceiveResumeDealTypeList().get(item.getDealType()));
            helper.setGone(R.id.tv_deal_type, true);
            helper.setText(R.id.tv_apply_time, TimeUtils.getFriendlyTimeUsedByTalents(item.getApplyDate()));
        }else{
            // dealType 0 formats the apply date with getFriendlyTimeUsedByTalents; 1 and above use
            // getFriendlyTimeSpanUpdate.
            if(dealType == 0){
                helper.setText(R.id.tv_apply_time, TimeUtils.getFriendlyTimeUsedByTalents(item.getApplyDate()));
            }else{
                helper.setText(R.id.tv_apply_time, TimeUtils.getFriendlyTimeSpanUpdate(item.getApplyDate()));
            }
        }
        helper.setTextColor(R.id.tv_apply_time, mContext.getResources().getColor(R.color.text_color_666666));
        TextView tvPosName = (TextView) helper.getView(R.id.tv_pos_name);
        // The "邀约职位：" prefix is used only for STORE mode with dealType 2; the position name is
        // wrapped in a font tag and rendered through Html.fromHtml.
        tvPosName.setText(Html.fromHtml((dealType == 2 && !TextUtils.isEmpty(modeType)
                && modeType.equals(ModeType.STORE) ? "邀约职位：" : "投递职位：")
                + "<font color='#57b4ea'>" + item.getPosName() + "</font>"));
        // STORE mode with dealType 2 or 3 always hides chat; otherwise chat shows only when
        // pandaResumeId is 0.
        if(modeType != null && modeType.equals(ModeType.STORE) &&
                (dealType == 2 || dealType == 3)){
            helper.setGone(R.id.tv_ease_chat, false);
        }else{
            helper.setGone(R.id.tv_ease_chat, item.getPandaResumeId() != 0? false : true);
        }

        // Listeners are reattached on every bind so they capture this row's item; the adapter
        // position is read at tap time, not at bind time.
        helper.getView(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClickInvite(helper.getAdapterPosition(), item);
                }
            }
        });

        helper.getView(R.id.tv_inappropriate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onClickInappropriate(item);
                }
            }
        });

        helper.getView(R.id.tv_ease_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onEaseChat(helper.getAdapterPosition(), item, 1);
                }
            }
        });
    }

    public void setShowMatchingRate(boolean show){
        isShowMatchingRate = show;
    }

    public void setShowCheck(boolean isShowCheck) {
        this.isShowCheck = isShowCheck;
    }

    /**
     * There is no setter to turn collect mode off once it is on.
     */
    public void setCollectList(){
        isShowMatchingRate = true;
        isCollect = true;
    }

    public interface OnDeleteCollectClickListener{
        void onClick(TalentsItem item, int position);
    }

    public void setDeleteCollectClickListener(OnDeleteCollectClickListener deleteCollectClickListener){
        mDeleteCollectClickListener = deleteCollectClickListener;
    }

    /**
     * Keeps the caller's set itself, so changes the caller makes later appear the next time rows
     * bind.
     */
    public void setSelected(Set<Integer> selectedSet) {
        this.selectedSet = selectedSet;
    }

    public void setDealType(int dealType){
        this.dealType = dealType;
    }

    public void setBottomType(int bottomType){
        this.bottomType = bottomType;
    }
}
