/*
 * Shows a position card carried as JSON in the message's extra property, handling chat type 4 with
 * the ChatPosition bean and chat type 6 with the DeliveryPos bean. Each type is parsed with
 * fastjson, and a one-line summary is built by the matching getPosIntroduce overload. Header text
 * and status views then switch on message direction and the inherited isCom flag. A timestamp
 * shows on the first row, or when the message is not close enough in time to the previous adapter
 * item. Tapping the bubble re-parses the extra as CurrentPositionItem and opens a detail screen
 * chosen by the version type stored in SPUtils.
 */
package com.talvoto.zhitong.im.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.dict.Dictionaries;
import com.talvoto.zhitong.data.dict.SimpleBean;
import com.talvoto.zhitong.data.result.ChatPosition;
import com.talvoto.zhitong.data.result.CurrentPositionItem;
import com.talvoto.zhitong.im.EaseProperty;
import com.talvoto.zhitong.im.data.DeliveryPos;
import com.talvoto.zhitong.im.data.UserPhoto;
import com.talvoto.zhitong.me.PosDetailActivity;
import com.talvoto.zhitong.position.JobItemDetailActivity;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

public class EaseChatRowPos extends EaseChatRow {

    TextView mTextViewPosName;
    TextView mTextViewSalary;
    TextView mTextViewSummary;
    ImageView mImageViewStatus;//职位标识为0时显示
    ImageView mImageReadStatus;
    View mPosHeadView;
    View mMsgStatus;

    TextView mTextViewHeadTitle;
    TextView mTextViewResumeDelivery;

    /**
     * Recomputed from the message direction on every onSetUpView; only the type 4 header text
     * reads it.
     */
    boolean isReceive;

    public EaseChatRowPos(Context context, EMMessage message, String username, int position, BaseAdapter adapter) {
        super(context, message, username, position, adapter);
    }

