/*
 * Sends chat messages through the Hyphenate (Easemob) client as RxJava observables, mirrors each
 * successful send to the app's server, and imports messages into the local chat database. Every
 * send path builds an EMMessage, optionally tags it with an EaseProperty as "extra_params", and
 * ends in sendMessage, which reports progress and outcome as EaseEvent values. straightTalk chains
 * several such sends for one contact so they go out in order. Messages fetched from the server are
 * turned back into local messages by saveChatMsgListToDb. Outgoing text is also checked against a
 * server-supplied word list, which can add a local warning message.
 */
package net.sollavan.zhitong.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.im.EaseApns;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.EaseContent;
import net.sollavan.zhitong.im.model.EaseAtMessageHelper;
import net.sollavan.zhitong.im.utils.EaseMsgUtils;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EaseUtil {
    /**
     * Read once when the class is initialised and used only by sendApplyPosMessage; the other
     * methods here call SPUtils each time and so see the current setting.
     */
    protected static boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
    /**
     * Cache of sensitive words, loaded from the server by sendFilterSysMessage the first time it
     * is found empty, and replaced by whatever list the server returns.
     */
    private static List<String> mSensitive = Lists.newArrayList();

    /**
     * Builds one send stream per type code in the item's list and concatenates them, so each
     * message is sent only after the previous stream completes; sending runs on the io scheduler
     * and each event is logged on the main thread.
     */
    public static void straightTalk(ChatComUsersItem item, ChatPosition position) {
        List<Observable<EaseEvent>> eventList = Lists.newLinkedList();
        for (Integer type : item.getSendMsgTypeList())
            eventList.add(sendPerMessages(item, position, type));

        Observable.concat(Observable.from(eventList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EaseEvent>() {
                    @Override
                    public void call(EaseEvent easeEvent) {
                        LogUtil.d(easeEvent.toString());
                    }
                });
    }

    /**
     * Maps a type code to a message for user "com_" + id (comUserId 42 gives "com_42"): 1 position
     * card, 2 greeting text, 3 resume delivered, 4 resume delivered for a named position, 5
     * position changed; any other code gives null.
     */
    private static Observable<EaseEvent> sendPerMessages(ChatComUsersItem item,
                                                         ChatPosition position, int type) {
        String username = "com_" + item.getComUserId();
        switch (type) {
            case 1:
                return sendPosMessage(position, username);
            case 2:
                return sendTextMessage(item.getGreetMsg(), username);
            case 3:
                return sendApplyMessage(username);
            case 4:
                return sendApplyPosMessage(position.getPosName(), username);
            case 5:
                return sendChangePosMessage(username);
        }
        return null;
    }

    /**
     * Outcome of one send: PROGRESS may repeat, then SUCCESS or ERROR ends the stream.
     * CONNECT_FAILED is emitted when the client is not connected, and also ends the stream.
     */
    public enum EaseEvent {
        SUCCESS,
        ERROR,
        PROGRESS,
        CONNECT_FAILED,
    }

    // ---------------------------------  TXT  ---------------------------------
    public static Observable<EaseEvent> sendTextMessage(String msg, String username) {
        // Mention detection is done by EaseAtMessageHelper; recipient ids are lowercased here and
        // throughout before being given to the SDK.
        if (EaseAtMessageHelper.get().containsAtUsername(msg)) { // At message
            return sendAtMessage(msg, username);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(msg, username.toLowerCase());
            return sendMessage(message, null);
        }
    }

    /**
     * to is a group id, or a user id (no group: the at-list names the mentioned users).
     */
    public static Observable<EaseEvent> sendAtMessage(String text, String to) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to.toLowerCase());
        // --- group chat
        EMGroup group = EMClient.getInstance().groupManager().getGroup(to.toLowerCase());
        // "ALL" is set only when the target is a known group, the current user owns it and the
        // text contains an at-all mention; in every other case, including one-to-one chats where
        // the group lookup is null, the attribute is a JSON array of the mentioned usernames.
        if (group != null && EMClient.getInstance().getCurrentUser().equals(group.getOwner()) &&
                EaseAtMessageHelper.get().containsAtAll(text)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            String users = EaseAtMessageHelper.get().atListToJsonArray(
                    EaseAtMessageHelper.get().getAtMessageUsernames(text));
            message.setAttribute("em_at_list", users);
        }
        return sendMessage(message, null);
    }

    // -----------------------------  CUSTOM TEXT  ----------------------------
    public static Observable<EaseEvent> sendPosMessage(ChatPosition extra, String username) {
        // Position card: chatType 4, with the whole ChatPosition serialised as JSON in extra, and
        // a fixed text label as the visible body.
        EaseProperty property = new EaseProperty();
        property.setChatType(4);
        property.setExtra(JSONObject.toJSONString(extra));
        EMMessage message = EMMessage.createTxtSendMessage("[职位信息]", username.toLowerCase());
        return sendMessage(message, property);
    }

    public static Observable<EaseEvent> sendApplyPosMessage(String posName, String username) {
        // Unlike the other custom messages, this one goes out as a CMD message whose action is the
        // display text, with the wording chosen by the side (company or personal) the app runs as.
        String showContent = isCom ? "对方向你投递了简历" :
                String.format("我已投递该岗位【%s】的简历，请问可以进一步了解吗？", posName);
        EaseProperty property = new EaseProperty();
        property.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("posName", posName);
        // The inner chatType inside extra tells apart the custom messages that share outer
        // chatType 1: "6" resume delivered, "9" resume for a named position, "10" and "11"
        // position changed.
        map.put("chatType", "9");
        property.setExtra(JSONObject.toJSONString(map));
        return sendMessage(createCmdSendMessage(showContent, username.toLowerCase()), property);
    }

    public static Observable<EaseEvent> sendApplyMessage(String username) {
        EaseProperty property = new EaseProperty();
        property.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("chatType", "6");
        property.setExtra(JSONObject.toJSONString(map));
        EMMessage message = EMMessage.createTxtSendMessage("[投递简历]", username.toLowerCase());
        return sendMessage(message, property);
    }

    public static Observable<EaseEvent> sendChangePosMessage(String username) {
        EaseProperty property = new EaseProperty();
        property.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("chatType", "10");
        property.setExtra(JSONObject.toJSONString(map));
        EMMessage message = EMMessage.createTxtSendMessage("[修改沟通职位]", username.toLowerCase());
        return sendMessage(message, property);
    }

    /**
     * Same as sendChangePosMessage except the inner chatType is "11" instead of "10".
     */
    public static Observable<EaseEvent> sendComChangePosMessage(String username) {
        EaseProperty property = new EaseProperty();
        property.setChatType(1);
        Map<String, String> map = Maps.newHashMap();
        map.put("chatType", "11");
        property.setExtra(JSONObject.toJSONString(map));
        EMMessage message = EMMessage.createTxtSendMessage("[修改沟通职位]", username.toLowerCase());
        return sendMessage(message, property);
    }

    // ----------------------------------  SYS  ---------------------------------
    public static EMMessage createSysMessage(String content, EaseProperty property, String sender) {
        property.setChatType(7);
        property.setConnectType(true);
        EMMessage message = EMMessage.createTxtSendMessage(content, sender);
        message.setAttribute("extra_params", property.parseToJsonObject());
        message.setMsgId(sender + "_" + System.currentTimeMillis());
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setDirection(EMMessage.Direct.SEND);
        return message;
    }

    /**
     * The given text becomes the CMD action string, which uploadChatMessage later reads back as
     * the message content.
     */
    public static EMMessage createCmdSendMessage(String message, String to) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.addBody(new EMCmdMessageBody(message));
        cmdMsg.setTo(to.toLowerCase());
        return cmdMsg;
    }

    // ---------------------------------  Send  ---------------------------------
    public static Observable<EaseEvent> sendMessage(
            final EMMessage message, final EaseProperty property) {
        // Sends without saving a local copy on success.
        return sendMessage(message, property, false);
    }

    /**
     * Returns a cold observable: nothing is sent until it is subscribed, and each new subscription
     * sends the same message again. A null message yields ERROR and a lost connection yields
     * CONNECT_FAILED, each followed by completion, without contacting the SDK.
     */
    public static Observable<EaseEvent> sendMessage(
            final EMMessage message, final EaseProperty property, final boolean isSave) {
        return Observable.create(new Observable.OnSubscribe<EaseEvent>() {
            @Override
            public void call(final Subscriber<? super EaseEvent> subscriber) {
                if (message == null) {
                    subscriber.onNext(EaseEvent.ERROR);
                    subscriber.onCompleted();
                    return;
                }

                if (!EaseUI.getConnectStatus()) {
                    subscriber.onNext(EaseEvent.CONNECT_FAILED);
                    subscriber.onCompleted();
                    return;
                }

                // Attributes must be set before sendMessage below so they travel with the message;
                // a null property just leaves extra_params unset.
                if (property != null)
                    message.setAttribute("extra_params", property.parseToJsonObject());

                if (message != null) {
                    // The push extension is derived from the message as built so far.
                    EaseApns apns = EaseApns.joinToProperty(message);
                    message.setAttribute("em_apns_ext", apns.parseToJsonObject());
                }

                // The callback is registered before sending so that no status change is missed.
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e("IMChat - 发送消息成功");
                        // Upload happens only after the SDK confirms delivery, so the server copy
                        // carries the final message id and time.
                        uploadChatMessage(property, message);
                        // When saving is requested, a CMD message is first turned into a text
                        // message so it can appear in the conversation; it is then inserted into
                        // the cached conversation and imported into the database, and SUCCESS is
                        // emitted only after that import reports back.
                        if (isSave) {
                            EMMessage saveMsg = message;
                            if (saveMsg.getType() == EMMessage.Type.CMD)
                                saveMsg = EaseMsgUtils.cmdMsgToTxtMsg(message);
                            saveAndToCache(saveMsg, saveMsg.getTo());
                            saveMsgToDb(Lists.newArrayList(saveMsg)).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean result) {
                                    subscriber.onNext(EaseEvent.SUCCESS);
                                    subscriber.onCompleted();
                                }
                            });
                        } else {
                            subscriber.onNext(EaseEvent.SUCCESS);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtil.d("onError: " + code + ", " + "error: " + error);
                        subscriber.onNext(EaseEvent.ERROR);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Log.i("HuanXin", "onProgress: " + progress);
                        subscriber.onNext(EaseEvent.PROGRESS);
                    }
                });

                // Returns at once; all results arrive through the callback above.
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        });
    }

    // 上传服务器
    public static void uploadChatMessage(EaseProperty property, EMMessage message) {
        EaseContent content = new EaseContent();
        if (message.getType() == EMMessage.Type.IMAGE) {
            content.setMessage("[图片]");
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            property.setFilePath(body.getRemoteUrl());
            property.setWidth(body.getWidth());
            property.setHeight(body.getHeight());
            property.setFileName(body.getFileName());
        } else if (message.getType() == EMMessage.Type.VOICE) {
            content.setMessage("[语音]");
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            property.setFilePath(body.getRemoteUrl());
            property.setFileName(body.getFileName());
            property.setFileCount(body.getLength());
        } else if (message.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            content.setMessage(body.getMessage());
        } else if (message.getType() == EMMessage.Type.CMD) {
            EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
            content.setMessage(body.action());
        }
        content.setObjectBody(property);
        ChatMsgReq req = new ChatMsgReq();
        req.setMsgId(message.getMsgId());
        req.setComeFrom(SPUtils.getInstance().getVersionTypeIsCom() ? "COM" : "PER");
        // Ids are uppercased for the server, so "com_42" is stored as "COM_42"; isAckedMsg relies
        // on these uppercase prefixes when the records are read back.
        req.setFromUserId(message.getFrom().toUpperCase());
        req.setToUserId(message.getTo().toUpperCase());
        // The enum name is sent, e.g. "TXT", "IMAGE", "VOICE" or "CMD", which parseMsgType maps
        // back when importing.
        req.setMsgType(message.getType().toString());
        req.setContent(JSONObject.toJSONString(content));
        req.setCreateDate((message.getMsgTime()));
        uploadChatMsg(req);
    }

    /**
     * The endpoint is chosen from the current version type; the outcome is only logged and nothing
     * is returned to the caller.
     */
    public static void uploadChatMsg(ChatMsgReq req) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadComConversation(req, new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("upload onError:" + e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            LogUtil.e("upload success");
                        }
                    });
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance())
                    .uploadPerChatMsg(req, new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("upload onError:" + e.getMessage());
                        }

                        @Override
                        public void onNext(Object o) {
                            LogUtil.e("upload success");
                        }
                    });
        }
    }

    // 消息导入本地数据库
    public static Observable<Boolean> saveMsgToDb(final List<EMMessage> mMsgList) {
        // Importing runs on the io scheduler and true is emitted even when the chat manager is
        // null; subscribers are called back on the main thread.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                EMChatManager manager = EMClient.getInstance().chatManager();
                if (manager != null)
                    manager.importMessages(mMsgList);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Converts server chat records into local messages and imports them. It returns null rather
     * than an observable for a null or empty list, so callers must check before subscribing. A
     * record whose conversion throws, for example from unparsable content, is skipped and the rest
     * are still imported.
     */
    public static Observable<Boolean> saveChatMsgListToDb(List<ChatMsgItem> list) {
        if (list == null || list.size() <= 0) return null;

        ArrayList<EMMessage> messages = new ArrayList<>();
        for (ChatMsgItem item : list) {
            try {
                EMMessage.Type type = parseMsgType(item.getMsgType());
                EaseContent content = JSONObject.parseObject(item.getContent(), EaseContent.class);
                // Records without an object body get an empty property so extra_params is always
                // set.
                EaseProperty property = content.getObjectBody() == null ? new EaseProperty()
                        : content.getObjectBody();
                EMMessage message = null;
                // Image and voice records are stored as text placeholders; only TXT keeps its real
                // text. parseMsgType returns only these three types, so message is set on every
                // path.
                switch (type) {
                    case TXT:
                        message = EMMessage.createTxtSendMessage(content.getMessage(),
                                item.getToUserId().toLowerCase());
                        break;
                    case IMAGE:
                        message = EMMessage.createTxtSendMessage("[图片]",
                                item.getToUserId().toLowerCase());
                        break;
                    case VOICE:
                        message = EMMessage.createTxtSendMessage("[语音]",
                                item.getToUserId().toLowerCase());
                        break;
                }
                message.setAttribute("extra_params", property.parseToJsonObject());
                message.setTo(item.getToUserId().toLowerCase());
                message.setFrom(item.getFromUserId().toLowerCase());
                // Imported messages are marked delivered and successful, with acked status and
                // direction worked out from the ids.
                message.setAcked(isAckedMsg(item));
                message.setDelivered(true);
                message.setDeliverAcked(true);
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setChatType(EMMessage.ChatType.Chat);
                message.setDirection(parseDirect(item));
                message.setMsgTime(item.getCreateDate());
                messages.add(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saveMsgToDb(messages);
    }

    /**
     * Accepts "txt" or "TXT", "IMAGE" and "VOICE"; anything else, including null, empty or "CMD",
     * falls back to TXT, so an uploaded CMD record is rebuilt as a text message holding its
     * action.
     */
    private static EMMessage.Type parseMsgType(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("txt") || type.equals("TXT")) {
                return EMMessage.Type.TXT;
            } else if (type.equals("IMAGE")) {
                return EMMessage.Type.IMAGE;
            } else if (type.equals("VOICE")) {
                return EMMessage.Type.VOICE;
            }
        }
        return EMMessage.Type.TXT;
    }

    /**
     * True when the recipient belongs to the side the app runs as; with the company version, a
     * record to "COM_42" is acked and one to "PER_7" is not. The prefix check is case-sensitive
     * and expects the uppercase ids written by uploadChatMessage.
     */
    private static boolean isAckedMsg(ChatMsgItem item) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            return item.getToUserId().startsWith("COM");
        }
        return item.getToUserId().startsWith("PER");
    }

    /**
     * Ids are lowercased before the prefix test. In the company version a sender "PER_9" becomes
     * "per_9" and gives RECEIVE; any other sender gives SEND. The personal version does the same
     * with "com_".
     */
    private static EMMessage.Direct parseDirect(ChatMsgItem item) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            return item.getFromUserId().toLowerCase().startsWith("per_")
                    ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
        } else {
            return item.getFromUserId().toLowerCase().startsWith("com_")
                    ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
        }
    }

    // 本地到缓存
    public static void saveAndToCache(EMMessage message, String to) {
        EMChatManager manager = EMClient.getInstance().chatManager();
        if (manager != null) {
            EMConversation conversation = manager.getConversation(to.toLowerCase());
            if (conversation != null)
                conversation.insertMessage(message);
        }
    }

    /**
     * When the cached word list is empty, it is fetched from the server and the check runs in the
     * callback; if the server returns an empty list, the next call fetches again.
     */
    public static void sendFilterSysMessage(final EMMessage message) {
        if (mSensitive.size() > 0) {
            saveSendFilterSysMessage(message);
        } else {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getSensitive(
                    new SimpleCallBack<>(null, new ProcessCallBack<List<String>>() {
                        @Override
                        public void onProcessResult(List<String> result) {
                            mSensitive = result;
                            saveSendFilterSysMessage(message);
                        }
                    }));
        }
    }

    /**
     * The message must have a text body, because it is cast to EMTextMessageBody. On the first
     * word found in the text, one warning system message is added to the cache and database, and
     * the loop stops, so each message gets at most one warning. A null word list skips the check.
     */
    public static void saveSendFilterSysMessage(EMMessage message) {
        if (mSensitive != null) {
            for (String sensitive : mSensitive) {
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                if (body.getMessage().contains(sensitive)) {
                    EaseProperty property = new EaseProperty();
                    String content = SPUtils.getInstance().getVersionTypeIsCom()
                            ? "慎重提供隐私信息，谨防网络诈骗" : "涉及加QQ/加微信等行为，请谨慎，以免上当受骗";
                    EMMessage sysMessage = createSysMessage(content, property,
                            message.getFrom());
                    // The warning is timed 300 ms after the original, e.g. 1000 becomes 1300, so
                    // it sorts directly after the message that triggered it.
                    sysMessage.setMsgTime(message.getMsgTime() + 300);
                    sysMessage.setLocalTime(message.getMsgTime() + 300);
                    EaseUtil.saveAndToCache(sysMessage, sysMessage.getTo());
                    EaseUtil.saveMsgToDb(Lists.newArrayList(sysMessage)).subscribe();
                    break;
                }
            }
        }
    }
}
