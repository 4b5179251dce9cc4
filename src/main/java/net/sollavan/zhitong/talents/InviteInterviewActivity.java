/*
 * Lets a company user invite a job seeker to an interview. It shows the candidate's name, a
 * position picker, date and time wheels, address and contact fields, interview-note tags and
 * mail/SMS toggles, and enables the invite button only once the required fields are filled. Input
 * arrives through the bundle read in handleIntent, and the presenter supplies the position list,
 * position details and remaining SMS count through the View callbacks. The button checks phone
 * formats and asks the presenter to check the interview; the request built in inviteInterview goes
 * out through the presenter. On success the activity either hands the request back to a chat
 * caller or sends an instant message itself, then closes.
 */
package net.sollavan.zhitong.talents;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.result.GetPosInfoResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.ResumeViewVo;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.EaseContent;
import net.sollavan.zhitong.talents.contract.InviteInterviewContract;
import net.sollavan.zhitong.talents.presenter.InviteInterviewPresenter;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.dialog.LoadingDialog;
import net.sollavan.zhitong.widget.wheel.SuperWheelDialog;
import net.sollavan.zhitong.widget.wheel.adapters.ListWheelAdapter;
import net.sollavan.zhitong.widget.wheel.data.WheelType;
import net.sollavan.zhitong.widget.wheel.data.source.TimeData;
import net.sollavan.zhitong.widget.wheel.listener.OnItemDataListener;

public class InviteInterviewActivity extends BaseActivity implements InviteInterviewContract.View {


    public static final int REQUEST_CODE_INTERVIEW = 8;


    /**
     * Keys shared by the newBundle builders and handleIntent; a key absent from the bundle leaves
     * the field at the Bundle default, so ints read as 0 and booleans as false.
     */
    public static final String BUNDLE_KEY_MODTYPE = "BUNDLE_KEY_MODTYPE";

    public static final String BUNDLE_KEY_POSID = "BUNDLE_KEY_POSID";

    public static final String BUNDLE_KEY_INTERVIEWEE_NAME = "BUNDLE_KEY_INTERVIEWEE_NAME";

    public static final String BUNDLE_KEY_SUOUCE_ID = "BUNDLE_KEY_SUOUCE_ID";

    public static final String BUNDLE_KEY_RESUME_ID = "BUNDLE_KEY_RESUME_ID";

    public static final String BUNDLE_KEY_PERUSER_ID = "BUNDLE_KEY_PERUSER_ID";

    public static final String BUNDLE_KEY_FROM_CHAT = "BUNDLE_KEY_FROM_CHAT";  // 是否来源聊天界面

    /**
     * Result-intent key that carries the sent InviteInterviewReq back to a chat caller instead of
     * sending the message from here.
     */
    public static final String BUNDLE_KEY_INVITE_PARAMS = "BUNDLE_KEY_INVITE_PARAMS";

    @BindView(R.id.tv_interviewee_name)
    TextView mTvIntervieweeName;

    @BindView(R.id.tv_pos_name)
    TextView mTvPosName;

    @BindView(R.id.et_address)
    EditText mEtAddress;

    @BindView(R.id.et_contact)
    EditText mEtContact;

    @BindView(R.id.et_tel)
    EditText mEtTel;

    @BindView(R.id.et_mobile)
    EditText mEtMobile;

    @BindView(R.id.tv_sms)
    TextView mTvSms;

    @BindView(R.id.btn_invite)
    Button mBtnInvite;

    @BindView(R.id.iv_mail)
    ImageView mIvMail;

    @BindView(R.id.iv_sms)
    ImageView mIvSms;

    @BindView(R.id.tv_alter_pos)
    TextView mTvAlterPos;

