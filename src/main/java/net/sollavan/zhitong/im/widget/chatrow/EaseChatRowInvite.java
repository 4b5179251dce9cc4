/*
 * Displays an interview invitation in the chat list, using the received or sent layout depending
 * on the message direction. onFindViewById binds the shared views, plus a set of extra views bound
 * only when a job seeker (isCom false) receives the invite. onSetUpView reads the message's
 * extension extra as an InviteInterviewReq and fills the address, contact, time, position and
 * salary fields. For the job seeker it also shows the accept/reject bar or the result text.
 * setUpBaseView sets the timestamp, the avatar and, for company users, the read/unread label,
 * while onViewUpdate maps the send status onto the progress and status views.
 */
package net.sollavan.zhitong.im.widget.chatrow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class EaseChatRowInvite extends EaseChatRow {

    /**
     * text content
     */
    FakeBoldTextView mTextViewPosName; // 职位名称
    View mRemarkLayout; // 备注父布局
    View mInviteMobileLayout; // 手机父布局
    TextView mTextInviteTime;
    TextView mTextInviteAddress;
    TextView mTextContactPerson;
    TextView mTextContactMobile;
    TextView mTextInviteRemark;
    TextView mTextInviteSalary; // 薪资
    // 邀请接受或者拒绝的相关按钮
    LinearLayout llayoutTop;//本条消息顶部
    LinearLayout llayoutContent; //本条消息内容
    LinearLayout llayoutAsk; //询问栏
    TextView tvReject; //拒绝
    TextView tvReceive;//接受
    TextView tvResult;//结果已接受或者已拒绝
    TextView tvTips;//小灰字


    /**
     * Bound only when a job seeker receives the invite, so it stays null in every other case;
     * onSetUpView touches it only under the same isCom/direction condition.
     */
    TextView tvTel; // 联系手机
    View telLayout;


    /**
     * Both constructors pass their arguments straight to EaseChatRow; the only difference is
     * whether the avatar arrives as a plain string or as a UserPhoto.
     */
    public EaseChatRowInvite(Context context, EMMessage message, String userAvatar, int position,
                             BaseAdapter adapter) {
        super(context, message, userAvatar, position, adapter);
    }

    public EaseChatRowInvite(Context context, EMMessage message, UserPhoto avatar, int position,
                             BaseAdapter adapter) {
        super(context, message, avatar, position, adapter);
    }


    @Override
    protected void onInflateView() {
        // Received invites use the layout that holds the accept/reject views, and sent invites use
        // the plain layout, so later lookups depend on this choice.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_invite_message : R.layout.ease_row_sent_invite_message, this);
    }

    @Override
    protected void onFindViewById() {
        mTextInviteTime = (TextView) findViewById(R.id.ease_chat_invite_time);
        mTextInviteAddress = (TextView) findViewById(R.id.ease_chat_invite_address);
        mTextContactPerson = (TextView) findViewById(R.id.ease_chat_invite_contact);
        mTextContactMobile = (TextView) findViewById(R.id.ease_chat_invite_mobile);
        mTextInviteRemark = (TextView) findViewById(R.id.ease_chat_invite_points);
        mTextViewPosName = (FakeBoldTextView) findViewById(R.id.ease_chat_invite_posName);
        mTextInviteSalary = (TextView) findViewById(R.id.ease_chat_invite_posSalary);

        mInviteMobileLayout = findViewById(R.id.ease_chat_invite_mobile_layout);
        mRemarkLayout = findViewById(R.id.ease_chat_invite_layout);
        // 如果是企业 并且不是接受方 就看到工资
        if (isCom && message.direct() != EMMessage.Direct.RECEIVE) {
            // A company viewing an invite it sent sees the salary highlighted in blue; in every
            // other case the salary keeps the layout's default look until onSetUpView decides.
            mTextInviteSalary.setVisibility(View.VISIBLE);
            mTextInviteSalary.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        }

        // These ids exist for the job seeker's received invite, so the fields are assigned only
        // here and remain null for company users or sent messages.
        if (!isCom && message.direct() == EMMessage.Direct.RECEIVE){
            tvTel =(TextView) findViewById(R.id.ease_chat_invite_phone);
            telLayout = findViewById(R.id.ease_chat_invite_phone_layout);

            llayoutTop = (LinearLayout) findViewById(R.id.llayout_top_easeRowReceivedInviteMsg);
            llayoutContent = (LinearLayout) findViewById(R.id.llayout_content_easeRowReceivedInviteMsg);
            llayoutAsk = (LinearLayout) findViewById(R.id.llayout_ask_easeRowReceivedInviteMsg);
            tvReject = (TextView) findViewById(R.id.tv_reject_easeRowReceivedInviteMsg);
            tvReceive = (TextView) findViewById(R.id.tv_received_easeRowReceivedInviteMsg);
            tvResult = (TextView) findViewById(R.id.tv_result_easeRowReceivedInviteMsg);
            tvTips = (TextView) findViewById(R.id.tv_tips_easeRowReceivedInviteMsg);
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Maps the chat SDK send status onto the spinner and status views: create and in-progress
        // show the spinner, fail shows the status icon and text, and success hides all three.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSetUpView() {

        // Nothing is filled unless the extension carries a non-empty extra string, so an invite
        // without one keeps the layout's default texts.
        EaseProperty property = EaseProperty.parseToProperty(message);
        if (!TextUtils.isEmpty(property.getExtra())) {
            // The extra is a JSON string that fastjson maps field by field onto
            // InviteInterviewReq.
            InviteInterviewReq inviteInterviewReq = JSONObject.parseObject(property.getExtra(), InviteInterviewReq.class);
            mTextInviteAddress.setText(inviteInterviewReq.getInterviewAddress());
            mTextContactPerson.setText(inviteInterviewReq.getContactPerson());

            // 如果求职者电话 带杠
            if (TextUtils.isEmpty(inviteInterviewReq.getContactPhone()) && TextUtils.isEmpty(inviteInterviewReq.getContactMobile())) {
                // With neither a contact phone nor a mobile, the phone row is still shown so that
                // the placeholder text is visible.
                mInviteMobileLayout.setVisibility(VISIBLE);
                mTextContactMobile.setText("未填写");
            } else {
                if (inviteInterviewReq.getContactPhone() != null && !inviteInterviewReq.getContactPhone().isEmpty()) {
                    // A phone stored with a trailing dash has that last character cut off, for
                    // example "12345-" becomes "12345"; only one dash at the end is removed.
                    if (inviteInterviewReq.getContactPhone().endsWith("-")) {
                        mTextContactMobile.setText(inviteInterviewReq.getContactPhone()
                                .substring(0, inviteInterviewReq.getContactPhone().length() - 1));
                    } else {
                        mTextContactMobile.setText(inviteInterviewReq.getContactPhone());
                    }
                }
                //求职者作为接收方时显示联系手机
                if (!isCom && message.direct() == EMMessage.Direct.RECEIVE){
                    // The job seeker's separate phone row shows the contact mobile, or the
                    // placeholder text when the mobile is empty.
                    if (!inviteInterviewReq.getContactMobile().isEmpty()){
                        tvTel.setText(inviteInterviewReq.getContactMobile());
                    }else {
                        tvTel.setText("未提供");
                    }
                }


                // This runs when a contact phone or mobile was given, and the layout is hidden only
                // when that phone is empty.
                mInviteMobileLayout.setVisibility(TextUtils.isEmpty(inviteInterviewReq.getContactPhone()) ?
                        View.GONE : VISIBLE);
            }

            // An empty or missing note shows the same placeholder text as a missing mobile.
            if (inviteInterviewReq.getInterviewNote() != null && !inviteInterviewReq.getInterviewNote().isEmpty()) {
                mTextInviteRemark.setText(inviteInterviewReq.getInterviewNote());
            } else {
                mTextInviteRemark.setText("未提供");
            }

            // 面试时间
            mTextInviteTime.setText(TimeUtils.millis2String(inviteInterviewReq.getStart(),
                    TimeUtils.EASE_CHAT_INVITE_TIME));

            // The position name and salary are always written, but whether the salary is visible
            // is decided by the checks below.
            mTextViewPosName.setText(inviteInterviewReq.getPosName());
            mTextInviteSalary.setText(inviteInterviewReq.getPosSalary());


            //企业方或者发送方，工资均要显示
            if (isCom || message.direct() != EMMessage.Direct.RECEIVE){
                // A company user, or anyone viewing a message they sent, always sees the salary; a
                // job seeker with a received invite may have it hidden further down.
                mTextInviteSalary.setVisibility(View.VISIBLE);
            }

            if (!isCom && message.direct() == EMMessage.Direct.RECEIVE){
                // Without an invite log id the job seeker gets no ask bar and no reject button,
                // and the salary visibility set earlier is left unchanged.
                if (TextUtils.isEmpty(inviteInterviewReq.getPerInviteLogId())) {//没有邀请记录，不显示询问栏
                    llayoutAsk.setVisibility(View.GONE);
                    tvReject.setVisibility(View.GONE);
                } else {//有邀请记录

                    // Taps on the top and content areas are handed to the item click listener as
                    // bubble clicks, passing the tapped view so the listener can tell which area
                    // was touched.
                    llayoutTop.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null &&
                                    itemClickListener.onBubbleClick(v, message)) {
                                return;
                            }
                        }
                    });

                    llayoutContent.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null &&
                                    itemClickListener.onBubbleClick(v, message)) {
                                return;
                            }
                        }
                    });

                    // A job seeker who holds a real invite record never sees the salary in this
                    // row.
                    mTextInviteSalary.setVisibility(View.GONE);

                    // State 0 means still waiting for an answer, 1 means accepted and 2 means
                    // rejected; any other value matches no case and leaves these views as they
                    // were.
                    switch (inviteInterviewReq.getState()) {//接受状态0 （等待接受，是否接受）1（接受） 2（拒绝）
                        case 0:
                            llayoutAsk.setVisibility(View.VISIBLE);//询问框
                            // The reject and accept buttons also go through onBubbleClick, each
                            // passing its own view, so the listener handles the answer itself.
                            tvReject.setOnClickListener(new OnClickListener() {//拒绝面试邀请
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null &&
                                            itemClickListener.onBubbleClick(v, message)) {
                                        return;
                                    }
                                }
                            });
                            tvReceive.setOnClickListener(new OnClickListener() {//接受面试邀请
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null &&
                                            itemClickListener.onBubbleClick(v, message)) {
                                        return;
                                    }
                                }
                            });//结果显示框
                            // While the answer is pending, only the ask bar is shown; the result
                            // text and grey tip are hidden.
                            tvResult.setVisibility(View.GONE);
                            tvTips.setVisibility(View.GONE);//小灰字

                            break;
                        // Once accepted, the ask bar is replaced by the result text and a grey tip
                        // encouraging the seeker to attend on time.
                        case 1:
                            llayoutAsk.setVisibility(View.GONE);
                            tvResult.setVisibility(View.VISIBLE);//结果显示框
                            tvResult.setText("已接受");
                            tvTips.setVisibility(View.VISIBLE);//小灰字
                            tvTips.setText("您已接受面试邀请，准时面试，有效提高入职机会");
                            break;
                        // Once rejected, the same result and tip views show the rejection text
                        // instead.
                        case 2:
                            llayoutAsk.setVisibility(View.GONE);//询问框
                            tvResult.setVisibility(View.VISIBLE);//结果显示框
                            tvResult.setText("已拒绝");
                            tvTips.setVisibility(View.VISIBLE);//小灰字
                            tvTips.setText("您拒绝了该公司的面试邀请");
                            break;
                    }

                }
            }
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void setUpBaseView() {
        // The first row always shows its time. A later row hides its time when
        // DateUtils.isCloseEnough judges it close to the previous adapter item's time.
        TextView timestamp = (TextView) findViewById(R.id.timestamp);
        if (timestamp != null) {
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

        if (userAvatarView != null) {
            // For outgoing messages the avatar comes from the stored login result: the company
            // login for company users, the personal login otherwise.
            if (message.direct() == EMMessage.Direct.SEND) {//如果是发送方
                if (isCom) {
                    LoginResult loginResultCom = SPUtils.getInstance().getLoginResultCom();
                    GlideApp.with(context)
                            .load(loginResultCom.getPhotoUrl())
                            .loadAvatar()
                            .into(userAvatarView);
                } else {
                    LoginResult loginResult = SPUtils.getInstance().getLoginResult();
                    GlideApp.with(context)
                            .load(loginResult.getPhotoUrl())
                            .loadAvatar()
                            .into(userAvatarView);
                }
            } else {
                // For incoming messages the placeholder and error images are the same picture,
                // chosen by who is viewing.
                RequestOptions options = new RequestOptions();
                int placeholder;
                int error;
                if (isCom) {
                    if (!TextUtils.isEmpty(userAvatar)) {
                        userAvatar = SPUtils.getInstance().getChatUserAvatar();
                    }
                    // A company viewing a job seeker uses the male default when the stored
                    // chat-user gender is 1, and the female default for any other value.
                    if (SPUtils.getInstance().getChatUserGender() == 1) {
                        placeholder = R.mipmap.avatar_male;
                        error = R.mipmap.avatar_male;
                    } else {
                        placeholder = R.mipmap.avatar_female;
                        error = R.mipmap.avatar_female;
                    }
                } else {
                    // A job seeker viewing a company's message falls back to the default round
                    // company logo.
                    placeholder = R.mipmap.icon_default_com_logo_circle;
                    error = R.mipmap.icon_default_com_logo_circle;
                }

                options.placeholder(placeholder)
                        .error(error);

                GlideApp.with(context)
                        .load(userAvatar)
                        .loadAvatar()
                        .apply(options)
                        .into(userAvatarView);
            }
        }

        // Read receipts appear only for company users. An acked message whose status is SUCCESS
        // shows "已读" in blue and hides the delivered view; anything else shows "未读" in grey.
        if (ackedView != null && isCom) {
            if (message.isAcked() && message.status() == EMMessage.Status.SUCCESS) {
                if (deliveredView != null) {
                    deliveredView.setVisibility(View.INVISIBLE);
                }
                ackedView.setVisibility(View.VISIBLE);
                ackedView.setText("已读");
                ackedView.setTextColor(getResources().getColor(R.color.color_blue));
            } else {
                ackedView.setVisibility(View.VISIBLE);
                ackedView.setTextColor(getResources().getColor(R.color.text_color_999999));
                ackedView.setText("未读");
            }
        }
    }

    /**
     * On the sending side this switches the status views by send state and reveals the acked view
     * on success. On the receiving side it acknowledges an unread one-to-one message to the
     * server.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            switch (message.status()) {
                case CREATE:
                    statusView.setVisibility(View.VISIBLE);
                    tvStatusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    statusView.setVisibility(View.GONE);
                    tvStatusView.setVisibility(View.GONE);
                    ackedView.setVisibility(VISIBLE);
                    break;
                case FAIL:
                    statusView.setVisibility(View.VISIBLE);
                    tvStatusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    statusView.setVisibility(View.GONE);
                    tvStatusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Read acknowledgements are sent only for single chats, never for group chats, and
            // only once, while isAcked is still false.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
                            message.getMsgId());
                } catch (HyphenateException e) {
                    // If the acknowledgement fails, the error is only printed and the row still
                    // displays normally.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Create and in-progress both show just the spinner, so the two helpers apply the same
     * visibility.
     */
    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        tvStatusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        tvStatusView.setVisibility(View.GONE);
    }

    /**
     * A failed send hides the spinner and shows the status icon together with its text.
     */
    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
        tvStatusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
        tvStatusView.setVisibility(View.GONE);
    }
}
