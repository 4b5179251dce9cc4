/*
 * Binds each HR contact to a list row showing the nickname, a marker for contacts already chatted
 * with, and an online or offline label coloured green or grey.
 */
package net.sollavan.zhitong.im.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ComContactHr;

public class EasePickHrAdapter extends BaseQuickAdapter<ComContactHr, BaseViewHolder> {

    public EasePickHrAdapter() {
        super(R.layout.ease_layout_item_pick_hr);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComContactHr item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.item_contact_hr_name, item.getNickName());
        // In this adapter library's BaseViewHolder, setGone with true makes the view visible, so
        // the marker shows only when chatStatus equals "hasChat".
        helper.setGone(R.id.item_contact_hr_chat_symbol, item.getChatStatus().equals("hasChat"));
        // Any status other than exactly "online" counts as offline; equals is called on the item's
        // status, so it has to be non-null.
        helper.setTextColor(R.id.item_contact_hr_status,
                item.getOnlineStatus().equals("online") ?
                        ContextCompat.getColor(context, R.color.btn_green_noraml) :
                        ContextCompat.getColor(context, R.color.text_color_999999));

        helper.setText(R.id.item_contact_hr_status, item.getOnlineStatus().equals("online") ? "在线" : "离线");
    }
}