    @BindView(R.id.flowLayout)
    TagFlowLayoutCompact mFlowLayout;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_hour)
    TextView mTvHour;

    /**
     * Assigned only in setPresenter; initData creates the presenter without keeping the reference,
     * so every mPresenter call depends on that callback having run first.
     */
    private InviteInterviewContract.Presenter mPresenter;

    private SuperWheelDialog posSelectDialog;

    private static final String MODTYPE_RECEIVE = "receive";


    private String mModType;    // 区分简历来源

    /**
     * Starts as the bundle value and is replaced whenever a position is picked; 0 means no
     * preselected position, which skips the prefill in configPosList.
     */
    private int mPosId;         // 职位Id

    private String mIntervieweeName = "";

    private int mSourceId;

    private int mResumeId;

    private int mPerUserId;

    /**
     * Note tags the user has toggled on, in click order; they are joined with commas in
     * creatInterviewNoteStr.
     */
    private ArrayList<String> mInterviewNoteList = new ArrayList<>();

    /**
     * Picked position, read only for its salary string in the request; stays null if nothing is
     * picked and the preselected id is not in the list.
     */
    private PosManageItem mPickPosItem;

    private boolean isFromChat; // 是否来源聊天界面

    /**
     * Millisecond value from the date wheel; 0 means no date picked and keeps the invite button
     * disabled.
     */
    private long mTime;

    /**
     * Millisecond value from the hour-minute wheel; 0 means unset, as with mTime.
     */
    private long mHour;

    private boolean isSendMail = true;

    private boolean isSendSms = false;//默认不发

    /**
     * Cleared when the remaining SMS count is 0 and never set back to true in this class, so the
     * SMS toggle then stays locked for the life of the activity.
     */
    private boolean isAllowSendSms = true;

    /**
     * One watcher shared by all seven input views, so any text change re-evaluates whether the
     * invite button can be enabled.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setButton();
        }
    };


    /**
     * Created on first use in showInviteLoadDialog and reused afterwards.
     */
    protected LoadingDialog mInviteLoadingDialog;

    /**
     * Builds arguments from a resume view; a null resume yields an empty bundle, so every field
     * later reads as 0 or null. The per-user id is taken from the nested basic-info object.
     */
    public static Bundle newBundle(ResumeViewVo resultVo) {
        Bundle args = new Bundle();
        if (resultVo != null) {
            args.putString(BUNDLE_KEY_MODTYPE, resultVo.getModType());
            args.putInt(BUNDLE_KEY_POSID, resultVo.getPosId());
            args.putString(BUNDLE_KEY_INTERVIEWEE_NAME, resultVo.getUserName());
            args.putInt(BUNDLE_KEY_SUOUCE_ID, resultVo.getSourceId());
            args.putInt(BUNDLE_KEY_RESUME_ID, resultVo.getResumeId());
            args.putInt(BUNDLE_KEY_PERUSER_ID, resultVo.getCnVo().getBasicInfoVo().getId());
        }
        return args;
    }

    public static Bundle newBundle(String modeType, int posId, String userName, int sourceId, int resumeId, int perUserId) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MODTYPE, modeType);
        args.putInt(BUNDLE_KEY_POSID, posId);
        args.putString(BUNDLE_KEY_INTERVIEWEE_NAME, userName);
        args.putInt(BUNDLE_KEY_SUOUCE_ID, sourceId);
        args.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        args.putInt(BUNDLE_KEY_PERUSER_ID, perUserId);
        return args;
    }

    /**
     * Same as the six-argument builder plus the chat flag, which decides in inviteInterviewSuccess
     * whether the request is returned to the caller or sent as a message here.
     */
    public static Bundle newBundle(String modeType, int posId, String userName, int sourceId, int resumeId, int perUserId, boolean fromChat) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_KEY_MODTYPE, modeType);
        args.putInt(BUNDLE_KEY_POSID, posId);
        args.putString(BUNDLE_KEY_INTERVIEWEE_NAME, userName);
        args.putInt(BUNDLE_KEY_SUOUCE_ID, sourceId);
        args.putInt(BUNDLE_KEY_RESUME_ID, resumeId);
        args.putInt(BUNDLE_KEY_PERUSER_ID, perUserId);
        args.putBoolean(BUNDLE_KEY_FROM_CHAT, fromChat);
        return args;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        // With null extras the fields keep their initial values, so mIntervieweeName stays the
        // empty string.
        if (extras != null) {
            mModType = extras.getString(BUNDLE_KEY_MODTYPE);
            mIntervieweeName = extras.getString(BUNDLE_KEY_INTERVIEWEE_NAME);
            mPosId = extras.getInt(BUNDLE_KEY_POSID);
            mSourceId = extras.getInt(BUNDLE_KEY_SUOUCE_ID);
            mResumeId = extras.getInt(BUNDLE_KEY_RESUME_ID);
            mPerUserId = extras.getInt(BUNDLE_KEY_PERUSER_ID);
            isFromChat = extras.getBoolean(BUNDLE_KEY_FROM_CHAT);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_interview;
    }

    @Override
    public void initView() {
        // The name is wrapped in a font tag so Html.fromHtml renders it in the accent colour
        // between the two fixed phrases.
        String IntervieweeInfo = "邀请<font color='#57b4ea'>" + mIntervieweeName + "</font>面试";
        mTvIntervieweeName.setText(Html.fromHtml(IntervieweeInfo));
        configFlawLayout();
        // The watcher is attached before the presenter fills any text, so later prefills also
        // update the button state.
        mTvPosName.addTextChangedListener(mTextWatcher);
        mTvTime.addTextChangedListener(mTextWatcher);
        mTvHour.addTextChangedListener(mTextWatcher);
        mEtAddress.addTextChangedListener(mTextWatcher);
        mEtContact.addTextChangedListener(mTextWatcher);
        mEtTel.addTextChangedListener(mTextWatcher);
        mEtMobile.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new InviteInterviewPresenter(this);

    }

    @Override
    public void setPresenter(InviteInterviewContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();

    }


    private void configFlawLayout() {
        // Tag texts come from the interviewNote string array; the click listener and the adapter
        // share this one list, so a tag position maps directly to its text.
        String[] stringArray = getResources().getStringArray(R.array.interviewNote);
        final List<String> data = new ArrayList<String>(Arrays.asList(stringArray));
        mFlowLayout.setIsOpenSelected(true);
        FlowLayoutCompact.TagAdapter<String> adapter = new FlowLayoutCompact.TagAdapter<String>(this) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, String str) {
                TextView tv = (TextView) LayoutInflater.from(InviteInterviewActivity.this).inflate(R.layout.layout_item_select_position,
                        mFlowLayout, false);
                tv.setText(str);
                return tv;
            }
        };


        mFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // Toggles membership: a first tap adds the tag text, a second removes it. Because
                // contains and remove match by value, duplicate texts in the array would share one
                // entry.
                if (mInterviewNoteList.contains(data.get(position))) {
                    mInterviewNoteList.remove(data.get(position));
                } else {
                    mInterviewNoteList.add(data.get(position));
                }
                return false;
            }
        });

        // The adapter is attached first, and updateTagDataList then supplies the tag list that
        // fills the layout.
        mFlowLayout.setAdapter(adapter);
        adapter.updateTagDataList(data);
    }

    @Override
    public void showPointSms(int Count) {
        // A count of 0 shows the empty icon, disables the SMS checkbox and locks it. Any other
        // count only resets the icon to unchecked. Both paths turn SMS sending off, so a fresh
        // count never leaves an earlier choice active.
        if (Count == 0) {
            isAllowSendSms = false;
            mIvSms.setImageResource(R.mipmap.icon_check_null);
            mIvSms.setEnabled(false);
            isSendSms = false;
        } else {
            mIvSms.setImageResource(R.mipmap.icon_check_false);
            isSendSms = false;
        }

        // For a count of 3 the label shows "3 " highlighted between the fixed phrases.
        String SmsInfo = "发送短信（剩余<font color='#57b4ea'>" + Count + " </font>）条";
        mTvSms.setText(Html.fromHtml(SmsInfo));
    }


    @Override
    public void configPosList(List<PosManageItem> posList) {
        // Finds the wheel's start index by position id; with ids 3, 7, 9 and mPosId 7 the index is
        // 1, and when no id matches the wheel starts at the first item.
        int currentPickPos = 0;//默认选中第一项
        for (int i = 0; i < posList.size(); i++) {
            if (posList.get(i).getPosId() == mPosId) {
                currentPickPos = i;
                break;
            }
        }

        posSelectDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.CUSTOMER)
                .setTitleText("职位")
                .setCurrentPickPos(currentPickPos)
                .setCustomerListAdapter(new ListWheelAdapter<PosManageItem>(this, posList) {
                    @Override
                    public CharSequence getItemText(int position) {
                        return posList.get(position).getPosName();
                    }
                })
                .setOnItemClickListener(new OnItemDataListener<PosManageItem>() {
                    @Override
                    public void OnItemDataClick(PosManageItem data) {
                        // Picking overwrites mPosId and the name label, shows the change link, and
                        // asks the presenter for details, which come back through displayPosInfo
                        // to refill the address and contact fields.
                        mPickPosItem = data;    // 本地记录，发送邀约使用
                        mPosId = data.getPosId();
                        mTvPosName.setText(data.getPosName());
                        mTvAlterPos.setVisibility(View.VISIBLE);
                        mPresenter.getPosInfo("" + data.getPosId());
                    }
                }).build();

        //选中之前邀请的职位，填充信息
        if (mPosId != 0) {
            // Repeats the pick handler's effects for the preselected id without opening the
            // dialog; if that id is not in the list nothing is filled and the button stays
            // disabled.
            for (PosManageItem posItemData : posList) {
                if (posItemData.getPosId() == mPosId) {
                    mPickPosItem = posItemData;
                    mTvPosName.setText(posItemData.getPosName());
                    mTvAlterPos.setVisibility(View.VISIBLE);
                    mPresenter.getPosInfo("" + mPosId);
                    break;
                }
            }
        }

    }

    @Override
    public void displayPosInfo(GetPosInfoResult mResult) {
        // Overwrites any typed values with the position's stored address and contacts; each
        // setText fires the shared watcher, and setButton recomputes once more after all four are
        // set.
        mEtAddress.setText(mResult.getWorkLocationAddress());
        mEtContact.setText(mResult.getContactPerson());
        mEtTel.setText(mResult.getContactPhone());
        mEtMobile.setText(mResult.getContactMobile());
        setButton();
    }


    @Override
    public void inviteInterviewSuccess(InviteInterviewReq req) {
        // The resume id is returned as a String under the bundle key, although the bundle carries
        // it as an int. A chat caller also gets the request; otherwise the message is sent from
        // here. The activity then closes.
        showToastTips("邀请成功");
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_RESUME_ID, String.valueOf(mResumeId));
        if (isFromChat) {
            // 聊天列表发送邀请消息
            intent.putExtra(BUNDLE_KEY_INVITE_PARAMS, req);
        } else {
            sendInviteMessage(req);
        }
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    public void sendInviteMessage(InviteInterviewReq req) {
        // The recipient id is the person user id prefixed with "per_", so 42 gives "per_42"; the
        // whole request is stored as JSON in the property's extra field.
        EMMessage message = EMMessage.createTxtSendMessage("[邀请面试信息]", "per_" + req.getPerUserId());
        final EaseProperty mAttribute = new EaseProperty();
        mAttribute.setChatType(5);
        mAttribute.setExtra(JSONObject.toJSONString(req));
        sendMessage(message, mAttribute);
    }

    protected void sendMessage(EMMessage message, EaseProperty mAttribute) {
        // A null message is ignored without sending anything.
        if (message == null) {
            return;
        }
        // The property is attached as JSON under "extra_params" before sending, so it travels with
        // the message.
        if (mAttribute != null)
            message.setAttribute("extra_params", mAttribute.parseToJsonObject());

        //设置消息发送回调
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.e("IMChat - 发送消息成功");
                // Only a successful send is mirrored to the server through uploadChatMessage;
                // errors and progress are only logged.
                uploadChatMessage(mAttribute, message);
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.d("onError: " + code + ", error: " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i("HuanXin", "onProgress: " + progress);
            }
        });
        // The status callback is registered before this call, so it is already in place when the
        // send reports back.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    protected void uploadChatMessage(EaseProperty mAttribute, EMMessage message) {
        // 构建content JSON对象
        EaseContent content = new EaseContent();
        // 要是图片消息
        if (message.getType() == EMMessage.Type.IMAGE) {
            // Image and voice messages copy their remote file details into the property before
            // upload. Text messages use the body text as the content message, and any other type
            // leaves it unset.
            content.setMessage("[图片]");
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            mAttribute.setFilePath(body.getRemoteUrl());
            mAttribute.setWidth(body.getWidth());
            mAttribute.setHeight(body.getHeight());
            mAttribute.setFileName(body.getFileName());
        } else if (message.getType() == EMMessage.Type.VOICE) {
            content.setMessage("[语音]");
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            mAttribute.setFilePath(body.getRemoteUrl());
            mAttribute.setFileName(body.getFileName());
            mAttribute.setFileCount(body.getLength());
        }
        // 要是文本消息
        else if (message.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            content.setMessage(body.getMessage());
        }
        content.setObjectBody(mAttribute);
        // Builds the upload record. Sender and receiver ids are upper-cased, so "per_42" becomes
        // "PER_42", and comeFrom is "COM" or "PER" depending on the stored version flag.
        ChatMsgReq req = new ChatMsgReq();
        req.setMsgId(message.getMsgId());
        req.setComeFrom(SPUtils.getInstance().getVersionTypeIsCom() ? "COM" : "PER");
        req.setFromUserId(message.getFrom().toUpperCase());
        req.setToUserId(message.getTo().toUpperCase());
        req.setMsgType(message.getType().toString());
        req.setContent(JSONObject.toJSONString(content));
        req.setCreateDate(message.getMsgTime());
        mPresenter.uploadChatMsg(req);
    }

    private void setButton() {
        mBtnInvite.setEnabled(isApplySubmit());
    }

    /**
     * The button needs a chosen position (neither empty nor the "选择职位" placeholder), both a date
     * and an hour, and non-empty address and contact. Telephone and mobile are optional here and
     * are checked for format only on click.
     */
    private boolean isApplySubmit() {
        if (TextUtils.isEmpty(mTvPosName.getText()) || mTvPosName.getText().equals("选择职位")) {
            return false;
        } else if (mTime == 0) {
            return false;
        } else if (mHour == 0) {
            return false;
        } else if (TextUtils.isEmpty(mEtAddress.getEditableText().toString())) {
            return false;
        } else {
            return !TextUtils.isEmpty(mEtContact.getEditableText().toString());
        }
    }

    @OnClick({R.id.head_title_back, R.id.btn_invite, R.id.tv_pos_name,
            R.id.tv_time, R.id.tv_hour, R.id.iv_mail, R.id.iv_sms, R.id.tv_alter_pos})
    public void onViewClicked(View view) {
        final int checkFalse = R.mipmap.icon_check_false;
        final int checkTrue = R.mipmap.icon_check_true_blue;
        switch (view.getId()) {
            case R.id.btn_invite:
                // An invalid phone format stops here with a toast; otherwise the presenter checks
                // the interview for this source type and resume id.
                if (checkPhoneAndMobile()) {
                    mPresenter.checkInterview(mModType, String.valueOf(mResumeId));
                }

                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.tv_pos_name:
                // The name label opens the picker only while no position is chosen; after a pick,
                // the change link made visible by the pick reopens it. A null dialog means the
                // position list has not arrived yet, and isAdded keeps the same fragment from
                // being shown twice.
                if ((TextUtils.isEmpty(mTvPosName.getText()) || mTvPosName.getText().equals("选择职位"))) {
                    if (posSelectDialog != null) {
                        if (!posSelectDialog.isAdded())
                            posSelectDialog.show(getSupportFragmentManager(), "pos_dialog");
                    }
                }
                break;
            case R.id.tv_alter_pos:
                if (posSelectDialog != null) {
                    if (!posSelectDialog.isAdded())
                        posSelectDialog.show(getSupportFragmentManager(), "birthDay_dialog");
                }
                break;
            case R.id.tv_time:
                showTimeSelectDialog();
                break;
            case R.id.tv_hour:
                showHourSelectDialog();
                break;
            case R.id.iv_mail:
                //是否发送邮件
                isSendMail = !isSendMail;
                mIvMail.setImageResource(isSendMail ? checkTrue : checkFalse);
                break;

            case R.id.iv_sms:
                //是否发送短信（剩余点数大于0）
                if (isAllowSendSms) {
                    isSendSms = !isSendSms;
                    mIvSms.setImageResource(isSendSms ? checkTrue : checkFalse);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择时间的弹框
     */
    private void showTimeSelectDialog() {
        // A new dialog is built on each tap. It starts at the previous pick, or at now if none,
        // and takes the current time as its minimum.
        SuperWheelDialog timeSelectDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_SIMPLE_DAY)
                .setTitleText("时间")
                .setMinCalendarTime(System.currentTimeMillis())
                .setCurrentTime(mTime == 0 ? System.currentTimeMillis() : mTime)
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        // mTime is stored before the label text changes, so the watcher on mTvTime
                        // sees the new value when it re-checks the button.
                        mTime = data.getTimeValue();
                        mTvTime.setText(TimeUtils.millis2String(mTime,
                                new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())));
                    }
                })
                .build();
        // Exceptions thrown while showing the dialog are printed instead of ending the activity.
        try {
            if (!timeSelectDialog.isAdded()) {
                timeSelectDialog.show(getSupportFragmentManager(), "time_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择时分的弹框
     */
    private void showHourSelectDialog() {
        // When the chosen day lies after the current time the minimum passed is 0, otherwise the
        // current time; an unset mTime of 0 therefore also uses the current time.
        SuperWheelDialog timeSelectDialog = new SuperWheelDialog.Builder()
                .setType(WheelType.TIME_HOUR_MINUTE)
                .setTitleText("时间")
                .setMinCalendarTime(mTime > System.currentTimeMillis() ? 0 : System.currentTimeMillis())
                .setCurrentTime(mHour == 0 ? System.currentTimeMillis() : mHour)
                .setOnItemClickListener(new OnItemDataListener<TimeData>() {
                    @Override
                    public void OnItemDataClick(TimeData data) {
                        // Same ordering as for mTime: the value is stored before the label changes
                        // so the watcher sees it.
                        mHour = data.getTimeValue();
                        mTvHour.setText(TimeUtils.millis2String(mHour,
                                new SimpleDateFormat("HH:mm", Locale.getDefault())));
                    }
                })
                .build();
        try {
            if (!timeSelectDialog.isAdded()) {
                timeSelectDialog.show(getSupportFragmentManager(), "hour_dialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验固话，手机号
     */
    private boolean checkPhoneAndMobile() {
        // Both numbers are optional. Only a non-empty trimmed value that fails its pattern blocks
        // the invite, with the telephone checked before the mobile.
        String tel = mEtTel.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(tel) && !RegexUtils.isTel(tel)) {
            showToastTips("请输入正确的电话号码");
            return false;
        }
        String mobile = mEtMobile.getEditableText().toString().trim();
        if (!TextUtils.isEmpty(mobile) && !RegexUtils.isMobileSimple(mobile)) {
            showToastTips("请输入正确的手机号码");
            return false;
        }

        return true;
    }


    @Override
    public void inviteInterview() {
        // Collects the form into the request; the interview start is parsed from the two labels
        // rather than taken from mTime and mHour.
        InviteInterviewReq req = new InviteInterviewReq();

        req.setSourceId(mSourceId);
        req.setResumeId(mResumeId);
        req.setPerUserId(mPerUserId);
        req.setPosId(mPosId);
        req.setPosName(mTvPosName.getText().toString());
        req.setStart(getInterviewTime());
        req.setInterviewNote(creatInterviewNoteStr());
        req.setInterviewAddress(mEtAddress.getEditableText().toString());
        req.setContactPerson(mEtContact.getEditableText().toString());
        req.setContactPhone(mEtTel.getEditableText().toString());
        req.setContactMobile(mEtMobile.getEditableText().toString());
        req.setInviteType(3);   // 邀请类型
        req.setSendMail(isSendMail);
        req.setSendSMS(isSendSms);
        // Salary falls back to an empty string when no position item is recorded.
        req.setPosSalary(mPickPosItem != null ? mPickPosItem.getSalaryStr() : "");

        req.setState(0);
        // The content keeps #companyName# and #position# as literal placeholders in the request
        // text.
        req.setContent("我们（#companyName#）已经收到您通过jobsite.example（示例招聘网）发来的应聘资料，经过我们的评估，觉得您适合我们的职位（#position#）");
        // mModType is passed along with the request, as in the checkInterview call.
        mPresenter.inviteInterview(req, mModType);
    }

    private long getInterviewTime() {
        // The date label and the hour label are concatenated and parsed with the matching combined
        // pattern, so both labels must still hold the text written by the dialogs.
        String date = mTvTime.getText().toString() + mTvHour.getText().toString();
        return TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy年MM月dd日HH:mm"));
    }

    private String creatInterviewNoteStr() {
        String result = "";
        // Joins the notes with commas and drops the trailing one, so ["A","B"] builds "A,B," and
        // returns "A,B"; an empty list returns "".
        if (mInterviewNoteList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String str : mInterviewNoteList) {
                sb.append(str);
                sb.append(",");
            }
            result = sb.toString().substring(0, sb.length() - 1);
        }

        return result;
    }

    @Override
    public void showInviteLoadDialog() {
        // Skipped while finishing, so no dialog is attached to a closing activity; the show call
        // is also skipped when the dialog is already visible.
        if (isFinishing()) {
            return;
        }
        if (mInviteLoadingDialog == null) {
            mInviteLoadingDialog = new LoadingDialog(this);
        }
        if (!mInviteLoadingDialog.isShowing()) {
            mInviteLoadingDialog.show();
        }
    }

    @Override
    public void dismissInviteLoadDialog() {
        // Does nothing if the dialog was never created.
        if (mInviteLoadingDialog != null) {
            mInviteLoadingDialog.dismiss();
        }
    }
}
