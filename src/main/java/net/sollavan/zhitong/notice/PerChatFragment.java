/*
 * Runs one one-to-one chat screen on top of the Hyphenate chat SDK, in either company mode or
 * personal mode as chosen by SPUtils.getVersionTypeIsCom(). Arguments fill chatUserId and the
 * related fields. setPresenter then asks the presenter for session detail and server history, and
 * saveChatMsgListToDb turns that history into local EMMessages and imports them. Outgoing content
 * goes through sendMessage, which attaches an EaseProperty under "extra_params", sends it and
 * uploads a server copy on success. Incoming SDK events only refresh the list or update
 * mSessionDetail. The numeric chatType codes in "extra_params" decide how a tapped bubble is
 * handled, and later presenter callbacks write changes back into contextMenuMessage. The
 * conversation can also hold two local-only rows that are never sent: a greeting placeholder and a
 * reconnect prompt.
 */
package net.sollavan.zhitong.notice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.LifeCycleEvent;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.GreetReq;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatInfoResult;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.CurrentPositionItem;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ViewContactInfoResult;
import net.sollavan.zhitong.im.EaseApns;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.im.contract.PerChatContract;
import net.sollavan.zhitong.im.contract.PerChatFragmentPersenter;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.ChatMsgReq;
import net.sollavan.zhitong.im.data.DeliveryPos;
import net.sollavan.zhitong.im.data.DeliveryRequest;
import net.sollavan.zhitong.im.data.EaseContent;
import net.sollavan.zhitong.im.data.InterestedPos;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.MsgExtra;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.im.data.TemplateMsgItem;
import net.sollavan.zhitong.im.data.UserPhoto;
import net.sollavan.zhitong.im.domain.EaseEmojicon;
import net.sollavan.zhitong.im.model.EaseAtMessageHelper;
import net.sollavan.zhitong.im.ui.EaseBaseFragment;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.im.ui.EaseReportActivity;
import net.sollavan.zhitong.im.ui.EaseVideoCallActivity;
import net.sollavan.zhitong.im.utils.EaseCommonUtils;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.im.widget.EaseAlertDialog;
import net.sollavan.zhitong.im.widget.EaseChatExtendMenu;
import net.sollavan.zhitong.im.widget.EaseChatInputMenu;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;
import net.sollavan.zhitong.im.widget.EasePickPhotoDialog;
import net.sollavan.zhitong.im.widget.EasePickPosDialog;
import net.sollavan.zhitong.im.widget.EaseSettingDialog;
import net.sollavan.zhitong.im.widget.EaseVoiceRecorderView;
import net.sollavan.zhitong.im.widget.chatrow.EaseCustomChatRowProvider;
import net.sollavan.zhitong.im.widget.menu.EasePopupWindow;
import net.sollavan.zhitong.im.widget.menu.EasePopupWindowHelper;
import net.sollavan.zhitong.im.widget.menu.MenuItemBean;
import net.sollavan.zhitong.me.OptimizeActivity;
import net.sollavan.zhitong.me.PermissionsPop;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.PostJobActivity;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.talents.InviteInterviewActivity;
import net.sollavan.zhitong.talents.ResumeDetailActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.BlacklistDialog;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

@RuntimePermissions
public class PerChatFragment extends EaseBaseFragment implements EMMessageListener, PerChatContract.View, EMConnectionListener {
    private static final String TAG = "PerChatFragment";
    /**
     * Optional hooks object. Every use checks it for null and falls back to this class's own
     * handling, and some hooks (extend menu, bubble click) can replace the default result.
     */
    protected PerChatNewFragmentHelper chatFragmentHelper;
    /**
     * Holds the peer's chat SDK id with a role prefix, for example "per_42" or "com_7", as
     * newInstance(SyncConversationItem) builds it. The same string is used as the local
     * conversation id.
     */
    public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
    public static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";
    public static final String BUNDLE_KEY_SYNC_CONVERSATION = "BUNDLE_KEY_SYNC_CONVERSATION";
    public static final String BUNDLE_KEY_INVITE_PARAMS = "BUNDLE_KEY_INVITE_PARAMS";
    public static final String BUNDLE_KEY_USER_NAME = "BUNDLE_KEY_USER_NAME";
    public static final String BUNDLE_KEY_USER_AVATAR = "BUNDLE_KEY_USER_AVATAR";
    public static final String BUNDLE_KEY_VIDEO_CALL_BACK_MSG = "BUNDLE_KEY_VIDEO_CALL_BACK_MSG";
    /**
     * The BUNDLE_ACTION_* values are broadcast actions and extras. REFRESH_CONVERSATION is sent
     * from onDestroy, and REFRESH_SORT after a successful send or after pinning a conversation.
     */
    public static final String BUNDLE_ACTION_IS_SEND_MESSAGE = "BUNDLE_ACTION_IS_SEND_MESSAGE";
    public static final String BUNDLE_ACTION_IS_TOP = "BUNDLE_ACTION_IS_TOP";
    public static final String BUNDLE_ACTION_CONVERSATION_ID = "BUNDLE_ACTION_CONVERSATION_ID";
    public static final String BUNDLE_ACTION_REFRESH_CONVERSATION = "BUNDLE_ACTION_REFRESH_CONVERSATION";
    public static final String BUNDLE_ACTION_REFRESH_SORT = "BUNDLE_ACTION_REFRESH_SORT";
    /**
     * Extend-menu item ids. registerExtendMenuItem registers them through the itemComIds or
     * itemPerIds arrays, and MyItemClickListener dispatches on them.
     */
    static final int ITEM_PICK_PICTURE = 4;
    static final int ITEM_SHORT_MSG = 5;
    static final int ITEM_PICK_POS = 6;
    static final int ITEM_INVITE = 7;
    static final int ITEM_VIDEO_CHAT = 8;
    static final int ITEM_PICK_PICTURE_PER = 9;
    static final int ITEM_PICK_CAMERA = 10;
    static final int ITEM_PICK_MIC = 11;
    static final int ITEM_PICK_VIDEO_INTEVIEW = 12;
    /**
     * Everything after the first "_" is the peer's numeric user id. Several methods take it with
     * split("_")[1] to build "companyUser_personUser" conversation ids.
     */
    protected String chatUserId;
    protected String chatUserName;
    protected String chatUserAvatar;
    /**
     * The current user's display name handed to EaseVideoCallActivity. Personal mode sets it in
     * setPresenter; company mode sets it in getContactNickNameCallBack.
     */
    protected String receiver;
    protected View mRlHeadCommon;
    protected TextView mRevokeBlack;
    protected View mBlackLayout;
    /**
     * Set to false once a pull-to-refresh page comes back shorter than pageSize, after which
     * further pulls only show the "no more messages" toast.
     */
    protected boolean haveMoreData = true;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected PerChatContract.Presenter mPresenter;
    /**
     * Checked together with haveMoreData before a pull-to-refresh page is loaded.
     */
    protected boolean isLoading;
    /**
     * Becomes true at the end of onMessageListInit. SDK and send callbacks test it before calling
     * messageList.refresh, because they can fire before the list is initialised.
     */
    protected boolean isMessageInit;
    protected Handler handler = new Handler();
    /**
     * The bubble most recently tapped or long-pressed. Presenter callbacks such as
     * getRecommendPosFavorCallback and updateApplyCallBack rewrite this message's "extra_params",
     * so it must still point at the same card when the server answers.
     */
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected InputMethodManager inputManager;
    protected MyItemClickListener extendMenuItemClickListener;
    /**
     * Page size both for topping up the in-memory conversation in onConversationInit and for each
     * pull-to-refresh load.
     */
    protected int pageSize = 20;
    /**
     * The three com arrays and the four per arrays are read in step by index: element i of the
     * strings, drawables and ids together form one extend-menu entry. Each group must keep its
     * three arrays the same length.
     */
    protected int[] itemComStrings = {R.string.attach_picture, R.string.attach_quick_msg, R.string.attach_pick_pos};
    protected int[] itemPerStrings = {R.string.attach_picture, R.string.attach_take_pic, R.string.inputmenu_mic, R.string.inputmenu_video_interview};
    protected int[] itemComDrawable = {R.mipmap.ease_chat_pick_photo_com, R.mipmap.ease_chat_msg, R.mipmap.ease_chat_pos};
    protected int[] itemPerDrawable = {R.mipmap.per_chat_inputmenu_pic_icon, R.mipmap.per_chat_inputmenu_camera_icon, R.mipmap.per_chat_inputmenu_mic_icon, R.mipmap.per_chat_inputmenu_video_icon};
    protected int[] itemComIds = {ITEM_PICK_PICTURE, ITEM_SHORT_MSG, ITEM_PICK_POS};
    protected int[] itemPerIds = {ITEM_PICK_PICTURE_PER, ITEM_PICK_CAMERA, ITEM_PICK_MIC, ITEM_PICK_VIDEO_INTEVIEW};
    private PerChatFragmentListener perChatFragmentListener;
    private EasePickPhotoDialog mPickPhotoDialog;
    private EasePopupWindowHelper menuHelper;
    /**
     * The camera rationale dialog, kept so onResume can cancel it once the camera and storage
     * permissions have been granted, and so a new rationale can dismiss the old one.
     */
    private SimpleDialog simpleDialog = null;
    /**
     * Resume, position, module-type and source ids used by the company-side flows. It comes from
     * the arguments, and getComSessionCallBack replaces it with values taken from the session
     * detail.
     */
    private InviteParams mInviteParams;
    /**
     * Reasons for the not-interested dialog. unInterestCallBack reads entry reasonType - 1, so a
     * reason with id n is expected at index n - 1.
     */
    private List<ChatInfoResult.UninterestedListDTO> uninterestedList;
    private boolean isBlackList;
    /**
     * Filled by the presenter callbacks. Several handlers below dereference it without a null
     * check, so they depend on a session callback having arrived first.
     */
    private SessionDetail mSessionDetail;
    private String companyId;
    private OnSessionListener mOnSessionListener;
    private SyncConversationItem mConversationItem;
    /**
     * Adapter of the not-interested dialog currently shown; the submit handler reads the selected
     * reason id from it.
     */
    private MyAdapter myAdapter;
    /**
     * The short test recording made by startRecordCheck.
     */
    private MediaRecorder recorder;
    /**
     * One-shot success callback. sendCallBackMessage sets it and the next sendMessage call takes
     * it and clears the field, so it fires for that one message only.
     */
    private EMCallBack mLeaveMsgCallBack;

    public boolean isBlackList() {
        return isBlackList;
    }

    public List<ChatInfoResult.UninterestedListDTO> getUninterestedList() {
        return uninterestedList;
    }

    public void setUninterestedList(List<ChatInfoResult.UninterestedListDTO> uninterestedList) {
        this.uninterestedList = uninterestedList;
    }

    public void setPerChatFragmentListener(PerChatFragmentListener perChatFragmentListener) {
        this.perChatFragmentListener = perChatFragmentListener;
    }

