/*
 * Binds chat history records to rows of layout_history_item, each showing time, message text,
 * sender name and a round avatar. The sender side is decided per row from the sender id prefix.
 * Company-side rows use the record's company nickname and the company avatar. Other rows use the
 * person name and avatar fixed at construction, with a gender-based fallback image.
 */
package net.sollavan.zhitong.notice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.EaseContent;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;

public class EaseChatHistoryAdapter extends BaseQuickAdapter<ChatMsgItem, BaseViewHolder> {

    /**
     * The avatar URLs and display name are set once and are the same for every row.
     */
    private String comAvatar;
    private String perAvatar;
    private String perUserName;

    public EaseChatHistoryAdapter(String comAvatar, String perAvatar, String perUserName) {
        super(R.layout.layout_history_item);
        this.perUserName = perUserName;
        this.comAvatar = comAvatar;
        this.perAvatar = perAvatar;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgItem item) {
        ImageView headerImage = helper.itemView.findViewById(R.id.iv_avatar);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        TextView tv_message = helper.itemView.findViewById(R.id.tv_message);

        // createDate is read as epoch milliseconds and shown as month-day hour:minute in the
        // device locale.
        tv_time.setText(TimeUtils.millis2String(item.getCreateDate(), new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())));
        // content must be JSON text that fastjson can map to EaseContent; its message field
        // becomes the row text.
        EaseContent easeContent = JSONObject.parseObject(item.getContent(), EaseContent.class);
        tv_message.setText(easeContent.getMessage());

        if (isCom(item)) {
            tv_name.setText(item.getComUserNickName());
            GlideApp.with(helper.itemView.getContext()).load(comAvatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).loadAvatar() .into(headerImage);
        } else {
            tv_name.setText(perUserName);
            // Gender 1 selects the male placeholder and error image; any other value selects the
            // female one.
            int gender = SPUtils.getInstance().getChatUserGender();
            GlideApp.with(helper.itemView.getContext()).load(perAvatar).loadCompanyLog()
                    .placeholder(gender == 1 ? R.mipmap.avatar_male : R.mipmap.avatar_female)
                    .error(gender == 1 ? R.mipmap.avatar_male : R.mipmap.avatar_female)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headerImage);
        }
    }

    private boolean isCom(ChatMsgItem item) {
        // Case-insensitive prefix test: "COM_8" lowercases to "com_8" and counts as the company
        // side, while "per_8" does not. fromUserId must be non-null.
        if (item.getFromUserId().toLowerCase().startsWith("com")) {
            return true;
        } else {
            return false;
        }
    }
}
