package com.talvoto.zhitong.notice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.im.data.ChatMsgItem;
import com.talvoto.zhitong.im.data.EaseContent;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 聊天记录
 */
public class EaseChatHistoryAdapter extends BaseQuickAdapter<ChatMsgItem, BaseViewHolder> {
    private String perUserName;
    private String comAvatar;
    private String perAvatar;

    public EaseChatHistoryAdapter(String comAvatar, String perAvatar, String perUserName) {
        super(R.layout.layout_history_item);
        this.perUserName = perUserName;
        this.comAvatar = comAvatar;
        this.perAvatar = perAvatar;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgItem item) {
        ImageView mAvatar = helper.itemView.findViewById(R.id.iv_avatar);
        TextView mName = helper.itemView.findViewById(R.id.tv_name);
        TextView mTime = helper.itemView.findViewById(R.id.tv_time);
        TextView mMessage = helper.itemView.findViewById(R.id.tv_message);
        mTime.setText(TimeUtils.millis2String(item.getCreateDate(), new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())));
        mMessage.setText(JSONObject.parseObject(item.getContent(), EaseContent.class).getMessage());
        if (isCom(item)) {
            mName.setText(item.getComUserNickName());
            GlideApp.with(helper.itemView.getContext()).load(comAvatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).loadAvatar().into(mAvatar);
        } else {
            mName.setText(perUserName);
            GlideApp.with(helper.itemView.getContext()).load(perAvatar).loadCompanyLog().apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatar);
        }
    }

    private boolean isCom(ChatMsgItem item) {
        if (item.getFromUserId().toLowerCase().startsWith("com")) {
            return true;
        }
        return false;
    }
}
