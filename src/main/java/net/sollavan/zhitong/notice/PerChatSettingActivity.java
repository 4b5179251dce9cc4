/*
 * Holds the settings of one chat, opened through gotoActivity with the conversation id and whether
 * the chat partner is already on the IM black list. initView derives the partner's IM user id from
 * the conversation id and sets up both switches. The message switch adds or removes that user on
 * the black list on a worker thread. The top switch calls the server and, on success, broadcasts
 * the new top state. onClick handles back, report, clearing the chat after a confirm dialog, and
 * opening the greeting setting.
 */
package net.sollavan.zhitong.notice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.im.ui.EaseReportActivity;
import net.sollavan.zhitong.me.SettingSayHiActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * The job seeker's settings of one chat: keep it on top, take the HR's messages or not (the IM
 * black list), report, clear the messages, set the greeting. The chat screen reads the black list
 * again when it comes back.
 */
public class PerChatSettingActivity extends BaseActivity {
    /**
     * Intent extra keys. They are private, so gotoActivity is the only way this class fills them.
     */
    private static final String BUNDLE_KEY_CONVERSATION_ID = "BUNDLE_KEY_CONVERSATION_ID";
    private static final String BUNDLE_KEY_IS_BLACK = "BUNDLE_KEY_IS_BLACK";

    @BindView(R.id.iv_HRLogo_perChatSettingActivity)
    ImageView ivHRLogo;
    @BindView(R.id.fbtv_HRName_perChatSettingActivity)
    FakeBoldTextView fbtvHRName;
    @BindView(R.id.tv_comName_perChatSettingActivity)
    TextView tvComName;
    @BindView(R.id.switch_toTop_perChatSettingActivity)
    Switch switchToTop;
    @BindView(R.id.switch_sendMsg_perChatSettingActivity)
    Switch switchSendMsg;

    /** "comUserId_perUserId". */
    private String conversationId;
    /**
     * The IM user id of the chat partner, used for the black list, the report screen and deleting
     * the conversation. It is null when no conversation id was passed.
     */
    private String chatUserId;

    public static void gotoActivity(Context context, String conversationId, boolean isBlackList) {
        Intent intent = new Intent(context, PerChatSettingActivity.class);
        intent.putExtra(BUNDLE_KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(BUNDLE_KEY_IS_BLACK, isBlackList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_per_chat_setting;
    }

    @Override
    public void initView() {
        conversationId = getIntent().getStringExtra(BUNDLE_KEY_CONVERSATION_ID);
        // The id is "com_" plus the text before the first underscore: "12_34" gives "com_12", and
        // an id with no underscore, such as "12", gives "com_12" as well.
        chatUserId = conversationId == null ? null : "com_" + conversationId.split("_")[0];
        // Checked means messages are accepted, that is, the user is not blacklisted. The state is
        // set before the listener is attached, so this first setChecked does not trigger a
        // black-list call.
        switchSendMsg.setChecked(!getIntent().getBooleanExtra(BUNDLE_KEY_IS_BLACK, false));
        switchSendMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The black list calls go to the IM server, so they run off the UI thread; the
                // toasts are posted back to it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked removes the user from the black list; unchecked adds them.
                            if (isChecked) {
                                EMClient.getInstance().contactManager().removeUserFromBlackList(chatUserId);
                            } else {
                                EMClient.getInstance().contactManager().addUserToBlackList(chatUserId, true);
                            }
                            ToastUtil.showShortSafe("操作成功");
                        } catch (HyphenateException e) {
                            ToastUtil.showShortSafe("操作失败");
                        }
                    }
                }).start();
            }
        });
        switchToTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The broadcast is sent only from the success callback, so a failed server call
                // leaves the chat list order as it was.
                ApiClient.getApiClientInstance(BaseApplication.getInstance()).topPerConversation(conversationId, isChecked,
                        new SimpleCallBack<Object>(PerChatSettingActivity.this, new ProcessCallBack<Object>() {
                            @Override
                            public void onProcessResult(Object result) {
                                // The action and extra names are PerChatFragment's constants, so a
                                // receiver registered for that action gets the new top state and
                                // which conversation it applies to.
                                Intent intent = new Intent(PerChatFragment.BUNDLE_ACTION_REFRESH_SORT);
                                intent.putExtra(PerChatFragment.BUNDLE_ACTION_IS_TOP, isChecked);
                                intent.putExtra(PerChatFragment.BUNDLE_ACTION_CONVERSATION_ID, conversationId);
                                // setPackage limits delivery to receivers inside this app.
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                            }
                        }, true));
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @OnClick({R.id.iv_back_perChatSettingActivity,
            R.id.view_touchAreaForReport_perChatSettingActivity, R.id.view_toucheAreaForClearMsg_perChatSettingActivity,
            R.id.view_touchAreaForSayHi_perChatSettingActivity})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_perChatSettingActivity) {
            finish();
        } else if (id == R.id.view_touchAreaForReport_perChatSettingActivity) {
            // The report screen receives the partner's IM user id built in initView.
            ActivityUtil.startActivity(EaseReportActivity.newBundle(chatUserId), EaseReportActivity.class);
        } else if (id == R.id.view_toucheAreaForClearMsg_perChatSettingActivity) {
            new SimpleDialog.Builder(this).title("确定清空聊天记录吗").titleGravity(Gravity.CENTER)
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Passing true removes the stored messages along with the conversation
                            // itself.
                            EMClient.getInstance().chatManager().deleteConversation(chatUserId, true);
                        }
                    }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (id == R.id.view_touchAreaForSayHi_perChatSettingActivity) {
            // The greeting setting opens without any data from this chat.
            ActivityUtil.startActivity(SettingSayHiActivity.class);
        }
    }
}