    public EaseChatRowPos(Context context, EMMessage message, UserPhoto photo, int position, BaseAdapter adapter) {
        super(context, message, photo, position, adapter);
    }


    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_resume_message, this);
    }

    @Override
    protected void onFindViewById() {
        mTextViewPosName = findViewById(R.id.ease_item_pos_name);
        mTextViewSalary = findViewById(R.id.ease_item_pos_salary);
        mTextViewSummary = findViewById(R.id.ease_item_pos_summary);
        mPosHeadView = findViewById(R.id.ease_item_head_message);
        mTextViewHeadTitle = findViewById(R.id.ease_chat_head_title);
        mTextViewResumeDelivery = findViewById(R.id.resume_delivery_sawed);
        mImageViewStatus = findViewById(R.id.record_item_status);
        mImageReadStatus = findViewById(R.id.ease_chat_filter_icon);
        mMsgStatus = findViewById(R.id.ease_chat_message_status);

        // The read-status icon is always tinted gray. The salary text becomes red only when isCom
        // is set at view lookup time.
        mImageReadStatus.setColorFilter(getResources().getColor(R.color.text_color_999999));
        if (isCom) {
            mTextViewSalary.setTextColor(ResourceUtils.getColor(R.color.color_com_red));
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Any update to this message redraws the whole list through notifyDataSetChanged, not just
        // this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        isReceive = message.direct() == EMMessage.Direct.RECEIVE;

        EaseProperty property = EaseProperty.parseToProperty(message);

        // With no property, an empty extra, or a chat type other than 4 or 6, the card views are
        // left as they are.
        if (property != null && (!TextUtils.isEmpty(property.getExtra()))) {

            if (property.getChatType() == 4) {

                ChatPosition chatPosition = JSONObject.parseObject(property.getExtra(), ChatPosition.class);

                mTextViewPosName.setText(chatPosition.getPosName());
                mTextViewSalary.setText(chatPosition.getSalaryStr());

                //学历, 经验
                mTextViewSummary.setText(getPosIntroduce(chatPosition));

                // For type 4 the head view is hidden and the header text follows direction. The
                // message status view shows only when the message is acked and isCom holds.
                mPosHeadView.setVisibility(View.GONE);
                //对方希望与您沟通如下职位
                mTextViewHeadTitle.setText(isReceive?"对方希望与您沟通如下职位":"您已投递如下职位");
                mMsgStatus.setVisibility(message.isAcked() && isCom?View.VISIBLE:View.GONE);


            } else if (property.getChatType() == 6) {
                DeliveryPos deliveryPos = JSONObject.parseObject(property.getExtra(), DeliveryPos.class);

                mTextViewPosName.setText(deliveryPos.getPosName());
                mTextViewSalary.setText(deliveryPos.getSalaryStr());

                //学历, 经验
                mTextViewSummary.setText(getPosIntroduce(deliveryPos));

                mPosHeadView.setVisibility(View.VISIBLE);
                // The flag icon shows only when posFlag is exactly "0". Otherwise it becomes
                // INVISIBLE rather than GONE, so it keeps its layout space.
                mImageViewStatus.setVisibility(!TextUtils.isEmpty(deliveryPos.getPosFlag())
                        && deliveryPos.getPosFlag().equals("0") ? View.VISIBLE : View.INVISIBLE);

                // For type 6 the header text and head view depend on isCom rather than direction;
                // the resume delivery label is always hidden.
                mTextViewHeadTitle.setText(isCom?"对方已投递如下职位":"您已投递如下职位");
                mPosHeadView.setVisibility(isCom?View.GONE:View.VISIBLE);
                mTextViewResumeDelivery.setVisibility(View.GONE);
                mMsgStatus.setVisibility(isCom ? View.VISIBLE:View.GONE);
            }
        }
    }

    /**
     * Replaces the base setup with timestamp handling only. Position 0 always shows its time.
     * Position 3, for example, hides its time when DateUtils.isCloseEnough holds against adapter
     * item 2. The adapter's items must be EMMessage, or the cast throws.
     */
    @Override
    public void setUpBaseView() {
        TextView timestamp = findViewById(R.id.timestamp);
        if (timestamp != null) {
            if (position == 0) {
                timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                timestamp.setVisibility(View.VISIBLE);
            } else {
                // hide the time stamp when close enough to the previous message
                EMMessage prevMessage = (EMMessage) adapter.getItem(position - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(TimeUtils.getFriendlyTimeSpanNotice(message.getMsgTime()));
                    timestamp.setVisibility(View.VISIBLE);
                }
            }
        }
    }



    /**
     * Builds "city丨experience丨degree丨property". The city part and its separator are left out
     * entirely when empty, unlike the DeliveryPos overload. Experience is the dictionary entry at
     * reqWorkYear + 1, so reqWorkYear 2 reads entry 3, while degree is read at reqDegree with no
     * offset. Any exception in either lookup, such as an index out of range, appends "不限丨"
     * instead. A missing property string ends the text with "不限".
     */
    private String getPosIntroduce(ChatPosition chatPosition) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(chatPosition.getReqWorkLocationCityAddr())) {
            stringBuilder.append(chatPosition.getReqWorkLocationCityAddr());
            stringBuilder.append("丨");
        }
        try {
            SimpleBean workExBean = (SimpleBean) Dictionaries.getWorkExperienceList().get(chatPosition.getReqWorkYear() + 1);
            stringBuilder.append(workExBean.getName());
            stringBuilder.append("丨");
        } catch (Exception ex) {
            stringBuilder.append("不限丨");
        }

        try {
            SimpleBean degreeBean = (SimpleBean) Dictionaries.getDegreeList().get(chatPosition.getReqDegree());
            stringBuilder.append(degreeBean.getName());
            stringBuilder.append("丨");
        } catch (Exception ex) {
            stringBuilder.append("不限丨");
        }

        if (!TextUtils.isEmpty(chatPosition.getPropertyStr())) {
            stringBuilder.append(chatPosition.getPropertyStr());
        } else {
            stringBuilder.append("不限");
        }

        return stringBuilder.toString();
    }


    /**
     * Each of the four parts falls back to "不限", so the result always has four parts joined by
     * three "丨". With every field empty it is "不限丨不限丨不限丨不限".
     */
    private String getPosIntroduce(DeliveryPos posHeadBean) {

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(posHeadBean.getReqLocationStr())) {
            stringBuilder.append(posHeadBean.getReqLocationStr());
            stringBuilder.append("丨");
        } else {
            stringBuilder.append("不限");
            stringBuilder.append("丨");
        }
        if (!TextUtils.isEmpty(posHeadBean.getReqWorkYearStr())) {
            stringBuilder.append(posHeadBean.getReqWorkYearStr());
            stringBuilder.append("丨");
        } else {
            stringBuilder.append("不限");
            stringBuilder.append("丨");
        }
        if (!TextUtils.isEmpty(posHeadBean.getReqDegreeStr())) {
            stringBuilder.append(posHeadBean.getReqDegreeStr());
            stringBuilder.append("丨");
        } else {
            stringBuilder.append("不限");
            stringBuilder.append("丨");
        }
        if (!TextUtils.isEmpty(posHeadBean.getPropertyStr())) {
            stringBuilder.append(posHeadBean.getPropertyStr());
        } else {
            stringBuilder.append("不限");
        }

        return stringBuilder.toString();
    }

    /**
     * Sent messages show statusView for CREATE and FAIL and hide it for INPROGRESS; SUCCESS hides
     * it and shows ackedView. A received message gets a read ack through EMClient only in a
     * one-to-one Chat and only if not yet acked, and a failed ack is only printed.
     */
    protected void handleTextMessage() {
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
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                // try to ack message if necessary
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void onBubbleClick() {

        // The parsed property is used without a null check, so the message must carry one. The
        // extra is read as CurrentPositionItem whether the card came from type 4 or type 6.
        String rawDataFinal = EaseProperty.parseToProperty(message).getExtra();

        if (!TextUtils.isEmpty(rawDataFinal)) {

            CurrentPositionItem chatPositionIntroduce = JSONObject.parseObject(rawDataFinal, CurrentPositionItem.class);

            // Reads the version type fresh from SPUtils into a local, which shadows the inherited
            // isCom. The non-com branch opens job detail keyed by posNum as a string; the com
            // branch opens position detail by posId with "wait".
            boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();

            if (!isCom) {
                ActivityUtil.startActivity(JobItemDetailActivity.newBundle(String.valueOf(chatPositionIntroduce.getPosNum())), JobItemDetailActivity.class);
            } else {
                ActivityUtil.startActivity(PosDetailActivity.newBundle(chatPositionIntroduce.getPosId(), "wait"), PosDetailActivity.class);
            }
        }
    }
}
