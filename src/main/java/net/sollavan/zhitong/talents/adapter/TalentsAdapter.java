/*
 * Binds TalentsItem records to talent cards, showing avatar, name, gender, online state, an
 * activity badge, base info, last experience and expected position. A list of read resume ids set
 * from outside greys the text of rows already read. Two chat buttons pass the row's item to
 * OnChatListener.
 */
package net.sollavan.zhitong.talents.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.widget.ComAvatarView;

public class TalentsAdapter extends BaseQuickAdapter<TalentsItem,
        BaseViewHolder> {

    /**
     * Resume ids already read; null or empty means every row is drawn as unread.
     */
    private ArrayList<Integer> hasReadList;
    private OnChatListener mOnChatListener;

    /**
     * Stores the given list itself and redraws only when data is already loaded, because an empty
     * adapter has no rows to recolor.
     */
    public void setHasReadList(ArrayList<Integer> hasReadList) {
        this.hasReadList = hasReadList;
        if(getData().size() > 0){
            notifyDataSetChanged();
        }
    }

    public TalentsAdapter() {
        super(R.layout.layout_item_talents);
    }

    public void setOnChatListener(OnChatListener listener){
        this.mOnChatListener = listener;
    }

    public interface OnChatListener{
        void onEaseListener(TalentsItem item);
        void onApplyListener(TalentsItem item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TalentsItem item) {
        ComAvatarView avatarView = (ComAvatarView) helper.getView(R.id.iv_avator);
        avatarView.setGender(item.getGender());
        //显示头像
        if(item.getBuyFlag() == 0 && item.isHasUserPhotoUrl()){
            avatarView.setAvatarVisibility(true);
        }else{
            avatarView.setAvatarVisibility(false,item.getPerUserPhotoUrl());
        }
        final TextView tvName = (TextView) helper.getView(R.id.tv_name);
        final TextView tvBaseInfo = (TextView) helper.getView(R.id.tv_base_info);
        final TextView tvLastPosition = (TextView) helper.getView(R.id.tv_last_position);
        TextView tvChatEase = (TextView) helper.getView(R.id.chat_ease);
        final TextView tvChatApply = (TextView) helper.getView(R.id.chat_apply);
        // setVisible hides with INVISIBLE, so the tag keeps its space, unlike the setGone calls
        // below.
        helper.setVisible(R.id.tv_recommend, item.isFromRecommend());


        tvName.setText(item.getUserName());
        // Gender 1 gets the male icon; any other value gets the female icon.
        if(item.getGender() == 1){
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_male);
        }else{
            helper.setImageResource(R.id.iv_gender, R.mipmap.icon_gender_female);
        }
        if(item.isOnline()){
            helper.setText(R.id.tv_updata_time, "在线");
            helper.setTextColor(R.id.tv_updata_time, mContext.getResources().getColor(R.color.switch_color));
        }else{
            helper.setText(R.id.tv_updata_time, item.getUpdataTime());
            helper.setTextColor(R.id.tv_updata_time, mContext.getResources().getColor(R.color.text_color_999999));
        }

        //求职热度
        if(item.getLiveness() <= 0){
            // Zero or negative liveness hides the badge; larger values show as text capped at
            // "99+", so 42 shows "42" and 150 shows "99+".
            helper.setGone(R.id.tv_liveness, false);
        }else{
            helper.setGone(R.id.tv_liveness, true);
            helper.setText(R.id.tv_liveness, item.getLiveness() > 99 ? "99+"
                    : String.valueOf(item.getLiveness()));
        }

        //基础信息
        helper.setGone(R.id.tv_base_info, !TextUtils.isEmpty(item.getBaseInfo()));
        tvBaseInfo.setText(item.getBaseInfo());

        //最后一次经历
        helper.setGone(R.id.tv_last_position, !TextUtils.isEmpty(item.getExperience()));
        tvLastPosition.setText(item.getExperience());

        //最后一次经历日期
        helper.setGone(R.id.tv_last_position_time, item.isShowLastTime());
        helper.setText(R.id.tv_last_position_time, item.getLastTime());

        helper.setGone(R.id.tv_expected_position, !TextUtils.isEmpty(item.getJobCodeStr()));
        // Hidden when the job code string is empty, so the "期望：" prefix never shows alone.
        helper.setText(R.id.tv_expected_position, String.format("期望：%s", item.getJobCodeStr()));
        //是否已读
        if(hasReadList != null && hasReadList.size() > 0){
            // Each branch sets all three colors, so a recycled row cannot keep a previous row's
            // read styling.
            if(hasReadList.contains(item.getResumeId())){
                setTextColorIsReaded(true, tvName, tvBaseInfo, tvLastPosition);
            }else{
                setTextColorIsReaded(false, tvName, tvBaseInfo, tvLastPosition);
            }
        }else{
            setTextColorIsReaded(false, tvName, tvBaseInfo, tvLastPosition);
        }

        // Reattached on every bind so the tap reports the item bound at that moment.
        tvChatEase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnChatListener != null){
                    mOnChatListener.onEaseListener(item);
                }
            }
        });

        tvChatApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnChatListener != null){
                    mOnChatListener.onApplyListener(item);
                }
            }
        });
    }

    /**
     * Read rows use color 999999 for all three fields; unread rows use 333333 for name and base
     * info and 666666 for last position.
     */
    private void setTextColorIsReaded(boolean isRead, TextView tvName, TextView tvBaseInfo, TextView tvLastPosition) {
        if(isRead){
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tvBaseInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            tvLastPosition.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        }else{
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
            tvBaseInfo.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
            tvLastPosition.setTextColor(mContext.getResources().getColor(R.color.text_color_666666));
        }
    }
}