    /**
     * Minimal factory: only the id and name are stored, so avatar, company id, conversation item
     * and invite params all read back as null in handleBundle.
     */
    public static PerChatFragment newInstance(String userId, String chatUserName) {
        PerChatFragment perChatFragment = new PerChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_USER_ID, userId);
        bundle.putString(BUNDLE_KEY_USER_NAME, chatUserName);
        perChatFragment.setArguments(bundle);
        return perChatFragment;
    }

    public static PerChatFragment newInstance(String userId, String chatUserName, String chatUserAvatar, String companyId) {
        return newInstance(userId, chatUserName, chatUserAvatar, companyId, null);
    }

    /**
     * inviteParams may be null. A null value makes setPresenter fetch the company session detail
     * from the server instead of saving these params.
     */
    public static PerChatFragment newInstance(String userId, String chatUserName, String chatUserAvatar, String companyId, InviteParams inviteParams) {
        PerChatFragment perChatFragment = new PerChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_USER_ID, userId);
        bundle.putString(BUNDLE_KEY_USER_NAME, chatUserName);
        bundle.putString(BUNDLE_KEY_USER_AVATAR, chatUserAvatar);
        bundle.putString(BUNDLE_KEY_COM_ID, companyId);
        bundle.putSerializable(BUNDLE_KEY_INVITE_PARAMS, inviteParams);
        perChatFragment.setArguments(bundle);
        return perChatFragment;
    }

    public static PerChatFragment newInstance(SyncConversationItem mItem) {
        return newInstance(mItem, null);
    }

    /**
     * Builds the peer id from the role. Company mode chats with "per_" + perUserId, personal mode
     * with "com_" + comUserId, so perUserId 42 gives "per_42". In personal mode the title is
     * "nickname·companyName".
     */
    public static PerChatFragment newInstance(SyncConversationItem mItem, InviteParams inviteParams) {
        boolean versionTypeIsCom = SPUtils.getInstance().getVersionTypeIsCom();
        PerChatFragment perChatFragment = new PerChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_USER_ID, versionTypeIsCom ? "per_" + mItem.getPerUserId() : "com_" + mItem.getComUserId());
        bundle.putString(BUNDLE_KEY_USER_NAME, versionTypeIsCom ? mItem.getUserName() : mItem.getNickName() + "·" + mItem.getComName());
        bundle.putString(BUNDLE_KEY_USER_AVATAR, versionTypeIsCom ? mItem.getUserPhotoUrl() : mItem.getComUserPictureUrl());
        bundle.putString(BUNDLE_KEY_COM_ID, mItem.getComId());
        bundle.putSerializable(BUNDLE_KEY_SYNC_CONVERSATION, mItem);
        bundle.putSerializable(BUNDLE_KEY_INVITE_PARAMS, inviteParams);
        perChatFragment.setArguments(bundle);
        return perChatFragment;
    }

    /**
     * Flips the block state. In company mode the server is changed first through the presenter,
     * and the SDK blacklist changes later in delBlackListCallback or addBlackListCallback;
     * blocking also first fetches the reason list for a dialog. Personal mode changes the SDK
     * blacklist directly.
     */
    public void toggleBlackLayout() {
        boolean versionTypeIsCom = SPUtils.getInstance().getVersionTypeIsCom();
        if (isBlackList) {
            if (versionTypeIsCom) {
                // "per_42" yields "42". Any other prefix, or an empty id, yields "" and is passed
                // on as is.
                String perUserId = !TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_") ? chatUserId.split("_")[1] : "";
                mPresenter.delBlackList(perUserId);
            } else {
                removeFromBlackList();
            }
        } else {
            if (versionTypeIsCom) mPresenter.getComblacklist();
            else addToBlackList();
        }
    }

    @Override
    public void getComblacklistCallback() {
        // Shows the company's block reasons. Confirming builds one AddBlackList entry from the
        // peer id and mInviteParams, so mInviteParams must be non-null by then.
        BlacklistDialog mBlacklistDialog = BlacklistDialog.newInstance();
        mBlacklistDialog.setReasonList(mPresenter.getComBlackList());
        mBlacklistDialog.setListener(new BlacklistDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(List<Integer> typeList, String type) {
                // A custom reason longer than 50 characters is rejected with a toast and the
                // dialog stays open.
                if (type != null && type.length() > 50) {
                    showToastTips("自定义原因不能超过50个字");
                    return;
                }
                List<AddBlackList> addBlackListList = Lists.newArrayList();
                String perUserId = !TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_") ? chatUserId.split("_")[1] : "";
                // The resume and position ids come from mInviteParams. Its chat position id may be
                // null when the session had no apply position.
                String resumeId = mInviteParams.getResumeId();
                String posId = mInviteParams.getChatPosId();
                addBlackListList.add(new AddBlackList(perUserId, resumeId, posId, typeList, type));
                mPresenter.addBlackList(addBlackListList);
                mBlacklistDialog.dismiss();
            }
        });
        mBlacklistDialog.show(getFragmentManager(), "black_list_dialog");
    }

    @Override
    protected void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // Reads getArguments() and ignores the bundle parameter, so only the values set by a
        // newInstance factory are seen.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            chatUserId = mBundle.getString(BUNDLE_KEY_USER_ID);
            chatUserName = mBundle.getString(BUNDLE_KEY_USER_NAME);
            chatUserAvatar = mBundle.getString(BUNDLE_KEY_USER_AVATAR);
            companyId = mBundle.getString(BUNDLE_KEY_COM_ID);
            mConversationItem = (SyncConversationItem) mBundle.getSerializable(BUNDLE_KEY_SYNC_CONVERSATION);
            mInviteParams = (InviteParams) mBundle.getSerializable(BUNDLE_KEY_INVITE_PARAMS);
        }
    }

    public void showModifyDialog() {
        // The dialog receives the current isBlackList value. Its block action runs
        // toggleBlackLayout, which decides the direction from the fragment's own flag.
        EaseSettingDialog mDialog = EaseSettingDialog.newInstance(chatUserId, companyId, isBlackList, mConversationItem);
        mDialog.setOnSettingCallBack(new EaseSettingDialog.SettingCallBack() {
            @Override
            public void onTopAction(boolean isTop, String conversationId) {
                mPresenter.topConversation(isTop, conversationId);
            }

            @Override
            public void onBlackAction(boolean isBlack) {
                toggleBlackLayout();
                // mSessionDetail is dereferenced here; only the log call is guarded by the
                // recent-message check.
                if (mSessionDetail.getRecentPerMsg() != null)
                    LogUtil.takeBehaviorLog("per:app:pos:chat:ban", "posId", mSessionDetail.getRecentPerMsg().getChatPosId());
            }

            @Override
            public void onViewCompanyAction() {
                // Without a company id the tap does nothing.
                if (!TextUtils.isEmpty(companyId)) {
                    if (mSessionDetail.getRecentPerMsg() != null) {
                        LogUtil.takeBehaviorLog("per:app:pos:chat:ComDetail", "posId", mSessionDetail.getRecentPerMsg().getChatPosId(), "comId", companyId);
                    }
                    ActivityUtil.startActivity(JobComDetailActivity.newBundle(companyId), JobComDetailActivity.class);
                }
            }

            @Override
            public void onReportAction() {
                // Company mode reports by peer id alone; personal mode also passes the company id
                // and logs the current chat position, or "" when there is no recent message.
                if (SPUtils.getInstance().getVersionTypeIsCom()) {
                    ActivityUtil.startActivity(EaseReportActivity.newBundle(chatUserId), EaseReportActivity.class);
                } else {
                    LogUtil.takeBehaviorLog("per:app:pos:chat:report", "posId", mSessionDetail.getRecentPerMsg() != null ? mSessionDetail.getRecentPerMsg().getChatPosId() : "");
                    ActivityUtil.startActivity(EaseReportActivity.newBundle(chatUserId, companyId), EaseReportActivity.class);
                }
            }
        });
        mDialog.show(getFragmentManager(), "modifyDialog");
    }

    @Override
    public void addBlackListCallback() {
        // Reached after the server has accepted the company-side block; the SDK blacklist and the
        // views follow.
        addToBlackList();
    }

    @Override
    public void delBlackListCallback() {
        removeFromBlackList();
    }

    /**
     * isBlackList and the block layout change only when the SDK call does not throw; on
     * HyphenateException the state stays as it was and a failure toast is shown.
     */
    private void addToBlackList() {
        try {
            EMClient.getInstance().contactManager().addUserToBlackList(chatUserId, true);
            mBlackLayout.setVisibility(View.VISIBLE);
            inputMenu.setVisibility(View.GONE);
            ToastUtil.showShortSafe("操作成功");
            isBlackList = true;
        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtil.showShortSafe("操作失败");
        }
    }

    private void removeFromBlackList() {
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(chatUserId);
            mBlackLayout.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
            ToastUtil.showShortSafe("操作成功");
            isBlackList = false;
        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtil.showShortSafe("操作失败");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // No reference is kept here; mPresenter is assigned in setPresenter when the presenter is
        // handed back through the view contract.
        new PerChatFragmentPersenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_per_chat;
    }

    @Override
    public void initView() {
        // Views are looked up before setUpView runs, because setUpView and the listeners it
        // installs use messageList, inputMenu and swipeRefreshLayout.
        voiceRecorderView = (EaseVoiceRecorderView) contentView.findViewById(R.id.voice_recorder);
        messageList = (EaseChatMessageList) contentView.findViewById(R.id.message_list);
        mBlackLayout = contentView.findViewById(R.id.ease_chat_black_layout);
        mRevokeBlack = (TextView) contentView.findViewById(R.id.ease_chat_black_revoke);
        mRlHeadCommon = contentView.findViewById(R.id.resume_out_pop);
        listView = messageList.getListView();
        listView.setBackgroundColor(ResourceUtils.getColor(R.color.color_EFF3F8));
        extendMenuItemClickListener = new MyItemClickListener();
        inputMenu = (EaseChatInputMenu) contentView.findViewById(R.id.input_menu);
        // Extend items are registered before inputMenu.init(null) is called.
        registerExtendMenuItem();
        inputMenu.init(null);
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        // The refresh spinner colour follows the role.
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            swipeRefreshLayout.setColorSchemeResources(R.color.common_botton_bar_blue);
        } else {
            swipeRefreshLayout.setColorSchemeResources(R.color.color_per_primary);
        }
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden when the chat opens; hideKeyboard compares against the
        // window's mode later.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        menuHelper = new EasePopupWindowHelper();
        mRevokeBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleBlackLayout();
            }
        });
        setUpView();
    }

    protected void setUpView() {
        // The conversation is loaded before the list is initialised, so the list shows the
        // messages already in memory from its first draw.
        onConversationInit();
        onMessageListInit();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);

            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, TextView voiceTips, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, voiceTips, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void setVoiceMode() {
                // On Android M and later the microphone goes through the runtime-permission path
                // (requestPermissions, then doChatMicroPermissionAction, which opens the mic
                // dialog). Older versions make the test recording and switch the input menu to
                // voice mode directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions();
                } else {
                    startRecordCheck();
                    inputMenu.setVoiceMode();
                }
            }

            @Override
            public void showCommonExpressionDialog() {
                showShortMsg();
            }
        });

        setRefreshLayoutListener();
        // getArguments() is dereferenced without a check, so this fragment expects to be created
        // through a factory that sets arguments.
        String forward_msg_id = getArguments().getString("forward_msg_id");
        if (forward_msg_id != null) {
            // if action is to forward message
            forwardMessage(forward_msg_id);
        }
        // This key is not one of the BUNDLE_KEY constants. A message passed under it is sent
        // through sendCallBackMessage, whose success shows the stay-or-leave dialog.
        String message = getArguments().getString("BUNDLE_KEY_SEND_MESSAGE");
        if (!TextUtils.isEmpty(message)) {
            sendCallBackMessage(message);


        }
        // Draft key in "company_person" order in both modes. Company user 7 chatting with "per_42"
        // gets "7_42"; personal user 42 chatting with "com_7" also gets "7_42".
        String keyMsg = null;
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            LoginResult mResult = SPUtils.getInstance().getLoginResultCom();
            if (mResult != null && !TextUtils.isEmpty(chatUserId))
                keyMsg = mResult.getComUserId() + "_" + chatUserId.split("_")[1];
        } else {
            LoginResult mResult = SPUtils.getInstance().getLoginResult();
            if (mResult != null && !TextUtils.isEmpty(chatUserId))
                keyMsg = chatUserId.split("_")[1] + "_" + mResult.getPerUserId();
        }
        if (!TextUtils.isEmpty(keyMsg)) {
            // A stored draft is restored with its emoji codes turned into images.
            if (Hawk.count() > 0 && Hawk.contains(keyMsg)) {
                String content = Hawk.get(keyMsg);
                inputMenu.setChatDraftText(EaseSmileUtils.getSmiledText(getContext(), content));
            }
            // The key is registered even when no draft exists, so text typed from now on is kept
            // under the same key.
            inputMenu.addOnDraftChangeListener(keyMsg);
        }
    }

    /**
     * Bottom sheet listing the template messages. Choosing one sends it as plain text and closes
     * the sheet; the manage area opens CommonExpressionActivity and also closes it.
     */
    private void showCommonExpressionDialog(List<TemplateMsgItem> lists) {
        LogUtil.takeBehaviorLog("per:app:chat:CommonWords");
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_expression, null);
        // dialog is declared before these listeners are attached and is effectively final, so the
        // anonymous classes can close over it.
        rootView.findViewById(R.id.view_touchAreaForManage_commonExpressionDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.takeBehaviorLog("per:app:chat:CommonWords:manage");
                CommonExpressionActivity.gotoActivity(getContext());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        ((ImageView) rootView.findViewById(R.id.iv_close_commonExpressionDialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.takeBehaviorLog("per:app:chat:CommonWords:close");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list_commonExpressionDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonExpressionAdapter adapter = new CommonExpressionAdapter(lists, new CommonExpressionAdapter.Listener() {
            @Override
            public void sendMsg(String content) {
                sendTextMessage(content);
                LogUtil.takeBehaviorLog("per:app:chat:CommonWords:send");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Full width and content height, anchored to the bottom by the gravity above.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    public void loadTemplateListData() {
        SimpleCallBack<List<TemplateMsgItem>> callBack = new SimpleCallBack<>(this, new ProcessCallBack<List<TemplateMsgItem>>() {
            @Override
            public void onProcessResult(List<TemplateMsgItem> data) {
            }
        }, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getPerTemplate(callBack);
    }

    /**
     * 自定义权限申请
     */
    private void requestPermissions() {
        // The flag decides whether an explanation popup comes before the system dialog. Either way
        // the request ends in doChatMicroPermissionActionWithPermissionCheck.
        if (SPUtils.getInstance().isPermissionStorage()) {
            showPermissionsPop();
        } else {
            PerChatFragmentPermissionsDispatcher.doChatMicroPermissionActionWithPermissionCheck(PerChatFragment.this);
        }
    }

    /**
     * Anchored to mRlHeadCommon. Confirming dismisses the popup and starts the permission check;
     * cancelling only dismisses it.
     */
    private void showPermissionsPop() {
        PermissionsPop permissionsPop = new PermissionsPop(getActivity(), Gravity.BOTTOM);
        permissionsPop.setTitle("申请麦克风权限");
        permissionsPop.setContent("用于录制音频、聊天发送语音、视频面试等功能");
        permissionsPop.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                permissionsPop.dismiss();
                PerChatFragmentPermissionsDispatcher.doChatMicroPermissionActionWithPermissionCheck(PerChatFragment.this);
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mRlHeadCommon, false);
        }
    }

    /**
     * Opens the microphone for a moment by starting an AMR-NB, mono, 8000 Hz recording into the
     * SDK's voice directory. A recorder left from an earlier call is released first.
     */
    public void startRecordCheck() {
        // short test recording, released again after 100ms
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); //raw amr.
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1); // MONO
            recorder.setAudioSamplingRate(8000); // 8000Hz
            recorder.setAudioEncodingBitRate(64);
            String st = getVoiceFileName(EMClient.getInstance().getCurrentUser());
            String voicePath = PathUtil.getInstance().getVoicePath() + "/" + st;
            File file = new File(voicePath);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            EMLog.e("voice", "prepare() failed");
        }
        // Posted on inputMenu so it runs on the main thread about 100 ms later.
        inputMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recorder != null) {
                    recorder.release();
                }
            }
        }, 100);
    }

    /**
     * Builds "<uid><timestamp>.amr", where the timestamp is the first 15 characters of
     * Time.toString(), that is yyyyMMddTHHmmss, so two names made in the same second are equal.
     */
    private String getVoiceFileName(String uid) {
        Time t = new Time();
        t.setToNow();
        return uid + t.toString().substring(0, 15) + ".amr";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the generated dispatcher run the matching annotated method.
        PerChatFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected void registerExtendMenuItem() {
        // Company mode gets picture, quick message and pick position; personal mode gets picture,
        // camera, mic and video interview. Index i of each array describes the same entry.
        boolean versionTypeIsCom = SPUtils.getInstance().getVersionTypeIsCom();
        if (versionTypeIsCom) {
            for (int i = 0; i < itemComStrings.length; i++) {
                inputMenu.registerExtendMenuItem(itemComStrings[i], itemComDrawable[i], itemComIds[i], extendMenuItemClickListener);
            }
        } else {
            for (int i = 0; i < itemPerStrings.length; i++) {
                inputMenu.registerExtendMenuItem(itemPerStrings[i], itemPerDrawable[i], itemPerIds[i], extendMenuItemClickListener);
            }
        }
    }

    protected void onConversationInit() {
        // All conversations are loaded first. getConversation(..., true) then returns this chat,
        // creating an empty local one when none exists yet.
        EMClient.getInstance().chatManager().loadAllConversations();
        conversation = EMClient.getInstance().chatManager().getConversation(chatUserId, EMConversation.EMConversationType.Chat, true);
        if (conversation != null) {
            // Opening the chat marks everything in it as read.
            conversation.markAllMessagesAsRead();
            final List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Tops memory up to one page from the database. With 5 messages in memory and 100
            // stored, 15 older ones are loaded before the first message's id. A null id, when
            // memory is empty, loads the newest pageSize - 0 messages.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
            }
        }
    }

    /**
     * Keeps a single local "unstable connection, reconnect" prompt, whose text comes from the
     * literal below. isRemove true deletes it; false moves it to the current time or inserts it.
     * The work runs on a new thread, and the list is refreshed on the main thread afterwards.
     */
    private synchronized void SaveConnectMsgToDb(boolean isRemove) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // With no conversation, onNext is never emitted and the list is not refreshed.
                if (conversation == null) {
                    return;
                }

                EMMessage message = conversation.getMessage("connect_" + chatUserId, true);
                if (message != null) {
                    if (isRemove) {
                        conversation.removeMessage("connect_" + chatUserId);
                    } else {
                        message.setMsgTime(System.currentTimeMillis());
                        conversation.updateMessage(message);
                    }
                } else {
                    if (!isRemove) {
                        EaseProperty mAttribute = new EaseProperty();
                        // chatType 7 is the system-row type. onBubbleClick inserts a chatType 7
                        // row's fileName into the input, and this row sets none, so tapping it
                        // inserts nothing.
                        mAttribute.setChatType(7);
                        mAttribute.setExtra("重新连接");
                        mAttribute.setConnectType(true);
                        mAttribute.setColor(Color.parseColor("#439CD3"));
                        EMMessage mDeliverMsg = EMMessage.createTxtSendMessage("当前信号源不稳定 重新连接", chatUserId);
                        mDeliverMsg.setAttribute("extra_params", mAttribute.parseToJsonObject());
                        // A fixed id lets repeated calls find and reuse this row instead of adding
                        // a second prompt. It differs from the greeting placeholder's id, chatUserId.
                        mDeliverMsg.setMsgId("connect_" + chatUserId);
                        // Marked as an acknowledged, successful outgoing message, so it is drawn
                        // like a delivered bubble without any send being attempted.
                        mDeliverMsg.setAcked(true);
                        mDeliverMsg.setDelivered(true);
                        mDeliverMsg.setDeliverAcked(true);
                        mDeliverMsg.setStatus(EMMessage.Status.SUCCESS);
                        mDeliverMsg.setDirection(EMMessage.Direct.SEND);
                        mDeliverMsg.setMsgTime(System.currentTimeMillis());
                        conversation.insertMessage(mDeliverMsg);
                    }
                }
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                messageList.refreshSelectLast();
            }
        });
    }

    protected void onMessageListInit() {
        // The row provider comes from the helper when one is set; otherwise null is passed.
        messageList.init(chatUserId, chatUserAvatar, 1, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        // Touching the list hides the keyboard and the extend menu. The listener returns false, so
        // the list still scrolls and handles clicks.
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        isMessageInit = true;
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                } else {
                    boolean versionTypeIsCom = SPUtils.getInstance().getVersionTypeIsCom();
                    // Only the peer's own avatar opens anything. Company mode opens the resume,
                    // using ModeType.SEARCH when no module type is known; personal mode opens the
                    // company page.
                    if (username.equals(chatUserId)) {
                        if (versionTypeIsCom) {
                            if (mInviteParams != null) {
                                String resumeId = mInviteParams.getResumeId();
                                String modType = mInviteParams.getModType();
                                String sourceId = mInviteParams.getSourceId();
                                ActivityUtil.startActivity(ResumeDetailActivity.newBundle(resumeId, TextUtils.isEmpty(modType) ? ModeType.SEARCH : modType, 0, sourceId), ResumeDetailActivity.class);
                            }
                        } else {
                            if (!TextUtils.isEmpty(companyId)) {
                                ActivityUtil.startActivity(JobComDetailActivity.newBundle(companyId), JobComDetailActivity.class);
                            }
                        }
                    }
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public boolean onResendClick(final EMMessage message) {
                resendMessage(message);
                return true;
            }

            @Override
            public void onBubbleLongClick(View view, EMMessage message) {
                // Stored before the menu opens; the menu actions themselves use the message passed
                // in.
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
                showDefaultMenu(view, message);
            }

            @Override
            public boolean onBubbleClick(View view, EMMessage message) {
                // Stored first so that callbacks started from this tap (position favour, interview
                // accept, resume apply) can rewrite this message later.
                contextMenuMessage = message;
                EaseProperty mProperty = EaseProperty.parseToProperty(message);
                // The chatType picks the card: 1 carries a MsgExtra subtype, 5 is an interview
                // invite, 7 is a system row. Any other type goes straight to the helper.
                if (mProperty.getChatType() == 1) {
                    EaseProperty mAttribute = new EaseProperty();
                    try {
                        // The full attribute is parsed again from "extra_params"; if the attribute
                        // is missing, mAttribute stays the empty default.
                        mAttribute = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
                    } catch (HyphenateException e) {
                        LogUtil.d("chatType params is not find");
                    }
                    // A null result from parsing the extra skips the switch and falls through to
                    // the helper.
                    MsgExtra mExtra = JSONObject.parseObject(mAttribute.getExtra(), MsgExtra.class);
                    if (mExtra != null) {
                        switch (mExtra.getChatType()) {
                            case 18:
                                // Subtype 18 is a recommended-position card. It returns false at
                                // once, so the helper never sees this tap.
                                clickDeliveryPos(view, mAttribute);
                                return false;
                            case 13:
                                if (mExtra != null) {
                                    LogUtil.takeBehaviorLog("per:app:chat:invite:apply", "type", "1", "com_user_id", chatUserId);
                                    // Subtype 13 asks for a resume. Once updateApplyCallBack has
                                    // marked the card delivered, further taps do not apply again.
                                    boolean isDelivery = JSONObject.parseObject(mAttribute.getExtra(), DeliveryRequest.class).isDelivery();
                                    if (!isDelivery) applyResume();
                                }
                                break;
                            case 15:
                                // Subtype 15 opens the history of a mass message, identified by
                                // the massId in the extra JSON; this needs mSessionDetail.
                                int massId = JSONObject.parseObject(mAttribute.getExtra()).getInteger("massId");
                                ActivityUtil.startActivity(EaseChatHistoryActivity.newBundle(massId, mSessionDetail.getUserPhotoUrl(), mSessionDetail.getUserName()), EaseChatHistoryActivity.class);
                                break;
                        }
                    }
                } else if (mProperty.getChatType() == 5) {
                    clickInterviewInvite(view, mProperty);
                } else if (mProperty.getChatType() == 7) {
                    // Recall rows keep the withdrawn text in fileName, and tapping the row puts
                    // that text back into the input box.
                    if (StringUtils.isNotBlank(mProperty.getFileName())) {
                        inputMenu.insertText(mProperty.getFileName());
                    }
                }

                if (chatFragmentHelper != null) {
                    return chatFragmentHelper.onMessageBubbleClick(message);
                }
                return false;
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
            }
        });
    }

    /**
     * Which child of the invite card was tapped decides the action. The header or body opens the
     * interview details, accept sends state 1, and reject sends state 2. A missing or unparsable
     * extra does nothing.
     */
    private void clickInterviewInvite(View view, EaseProperty mProperty) {
        if (mProperty.getExtra() == null) {
            return;
        }
        InviteInterviewReq mReq = JSONObject.parseObject(mProperty.getExtra(), InviteInterviewReq.class);
        if (mReq == null) {
            return;
        }

        boolean flag = false;
        int i = view.getId();
        if (i == R.id.llayout_top_easeRowReceivedInviteMsg || i == R.id.llayout_content_easeRowReceivedInviteMsg) {
            getInteviewDetail(mReq.getPerInviteLogId());
            // Assumes mSessionDetail and its apply position are already loaded.
            LogUtil.takeBehaviorLog("per:app:chat:invite:interviewDetail", "posId", String.valueOf(mSessionDetail.getApplyPos().getPosId()), "com_user_id", chatUserId);
        } else if (i == R.id.tv_received_easeRowReceivedInviteMsg) {
            flag = true;
            mReq.setState(1);
            acceptInterview(mReq.getPerInviteLogId(), 1);
            LogUtil.takeBehaviorLog("per:app:chat:invite:apply", "type", "2", "com_user_id", chatUserId);
        } else if (i == R.id.tv_reject_easeRowReceivedInviteMsg) {
            flag = true;
            mReq.setState(2);
            acceptInterview(mReq.getPerInviteLogId(), 2);
            LogUtil.takeBehaviorLog("per:app:chat:invite:reject", "type", "2", "com_user_id", chatUserId);
        }

        // For accept or reject, the new state is written into the stored card straight away,
        // before the server replies, so the card redraws with the answer; contextMenuMessage is
        // the message onBubbleClick just stored.
        if (flag) {
            mProperty.setExtra(JSONObject.toJSONString(mReq));
            contextMenuMessage.setAttribute("extra_params", mProperty.parseToJsonObject());
            EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);
            if (isMessageInit) {
                messageList.refresh();
            }
        }
    }

    private void acceptInterview(String perInviteLogId, int state) {
        // The server result is only logged; the local card has already been changed whatever the
        // outcome.
        SimpleCallBack callBack = new SimpleCallBack<>(this, new ProcessCallBack() {
            @Override
            public void onProcessResult(Object o) {
                Log.e(TAG, "onProcessResult: ");
            }

            @Override
            public boolean onProcessOtherCode(int otherCode, Object data, String msg) {
                Log.e(TAG, "onProcessOtherCode: ");
                return super.onProcessOtherCode(otherCode, data, msg);
            }
        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).acceptInterview(perInviteLogId, state, callBack);
    }

    private void getInteviewDetail(String perInviteLogId) {
        SimpleCallBack<RecordInviteResult> callBack = new SimpleCallBack<>(this, new ProcessCallBack<RecordInviteResult>() {
            @Override
            public void onProcessResult(RecordInviteResult data) {
                // Opens the details screen only when the server returned data.
                if (data != null) {
                    ActivityUtil.startActivity(InterviewDetailsActivity.newBundle(data), InterviewDetailsActivity.class);
                }
            }
        }, true);
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getInviteDetail(perInviteLogId, callBack);
    }

    private void clickDeliveryPos(View view, EaseProperty mProperty) {
        // Personal-side conversation id "companyNumeric_ownPerUserId": "com_7" with perUserId 42
        // gives "7_42". It stays null when there is no login result.
        String conversationId = null;
        LoginResult mResult = SPUtils.getInstance().getLoginResult();
        if (mResult != null && !TextUtils.isEmpty(chatUserId))
            conversationId = chatUserId.split("_")[1] + "_" + mResult.getPerUserId();
        if (view.getId() == R.id.uninterested) {
            LogUtil.takeBehaviorLog("per:app:chat:invite:reject", "type", "0", "com_user_id", chatUserId);
            String finalConversationId = conversationId;
            // Not interested opens the reason dialog. Its submit calls back with showType 1, and
            // only then is favour 0 reported for this card.
            showNoInterestDialog(Integer.valueOf(JSONObject.parseObject(mProperty.getExtra(), InterestedPos.class).getPosId()), new NoInterestDialogListener() {
                @Override
                public void callBack(int showType, int strongType) {
                    if (showType == 1) {
                        mPresenter.getRecommendPosFavor(finalConversationId, 0, mProperty);
                    }
                }
            });
        } else if (view.getId() == R.id.understand) {
            LogUtil.takeBehaviorLog("per:app:chat:invite:apply", "type", "0", "com_user_id", chatUserId);
            // "Understand" reports favour 1 directly, which in getRecommendPosFavorCallback marks
            // the card and sends the greeting.
            mPresenter.getRecommendPosFavor(conversationId, 1, mProperty);
        }
    }

    /**
     * action 1 sets the card to status 2 and sends the greeting; 0 sets status 1.
     * contextMenuMessage must still be the card that was tapped.
     */
    @Override
    public void getRecommendPosFavorCallback(int action, EaseProperty mProperty) {
        // The card's InterestedPos is re-read from the property the presenter hands back.
        InterestedPos mPos = JSONObject.parseObject(mProperty.getExtra(), InterestedPos.class);
        if (action == 1) {
            mPos.setStatus(2);
            ((BaseActivity) mActivity).showChangeFindJobIntentDialog();
            getChatGreet();
            LogUtil.takeBehaviorLog("per:app:chat:learn", "posId", mPos.getPosId());
        } else if (action == 0) {
            mPos.setStatus(1);
            LogUtil.takeBehaviorLog("per:app:chat:weak", "posId", mPos.getPosId());
        }
        // The new status is serialised back into the extra and persisted on contextMenuMessage, so
        // the card keeps its state after the list is rebuilt.
        mProperty.setExtra(JSONObject.toJSONString(mPos));
        contextMenuMessage.setAttribute("extra_params", mProperty.parseToJsonObject());
        EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);
        if (isMessageInit) {
            messageList.refresh();
        }
    }

    /**
     * Fetches the greeting text from the server and sends it as an ordinary text message through
     * sendTextMessage.
     */
    private void getChatGreet() {
        SimpleCallBack<GreetReq> callBack = new SimpleCallBack<>(this, new ProcessCallBack<GreetReq>() {
            @Override
            public void onProcessResult(GreetReq data) {
                sendTextMessage(data.getGreetMsg());
            }
        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getChatGreet(callBack);
    }

    private void showCopyPop(CharSequence content) {
        // Copies the text to the clipboard and then confirms with a toast.
        copyToClipManager(content);
        ToastUtil.showShortSafe("复制成功");
    }

    private void copyToClipManager(CharSequence contentToClipboard) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("chatText", contentToClipboard);
        clipboard.setPrimaryClip(clip);
    }

    protected void setRefreshLayoutListener() {
        // Pull-to-refresh loads older messages after a 600 ms delay, and only when the list is
        // scrolled to the top, no load is marked running and more data is expected.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getFirstVisiblePosition() == 0 && !isLoading && haveMoreData) {
                            List<EMMessage> messages;
                            try {
                                // Loads up to pageSize messages older than the first one shown.
                                // Any exception from the lookup or the load just stops the spinner
                                // and leaves the flags as they were.
                                messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pageSize);
                            } catch (Exception e1) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }

                            if (messages.size() > 0) {
                                // New messages occupy positions 0 to size - 1, so seeking to size
                                // - 1 keeps the view near where the user was. A full page of 20
                                // keeps haveMoreData; a page of 7 clears it.
                                messageList.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pageSize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }

                            isLoading = false;

                        } else {
                            // Also shown when a load is already running, not only when history is
                            // exhausted.
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Each picked item is sent as its own image message from its compressed copy.
                    // A missing file shows a toast for that item and does not stop the others.
                    if (localMedias.size() > 0) {
                        for (LocalMedia mLocalMedia : localMedias) {
                            File file = new File(mLocalMedia.getCompressPath());
                            if (file.exists()) {
                                sendImageMessage(file.getAbsolutePath());
                            } else {
                                ToastUtil.showShortSafe(getResources().getString(R.string.cant_find_pictures));
                            }
                        }
                    }
                    break;
                case InviteInterviewActivity.REQUEST_CODE_INTERVIEW:
                    // This local shadows the field of the same name. It is the InviteInterviewReq
                    // returned by InviteInterviewActivity, and it becomes a chatType 5 invite
                    // card.
                    InviteInterviewReq mInviteParams = (InviteInterviewReq) data.getSerializableExtra(BUNDLE_KEY_INVITE_PARAMS);
                    if (mInviteParams != null) {
                        sendInviteMessage(mInviteParams);
                    }
                    break;
                // Request code 9 is the one gotoVideoCall passes when it starts
                // EaseVideoCallActivity. The returned text is sent as a chatType 8 message.
                case 9:
                    String msg = data.getStringExtra(BUNDLE_KEY_VIDEO_CALL_BACK_MSG);
                    if (msg != null && !TextUtils.isEmpty(chatUserId)) {
                        EMMessage mEMMessage = EMMessage.createTxtSendMessage(msg, chatUserId.toLowerCase());
                        EaseProperty mAttribute = new EaseProperty();
                        mAttribute.setChatType(8);
                        sendMessage(mEMMessage, mAttribute);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every return to the foreground, because messages may have changed while the
        // screen was hidden.
        if (isMessageInit) {
            messageList.refresh();
        }
        EaseUI.getInstance().pushActivity(getActivity());
        // register the event listener when enter the foreground
        EMClient.getInstance().addConnectionListener(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
        EaseUI.getInstance().getNotifier().reset();
        // The blacklist is re-read each time, so a block made elsewhere is reflected here.
        loadBlackList();
        // After returning from settings, a still-open camera rationale dialog is cancelled once
        // all three permissions are granted.
        if (simpleDialog != null && simpleDialog.isShowing()) {
            if (BaseApplication.getInstance().checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}))
                simpleDialog.cancel();
        }
    }

    /**
     * Reads the blacklist from the server on an IO thread and falls back to the SDK's local list
     * when the server call throws. isBlackList is true only when chatUserId is an exact entry, and
     * the views are switched to match.
     */
    private void loadBlackList() {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> mList = null;
                try {
                    mList = EMClient.getInstance().contactManager().getBlackListFromServer();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    mList = EMClient.getInstance().contactManager().getBlackListUsernames();
                }
                subscriber.onNext(mList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> mList) {
                // This overwrites the value getComSessionCallBack took from the session detail, so
                // whichever of the two finishes last decides isBlackList.
                isBlackList = false;
                if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(chatUserId)) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (chatUserId.equals(mList.get(i))) {
                            isBlackList = true;
                            break;
                        }
                    }
                }
                mBlackLayout.setVisibility(isBlackList ? View.VISIBLE : View.GONE);
                inputMenu.setVisibility(isBlackList ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Both local-only rows are removed from the conversation when the screen stops, so they
        // are not left behind in the local data.
        saveSayHIMessage(true);
        SaveConnectMsgToDb(true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Broadcasts this peer's id so a conversation list can refresh; it is sent before the
        // listeners are removed.
        sendLocalChatNotify(chatUserId);
        removeConnectListener();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        EaseUI.getInstance().popActivity(getActivity());
        super.onDestroy();
    }

    private void removeConnectListener() {
        // The listener is removed on a new thread. No value is emitted, so the main-thread action
        // never runs.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                EMClient.getInstance().removeConnectionListener(PerChatFragment.this);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {

            }
        });
    }

    private void sendLocalChatNotify(String userId) {
        Intent mIntent = new Intent();
        mIntent.putExtra(BUNDLE_KEY_USER_ID, userId);
        mIntent.setAction(BUNDLE_ACTION_REFRESH_CONVERSATION);
        getContext().sendBroadcast(mIntent);
    }

    /**
     * handle the click event for back key
     */
    public void onBackPressed() {
        // The activity finishes only when the input menu returns true; otherwise the press stays
        // with the input menu.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String username = null;

            // For group and room messages the conversation is the recipient; for one-to-one
            // messages it is the sender.
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                username = message.getFrom();
            }
            // Matches this chat by sender, recipient or conversation id. Only chatType 4 position
            // cards update the session, and only when a session listener is set.
            if (username.equals(chatUserId) || message.getTo().equals(chatUserId) || message.conversationId().equals(chatUserId)) {
                if (mOnSessionListener != null) {
                    EaseProperty mProperty = EaseProperty.parseToProperty(message);
                    if (mProperty.getChatType() == 4) {
                        ChatPosition mPosition = JSONObject.parseObject(mProperty.getExtra(), ChatPosition.class);
                        // Assumes mSessionDetail is loaded. An apply position is created when
                        // missing, and the card's id, name and count are copied into it, the count
                        // as a string.
                        if (mSessionDetail.getApplyPos() == null) {
                            mSessionDetail.setApplyPos(new DeliveryPos());
                        }
                        mSessionDetail.getApplyPos().setPosId(mPosition.getPosId());
                        mSessionDetail.getApplyPos().setPosName(mPosition.getPosName());
                        mSessionDetail.getApplyPos().setPosNum(String.valueOf(mPosition.getPosNum()));
                        // The listener is told about the new position so the position shown with
                        // the chat can update.
                        mOnSessionListener.callBack(mSessionDetail);
                    }
                }
            }
        }
        // The list is redrawn and scrolled to the end for every received batch, including messages
        // that belong to other conversations.
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        if (isMessageInit) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (isMessageInit) {
            messageList.refresh();
        }
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (isMessageInit) {
            messageList.refresh();
        }
    }

    @Override
    public void onConnected() {
        // On reconnect the reconnect prompt is removed from the local conversation.
        SaveConnectMsgToDb(true);
    }

    @Override
    public void onDisconnected(final int error) {

    }

    private void showMessageSendDialog() {
        // Shown after sendCallBackMessage succeeds. "Yes" only closes the dialog; "no" finishes
        // the activity.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("分享成功，是否留在当前页面")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .show();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

        if (isMessageInit) {
            messageList.refresh();
        }
    }

    @Override
    public void showToastTips(CharSequence message) {
        ToastUtil.showShortSafe(message);
    }

    @Override
    public void setPresenter(PerChatContract.Presenter presenter) {
        mPresenter = presenter;
        // The presenter is bound before any request is made through it.
        mPresenter.bindPresenter();
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            String mChatUserId = !TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_") ? chatUserId.split("_")[1] : "";
            // Company conversation id "comUserId_perNumericId": company user 7 with "per_42" gives
            // "7_42". getLoginResultCom() is dereferenced without a check.
            String conversationId = SPUtils.getInstance().getLoginResultCom().getComUserId() + "_" + mChatUserId;
            LogUtil.e("get conversation id is :" + conversationId);
            // Without invite params the company session is fetched from the server; with them, the
            // params are saved to the server as this conversation's session.
            if (mInviteParams == null) {
                LogUtil.e("to get invite params");
                mPresenter.getComSessionDetail(conversationId);
            } else {
                LogUtil.e("to save invite params");
                mPresenter.saveComSessionDetail(conversationId, mInviteParams);
            }
            // The second argument is true only when the local conversation has no messages yet.
            mPresenter.getComChatHistoryList(conversationId, !isHasChatHistory());
            mPresenter.getContactNickName();
        } else {
            // Personal side: "com_7" with perUserId 42 gives session id "7_42". Here the session
            // detail also carries the history, which getPerSessionCallBack imports.
            String mChatUserId = !TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("com_") ? chatUserId.split("_")[1] : "";
            int perUserId = SPUtils.getInstance().getLoginResult().getPerUserId();
            LogUtil.e("个人端加载历史聊天记录以及消息");
            mPresenter.getPerSessionDetail(mChatUserId + "_" + perUserId, !isHasChatHistory());
            receiver = SPUtils.getInstance().getLoginResult().getPerUserName();
        }
        // Runs after isHasChatHistory above, so a greeting row added here is not counted in that
        // check.
        saveSayHIMessage(false);
    }

    @Override
    public void getContactNickNameCallBack(String nickName) {
        // In company mode the caller name shown to the peer is "nickname·companyName".
        receiver = nickName + "·" + SPUtils.getInstance().getLoginResultCom().getComName();
    }

    @Override
    public void updateTemplateList(List<TemplateMsgItem> mList) {
        showCommonExpressionDialog(mList);
    }

    @Override
    public void topConversationCallBack(boolean isTop, String conversationId) {
        // A toast for the result, then a REFRESH_SORT broadcast with the pin flag and conversation
        // id for any list that sorts conversations.
        if (isTop) {
            showToastTips("置顶成功");
        } else {
            showToastTips("取消置顶成功");
        }
        try {
            Intent mIntent = new Intent();
            mIntent.setAction(BUNDLE_ACTION_REFRESH_SORT);
            mIntent.putExtra(BUNDLE_ACTION_IS_TOP, isTop);
            mIntent.putExtra(BUNDLE_ACTION_CONVERSATION_ID, conversationId);
            getContext().sendBroadcast(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getComSessionCallBack(SessionDetail mSessionDetail) {
        // The invite params from the arguments are replaced by a fresh object filled from the
        // session detail.
        mInviteParams = new InviteParams();
        this.mSessionDetail = mSessionDetail;
        // Starts from the server's flag; loadBlackList may overwrite it later.
        isBlackList = this.mSessionDetail.isInBlackListFlag();
        messageList.setUserPhoto(new UserPhoto(mSessionDetail.getGender(), mSessionDetail.isHasUserPhotoUrl(), chatUserAvatar, mSessionDetail.getBuyFlag()));
        // Fields are copied from the most recent message. If that message is missing, the
        // exception is caught, leaving the new InviteParams empty and chatUserName unchanged.
        try {
            mInviteParams.setResumeId(mSessionDetail.getRecentPerMsg().getResumeId());
            mInviteParams.setModType(mSessionDetail.getRecentPerMsg().getModType());
            mInviteParams.setSourceId(mSessionDetail.getRecentPerMsg().getSourceId());
            mInviteParams.setChatPosId(mSessionDetail.getApplyPos() != null ? String.valueOf(mSessionDetail.getApplyPos().getPosId()) : null);
            chatUserName = mSessionDetail.getUserName();
            LogUtil.d("update invite params is successful");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnSessionListener != null) {
            mOnSessionListener.callBack(mSessionDetail);
        }
    }

    @Override
    public void getChatHistoryListCallBack(SessionDetail mSessionDetail) {
        // Company history arrives separately from the session detail and goes through the same
        // import as the personal history.
        saveChatMsgListToDb(mSessionDetail.getChatHistoryList());
    }

    /**
     * Turns server records into local messages and imports them in one batch. Text becomes text;
     * CMD becomes text only in personal mode; image and voice become placeholder text with their
     * attributes. Other types are skipped. A failure on one record drops only that record.
     */
    private void saveChatMsgListToDb(List<ChatMsgItem> chatHistoryList) {
        if (chatHistoryList == null || chatHistoryList.size() <= 0) {
            return;
        }
        List<EMMessage> mMsgList = new ArrayList<>();
        for (ChatMsgItem mMsgItem : chatHistoryList) {
            try {
                EMMessage msg = null;
                EMMessage.Type mMsgType = parseMsgType(mMsgItem.getMsgType());
                EaseContent mContent = null;
                EaseProperty mProperty = null;
                String content = mMsgItem.getContent();

                try {
                    // EaseContent expects objectBody.extra to be a string. Content such as
                    // {"message":"hi","objectBody":{"extra":{"a":1}}} fails, so extra is rewritten
                    // to the string "{\"a\":1}" and parsed again.
                    mContent = new Gson().fromJson(content, EaseContent.class);
                } catch (Exception e) {
                    // "extra" may arrive as an object; convert it to a string before parsing again
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(mMsgItem.getContent());
                        org.json.JSONObject objectBody = jsonObject.getJSONObject("objectBody");
                        objectBody.put("extra", objectBody.getJSONObject("extra").toString());
                        jsonObject.put("objectBody", objectBody);
                        mContent = new Gson().fromJson(jsonObject.toString(), EaseContent.class);
                    } catch (JSONException jsonException) {
                        Log.e(TAG, "convert: jsonFormat error");
                        jsonException.printStackTrace();
                    }
                    e.printStackTrace();
                }
                // If both parses failed, mContent is null, the exception reaches the outer catch,
                // and this record is skipped.
                mProperty = mContent.getObjectBody() == null ? new EaseProperty() : mContent.getObjectBody();
                switch (mMsgType) {
                    case TXT:
                        // The from, to, direction and time set below overwrite what the send
                        // factory chose, so these rows look like real history and not new sends.
                        msg = EMMessage.createTxtSendMessage(mContent.getMessage(), mMsgItem.getToUserId().toLowerCase());
                        break;
                    case CMD:
                        if (!SPUtils.getInstance().getVersionTypeIsCom())
                            msg = EMMessage.createTxtSendMessage(mContent.getMessage(), mMsgItem.getToUserId().toLowerCase());
                        break;
                    case IMAGE:
                        msg = EMMessage.createTxtSendMessage("[图片]", mMsgItem.getToUserId().toLowerCase());
                        break;
                    case VOICE:
                        msg = EMMessage.createTxtSendMessage("[语音]", mMsgItem.getToUserId().toLowerCase());
                        break;
                }
                if (msg == null) {
                    continue;
                }

                msg.setAttribute("extra_params", mProperty.parseToJsonObject());
                // Server ids are upper-case ("PER_42"); they are lower-cased to match the SDK ids
                // used here.
                msg.setTo(mMsgItem.getToUserId().toLowerCase());
                msg.setFrom(mMsgItem.getFromUserId().toLowerCase());
                msg.setAcked(true);
                msg.setDelivered(true);
                msg.setDeliverAcked(true);
                msg.setStatus(EMMessage.Status.SUCCESS);
                msg.setChatType(EMMessage.ChatType.Chat);
                msg.setDirection(parseDirect(mMsgItem));
                msg.setMsgTime(mMsgItem.getCreateDate());
                // Reusing the server message id makes a later import of the same record carry the
                // same id.
                msg.setMsgId(mMsgItem.getMsgId());
                mMsgList.add(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        saveMsgToDb(mMsgList);
    }

    /**
     * True when the record was sent to this side. The prefixes are upper-case because
     * uploadChatMessage upper-cases both ids.
     */
    private boolean isAckedMsg(ChatMsgItem mItem) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            return mItem.getToUserId().startsWith("COM") ? true : false;
        } else {
            return mItem.getToUserId().startsWith("PER") ? true : false;
        }
    }

    private EMMessage.Direct parseDirect(ChatMsgItem mItem) {
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            // From ids are lower-cased first. "PER_42" becomes "per_42", which in company mode
            // makes the record an incoming message.
            return mItem.getFromUserId().toLowerCase().startsWith("per_") ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
        } else {
            return mItem.getFromUserId().toLowerCase().startsWith("com_") ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
        }
    }

    /**
     * Maps the upload's type names ("TXT", "IMAGE", "VOICE", "CMD") back to SDK types. Only text
     * also accepts lower case; "image", an empty value or any unknown name falls back to TXT.
     */
    private EMMessage.Type parseMsgType(String msgType) {
        if (!TextUtils.isEmpty(msgType)) {
            if (msgType.equals("txt") || msgType.equals("TXT")) {
                return EMMessage.Type.TXT;
            }
            if (msgType.equals("IMAGE")) {
                return EMMessage.Type.IMAGE;
            }
            if (msgType.equals("VOICE")) {
                return EMMessage.Type.VOICE;
            }
            if (msgType.equals("CMD")) {
                return EMMessage.Type.CMD;
            }
        }
        return EMMessage.Type.TXT;
    }

    @Override
    public void saveComSessionCallBack(SessionDetail mSessionDetail) {
        this.mSessionDetail = mSessionDetail;
        messageList.setUserPhoto(new UserPhoto(mSessionDetail.getGender(), mSessionDetail.isHasUserPhotoUrl(), chatUserAvatar, mSessionDetail.getBuyFlag()));
        if (mOnSessionListener != null) {
            mOnSessionListener.callBack(mSessionDetail);
        }
    }

    @Override
    public void getPerSessionCallBack(SessionDetail mSessionDetail) {
        // History is imported before the session is stored and listeners are told.
        saveChatMsgListToDb(mSessionDetail.getChatHistoryList());
        this.mSessionDetail = mSessionDetail;
        if (mOnSessionListener != null) {
            mOnSessionListener.callBack(mSessionDetail);
        }
    }

    public void setOnSessionListener(OnSessionListener onSessionListener) {
        mOnSessionListener = onSessionListener;
    }

    @Override
    public String getChatUserId() {
        return chatUserId;
    }

    @Override
    public void postCheckFailed(String errorMsg) {
        new SimpleDialog.Builder(getContext()).title(errorMsg).withPositiveContent("我知道了", (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void postCheckSucceed() {
        ActivityUtil.startActivity(PostJobActivity.class);
    }

    /**
     * Imports on an IO thread, then on the main thread redraws and re-places the greeting row,
     * whose time is reset to now, later than the imported history.
     */
    private void saveMsgToDb(final List<EMMessage> mMsgList) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                EMChatManager mManager = EMClient.getInstance().chatManager();
                if (mManager != null) {
                    mManager.importMessages(mMsgList);
                }
                subscriber.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                messageList.refreshSelectLast();
                saveSayHIMessage(false);
            }
        });
    }

    /**
     * An empty conversation goes through the batch import, which also refreshes and re-places the
     * greeting. Otherwise the message is inserted and the list is redrawn directly.
     */
    private void SaveAndToCache(final EMMessage mDeliverMsg) {
        EMChatManager mManager = EMClient.getInstance().chatManager();
        if (mManager != null) {
            EMConversation mConversation = mManager.getConversation(chatUserId);
            if (mConversation.getAllMsgCount() == 0) {
                saveMsgToDb(new ArrayList<EMMessage>() {
                    {
                        add(mDeliverMsg);
                    }
                });
            } else {
                mConversation.insertMessage(mDeliverMsg);
                messageList.refreshSelectLast();
            }
        }
    }

    /**
     * Keeps one "set your greeting" placeholder (chatType 1, MsgExtra 12) in the local
     * conversation. isRemove true deletes it; false, only while SPUtils.isShowSayHi() is on,
     * either moves the existing row to the current time or inserts a new one. The row is only
     * inserted locally and is never handed to sendMessage.
     */
    private void saveSayHIMessage(boolean isRemove) {
        // Removal always proceeds; insert or update happens only while the greeting setting is on.
        if (isRemove || SPUtils.getInstance().isShowSayHi()) {
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    if (conversation == null) {
                        return;
                    }

                    // The greeting placeholder uses chatUserId as its message id; the reconnect
                    // prompt of SaveConnectMsgToDb has its own, so each method finds, moves or
                    // removes only its own row.
                    EMMessage message = conversation.getMessage(chatUserId, true);
                    if (message != null) {
                        if (isRemove) {
                            conversation.removeMessage(chatUserId);
                        } else {
                            message.setMsgTime(System.currentTimeMillis());
                            conversation.updateMessage(message);
                        }
                    } else {
                        if (!isRemove) {
                            String sayHI = "设置你的招呼语";
                            EMMessage mDeliverMsg = EMMessage.createTxtSendMessage(sayHI, chatUserId);
                            EaseProperty mAttribute = new EaseProperty();
                            // chatType 1 with MsgExtra 12. No case in onBubbleClick's switch
                            // matches 12, so a tap on it only reaches the helper.
                            mAttribute.setChatType(1);
                            mAttribute.setExtra(JSONObject.toJSONString(new MsgExtra(12)));
                            mDeliverMsg.setAttribute("extra_params", mAttribute.parseToJsonObject());
                            mDeliverMsg.setMsgId(chatUserId);
                            mDeliverMsg.setAcked(true);
                            mDeliverMsg.setDelivered(true);
                            mDeliverMsg.setDeliverAcked(true);
                            mDeliverMsg.setStatus(EMMessage.Status.SUCCESS);
                            mDeliverMsg.setDirection(EMMessage.Direct.SEND);
                            mDeliverMsg.setMsgTime(System.currentTimeMillis());
                            conversation.insertMessage(mDeliverMsg);
                        }
                    }
                    subscriber.onNext("");
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object obj) {
                    messageList.refreshSelectLast();
                }
            });
        }
    }

    /**
     * Persists a changed message in this conversation and scrolls the list to the end.
     */
    private void updateMessageToCache(EMMessage mDeliverMsg) {
        EMChatManager mManager = EMClient.getInstance().chatManager();
        if (mManager != null) {
            EMConversation mConversation = mManager.getConversation(chatUserId);
            mConversation.updateMessage(mDeliverMsg);
            messageList.refreshSelectLast();
        }
    }

    /**
     * Looks up a stored message whose id is the position id followed by the peer id, for example
     * "15per_42"; it returns null when no chat manager, peer or conversation exists.
     */
    private EMMessage getDeliveryMessage(DeliveryPos applyPos) {
        EMMessage deliverMsg = null;
        EMChatManager mManager = EMClient.getInstance().chatManager();
        if (mManager != null && !TextUtils.isEmpty(chatUserId)) {
            EMConversation mConversation = mManager.getConversation(chatUserId);
            if (mConversation != null) {
                deliverMsg = mConversation.getMessage(applyPos.getPosId() + chatUserId, true);
            }
        }
        return deliverMsg;
    }

    /**
     * True when the local conversation holds at least one message, local-only rows included.
     */
    private boolean isHasChatHistory() {
        EMChatManager mManager = EMClient.getInstance().chatManager();
        if (mManager != null && !TextUtils.isEmpty(chatUserId)) {
            EMConversation mConversation = mManager.getConversation(chatUserId);
            if (mConversation != null) {
                return mConversation.getAllMsgCount() > 0 ? true : false;
            }
        }
        return false;
    }


    /**
     * 自定义权限申请
     */
    private void showVideoInterviewPermissionsPop() {
        PermissionsPop permissionsPop = new PermissionsPop(getActivity(), Gravity.BOTTOM);
        permissionsPop.setTitle("申请【相机】【麦克风】权限");
        permissionsPop.setContent("用于上传头像、聊天发送图片、扫码识别、视频面试等功能");
        permissionsPop.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                // Confirming clears the ask flag, so the next tap on the menu item goes straight
                // to the permission check without this popup.
                SPUtils.getInstance().setVideoInterviewPermissionAsk(false);
                permissionsPop.dismiss();
                PerChatFragmentPermissionsDispatcher.askPermissionForVideoInterviewWithPermissionCheck(PerChatFragment.this);
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mRlHeadCommon, false);
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,})
    public void askPermissionForVideoInterview() {
        gotoVideoCall();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,})
    void showRationaleForVideoInterview(PermissionRequest request) {
        showRationaleDialogForVideoInterview();
    }

    private void showRationaleDialogForVideoInterview() {
        new SimpleDialog.Builder(getContext()).title("提示信息").content("该功能需要【相机】【麦克风】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限").contentGravity(Gravity.CENTER).withPositiveContent("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingUtil.GoToSetting(getActivity());
                dialog.dismiss();
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show().setCancelable(false);
    }

    public void showShortMsg() {
        mPresenter.loadTemplateListData();
    }

    public void gotoVideoCall() {
        // When connected, starts the call for result with request code 9, which onActivityResult
        // turns into a chatType 8 message. Otherwise only the reconnect prompt is shown.
        if (EaseUI.getConnectStatus()) {
            ActivityUtil.startActivityForResult(this, EaseVideoCallActivity.newBundle(chatUserId, receiver, chatUserName, false), EaseVideoCallActivity.class, 9);
        } else {
            SaveConnectMsgToDb(false);
        }
    }

    /**
     * send text message
     *
     * @param content
     */
    protected void sendCallBackMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, chatUserId);
        // Stored just before sendMessage, which takes it for this message only. The SDK may call
        // onSuccess off the main thread, so the dialog is posted to the UI thread.
        mLeaveMsgCallBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessageSendDialog();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
        sendMessage(message, null);
    }

    protected void sendTextMessage(String content) {
        // Text with @ mentions goes through sendAtMessage. Other text needs a non-empty peer id
        // and goes to the lower-cased id.
        if (EaseAtMessageHelper.get().containsAtUsername(content)) {
            sendAtMessage(content);
        } else {
            if (!TextUtils.isEmpty(chatUserId)) {
                sendMessage(EMMessage.createTxtSendMessage(content, chatUserId.toLowerCase()), null);
            }
        }
    }


    private void sendAtMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, chatUserId);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(chatUserId);
        // The group owner mentioning everyone sends "ALL"; every other case sends the mentioned
        // names as a JSON array.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner()) && EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
        sendMessage(message, null);
    }

    /**
     * send big expression message
     *
     * @param name
     * @param identityCode
     */
    protected void sendBigExpressionMessage(String name, String identityCode) {
        sendMessage(EaseCommonUtils.createExpressionMessage(chatUserId, name, identityCode), null);
    }

    /**
     * send voice
     *
     * @param filePath
     * @param voiceLength
     */
    protected void sendVoiceMessage(String filePath, int voiceLength) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, voiceLength, chatUserId);
        EaseProperty mAttribute = new EaseProperty();
        // chatType 3 marks voice. The attribute is passed on so uploadChatMessage can record the
        // remote URL, file name and length.
        mAttribute.setChatType(3);
        sendMessage(message, mAttribute);
    }

    /**
     * send image
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, chatUserId);
        EaseProperty mAttribute = new EaseProperty();
        // chatType 2 marks images; uploadChatMessage later adds the remote URL, size and name to
        // this attribute.
        mAttribute.setChatType(2);
        sendMessage(message, mAttribute);
    }

    /**
     * send location message
     *
     * @param latitude
     * @param longitude
     * @param locationAddress
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, chatUserId);
        sendMessage(message, null);
    }

    /**
     * send video
     *
     * @param videoPath
     * @param thumbPath
     * @param videoLength
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, chatUserId);
        sendMessage(message, null);
    }

    /**
     * send file
     *
     * @param filePath
     */
    protected void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, chatUserId);
        sendMessage(message, null);
    }

    /**
     * send message
     *
     * @param message
     */
    protected void sendMessage(EMMessage message, final EaseProperty finalAttribute) {
        if (message == null) {
            return;
        }
        // The one-shot callback is taken and cleared before the connection check, so it never
        // carries over to a later message, even when this send does not happen.
        final EMCallBack leaveMsgCallBack = mLeaveMsgCallBack;
        mLeaveMsgCallBack = null;
        // When offline, the message is neither sent nor stored; only the reconnect prompt is
        // shown.
        if (EaseUI.getConnectStatus()) {
            if (chatFragmentHelper != null) {
                //set extension
                chatFragmentHelper.onSetMessageAttributes(message);
            }
            if (finalAttribute != null) {
                message.setAttribute("extra_params", finalAttribute.parseToJsonObject());
            }
            if(message != null){
                // The push extension is built from the message as it stands now, after
                // "extra_params" is set.
                message.setAttribute("em_apns_ext", EaseApns.joinToProperty(message).parseToJsonObject());
            }
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtil.e("IMChat - 发送消息成功");
                    if (leaveMsgCallBack != null) {
                        leaveMsgCallBack.onSuccess();
                    }
                    // The server copy is uploaded only after the SDK reports success. In this
                    // class image and voice messages are built only by sendImageMessage and
                    // sendVoiceMessage, which always pass an attribute for uploadChatMessage to
                    // fill.
                    uploadChatMessage(finalAttribute, message);
                    try {
                        Intent mIntent = new Intent();
                        mIntent.setAction(BUNDLE_ACTION_REFRESH_SORT);
                        mIntent.putExtra(BUNDLE_ACTION_IS_SEND_MESSAGE, true);
                        // Tells conversation lists that a message was sent so they can re-sort.
                        getContext().sendBroadcast(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isMessageInit) {
                        messageList.refresh();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    LogUtil.d("onError: " + code + ", error: " + error);
                    if (isMessageInit) {
                        messageList.refresh();
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                    // Progress events only redraw the list, so upload progress shows in the
                    // bubble.
                    Log.i("HuanXin", "onProgress: " + progress);
                    if (isMessageInit) {
                        messageList.refresh();
                    }
                }
            });
            EMClient.getInstance().chatManager().sendMessage(message);
            // The new bubble is shown and scrolled to right away, before the send finishes.
            if (isMessageInit) {
                messageList.refreshSelectLast();
            }
        } else {
            SaveConnectMsgToDb(false);
        }
    }

    protected void uploadChatMessage(final EaseProperty finalAttribute, final EMMessage message) {
        // Builds the server record: content is the JSON {message, objectBody}. Image and voice use
        // placeholder text and copy remote URL, size, name or length into the attribute; text uses
        // its body. Other types leave message empty.
        EaseContent mContent = new EaseContent();
        if (message.getType() == EMMessage.Type.IMAGE) {
            mContent.setMessage("[图片]");
            EMImageMessageBody mBody = (EMImageMessageBody) message.getBody();
            finalAttribute.setFilePath(mBody.getRemoteUrl());
            finalAttribute.setWidth(mBody.getWidth());
            finalAttribute.setHeight(mBody.getHeight());
            finalAttribute.setFileName(mBody.getFileName());
        } else if (message.getType() == EMMessage.Type.VOICE) {
            mContent.setMessage("[语音]");
            EMVoiceMessageBody mBody = (EMVoiceMessageBody) message.getBody();
            finalAttribute.setFilePath(mBody.getRemoteUrl());
            finalAttribute.setFileName(mBody.getFileName());
            finalAttribute.setFileCount(mBody.getLength());
        } else if (message.getType() == EMMessage.Type.TXT) {
            mContent.setMessage(((EMTextMessageBody) message.getBody()).getMessage());
        }
        mContent.setObjectBody(finalAttribute);

        ChatMsgReq mReq = new ChatMsgReq();
        mReq.setMsgId(message.getMsgId());
        mReq.setComeFrom(SPUtils.getInstance().getVersionTypeIsCom() ? "COM" : "PER");
        // Ids are upper-cased ("per_42" becomes "PER_42"). saveChatMsgListToDb and parseDirect
        // lower-case them again on import, and isAckedMsg tests the upper-case prefix.
        mReq.setFromUserId(message.getFrom().toUpperCase());
        mReq.setToUserId(message.getTo().toUpperCase());
        // The enum name ("TXT", "IMAGE", "VOICE") is the form parseMsgType reads back.
        mReq.setMsgType(message.getType().toString());
        mReq.setContent(JSONObject.toJSONString(mContent));
        mReq.setCreateDate(message.getMsgTime());
        mPresenter.uploadChatMsg(mReq);
    }

    private String generateUploadMsg(EaseProperty finalAttribute, EMMessage message) {
        // Serialises the whole message with fastjson and adds the attribute as objectBody inside
        // its body.
        JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(message));
        object.getJSONObject("body").put("objectBody", finalAttribute);
        LogUtil.e("上传消息为：" + object.toJSONString());
        return object.toJSONString();
    }

    /**
     * 重发消息
     */
    public void resendMessage(EMMessage message) {
        // Resets the status and sends again directly, so the connection check, attributes and
        // upload step of sendMessage do not run here.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refresh();
    }

    private void initPickPhotoDialog() {
        // Created once and reused. The camera path depends on this instance, since
        // pickPhotoCameraPermissionCallBack does nothing while it is null.
        if (mPickPhotoDialog == null) {
            mPickPhotoDialog = new EasePickPhotoDialog();
            mPickPhotoDialog.setParentFragment(this);
            mPickPhotoDialog.setOnPickPhotoListener(new EasePickPhotoDialog.PickPhotoListener() {
                @Override
                public void onTakePhotoClick() {
                    requestCameraPermissions();
                }

                @Override
                public void onPickPhotoClick() {
                    mPickPhotoDialog.dismiss();
                    mPickPhotoDialog.openPickPhotoForPerChat();
                }
            });
        }
    }

    private void showPickPhotoDialog() {
        initPickPhotoDialog();
        mPickPhotoDialog.show(this, getFragmentManager(), "pickPhoto");
    }

    /**
     * 自定义权限申请
     */
    private void requestCameraPermissions() {
        // As with the microphone, the flag decides whether an explanation popup comes before the
        // permission check.
        if (SPUtils.getInstance().isPermissionCamera()) {
            showCameraPermissionsPop();
        } else {
            PerChatFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(PerChatFragment.this);
        }
    }

    private void showCameraPermissionsPop() {
        PermissionsPop permissionsPop = new PermissionsPop(getActivity(), Gravity.BOTTOM);
        permissionsPop.setTitle("申请相册权限");
        permissionsPop.setContent("用于上传头像、聊天发送图片、扫码识别、视频面试等功能");
        permissionsPop.setOnListener(new PermissionsPop.OnListener() {
            @Override
            public void onClick() {
                permissionsPop.dismiss();
                PerChatFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(PerChatFragment.this);
            }

            @Override
            public void onCancel() {
                permissionsPop.dismiss();
            }
        });
        if (!permissionsPop.isShowing()) {
            permissionsPop.show(mRlHeadCommon, false);
        }
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickPhotoCameraPermissionCallBack() {
        if (mPickPhotoDialog != null) {
            // Any exception from dismissing is logged, so the camera still opens.
            try {
                mPickPhotoDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPickPhotoDialog.openTakePhoto();
        }
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCameraRationaleForPermission(PermissionRequest request) {
        // An older rationale dialog is closed before a new one replaces it in simpleDialog.
        if (simpleDialog != null && simpleDialog.isShowing()) {
            simpleDialog.dismiss();
        }
        showCameraRationaleDialog(false, request);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onCameraPermissionDeniedAction() {

    }

    private void showCameraRationaleDialog(boolean goToSetting, final PermissionRequest request) {
        // Stored in simpleDialog so onResume can cancel it. With goToSetting false, confirm closes
        // the dialog and lets PermissionsDispatcher show the system request.
        simpleDialog = new SimpleDialog.Builder(getActivity()).title("提示信息").content("拍照需要摄像头权限、存储权限,请开启或者前往设置页面更改!").contentGravity(Gravity.CENTER).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (goToSetting) {
                    SettingUtil.GoToSetting(getActivity());
                } else {
                    dialog.dismiss();
                    request.proceed();
                }
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * show emptyHistory dialog
     */
    protected void emptyHistory() {
        String st = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(getActivity(), null, st, null, new EaseAlertDialog.AlertDialogUser() {

            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    // The true flag also deletes the conversation's stored messages.
                    EMClient.getInstance().chatManager().deleteConversation(chatUserId, true);
                    messageList.refresh();
                }
            }
        }, true).show();
    }

    protected void hideKeyboard() {
        // Compares the whole soft input mode with STATE_HIDDEN. initView set ALWAYS_HIDDEN, which
        // is a different value, so the keyboard is hidden whenever a view has focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * forward message
     *
     * @param forward_msg_id
     */
    protected void forwardMessage(String forward_msg_id) {
        // Re-sends a stored message by id. Text and big emoji are sent again as such, images from
        // the local file or, if that is gone, the thumbnail; other types are not sent.
        final EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
                    sendBigExpressionMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage(), forward_msg.getStringAttribute("em_expression_id", null));
                } else {
                    sendTextMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage());
                }
                break;
            case IMAGE:
                // send image
                String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // send thumb nail if original image does not exist
                        filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
                    }
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }

        // If the source came from a chat room, that room is left afterwards.
        if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
        }

    }

    public void setChatFragmentListener(PerChatNewFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    public void doChatMicroPermissionAction() {
        showMicDialog();
    }

    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void onPermissionAskAgain() {
        // Permanently denied: the dialog can only send the user to settings, so no request is
        // needed.
        showRationaleDialog(true, null);
    }

    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showRationaleForPermission(PermissionRequest request) {
        // The system dialog is requested again without showing any explanation first.
        request.proceed();
    }

    /**
     * request is used only when isOpenSetting is false, so the null passed from
     * onPermissionAskAgain is never dereferenced. Cancel also cancels the pending request in that
     * case.
     */
    private void showRationaleDialog(boolean isOpenSetting, final PermissionRequest request) {
        new SimpleDialog.Builder(getActivity()).title("提示信息").content("该功能需要【麦克风】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限").contentGravity(Gravity.CENTER).withPositiveContent("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isOpenSetting) {
                    SettingUtil.GoToSetting(getActivity());
                } else {
                    dialog.dismiss();
                    request.proceed();
                }
            }
        }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!isOpenSetting) request.cancel();
                dialog.dismiss();
            }
        }).show().setCancelable(false);
    }

    @Override
    public void getCurrentPosDataCallback(boolean isInvite, boolean isApply) {
        // The presenter has already loaded the company's open positions; the flags say which flow
        // asked for them.
        List<PosManageItem> posManageItems = mPresenter.getInviteParams();
        if (isInvite) {
            if (posManageItems != null && posManageItems.size() != 0) {
                // "per_42" gives 42 for the invite screen. With mInviteParams set, each missing id
                // falls back to 0, and a missing module type to "receive".
                String perUserId = !TextUtils.isEmpty(chatUserId) ? chatUserId.split("_")[1] : "";
                ActivityUtil.startActivityForResult(this, mInviteParams == null ? InviteInterviewActivity.newBundle("receive", 0, chatUserName, 0, 0, Integer.parseInt(perUserId)) : InviteInterviewActivity.newBundle(!TextUtils.isEmpty(mInviteParams.getModType()) ? mInviteParams.getModType() : "receive", !TextUtils.isEmpty(mInviteParams.getChatPosId()) ? Integer.parseInt(mInviteParams.getChatPosId()) : 0, chatUserName, !TextUtils.isEmpty(mInviteParams.getSourceId()) ? Integer.parseInt(mInviteParams.getSourceId()) : 0, !TextUtils.isEmpty(mInviteParams.getResumeId()) ? Integer.parseInt(mInviteParams.getResumeId()) : 0, Integer.parseInt(perUserId))
                        , InviteInterviewActivity.class
                        , InviteInterviewActivity.REQUEST_CODE_INTERVIEW);
            } else {
                // No open positions: offer to publish one instead of inviting.
                showPosEmptyDialog();
            }
        } else {
            showPickPosDialog(posManageItems, isApply);
        }

    }

    private void showPosEmptyDialog() {
        new SimpleDialog.Builder(getContext()).content("目前没有在招职位").contentGravity(Gravity.CENTER).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).withPositiveContent("发布职位", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Publishing first asks the presenter to check the position status;
                // postCheckSucceed or postCheckFailed shows the outcome.
                mPresenter.checkPosStatus();
            }
        }).build().show();
    }

    private void showPickPosDialog(List<PosManageItem> lists, boolean isApply) {
        // isApply true means the company is inviting a resume for the chosen position. False means
        // it is changing the position this chat is about.
        EasePickPosDialog mDialog = EasePickPosDialog.newInstance((ArrayList) lists, 0);
        mDialog.setListener(new EasePickPosDialog.OnClickConfirmListener() {
            @Override
            public void onClickConfirm(PosManageItem item) {
                // The chosen position is written into mInviteParams and the session; the invite
                // starts only when session detail exists.
                if (isApply) {
                    if (mInviteParams != null) {
                        mInviteParams.setChatPosId(String.valueOf(item.getPosId()));
                    }
                    if (mSessionDetail != null && mSessionDetail.getApplyPos() != null) {
                        mSessionDetail.getApplyPos().setPosId(item.getPosId());
                    } else if (mSessionDetail != null) {
                        DeliveryPos mPos = new DeliveryPos();
                        mPos.setPosId(item.getPosId());
                        mSessionDetail.setApplyPos(mPos);
                    }
                    if (mSessionDetail != null) {
                        initiateChat();
                    }
                } else {
                    // Company conversation id "comUserId_perNumericId", the same form setPresenter
                    // builds.
                    String conversationId = SPUtils.getInstance().getLoginResultCom().getComUserId() + "_" + (!TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_") ? chatUserId.split("_")[1] : "");
                    if (mInviteParams != null) {
                        mInviteParams.setChatPosId(String.valueOf(item.getPosId()));
                    }
                    if (mSessionDetail != null && mSessionDetail.getApplyPos() != null) {
                        mSessionDetail.getApplyPos().setPosId(item.getPosId());
                    } else if (mSessionDetail != null) {
                        DeliveryPos mPos = new DeliveryPos();
                        mPos.setPosId(item.getPosId());
                        mSessionDetail.setApplyPos(mPos);
                    }
                    mPresenter.saveComSessionDetail(conversationId, mInviteParams);

                    if (!TextUtils.isEmpty(chatUserId)) {
                        // Sends the change-of-position signal to the peer; the result is only
                        // logged.
                        EaseUtil.sendComChangePosMessage(chatUserId.toLowerCase()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EaseUtil.EaseEvent>() {
                            @Override
                            public void call(EaseUtil.EaseEvent easeEvent) {
                                LogUtil.d("[修改沟通职位]发送成功");
                            }
                        });
                    }
                    // A position card follows, so the peer sees which position is now discussed.
                    sendPickPosMessage(item);
                }
            }

            @Override
            public void onPostJob() {
                mPresenter.checkPosStatus();
            }
        });
        mDialog.show(getFragmentManager(), "refresh_pos_dialog");

    }

    protected void sendPickPosMessage(PosManageItem item) {
        if (!TextUtils.isEmpty(chatUserId)) {
            EaseProperty mAttribute = new EaseProperty();
            // chatType 4 position card. A receiving chat reads this extra in onMessageReceived to
            // update its apply position.
            mAttribute.setChatType(4);
            CurrentPositionItem mItem = new CurrentPositionItem();
            mItem.setPosName(item.getPosName());
            mItem.setPosId(item.getPosId());
            mItem.setPosNum(item.getPosNum());
            mItem.setCreateDate(item.getCreateDate());
            mItem.setReqWorkYear(item.getReqWorkYear());
            mItem.setReqDegree(item.getReqDegree());
            mItem.setReqWorkLocationCityAddr(item.getReqWorkLocationCityAddr());
            mItem.setSalaryStr(item.getSalaryStr());
            mItem.setPropertyStr(item.getPropertyStr());
            mAttribute.setExtra(JSONObject.toJSONString(mItem));
            EMMessage message = EMMessage.createTxtSendMessage("[职位信息]", chatUserId.toLowerCase());
            sendMessage(message, mAttribute);
        }
    }

    public void sendInviteMessage(InviteInterviewReq item) {
        if (!TextUtils.isEmpty(chatUserId)) {
            EMMessage message = EMMessage.createTxtSendMessage("[邀请面试信息]", chatUserId.toLowerCase());
            EaseProperty mAttribute = new EaseProperty();
            // chatType 5 invite card; clickInterviewInvite parses this extra back into an
            // InviteInterviewReq.
            mAttribute.setChatType(5);
            mAttribute.setExtra(JSONObject.toJSONString(item));
            sendMessage(message, mAttribute);
        }
    }

    public void applyResume() {
        // Nothing happens while the peer is blocked.
        if (!isBlackList) {
            mPresenter.pickResumeToSubmit();
        }
    }

    public void unInterest(int messagePosId) {
        // No listener, so submitting only reports the reason to the presenter.
        showNoInterestDialog(messagePosId, null);
    }

    @Override
    public void unInterestCallBack(int reasonType) {
        // Reason id 3 reads list entry 2; the list order must match the reason ids. The note is a
        // chatType 7 system row.
        EMMessage message = EMMessage.createTxtSendMessage(String.format("已标记为：暂不考虑(%s)", uninterestedList.get(reasonType - 1).getType()), chatUserId.toLowerCase());
        EaseProperty mAttribute = new EaseProperty();
        mAttribute.setChatType(7);
        if (message == null) {
            return;
        }
        // The note is stored locally through SaveAndToCache and never sent to the peer; offline,
        // only the reconnect prompt appears.
        if (EaseUI.getConnectStatus()) {
            if (chatFragmentHelper != null) {
                //set extension
                chatFragmentHelper.onSetMessageAttributes(message);
            }
            message.setAttribute("extra_params", mAttribute.parseToJsonObject());
            if (message != null) {
                message.setAttribute("em_apns_ext", EaseApns.joinToProperty(message).parseToJsonObject());
            }
            SaveAndToCache(message);
        } else {
            SaveConnectMsgToDb(false);
        }
    }

    interface NoInterestDialogListener {
        void callBack(int position, int messagePosId);
    }

    /**
     * Builds a new reason grid each time. The submit view is enabled only while a reason is
     * selected, and its handler reads element 0 of the selection.
     */
    private void showNoInterestDialog(int messagePosId, NoInterestDialogListener listener) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_un_interst, null, false);
        ((ImageView) rootView.findViewById(R.id.iv_close_unInterestDialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    LogUtil.takeBehaviorLog("per:app:chat:NotInterested:cancel");
                    dialog.dismiss();
                }
            }
        });
        TextView tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit_unInterestDialog);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets showType 1 before the dialog closes; clickDeliveryPos then
                // records favour 0.
                if (dialog != null && dialog.isShowing()) {
                    if (listener != null) {
                        listener.callBack(1, 0);
                    }
                    dialog.dismiss();
                }
                Log.e(TAG, "onClick: " + myAdapter.getSelectedList().get(0));
                LogUtil.takeBehaviorLog("per:app:chat:NotInterested:confirm", "type", String.valueOf(myAdapter.getSelectedList().get(0)), "com_user_id", chatUserId);
                // The selected reason id goes to the presenter with the position id;
                // unInterestCallBack later gets the reason back.
                mPresenter.unInterest(messagePosId, myAdapter.getSelectedList().get(0));
            }
        });

        RecyclerView rvReasonList = (RecyclerView) rootView.findViewById(R.id.rv_reasonList_unInterestDialog);
        // Three reasons per row.
        rvReasonList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        myAdapter = new MyAdapter(uninterestedList, new MyAdapter.Listener() {
            @Override
            public void selectedChanged(LinkedList<Integer> selected) {
                tvSubmit.setEnabled(selected.size() != 0);
            }
        });
        rvReasonList.setAdapter(myAdapter);
        // Every reason gets 6 dp on each side, so neighbours are 12 dp apart.
        rvReasonList.addItemDecoration(new ReasonItemDecortion(ScreenUtils.dip2px(getContext(), 6)));
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Touching outside does not close the dialog; only the close icon or submit does.
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Gives every item the same inset on all four sides.
     */
    class ReasonItemDecortion extends RecyclerView.ItemDecoration {
        private int space;

        public ReasonItemDecortion(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }

    public void inviteResume() {
        // With a known position the resume invite starts at once; otherwise the position picker
        // opens in apply mode and starts it after a choice.
        if (mSessionDetail != null && mSessionDetail.getApplyPos() != null && mSessionDetail.getApplyPos().getPosId() != 0) {
            initiateChat();
        } else {
            mPresenter.getCurrentPosData(false, true);
        }
    }

    public void inviteInterview() {
        // Needs the most recent message's module type and resume id; without them nothing happens.
        if (mSessionDetail != null && mSessionDetail.getRecentPerMsg() != null) {
            mPresenter.checkInterview(mSessionDetail.getRecentPerMsg().getModType(), mSessionDetail.getRecentPerMsg().getResumeId());
        }
    }

    @Override
    public void showImperfect() {
        // Offers two ways forward: invite the resume for delivery, or spend points to view contact
        // details, which starts with a balance check.
        SimpleDialog.Builder builder = new SimpleDialog.Builder(getActivity());
        ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_resume_imperfect, null);

        View dialog_apply = view.findViewById(R.id.dialog_apply);
        View dialog_buy = view.findViewById(R.id.dialog_buy);
        builder.customView(view);
        SimpleDialog dialog = builder.build();

        dialog_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteResume();
                dialog.dismiss();
            }
        });

        dialog_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkRemainedPoint();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void selectPos() {
        // A known position opens its detail page; otherwise the picker opens to choose the chat
        // position.
        if (mSessionDetail != null && mSessionDetail.getApplyPos() != null && mSessionDetail.getApplyPos().getPosId() != 0) {
            ActivityUtil.startActivity(PosDetailActivity.newBundle(mSessionDetail.getApplyPos().getPosId(), "ongoing", true), PosDetailActivity.class);
        } else {
            mPresenter.getCurrentPosData(false, false);
        }
    }

    @Override
    public void showPickResumeDialog() {
        // Nothing is shown when no resume is available.
        if (mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0)
            return;
        ResumeDefaultDialog mDialog = ResumeDefaultDialog.newInstance(null, (ArrayList) mPresenter.getResumePickList(), true);
        mDialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
            @Override
            public void onResumeChangeListener(ResumeItem resumeItem) {
                // The chosen resume is applied to the session's position, so applyPos must be set.
                mPresenter.submitResumeApply(String.valueOf(mSessionDetail.getApplyPos().getPosId()), String.valueOf(resumeItem.getId()));
            }
        });
        mDialog.show(getChildFragmentManager(), "showPickResumeToSubmit");
    }

    @Override
    public void submitDefaultCallBack(String resumeId) {
        // Logs the apply with company, peer, conversation, position and resume, then submits the
        // default resume.
        LogUtil.takeBehaviorLog("per:app:chat:apply", "comId", companyId, "com_user_id", chatUserId, "conversationId", mSessionDetail.getConversationId(), "posId", String.valueOf(mSessionDetail.getApplyPos().getPosId()), "resumeId", resumeId);
        mPresenter.submitResumeApply(String.valueOf(mSessionDetail.getApplyPos().getPosId()), resumeId);
    }

    @Override
    public void updateApplyCallBack() {
        // Runs after a successful apply: the listeners are told first, and then the card that
        // started the apply is updated.
        if (perChatFragmentListener != null) {
            perChatFragmentListener.onDeliverySucceedCallBack();
        }
        if (mOnSessionListener != null) {
            mOnSessionListener.callBack(mSessionDetail);
        }
        // Only a chatType 1, subtype 13 card is marked delivered, which stops onBubbleClick from
        // applying again for it.
        if (contextMenuMessage != null && EaseProperty.parseToProperty(contextMenuMessage).getChatType() == 1) {
            EaseProperty mAttribute = new EaseProperty();
            try {
                mAttribute = EaseProperty.parseToProperty(contextMenuMessage.getJSONObjectAttribute("extra_params"));
            } catch (HyphenateException e) {
                LogUtil.d("chatType params is not find");
            }
            MsgExtra mExtra = JSONObject.parseObject(mAttribute.getExtra(), MsgExtra.class);
            if (mExtra != null && mExtra.getChatType() == 13) {
                ((BaseActivity) mActivity).showChangeFindJobIntentDialog();
                DeliveryRequest mRequest = JSONObject.parseObject(mAttribute.getExtra(), DeliveryRequest.class);
                mRequest.setDelivery(true);
                mAttribute.setExtra(JSONObject.toJSONString(mRequest));
                contextMenuMessage.setAttribute("extra_params", mAttribute.parseToJsonObject());
                EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);
            }
        }
        String mPosId = null;
        String mPosNum = null;
        if (mSessionDetail != null && mSessionDetail.getApplyPos() != null) {
            mPosId = String.valueOf(mSessionDetail.getApplyPos().getPosId());
            mPosNum = String.valueOf(mSessionDetail.getApplyPos().getPosNum());
        }
        if (!TextUtils.isEmpty(mPosId) && !TextUtils.isEmpty(mPosNum)) {
            // With a position id and count, the company users for this position are fetched; type
            // 2 comes back in chatComUsersCallBack.
            mPresenter.getChatComUsers(2, mPosId, mPosNum);
        }
    }

    @Override
    public void chatComUsersCallBack(ChatComUsers chatComUsers, int type) {
        // For each company user, a position card is built from the session's apply position and
        // sent through EaseUtil.straightTalk.
        for (ChatComUsersItem item : chatComUsers.getComUserList()) {
            DeliveryPos mPos = mSessionDetail.getApplyPos();
            ChatPosition mChatPos = new ChatPosition(mPos.getPosName(), mPos.getPosId(), Integer.valueOf(mPos.getPosNum()), mPos.getCreateDate(), mPos.getReqWorkYear(), mPos.getReqDegree(), mPos.getReqLocationStr(), mPos.getSalaryStr(), mPos.getPropertyStr());

            // Here remove(i) takes an int, so it removes by index, and get(i) == 1 compares after
            // unboxing. [1, 3, 1] becomes [3, 1].
            if (item.getSendMsgTypeList().contains(1)) {
                // drop the first entry of type 1
                for (int i = 0; i < item.getSendMsgTypeList().size(); i++) {
                    if (item.getSendMsgTypeList().get(i) == 1) {
                        item.getSendMsgTypeList().remove(i);
                        break;
                    }
                }
            }
            EaseUtil.straightTalk(item, mChatPos);
        }

        // Redraws after 500 ms, once those sends have had time to start.
        Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long times) {
                messageList.refreshSelectLast();
            }
        });
    }

    private void initiateChat() {
        // Starts the company-side invite for this person and position; success shows a toast and
        // scrolls to the end.
        InitiateChat mChat = new InitiateChat(this, getContext());
        mChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
            @Override
            public void onSuccessListener(CreateConversationResult createConversationResult) {
                showToastTips("已邀请投递");
                messageList.refreshSelectLast();
            }

            @Override
            public void onPickPosListener(PosManageItem posItem) {
            }
        });
        mChat.apply(getChatPointReq());
    }

    private VerifyChatPointReq getChatPointReq() {
        List<ComInitiatePerUserVo> lists = Lists.newArrayList();
        ComInitiatePerUserVo mVo = new ComInitiatePerUserVo();
        // Needs a numeric resume id in mInviteParams, the session's perUserId and its apply
        // position; initiateChatMsgType 2 is sent as the request type.
        mVo.setResumeId(Integer.parseInt(mInviteParams.getResumeId()));
        mVo.setPerUserId(Integer.parseInt(mSessionDetail.getPerUserId()));
        mVo.setChatPosId(String.valueOf(mSessionDetail.getApplyPos().getPosId()));
        lists.add(mVo);
        VerifyChatPointReq mReq = new VerifyChatPointReq();
        mReq.setModType(mInviteParams.getModType());
        mReq.setInitiateChatMsgType(2);
        mReq.setComInitiatePerUserVoList(lists);
        return mReq;
    }

    @Override
    public void showRemainedPointDialog(CheckRemainedPointResult remainedPointResult) {
        // A balance of 0 gives text saying the contact cannot be viewed, and confirm then only
        // closes the dialog. A positive balance shows the remaining points and confirm views the
        // contact.
        String viewCompanyPointsBeDeducted = remainedPointResult.getPointRes() == 0 ?
                "查看需要扣<font color='#57b4ea'>1</font>点，目前还剩<font color='#57b4ea'>0</font>点，\n" +
                        "无法查看，请联系<font color='#57b4ea'>12345678</font>" :
                "查看需要扣<font color='#57b4ea'>1</font>点，目前还剩<font color='#57b4ea'>" +
                        remainedPointResult.getPointRes() + "</font>点，\n确定查看吗？";
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_resume_detail_warning, null, false);
        // Newlines become <br/>, because Html.fromHtml collapses plain line breaks.
        view.setText(Html.fromHtml(viewCompanyPointsBeDeducted.replace("\n", "<br/>")));
        new SimpleDialog.Builder(getContext())
                .customView(view)
                .withNegativeContent(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).withPositiveContent("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (remainedPointResult.getPointRes() > 0) {
                    mPresenter.viewContactInfo(Integer.parseInt(mSessionDetail.getRecentPerMsg().getResumeId()), Integer.parseInt(mSessionDetail.getRecentPerMsg().getChatPosId()), mSessionDetail.getRecentPerMsg().getModType());
                }
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void viewContactInfoSucceed(ViewContactInfoResult viewContactInfoResult) {
        // The first contact's name becomes the chat name and the host activity's title; the host
        // must be an EaseChatActivity.
        if (viewContactInfoResult.getResumeContactList().size() > 0) {
            chatUserName = viewContactInfoResult.getResumeContactList().get(0).getPerUserName();
            ((EaseChatActivity) getActivity()).setChatUserName(chatUserName);
        }
        // After the contact is revealed, the interview invite continues by loading positions with
        // isInvite true.
        mPresenter.getCurrentPosData(true, false);
    }

    @Override
    public void viewContactInfoFail(String msg) {
        new SimpleDialog.Builder(getContext()).title("").content(msg).withPositiveContent("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 默认菜单项
     *
     * @param view
     */
    private void showDefaultMenu(View view, EMMessage message) {
        // 4097 is copy and 4098 is recall; setMenuByMsgType chooses which are visible for this
        // message.
        menuHelper.initMenu(getContext());
        menuHelper.setDefaultMenus();
        menuHelper.setOutsideTouchable(true);
        setMenuByMsgType(message);
        menuHelper.setOnPopupMenuItemClickListener(new EasePopupWindow.OnPopupWindowItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItemBean item) {
                int itemId = item.getItemId();
                if (itemId == 4097) {
                    LogUtil.takeBehaviorLog("per:app:chat:copy");
                    EMMessageBody body = message.getBody();
                    if (body instanceof EMTextMessageBody) {
                        EaseProperty mProperty = EaseProperty.parseToProperty(message);
                        // Only plain text (chatType 1, or no property) is copied. A card keeps the
                        // copy item visible but copies nothing.
                        if (mProperty == null || mProperty.getChatType() == 1) {
                            String mContent = ((EMTextMessageBody) body).getMessage();
                            showCopyPop(EaseSmileUtils.getSmiledText(getContext(), mContent));
                        }
                    }
                } else if (itemId == 4098) {
                    //撤销消息
                    LogUtil.takeBehaviorLog("per:app:chat:recall");
                    recallMessage(message);
                }
                return true;
            }
        });
        menuHelper.setOnPopupMenuDismissListener(new EasePopupWindow.OnPopupWindowDismissListener() {
            @Override
            public void onDismiss(PopupWindow menu) {
            }
        });
        menuHelper.show(messageList, view);
    }

    private void recallMessage(EMMessage message) {
        try {
            // If the SDK recall throws, nothing below runs and no local note is added.
            EMClient.getInstance().chatManager().recallMessage(message);
            EMMessage msg = null;
            EaseProperty mProperty = EaseProperty.parseToProperty(message);
            EaseProperty mAttribute = new EaseProperty();
            // A recalled plain-text message keeps its text in fileName, which onBubbleClick
            // inserts into the input for chatType 7 rows; other types get the short note only.
            if (mProperty.getChatType() == 1) {
                mAttribute.setFileName(((EMTextMessageBody) message.getBody()).getMessage());
                mAttribute.setExtra("重新编辑");
                mAttribute.setColor(SPUtils.getInstance().getVersionTypeIsCom() ? ResourceUtils.getColor(R.color.color_blue) : Color.parseColor("#0052FF"));
                msg = EaseUtil.createSysMessage("您撤回了一条消息 重新编辑", mAttribute, message.getTo());
            } else {
                msg = EaseUtil.createSysMessage("您撤回了一条消息", mAttribute, message.getTo());
            }
            msg.setTo(message.getTo());
            // The note takes the original message's timestamp, so it sits where the recalled
            // message was.
            msg.setMsgTime(message.getMsgTime());
            msg.setLocalTime(message.getMsgTime());
            EaseUtil.saveAndToCache(msg, msg.getTo());
            EaseUtil.saveMsgToDb(Lists.newArrayList(new EMMessage[]{msg})).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean result) {

                }
            });
            // The server copy is recalled too, identified by message id and send time.
            mPresenter.getChatMsgReCall(message.getMsgId(), String.valueOf(message.getMsgTime()));
            recallMessageFinish();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    private void showRecallMsgTips() {
        new SimpleDialog.Builder(getContext()).title("温馨提示").titleColor(ResourceUtils.getColor(R.color.color_141517)).titleGravity(Gravity.CENTER).content("你可以3分钟内撤回所发送的消息").contentColor(ResourceUtils.getColor(R.color.color_141517)).contentGravity(Gravity.CENTER).withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    private void recallMessageFinish() {
        messageList.refreshSelectLast();
        // The recall tip is shown once; the flag is set right after.
        if (SPUtils.getInstance().firstTimeRecall()) {
            showRecallMsgTips();
            SPUtils.getInstance().setFirstTimeRecall();
        }
    }

    private void setMenuByMsgType(EMMessage message) {
        EMMessage.Type type = message.getType();
        // Both items start hidden; text enables copy and recall, media types enable recall only,
        // and any other type shows neither.
        menuHelper.findItemVisible(4097, false);
        menuHelper.findItemVisible(4098, false);
        switch (type) {
            case TXT:
                menuHelper.findItemVisible(4097, true);
                menuHelper.findItemVisible(4098, true);
                break;
            case IMAGE:
            case VIDEO:
            case VOICE:
            case FILE:
            case LOCATION:
                menuHelper.findItemVisible(4098, true);
                break;
        }
        // received messages and messages older than two minutes cannot be recalled
        boolean over = System.currentTimeMillis() > message.getMsgTime() + 2 * 60 * 1000;
        if (message.direct() == EMMessage.Direct.RECEIVE || over) {
            menuHelper.findItemVisible(4098, false);
        }
    }

    @Override
    public void showNoResumeDialog() {
        // Offers to complete the resume; both answers are logged with PosDetail as the source.
        new SimpleDialog.Builder(getContext()).title("当前简历不完整，完善后再投递，面试机会更高哦~").titleGravity(Gravity.CENTER).withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect", "from:", "PosDetail");
                BaseApplication.getInstance().gotoComplete();
                dialog.dismiss();
            }
        }).withNegativeContent("再看看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.takeBehaviorLog("per:app:PerfectResume:wait", "from:", "PosDetail");
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    @Override
    public void showOptimizeDialog(final String posId) {
        SimpleCallBack<OptimizeResult> callBack = new SimpleCallBack<>(this, new ProcessCallBack<OptimizeResult>() {
            @Override
            public void onProcessResult(OptimizeResult data) {
                // The prompt appears only when the server reports at least one item waiting to be
                // optimised.
                if (data.getPerResumeOptimizeDetailVo() != null && data.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() > 0) {
                    new SimpleDialog.Builder(getContext()).title(String.format("简历审核人员发现您的简历有%s项待优化项。优化后，方便HR更好的了解您", data.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount())).titleGravity(Gravity.CENTER).withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.takeBehaviorLog("per:app:pos:NowOptimize", "posId", String.valueOf(posId));
                            ActivityUtil.startActivity(OptimizeActivity.class);
                            dialog.dismiss();
                        }
                    }).withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize", "posId", String.valueOf(posId));
                            dialog.dismiss();
                        }
                    }).show().setCancelable(false);
                }
            }
        });
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOptimize(callBack);
    }

    private void showMicDialog() {
        // Hold-to-talk dialog: touching the mic icon drives the recorder view, and a finished
        // recording is sent as a voice message.
        Dialog dialog = new Dialog(getContext(), R.style.MicDialog);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_mic, null, false);
        TextView tvTips = (TextView) rootView.findViewById(R.id.tv_tips_micDialog);
        ImageView ivMic = (ImageView) rootView.findViewById(R.id.iv_logo_micDialog);
        EaseVoiceRecorderView voiceRecorderView = (EaseVoiceRecorderView) rootView.findViewById(R.id.voice_recorder_micDialog);
        ivMic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, tvTips, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }


        });
        View viewBottom = rootView.findViewById(R.id.view_bottom_micDialog);
        ConstraintLayout clayoutBg = (ConstraintLayout) rootView.findViewById(R.id.clayout_bg_micDialog);
        clayoutBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The event is relative to clayoutBg while getLeft/getTop are relative to
                    // viewBottom's parent, so the test matches when that parent is clayoutBg. A
                    // press anywhere else closes the dialog.
                    if (event.getX() > viewBottom.getLeft() && event.getX() < viewBottom.getRight() && event.getY() > viewBottom.getTop() && event.getY() < viewBottom.getBottom()) {
                        Log.e(TAG, "onTouch: inside");
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
                Log.e(TAG, "onTouch: outside");

                // Returns false so the touch still reaches the normal dialog handling.
                return false;
            }
        });
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public PublishSubject<LifeCycleEvent> provideLifeCycle() {
        return null;
    }


    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // The helper may take any item; returning true stops the default handling here.
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case ITEM_PICK_PICTURE:
                    showPickPhotoDialog();
                    break;
                case ITEM_PICK_PICTURE_PER:
                    LogUtil.takeBehaviorLog("per:app:chat:more:picture");
                    // The personal picture item opens the picker directly, without the choose
                    // dialog.
                    initPickPhotoDialog();
                    mPickPhotoDialog.openPickPhotoForPerChat();
                    break;
                case ITEM_PICK_CAMERA:
                    LogUtil.takeBehaviorLog("per:app:chat:more:shot");
                    // The dialog instance is created first because the camera permission callback
                    // opens the camera through it.
                    initPickPhotoDialog();
                    requestCameraPermissions();
                    break;
                case ITEM_SHORT_MSG:
                    showShortMsg();
                    break;
                case ITEM_PICK_POS:
                    mPresenter.getCurrentPosData(false, false);
                    break;
                case ITEM_INVITE:
                    mPresenter.getCurrentPosData(true, false);
                    break;
                case ITEM_VIDEO_CHAT:
                    gotoVideoCall();
                    break;
                case ITEM_PICK_MIC:
                    LogUtil.takeBehaviorLog("per:app:chat:more:voice");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions();
                    } else {
                        startRecordCheck();
                        inputMenu.setVoiceMode();
                    }
                    break;
                case ITEM_PICK_VIDEO_INTEVIEW:
                    LogUtil.takeBehaviorLog("per:app:chat:more:video");
                    // The first time an explanation popup is shown; once it is confirmed, later
                    // taps go straight to the permission check.
                    if (SPUtils.getInstance().getVideoInterviewPermissionAsk()) {
                        showVideoInterviewPermissionsPop();
                    } else {
                        PerChatFragmentPermissionsDispatcher.askPermissionForVideoInterviewWithPermissionCheck(PerChatFragment.this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hooks for a host. onExtendMenuItemClick returning true replaces the default menu handling,
     * and onMessageBubbleClick's result becomes onBubbleClick's return value.
     */
    public interface PerChatNewFragmentHelper {
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        boolean onExtendMenuItemClick(int itemId, View view);

        boolean onMessageBubbleClick(EMMessage message);

        void onAvatarClick(String cId);

        void onAvatarLongClick(String perUserId);

        void onMessageBubbleLongClick(EMMessage message);

        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();
    }

    /**
     * Told whenever the session detail is loaded, saved or its apply position changes.
     */
    public interface OnSessionListener {
        void callBack(SessionDetail mDetail);
    }

    /**
     * Told after a resume apply succeeds.
     */
    interface PerChatFragmentListener {
        void onDeliverySucceedCallBack();
    }

    /**
     * Lists template messages; tapping an item's send icon passes its text to the listener.
     */
    static class CommonExpressionAdapter extends RecyclerView.Adapter<CommonExpressionAdapter.ViewHolder> {

        private List<TemplateMsgItem> mList;
        private Listener mListener;

        public CommonExpressionAdapter(List<TemplateMsgItem> mList, Listener mListener) {
            this.mList = mList;
            this.mListener = mListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_expression, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The click listener captures this bind's position, so the list must not change while
            // the dialog is open.
            holder.tvContent.setText(mList.get(position).getContent());
            holder.ivSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.sendMsg(mList.get(position).getContent());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return null == mList ? 0 : mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvContent;
            ImageView ivSend;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvContent = itemView.findViewById(R.id.tv_content_commonExpressionItem);
                ivSend = itemView.findViewById(R.id.iv_send_commonExpressionItem);
            }
        }

        interface Listener {
            void sendMsg(String content);
        }
    }

    /**
     * Single-choice reason grid. It keeps the chosen reason id in selectedList and shows selection
     * through the text's enabled state.
     */
    private static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        List<ChatInfoResult.UninterestedListDTO> mList;
        LinkedList<Integer> selectedList;
        private Listener mListener;

        public MyAdapter(List<ChatInfoResult.UninterestedListDTO> mList, Listener mListener) {
            this.mList = mList;
            this.mListener = mListener;
            this.selectedList = new LinkedList<>();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_un_interest, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ChatInfoResult.UninterestedListDTO uninterestedBean = mList.get(position);
            holder.tvContent.setText(uninterestedBean.getType());
            if (selectedList.contains(uninterestedBean.getId())) {
                holder.tvContent.setEnabled(true);
            } else {
                holder.tvContent.setEnabled(false);
            }
            holder.clayoutBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the chosen reason again clears it, and the listener then sees an
                    // empty selection.
                    if (selectedList.contains(uninterestedBean.getId())) {
                        holder.tvContent.setEnabled(false);
                        selectedList.remove(Integer.valueOf(uninterestedBean.getId()));
                    } else {
                        // single choice: clear the previous selection
                        if (selectedList.size() != 0) {
                            Integer selectedItemPosition = selectedList.get(0);
                            selectedList.clear();
                            // Redraws the old choice at position id - 1, which assumes reason ids
                            // 1, 2, 3 in list order. Picking id 3 after id 2 clears [2], redraws
                            // position 1 and stores [3].
                            notifyItemChanged(selectedItemPosition - 1);
                        }
                        holder.tvContent.setEnabled(true);
                        selectedList.add(uninterestedBean.getId());
                    }
                    if (mListener != null) {
                        mListener.selectedChanged(selectedList);
                    }
                }
            });
        }

        /**
         * Holds at most one id; showNoInterestDialog's submit reads element 0.
         */
        public List<Integer> getSelectedList() {
            return selectedList;
        }

        @Override
        public int getItemCount() {
            return null == mList ? 0 : mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ConstraintLayout clayoutBg;
            TextView tvContent;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                clayoutBg = itemView.findViewById(R.id.clayout_bg_unInterestItem);
                tvContent = itemView.findViewById(R.id.tv_content_unInterestItem);
            }
        }

        interface Listener {
            void selectedChanged(LinkedList<Integer> selected);
        }
    }

    class TestGson {
        String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
