/*
 * Renders a centered system notice saying that the position under discussion was changed, worded
 * from the company's or the other side's viewpoint. The notice text appears only when the message
 * carries a non-empty extra property. The row overrides the base timestamp logic so the time shows
 * only above the first row or after a gap from the previous message. A tap on the bubble parses
 * the extra as a position and opens either the position hall or that position's detail page,
 * depending on message direction. Two helpers build a "丨"-separated summary of a position's
 * requirements.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.result.CurrentPositionItem;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.DeliveryPos;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.TimeUtils;

public class EaseChatRowComChangePos extends EaseChatRow {

    /**
     * The one text view of the system-message layout; assigned in onFindViewById and written in
     * onSetUpView.
     */
    TextView mTextSysContent;

    public EaseChatRowComChangePos(Context context, EMMessage message,
                                   String toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);
    }

    public EaseChatRowComChangePos(Context context, EMMessage message,
                                   UserPhoto toUser, int position, BaseAdapter adapter) {
        super(context, message, toUser, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Uses the shared system-message layout, so the view with id resume_sys_msg_content must
        // exist in it or onSetUpView would use a null field.
        inflater.inflate(
                R.layout.ease_row_sys_msg_item, this);
    }

    @Override
    protected void onFindViewById() {
        mTextSysContent = (TextView) findViewById(R.id.resume_sys_msg_content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Instead of updating this row in place, a status change asks the adapter to redraw the
        // list, which rebinds each visible row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        EaseProperty property = EaseProperty.parseToProperty(message);
        // A message without parsable properties, or with an empty extra, keeps whatever text the
        // layout holds.
        if(property == null || TextUtils.isEmpty(property.getExtra())){
            return;
        }
        // isCom picks the viewpoint: the company side reads that it changed the position itself,
        // and the other side reads that the company did.
        mTextSysContent.setText(isCom ? "你已修改沟通职位" : "企业已修改沟通职位");
    }

    @Override
    public void setUpBaseView() {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
            // The first row has no predecessor, so its time is always shown.
            if (position == 0) {
                timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // hide time stamp if close enough to the previous message
                EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
                // A null previous item, or a gap that DateUtils.isCloseEnough rejects, shows the
                // time; two messages sent close together show a time only above the first of them.
                if (prevMessage == null || !DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                    timestamp.setVisibility(View.VISIBLE);
                } else {
                    timestamp.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取展示jobPos
     */
    private String getPosIntroduce(CurrentPositionItem chatPos) {
        StringBuilder chatPosIntroduce = new StringBuilder();
        // The city comes first only when present, with no placeholder, so an item without a city
        // starts directly with the experience part.
        if (!TextUtils.isEmpty(chatPos.getReqWorkLocationCityAddr())) {
            chatPosIntroduce.append(chatPos.getReqWorkLocationCityAddr());
            chatPosIntroduce.append("丨");
        }
        try {
            // The experience dictionary is indexed one past reqWorkYear: reqWorkYear 2 reads entry
            // 3. Any exception from the lookup, such as an index outside the list, writes 不限
            // instead.
            chatPosIntroduce.append(Dictionaries.getWorkExperienceList().get(chatPos.getReqWorkYear() + 1).getName());
            chatPosIntroduce.append("丨");
        } catch (Exception e) {
            chatPosIntroduce.append("不限").append("丨");
        }
        try {
            // Degree uses reqDegree as a direct index, with the same 不限 fallback.
            chatPosIntroduce.append(Dictionaries.getDegreeList().get(chatPos.getReqDegree()).getName());
            chatPosIntroduce.append("丨");
        } catch (Exception e) {
            chatPosIntroduce.append("不限").append("丨");
        }
        // The last segment has no trailing separator, giving city丨experience丨degree丨property.
        if (!TextUtils.isEmpty(chatPos.getPropertyStr())) {
            chatPosIntroduce.append(chatPos.getPropertyStr());
        } else {
            chatPosIntroduce.append("不限");
        }
        return chatPosIntroduce.toString();
    }

    /**
     * Builds the same summary from the ready-made strings of a DeliveryPos. Here every empty part,
     * including the location, becomes 不限, so the result always has four segments.
     */
    private String getPosIntroduce(DeliveryPos deliveryPos) {
        StringBuilder chatPosIntroduce = new StringBuilder();
        //工作地点
        if (!TextUtils.isEmpty(deliveryPos.getReqLocationStr())) {
            chatPosIntroduce.append(deliveryPos.getReqLocationStr());
            chatPosIntroduce.append("丨");
        } else {
            chatPosIntroduce.append("不限");
            chatPosIntroduce.append("丨");
        }
        //工作经验
        if (!TextUtils.isEmpty(deliveryPos.getReqWorkYearStr())) {
            chatPosIntroduce.append(deliveryPos.getReqWorkYearStr());
            chatPosIntroduce.append("丨");
        } else {
            chatPosIntroduce.append("不限");
            chatPosIntroduce.append("丨");
        }
        //学历
        if (!TextUtils.isEmpty(deliveryPos.getReqDegreeStr())) {
            chatPosIntroduce.append(deliveryPos.getReqDegreeStr());
            chatPosIntroduce.append("丨");
        } else {
            chatPosIntroduce.append("不限");
            chatPosIntroduce.append("丨");
        }
        if (!TextUtils.isEmpty(deliveryPos.getPropertyStr())) {
            chatPosIntroduce.append(deliveryPos.getPropertyStr());
        } else {
            chatPosIntroduce.append("不限");
        }
        return chatPosIntroduce.toString();
    }

    protected void handleTextMessage() {
        // For sent messages, the status view stays visible while the message is created or has
        // failed, hides during sending, and gives way to the acked view on success.
        if (message.direct() == EMMessage.Direct.SEND) {
            switch (message.status()) {
                case CREATE:
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    statusView.setVisibility(View.GONE);
                    ackedView.setVisibility(View.VISIBLE);
                    break;
                case FAIL:
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // A received one-to-one message that is not yet acked sends a read receipt to its
            // sender; a HyphenateException is only printed, so the row still renders.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void onBubbleClick() {
        EaseProperty property = EaseProperty.parseToProperty(message);
        // The extra carries the position as JSON; an empty extra makes the tap do nothing.
        String extra = property.getExtra();
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        CurrentPositionItem chatPos = JSONObject.parseObject(extra, CurrentPositionItem.class);
        // A received notice opens the position hall with a one-element list of the position
        // number; a sent one opens the detail page for the position id.
        if (message.direct() == EMMessage.Direct.RECEIVE) {//进入职位大厅
            ArrayList<String> posNumList = new ArrayList<>();
            posNumList.add(String.valueOf(chatPos.getPosNum()));
            ActivityUtil.startActivity(JobItemListActivity.getBundle(
                    posNumList,
                    0,
                    false,
                    false
            ), JobItemListActivity.class);
        } else {//进入职位详情
            ActivityUtil.startActivity(PosDetailActivity.newBundle(chatPos.getPosId(), "wait"), PosDetailActivity.class);
        }
    }
}
