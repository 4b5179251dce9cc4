/*
 * Displays a centered system notice in the chat saying that the position under discussion was
 * changed. onSetUpView picks the text from the viewer's side (isCom), setUpBaseView handles only
 * the timestamp, and onViewUpdate refreshes the whole list. onBubbleClick parses the extension
 * extra as a CurrentPositionItem and opens either a job list or a position detail screen depending
 * on message direction. The two getPosIntroduce overloads build a
 * "location丨experience丨degree丨nature" summary with "不限" fallbacks.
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

public class EaseChatRowPerChangePos extends EaseChatRow {
    TextView mTextSysContent;

    public EaseChatRowPerChangePos(Context context, EMMessage message, String userAvatar, int position, BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    public EaseChatRowPerChangePos(Context context, EMMessage message, UserPhoto avatar, int position, BaseAdapter adapter) {
        super(context, message, avatar, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // One layout serves both directions, since the row is a system notice rather than a left
        // or right bubble.
        inflater.inflate(
                R.layout.ease_row_sys_msg_item, this);
    }

    @Override
    protected void onFindViewById() {
        mTextSysContent = (TextView) findViewById(R.id.resume_sys_msg_content);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Any status change reloads the whole adapter instead of updating this row's own views.
        adapter.notifyDataSetChanged();//刷新列表
    }

    @Override
    protected void onSetUpView() {
        EaseProperty property = EaseProperty.parseToProperty(message);
        // A missing property, or an empty extra, leaves the layout's default text in place.
        if (property == null)
            return;

        if (!TextUtils.isEmpty(property.getExtra())) {
            // A company user is told the other side changed the position, and a job seeker is told
            // they changed it.
            if (isCom) {
                mTextSysContent.setText("对方已修改沟通职位");
            } else {
                mTextSysContent.setText("你已修改沟通职位");
            }
        }
    }

    @Override
    public void setUpBaseView() {
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
            // As in the invite row, the first item always shows its time, and a later one hides it
            // when it is close enough to the previous item's time.
            if (position == 0) {
                timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // hide time stamp if close enough to the previous message
                EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(message
                        .getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 拼凑职位介绍
     *
     * @param item 职位信息
     * @return 扩展信息 -> 工作地点丨经验丨学历要求丨职位性质
     */
    private String getPosIntroduce(CurrentPositionItem item) {
        StringBuilder strBuilder = new StringBuilder();
        // An empty city address adds nothing, not even a separator, so the summary then starts
        // with the experience part.
        if (!TextUtils.isEmpty(item.getReqWorkLocationCityAddr())) {
            strBuilder.append(item.getReqWorkLocationCityAddr());
            strBuilder.append("丨");
        }

        try {
            // The experience list is indexed by reqWorkYear + 1, so a reqWorkYear of 0 reads entry
            // 1 and -1 reads entry 0. Any exception, such as an index out of range, appends "不限丨"
            // instead.
            strBuilder.append(Dictionaries.getWorkExperienceList()
                    .get(item.getReqWorkYear() + 1).getName());
            strBuilder.append("丨");
        } catch (Exception e) {
            strBuilder.append("不限丨"); // 工作经验
        }

        try {
            // The degree list is indexed by reqDegree directly; any failure in the lookup falls
            // back to "不限丨" in the same way.
            strBuilder.append(Dictionaries.getDegreeList()
                    .get(item.getReqDegree()).getName());
            strBuilder.append("丨");
        } catch (Exception e) {
            strBuilder.append("不限丨"); // 学历要求
        }

        // The last part has no trailing separator. With no city, both lookups failing and no
        // property string, the result is "不限丨不限丨不限".
        if (!TextUtils.isEmpty(item.getPropertyStr())) {
            strBuilder.append(item.getPropertyStr());
        } else {
            strBuilder.append("不限"); // 职位性质
        }

        return strBuilder.toString();
    }

    /**
     * Unlike the other overload, every one of the four parts falls back to "不限", so the result
     * always has four parts and three separators; with all fields empty it is "不限丨不限丨不限丨不限".
     */
    private String getPosIntroduce(DeliveryPos pos) {
        StringBuilder strBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(pos.getReqLocationStr())) {
            strBuilder.append(pos.getReqLocationStr());
            strBuilder.append("丨");
        } else {
            strBuilder.append("不限");
            strBuilder.append("丨");
        }

        if (!TextUtils.isEmpty(pos.getReqWorkYearStr())) {
            strBuilder.append(pos.getReqWorkYearStr());
            strBuilder.append("丨");
        } else {
            strBuilder.append("不限");
            strBuilder.append("丨");
        }

        if (!TextUtils.isEmpty(pos.getReqDegreeStr())) {
            strBuilder.append(pos.getReqDegreeStr());
            strBuilder.append("丨");
        } else {
            strBuilder.append("不限");
            strBuilder.append("丨");
        }
        if (!TextUtils.isEmpty(pos.getPropertyStr())) {
            strBuilder.append(pos.getPropertyStr());
        } else {
            strBuilder.append("不限");
        }

        return strBuilder.toString();
    }

    /**
     * Matches the invite row's status handling except that only statusView is toggled. A received
     * unread one-to-one message is acknowledged to the server, and failures are only printed.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            switch (message.status()) {
                case CREATE:
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    statusView.setVisibility(View.GONE);
                    ackedView.setVisibility(VISIBLE);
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
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                            message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void onBubbleClick() {
        // Nothing opens unless the extension extra is non-empty; the extra is read as the changed
        // position's JSON.
        EaseProperty easeProperty = EaseProperty.parseToProperty(message);
        String properties = easeProperty.getExtra();
        if (!TextUtils.isEmpty(properties)) {
            CurrentPositionItem currentPositionItem = JSONObject.parseObject(properties, CurrentPositionItem.class);
            // On a received notice the position number is wrapped in a one-element string list and
            // passed with index 0 to the job list screen; on a sent notice the position id is
            // passed with "wait" to the detail screen.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                ArrayList<String> posIds = new ArrayList<>();
                posIds.add(String.valueOf(currentPositionItem.getPosNum()));
                ActivityUtil.startActivity(JobItemListActivity.getBundle(posIds, 0, false, false), JobItemListActivity.class);
            } else {
                ActivityUtil.startActivity(PosDetailActivity.newBundle(currentPositionItem.getPosId(), "wait"), PosDetailActivity.class);
            }
        }
    }
}
