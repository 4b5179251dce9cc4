/*
 * Wires the IM SDK into the app as a process-wide singleton. init() configures the SDK client
 * once, registers message and connection listeners, and sets up a notifier together with its info
 * provider. Chat messages are posted to EventBus and scanned for @-mentions. They then pass
 * through a Handler to the registered NewMessageListeners, and become notifications when the app
 * is in the background and SPUtils.getVersionTypeIsCom() is false. Command messages are split:
 * those with chat type 1 are converted to text messages, imported and dispatched like chat
 * messages, while the rest become local notifications or package-scoped broadcasts.
 */
package net.sollavan.zhitong.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Lists;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.im.domain.EaseEmojicon;
import net.sollavan.zhitong.im.domain.EaseUser;
import net.sollavan.zhitong.im.model.EaseAtMessageHelper;
import net.sollavan.zhitong.im.model.EaseNotifier;
import net.sollavan.zhitong.im.utils.EaseMsgUtils;
import net.sollavan.zhitong.im.utils.PreferenceManager;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.receiver.CallReceiver;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.NotifyUtil;
import net.sollavan.zhitong.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public final class EaseUI {
    private static final String TAG = "EaseUI";

    /**
     * Created lazily by the synchronized getInstance(), so concurrent first calls still share one
     * instance.
     */
    private static EaseUI instance = null;

    /**
     * Null until init() runs; getNotifier(), setNoticeProvider() and the Handler's notify call all
     * depend on init() having been called first.
     */
    private EaseNotifier notifier = null;
    private EaseNotifier.EaseNotificationInfoProvider noticeProvider;

    /**
     * Listeners are called in registration order on the Handler's thread; addMessageListener
     * rejects null and duplicate entries.
     */
    private List<NewMessageListener> messageListeners;

    /**
     * Non-null only after the first init(); this is what keeps SDK configuration from running
     * twice, and the SDK callbacks skip dispatch while it is null.
     */
    private Handler mHandler;
    private static final String BUNDLE_KEY_MESSAGE = "BUNDLE_KEY_MESSAGE";
    private EaseSettingsProvider settingsProvider;
    private EaseUserProfileProvider userProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    /**
     * Incremented after each background notification, so the first one uses id 1, the next 2, and
     * so on.
     */
    private int notifyId = 1;
    /**
     * Static and written only by the connection listener; it reads false until the first
     * onConnected callback.
     */
    private static boolean connectStatus;

    /**
     * Index 0 holds the most recently pushed activity; hasForegroundActivies only checks whether
     * the list is empty.
     */
    private List<Activity> activityList;

    /**
     * 用于控制应用内stack 顶部的activity 确定是否是应用进入后台
     */
    public void pushActivity(Activity activity) {
        // A repeated push of an activity already in the list does not move it back to index 0.
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void popActivity(Activity activity) {
        // Removing an activity that was never pushed leaves the list unchanged.
        activityList.remove(activity);
    }

    private EaseUI() {
        activityList = new ArrayList<>();
        messageListeners = new ArrayList<>();
    }

    /**
     * 获取EaseUI实例
     */
    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public static boolean getConnectStatus() {
        return connectStatus;
    }

    public void addMessageListener(NewMessageListener listener) {
        // Guards against a null list even though the constructor always creates one.
        if (messageListeners == null) {
            messageListeners = new ArrayList<>();
        }
        if (listener != null) {
            if (!messageListeners.contains(listener)) {
                messageListeners.add(listener);
            }
        }
    }

    public void removeMessageListener(NewMessageListener listener) {
        if (messageListeners == null) {
            return;
        }
        if (listener != null) {
            messageListeners.remove(listener);
        }
    }

    /*-----------------------------方法----------------------------*/
    public void init() {
        // Only the first call configures the SDK and builds the Handler; later calls still rebuild
        // the notifier and reattach the provider.
        if (mHandler == null) {
            configIMOptionParams();
            // The no-argument Handler binds to the looper of the thread calling init(), so the
            // first call must come from a thread that has one, typically the main thread.
            mHandler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The list travels in the Bundle as a Serializable ArrayList under
                    // BUNDLE_KEY_MESSAGE, put there by the SDK message listener.
                    final List<EMMessage> messages = (List<EMMessage>) msg.getData().getSerializable(BUNDLE_KEY_MESSAGE);
                    // 通知新消息监听器
                    for (NewMessageListener listener : messageListeners) {
                        listener.onNewMessageReceived(messages);
                    }
                    // Both what 0 (chat messages) and what 1 (converted command messages) reach
                    // the listeners, but only what 0 can raise a notification, and only while the
                    // app is backgrounded and the version flag is false.
                    if (!AppUtils.isAppForeground() && !SPUtils.getInstance().getVersionTypeIsCom() && msg.what == 0) {
                        getInstance().getNotifier().notify(messages, notifyId++);
                    }
                }
            };
        }
        initNotifier();

        //设置消息设置提供者
        if (settingsProvider == null) {
            settingsProvider = new DefaultSettingsProvider();
        }
        //设置通知栏属性提供者
        if (noticeProvider == null) {
            // The default provider is built only when no provider has been set yet.
            noticeProvider = new EaseNotifier.EaseNotificationInfoProvider() {
                @Override
                public String getTitle(EMMessage message) {
                    // 标题取自消息的推送属性，解析失败时使用默认格式
                    String title;
                    try {
                        // Any exception while reading the push property falls back to a format
                        // string with two %d placeholders, worded according to the version flag.
                        title = EaseApns.joinToProperty(message).getContent();
                    } catch (Exception e) {
                        return SPUtils.getInstance().getVersionTypeIsCom() ? "有%d个求职者给您发来%d条消息" : "有%d个HR给您发来%d条消息";
                    }
                    return title;
                }

                @Override
                public int getSmallIcon(EMMessage message) {
                    // 修改小图标，这里使用默认
                    return 0;
                }

                @Override
                public String getDisplayedText(EMMessage message) {
                    // 设置状态栏的消息提示，可以根据message的类型做相应提示
                    return "智通人才网";
                }

                @Override
                public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                    // 这里使用默认
                    return null;
                }

                @Override
                public Intent getLaunchIntent(EMMessage message) {
                    // The company version opens IndexComActivity with BUNDLE_KEY_CURRENT_POSITION
                    // 2; otherwise IndexActivity opens with position 1 and
                    // BUNDLE_KEY_NOTICE_POSITION 0.
                    boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
                    Intent i = new Intent();
                    i.setClass(BaseApplication.getInstance(), isCom ? IndexComActivity.class : IndexActivity.class);
                    if (isCom) {
                        i.putExtra("BUNDLE_KEY_CURRENT_POSITION", 2);
                    } else {
                        i.putExtra("BUNDLE_KEY_CURRENT_POSITION", 1);
                        i.putExtra("BUNDLE_KEY_NOTICE_POSITION", 0);
                    }
                    return i;
                }
            };
        }
        notifier.setNotificationInfoProvider(noticeProvider);
    }

    private void configIMOptionParams() {
        // All setup steps share one try block, so an exception at any step logs its message and
        // skips every later step, including listener and receiver registration.
        try {
            EMOptions options = new EMOptions();
            // 不自动同意好友邀请
            options.setAcceptInvitationAlways(false);
            options.setAutoTransferMessageAttachments(true);
            options.setAutoDownloadThumbnail(true);

            // Lets the SDK log back in with the stored session on startup.
            options.setAutoLogin(true);
            // 设置消息发送后需要ack
            options.setRequireAck(true);

            // 初始化
            EMClient.getInstance().init(BaseApplication.getInstance(), options);
            // 在做打包混淆时，关闭debug模式，避免消耗不必要的资源
            EMClient.getInstance().setDebugMode(false);
            // 设置消息监听
            EMMessageListener emMessageListener = new EMMessageListener() {
                @Override
                public void onMessageReceived(List<EMMessage> messages) {
                    // 收到消息
                    Log.e(TAG, "onMessageReceived: ");
                    // The EventBus post goes out before @-parsing and Handler dispatch, so
                    // subscribers see the raw batch first.
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_EASE_MSG_onMessageReceived", messages));
                    EaseAtMessageHelper.get().parseMessages(messages);
                    for (EMMessage message : messages) {
                        if (message.getType() == EMMessage.Type.TXT){
                            // Only text messages are passed to the system-message filter; other
                            // types skip it.
                            EaseUtil.sendFilterSysMessage(message);
                        }
                    }
                    if (mHandler != null) {
                        // Sending through the Handler moves listener callbacks and notification
                        // work off the SDK callback onto the Handler's looper.
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(BUNDLE_KEY_MESSAGE, (ArrayList<EMMessage>) messages);
                        msg.setData(bundle);
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onCmdMessageReceived(List<EMMessage> messages) {
                    // 收到透传消息
                    Log.e(TAG, "onCmdMessageReceived: ");
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_EASE_MSG_onCmdMessageReceived", messages));
                    EMMessage message1;
                    ArrayList<EMMessage> msgList = Lists.newArrayList();
                    ArrayList<EMMessage> otherList = Lists.newArrayList();
                    for (EMMessage message : messages) {
                        // Each command message is classified by its action string and the chat
                        // type parsed from its properties.
                        EaseProperty easeProper = EaseProperty.parseToProperty(message);
                        String actionStr = ((EMCmdMessageBody) message.getBody()).action();
                        // Example: action "noticePush" skips conversion whatever the chat type and
                        // lands in otherList, while an empty action with chat type 1 is converted.
                        if (TextUtils.isEmpty(actionStr) || (!actionStr.equals("noticePush") && !actionStr.equals("noticeAmount"))) {
                            if (easeProper.getChatType() == 1) {
                                message1 = EaseMsgUtils.cmdMsgToTxtMsg(message);
                                msgList.add(message1);
                                // The converted message is cached under its sender's id, and the
                                // loop moves on without adding it to otherList.
                                EaseUtil.saveAndToCache(message1, message1.getFrom());
                                continue;
                            }

                        }
                        otherList.add(message);
                    }

                    // The original batch goes to the broadcast path when nothing in it was
                    // converted. In a mixed batch, only the messages that were not converted go
                    // to the broadcast path.
                    if (msgList.size() > 0) {
                        // Converted messages get the same @-parsing as chat messages, are imported
                        // into the SDK's local store, and are dispatched with what 1 so no Handler
                        // notification is raised for them.
                        EaseAtMessageHelper.get().parseMessages(msgList);
                        EMChatManager chatManager = EMClient.getInstance().chatManager();
                        if (chatManager != null) {
                            chatManager.importMessages(msgList);
                        }
                        if (mHandler != null) {
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(BUNDLE_KEY_MESSAGE, msgList);
                            msg.what = 1;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                        sendCommandNoticeBroadCast(otherList);
                    } else {
                        sendCommandNoticeBroadCast(messages);
                    }
                }

                @Override
                public void onMessageRead(List<EMMessage> messages) {
                    // 消息被阅读
                    Log.e(TAG, "onMessageRead: ");
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_EASE_MSG_onMessageRead", messages));
                }

                @Override
                public void onMessageDelivered(List<EMMessage> messages) {
                    // 消息送达服务器
                    Log.e(TAG, "onMessageDelivered: ");
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_EASE_MSG_onMessageDelivered", messages));
                }

                @Override
                public void onMessageRecalled(List<EMMessage> messages) {
                    Log.e(TAG, "onMessageRecalled: ");
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_EASE_MSG_onMessageRecalled", messages));
                    List<EMMessage> msgs = Lists.newArrayList();
                    EaseProperty easeProper;
                    EMMessage message;
                    // Each recalled message produces one local system text naming the recaller,
                    // worded by the version flag.
                    for (EMMessage msg : messages) {
                        easeProper = new EaseProperty();
                        message = EaseUtil.createSysMessage(SPUtils.getInstance().getVersionTypeIsCom() ? "求职者撤回了一条消息" : "HR撤回了一条消息", easeProper, msg.getFrom());
                        EaseUtil.saveAndToCache(message, message.getTo());
                        msgs.add(message);
                    }
                    // The batch is saved to the database through an Rx call whose Boolean result
                    // is ignored by the empty subscriber.
                    EaseUtil.saveMsgToDb(msgs).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                        }
                    });
                }

                @Override
                public void onMessageChanged(EMMessage message, Object change) {
                    // 消息的某个节点有变化
                    Log.e(TAG, "onMessageChanged: ");
                    EventBus.getDefault().post(new MessageEvent<>("EVENT_EASE_MSG_onMessageChanged", message, change));
                }
            };
            // 提供 实现 EMConnectionListener 接口 的对象并设此对象为SDK连接状态的监听器
            EMConnectionListener connectionListener = new EMConnectionListener() {
                @Override
                public void onConnected() {
                    // Updates the static flag read through getConnectStatus().
                    connectStatus = true;
                    Log.e("EASE", "onConnected: ");
                }

                @Override
                public void onDisconnected(int error) {
                    // Every disconnect clears the flag; error 206 only adds a log line.
                    connectStatus = false;
                    // 206: 账号在其他设备登录
                    if (error == 206) {
                        Log.e("EASE", "onDisconnected: ");
                    }
                }
            };
            EMClient.getInstance().addConnectionListener(connectionListener);
            EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
            // Registers a CallReceiver on the application context for the SDK's incoming-call
            // broadcast action; this runs only during the one-time configuration.
            IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
            getContext().registerReceiver(new CallReceiver(), callFilter);

            //初始化偏好设置
            PreferenceManager.init(getContext());
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
        }
    }

    /**
     * Casts each body to EMCmdMessageBody, so it must receive only command messages. A
     * "noticePush" action becomes a local notification built from the message attributes. Any
     * other action, "noticeAmount" and empty actions included, is rebroadcast as an Intent with
     * that action, limited to this app's package.
     */
    private void sendCommandNoticeBroadCast(List<EMMessage> messages) {
        String pushType, desc;
        Intent intent;
        for (EMMessage message : messages) {
            LogUtil.e(message.toString());
            intent = new Intent();
            String actionStr = ((EMCmdMessageBody) message.getBody()).action();
            if (!TextUtils.isEmpty(actionStr) && actionStr.equals("noticePush")) {
                try {
                    // Missing attributes default to null; when pushType is empty, no notification
                    // is shown.
                    pushType = message.getStringAttribute("pushType", null);
                    desc = message.getStringAttribute("descript", null);
                    if (!TextUtils.isEmpty(pushType)) {
                        // Only the two pushType values "com_notice" and "com_receiveResume" use
                        // the company notification parser; every other non-empty value uses the
                        // general one.
                        if (pushType.equals("com_notice") || pushType.equals("com_receiveResume")) {
                            NotifyUtil.ParseComContentNotification(BaseApplication.getInstance(), pushType, desc);
                        } else {
                            NotifyUtil.ParseContentNotification(BaseApplication.getInstance(), pushType, desc);
                        }
                    }
                } catch (Exception e) {
                    // A failure in one message is printed and the loop continues with the next.
                    e.printStackTrace();
                }
            } else {
                intent.setAction(actionStr);
                intent.setPackage(BaseApplication.getInstance().getPackageName());
                BaseApplication.getInstance().sendBroadcast(intent);
            }
        }
    }

    /**
     * Collects the message ids in input order and sends them in one getPerChatMsgRead request
     * whose result is ignored.
     */
    private void getPerChatMsgRead(List<EMMessage> data) {
        List<String> ids = Lists.newArrayList();
        for (EMMessage msg : data) {
            ids.add(msg.getMsgId());
        }
        ApiClient.getApiClientInstance(this.getContext()).getPerChatMsgRead(ids, new SimpleCallBack<String>(null, new ProcessCallBack<String>() {
            @Override
            public void onProcessResult(String result) {

            }
        }));
    }

    /**
     * Attaches the provider immediately, so init() must have created the notifier before this is
     * called.
     */
    public void setNoticeProvider(EaseNotifier.EaseNotificationInfoProvider noticeProvider) {
        this.noticeProvider = noticeProvider;
        notifier.setNotificationInfoProvider(noticeProvider);
    }

    /**
     * 初始化通知器
     */
    private void initNotifier() {
        // Builds the notifier on the application context.
        notifier = new EaseNotifier(getContext());
    }

    private EaseNotifier createNotifier() {
        return new EaseNotifier(getContext());
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    /**
     * 判断app是否进入后台
     */
    public boolean hasForegroundActivies() {
        // True while at least one pushed activity has not been popped.
        return activityList.size() != 0;
    }

    /**
     * SDK内部UI需要使用开发者的用户数据时(如显示用户昵称和头像),会调用该provider获取用户信息
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
        String getGroupUrl(String username);
    }

    /**
     * 设置表情map和表情图片 provider
     */
    public interface EaseEmojiconInfoProvider {
        Map<String, Object> getTextEmojiconMapping();
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    /**
     * 新消息回调监听器，在收到消息时回调
     */
    public interface NewMessageListener {
        /**
         * This class only ever calls the list variant, from the Handler.
         */
        void onNewMessageReceived(EMMessage message);
        void onNewMessageReceived(List<EMMessage> messages);
    }


    public interface EaseSettingsProvider {

        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    /**
     * Returns true for every setting; it is installed by init() when no other settings provider is
     * set.
     */
    protected class DefaultSettingsProvider implements EaseSettingsProvider {

        @Override
        public boolean isMsgNotifyAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isSpeakerOpened() {
            return true;
        }

    }


    /**
     * All context-dependent work here, including the notifier, receiver, preferences and API
     * client, uses the application instance rather than an activity.
     */
    public Context getContext() {
        return BaseApplication.getInstance();
    }

}
