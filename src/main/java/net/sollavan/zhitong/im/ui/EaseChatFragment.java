/*
 * Runs one one-to-one chat screen on the Hyphenate chat SDK, for two app modes picked by
 * SPUtils.getVersionTypeIsCom(): the company side, whose peer id starts with "per_", and the
 * person side, whose peer id starts with "com_". handleBundle reads the peer from the arguments.
 * initView builds the widgets and setUpView loads the local conversation. setPresenter asks the
 * server for the session detail and history, and saveChatMsgListToDb then rebuilds that history as
 * SDK messages and imports it into the local database. Outgoing messages all pass through
 * sendMessage, which adds the "extra_params" JSON and push data, sends, and on success uploads a
 * copy through the presenter. Fixed-id placeholder rows (say-hi and reconnect notice) are inserted
 * locally and removed in onStop, and mSessionDetail, mInviteParams and contextMenuMessage carry
 * state between the dialogs and the presenter callbacks.
 */
package net.sollavan.zhitong.im.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.LifeCycleEvent;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.data.request.ComInitiatePerUserVo;
import net.sollavan.zhitong.data.request.InviteInterviewReq;
import net.sollavan.zhitong.data.request.VerifyChatPointReq;
import net.sollavan.zhitong.data.result.ChatComUsers;
import net.sollavan.zhitong.data.result.ChatComUsersItem;
import net.sollavan.zhitong.data.result.ChatPosition;
import net.sollavan.zhitong.data.result.CheckRemainedPointResult;
import net.sollavan.zhitong.data.result.CreateConversationResult;
import net.sollavan.zhitong.data.result.CurrentPositionItem;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.OptimizeResult;
import net.sollavan.zhitong.data.result.PosManageItem;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.data.result.ViewContactInfoResult;
import net.sollavan.zhitong.im.EaseApns;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.im.contract.EaseChatContract;
import net.sollavan.zhitong.im.contract.EaseChatPresenter;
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
import net.sollavan.zhitong.im.utils.EaseCommonUtils;
import net.sollavan.zhitong.im.utils.EaseSmileUtils;
import net.sollavan.zhitong.im.widget.EaseAlertDialog;
import net.sollavan.zhitong.im.widget.EaseChatExtendMenu;
import net.sollavan.zhitong.im.widget.EaseChatInputMenu;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;
import net.sollavan.zhitong.im.widget.EasePickPhotoDialog;
import net.sollavan.zhitong.im.widget.EasePickPosDialog;
import net.sollavan.zhitong.im.widget.EaseSettingDialog;
import net.sollavan.zhitong.im.widget.EaseShortMsgDialog;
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
import net.sollavan.zhitong.notice.EaseChatHistoryActivity;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.PostJobActivity;
import net.sollavan.zhitong.position.Presenter.InitiateChat;
import net.sollavan.zhitong.talents.InviteInterviewActivity;
import net.sollavan.zhitong.talents.ResumeDetailActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.EaseUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.dialog.BlacklistDialog;
import net.sollavan.zhitong.widget.dialog.ResumeDefaultDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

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

/**
 * The class receives SDK message and connection events itself. It adds itself as a listener in
 * onResume and removes itself in onDestroy. The permission annotations below are driven through
 * EaseChatFragmentPermissionsDispatcher, and onRequestPermissionsResult forwards results to it.
 */
@RuntimePermissions
public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener,  EaseChatContract.View, EMConnectionListener {

	/**
	 * Argument keys written by the newInstance factories and read back in handleBundle.
	 */
	public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
	public static final String BUNDLE_KEY_USER_NAME = "BUNDLE_KEY_USER_NAME";
	public static final String BUNDLE_KEY_USER_AVATAR = "BUNDLE_KEY_USER_AVATAR";
	public static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";
	public static final String BUNDLE_KEY_INVITE_PARAMS = "BUNDLE_KEY_INVITE_PARAMS";
	/**
	 * Intent extra in which the video call screen returns the text that onActivityResult sends for
	 * request code 9.
	 */
	public static final String BUNDLE_KEY_VIDEO_CALL_BACK_MSG = "BUNDLE_KEY_VIDEO_CALL_BACK_MSG";
	public static final String BUNDLE_KEY_SYNC_CONVERSATION = "BUNDLE_KEY_SYNC_CONVERSATION";
	/**
	 * Broadcast action sent from onDestroy, with the peer id under BUNDLE_KEY_USER_ID, so
	 * listeners can refresh that conversation.
	 */
	public static final String BUNDLE_ACTION_REFRESH_CONVERSATION = "BUNDLE_ACTION_REFRESH_CONVERSATION";
	/**
	 * Extras of the BUNDLE_ACTION_REFRESH_SORT broadcast: a flag after a successful send, or the
	 * top state and conversation id after topConversationCallBack.
	 */
	public static final String BUNDLE_ACTION_IS_SEND_MESSAGE = "BUNDLE_ACTION_IS_SEND_MESSAGE";
	public static final String BUNDLE_ACTION_IS_TOP = "BUNDLE_ACTION_IS_TOP";
	public static final String BUNDLE_ACTION_CONVERSATION_ID = "BUNDLE_ACTION_CONVERSATION_ID";
	public static final String BUNDLE_ACTION_REFRESH_SORT = "BUNDLE_ACTION_REFRESH_SORT";



	/**
	 * Extend-menu ids handled in MyItemClickListener.onClick. ITEM_INVITE and ITEM_VIDEO_CHAT
	 * appear in neither id array below, so this fragment never registers them itself; only a
	 * helper's onExtendMenuItemClick path or other registration could produce them.
	 */
	static final int ITEM_PICK_PICTURE = 4;
	static final int ITEM_SHORT_MSG = 5;
	static final int ITEM_PICK_POS = 6;
	static final int ITEM_INVITE = 7;
	static final int ITEM_VIDEO_CHAT = 8;
	static final int ITEM_PICK_PICTURE_PER = 9;
	static final int ITEM_PICK_CAMERA = 10;

	/**
	 * The string, drawable and id arrays are parallel: index i of each forms one menu item.
	 * registerExtendMenuItem loops over the string array's length, so a shorter drawable or id
	 * array would throw ArrayIndexOutOfBoundsException.
	 */
	protected int[] itemComStrings = { R.string.attach_picture, R.string.attach_quick_msg, R.string.attach_pick_pos};
	protected int[] itemPerStrings = { R.string.attach_picture, R.string.attach_take_pic,};
	protected int[] itemComDrawable = {R.mipmap.ease_chat_pick_photo_com, R.mipmap.ease_chat_msg, R.mipmap.ease_chat_pos };
	protected int[] itemPerDrawable = {R.mipmap.ease_chat_pick_photo_per, R.mipmap.ease_chat_pick_camera };
	protected int[] itemComIds = { ITEM_PICK_PICTURE, ITEM_SHORT_MSG, ITEM_PICK_POS};
	protected int[] itemPerIds = { ITEM_PICK_PICTURE_PER, ITEM_PICK_CAMERA };
	/**
	 * Set true at the end of onMessageListInit. SDK callbacks and send callbacks check it before
	 * calling messageList.refresh, because they can arrive before the list is initialised.
	 */
	protected boolean isMessageInit;
	/**
	 * Optional hooks that stay null unless setChatFragmentListener is called. When they are set
	 * they supply the row provider, extra message attributes, avatar and bubble handling, and
	 * first refusal on extend-menu clicks.
	 */
	protected EaseChatFragmentHelper chatFragmentHelper;
	protected EaseVoiceRecorderView voiceRecorderView;
	protected SwipeRefreshLayout swipeRefreshLayout;
	protected ListView listView;
	/**
	 * isLoading and haveMoreData gate pull-to-refresh paging. isLoading is only read and reset
	 * here. haveMoreData turns false once a page returns fewer than pageSize rows, for example 7
	 * of 20.
	 */
	protected boolean isLoading;
	protected boolean haveMoreData = true;
	protected int pageSize = 20;
	protected EaseChatMessageList messageList;
	protected EaseChatInputMenu inputMenu;

	protected ClipboardManager clipboard;
	protected Handler handler = new Handler();
	/**
	 * The message whose bubble was last clicked or long-pressed. getRecommendPosFavorCallback and
	 * updateApplyCallBack later rewrite this message's "extra_params", so it has to still be the
	 * row the action started from.
	 */
	protected EMMessage contextMenuMessage;
	protected InputMethodManager inputManager;
	/**
	 * The peer IM id, such as "per_88" or "com_7". It also serves as the conversation id and as
	 * the message id of the say-hi row. Several methods split it on "_" and take index 1, which
	 * throws if it has no underscore.
	 */
	protected String chatUserId;
	protected String chatUserName;
	protected String chatUserAvatar;
	private String companyId;
	protected View mBlackLayout;
	/**
	 * True while the peer is blacklisted. It decides whether mBlackLayout or inputMenu is shown,
	 * and which direction toggleBlackLayout goes.
	 */
	private boolean isBlackList;
	protected TextView mRevokeBlack ;
	protected View mRlHeadCommon;

	protected EaseChatContract.Presenter mPresenter;
	/**
	 * The listener object that registerExtendMenuItem hands to every extend-menu item.
	 */
	protected MyItemClickListener extendMenuItemClickListener;
	/**
	 * Receives the SessionDetail whenever it is loaded, saved, updated by an apply, or changed by
	 * an incoming position card.
	 */
	private OnSessionListener mOnSessionListener;
	protected EMConversation conversation;
	/**
	 * Resume, source, mode-type and chat-position ids for the company side. They come from the
	 * arguments or are rebuilt in getComSessionCallBack, and they feed resume detail,
	 * blacklisting, invitations and getChatPointReq.
	 */
	private InviteParams mInviteParams;
	private EasePickPhotoDialog mPickPhotoDialog;
	private SyncConversationItem mConversationItem;
	/**
	 * The current user's own display name, passed to the video call screen. It is set in
	 * setPresenter on the person side and in getContactNickNameCallBack on the company side.
	 */
	protected String receiver;
	private EasePopupWindowHelper menuHelper;
	/**
	 * Server session detail. It stays null until getComSessionCallBack, saveComSessionCallBack or
	 * getPerSessionCallBack stores it.
	 */
	private SessionDetail mSessionDetail;
	private SimpleDialog simpleDialog = null;
	/**
	 * Only startRecordCheck uses this recorder.
	 */
	private MediaRecorder recorder;
	/**
	 * One-shot success hook set by sendCallBackMessage. sendMessage takes it and clears it, so it
	 * applies to the next message sent only.
	 */
	private EMCallBack mLeaveMsgCallBack;
	/**
	 * Minimal factory. Avatar, company id and invite params are left unset and read back as null
	 * in handleBundle.
	 */
	public static EaseChatFragment newInstance(String userId, String userName){
		Bundle bundle = new Bundle();
		EaseChatFragment fragment = new EaseChatFragment();
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_ID, userId);
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_NAME, userName);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static EaseChatFragment newInstance(String userId, String userName, String avatar, String companyId){
		return newInstance(userId, userName, avatar, companyId, null);
	}

	/**
	 * Full factory. params may be null; it is stored as a Serializable and cast back in
	 * handleBundle.
	 */
	public static EaseChatFragment newInstance(String userId, String userName, String avatar, String companyId, InviteParams params){

		Bundle bundle = new Bundle();
		EaseChatFragment fragment = new EaseChatFragment();
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_ID, userId);
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_NAME, userName);
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_AVATAR, avatar);
		bundle.putString(EaseChatFragment.BUNDLE_KEY_COM_ID, companyId);
		bundle.putSerializable(EaseChatFragment.BUNDLE_KEY_INVITE_PARAMS, params);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static EaseChatFragment newInstance(SyncConversationItem conversationItem){
		return newInstance(conversationItem, null);
	}

	/**
	 * Derives the peer from a synced conversation by mode. The company app gets "per_" + perUserId
	 * and the user name. The person app gets "com_" + comUserId and "nickName·comName". For
	 * example, perUserId 88 on the company side gives "per_88".
	 */
	public static EaseChatFragment newInstance(SyncConversationItem conversationItem, InviteParams params){
		boolean versionIsCom = SPUtils.getInstance().getVersionTypeIsCom();
		Bundle bundle = new Bundle();
		EaseChatFragment fragment = new EaseChatFragment();
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_ID, (versionIsCom ? "per_" + conversationItem.getPerUserId() : "com_" + conversationItem.getComUserId()));
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_NAME, (versionIsCom ? conversationItem.getUserName() : conversationItem.getNickName() + "·" + conversationItem.getComName()));
		bundle.putString(EaseChatFragment.BUNDLE_KEY_USER_AVATAR, (versionIsCom ? conversationItem.getUserPhotoUrl() : conversationItem.getComUserPictureUrl()));
		bundle.putString(EaseChatFragment.BUNDLE_KEY_COM_ID, conversationItem.getComId());
		bundle.putSerializable(EaseChatFragment.BUNDLE_KEY_SYNC_CONVERSATION, conversationItem);
		bundle.putSerializable(EaseChatFragment.BUNDLE_KEY_INVITE_PARAMS, params);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Flips the blacklist state. On the company side the server is called first: removal passes
	 * the numeric peer id to delBlackList, and adding first fetches the reasons list. The SDK list
	 * is changed later in addBlackListCallback or delBlackListCallback. The person side changes
	 * the SDK list directly.
	 */
	public void toggleBlackLayout(){
		boolean versionIsCom =  SPUtils.getInstance().getVersionTypeIsCom();
		if (isBlackList) {
			if (versionIsCom) {
				// userId stays "" when chatUserId lacks the "per_" prefix, and then the empty
				// string is sent to the server.
				String userId = "";
				if (!TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_")) {
					String[] params = chatUserId.split("_");
					userId = params[1];
				}
				mPresenter.delBlackList(userId);
			} else {
				removeFromBlackList();
			}
		}else {
			if (versionIsCom) {
				mPresenter.getComblacklist();
			}else {
				addToBlackList();
			}
		}
	}

	/**
	 * Shows the reason picker once the presenter has loaded the company's blacklist reasons. On
	 * confirm it builds a single AddBlackList request from the peer id and the invite params.
	 */
	@Override
	public void getComblacklistCallback() {
		final BlacklistDialog mBlacklistDialog = BlacklistDialog.newInstance();
		mBlacklistDialog.setReasonList(mPresenter.getComBlackList());
		mBlacklistDialog.setListener(new BlacklistDialog.OnClickConfirmListener() {
			@Override
			public void onClickConfirm(List<Integer> black, String reason) {
				// A custom reason over 50 characters only shows a toast, and the dialog stays open
				// for correction.
				if (reason != null && reason.length() > 50) {
					showToastTips("自定义原因不能超过50个字");
				} else {
					List<AddBlackList> addBlackLists = Lists.newArrayList();
					String userId = "";
					if (!TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_")) {
						String[] params = chatUserId.split("_");
						userId = params[1];
					}
					// mInviteParams is dereferenced here, so it must already be set, either from
					// the arguments or by getComSessionCallBack.
					String resumeId = mInviteParams.getResumeId();
					String conversationId = mInviteParams.getChatPosId();
					AddBlackList addBlackList = new AddBlackList(userId, resumeId, conversationId, black, reason);
					addBlackLists.add(addBlackList);
					mPresenter.addBlackList(addBlackLists);
					mBlacklistDialog.dismiss();
				}
			}
		});
		mBlacklistDialog.show(getFragmentManager(), "black_list_dialog");
	}
	@Override
	protected void handleBundle(Bundle bundle) {
		super.handleBundle(bundle);
		Bundle args = getArguments();
		if(args != null){
			chatUserId = args.getString(BUNDLE_KEY_USER_ID);
			chatUserName = args.getString(BUNDLE_KEY_USER_NAME);
			chatUserAvatar = args.getString(BUNDLE_KEY_USER_AVATAR);
			companyId = args.getString(BUNDLE_KEY_COM_ID);
			mConversationItem = (SyncConversationItem)args.getSerializable(BUNDLE_KEY_SYNC_CONVERSATION);
			mInviteParams = (InviteParams)args.getSerializable(BUNDLE_KEY_INVITE_PARAMS);
		}
	}

	/**
	 * Opens the chat settings dialog with the current blacklist state. Its callbacks route top,
	 * blacklist, company page and report actions back into this fragment.
	 */
	public void showModifyDialog() {
		final EaseSettingDialog dialogFragment = EaseSettingDialog.newInstance(chatUserId, companyId, isBlackList, mConversationItem);
		dialogFragment.setOnSettingCallBack(new EaseSettingDialog.SettingCallBack() {

			@Override
			public void onTopAction(boolean isTop, String conversationId) {
				mPresenter.topConversation(isTop, conversationId);
			}

			@Override
			public void onBlackAction(boolean isAdd) {
				toggleBlackLayout();
				// mSessionDetail is dereferenced, so this callback expects a session to be loaded.
				// The behaviour log is written only when a recent person message exists.
				if (mSessionDetail.getRecentPerMsg() != null)
					LogUtil.takeBehaviorLog("per:app:pos:chat:ban", "posId", mSessionDetail.getRecentPerMsg().getChatPosId());
			}

			@Override
			public void onViewCompanyAction() {
				if (!TextUtils.isEmpty(companyId)) {
					if (mSessionDetail.getRecentPerMsg() != null)
						LogUtil.takeBehaviorLog("per:app:pos:chat:ComDetail", "posId", mSessionDetail.getRecentPerMsg().getChatPosId(), "comId", companyId);
					ActivityUtil.startActivity(JobComDetailActivity.newBundle(companyId), JobComDetailActivity.class);
				}

			}


			@Override
			public void onReportAction() {
				// The company side reports with the peer id only; the person side also passes the
				// company id and logs the position.
				if(SPUtils.getInstance().getVersionTypeIsCom()){
					ActivityUtil.startActivity(EaseReportActivity.newBundle(chatUserId), EaseReportActivity.class);
				} else {
					LogUtil.takeBehaviorLog("per:app:pos:chat:report", "posId", mSessionDetail.getRecentPerMsg() != null ? mSessionDetail.getRecentPerMsg().getChatPosId() : "");
					ActivityUtil.startActivity(EaseReportActivity.newBundle(chatUserId, companyId), EaseReportActivity.class);
				}

			}
		});
		dialogFragment.show(getFragmentManager(), "modifyDialog");
	}

	@Override
	public void addBlackListCallback() {

		// The server accepted the blacklist entry; mirror it in the SDK blacklist and the UI.
		addToBlackList();
	}

	@Override
	public void delBlackListCallback() {

		removeFromBlackList();
	}

	/**
	 * A blocking SDK call. The layout, input menu and isBlackList change only after it succeeds. A
	 * HyphenateException leaves all state as it was and shows a failure toast.
	 */
	private void addToBlackList(){
		//加入黑名单
		try {
			EMClient.getInstance().contactManager().addUserToBlackList(chatUserId,true);
			mBlackLayout.setVisibility(View.VISIBLE);
			inputMenu.setVisibility(View.GONE);
			ToastUtil.showShortSafe("操作成功");
			isBlackList = true;
		} catch (HyphenateException e) {
			e.printStackTrace();
			ToastUtil.showShortSafe("操作失败");
		}
	}

	/**
	 * The reverse of addToBlackList, with the same rule: UI and flag change only on success.
	 */
	private void removeFromBlackList(){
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
		// The presenter is constructed with this view but is not kept here; mPresenter is assigned
		// only when setPresenter runs.
		new EaseChatPresenter(this);
	}

	@Override
	public void initView() {
		// Views are looked up first. The extend-menu listener must exist before
		// registerExtendMenuItem passes it in, and setUpView runs last because it uses
		// messageList, inputMenu and swipeRefreshLayout.
		voiceRecorderView = (EaseVoiceRecorderView) contentView.findViewById(R.id.voice_recorder);

		//messageList
		messageList = (EaseChatMessageList) contentView.findViewById(R.id.message_list);
		mBlackLayout = contentView.findViewById(R.id.ease_chat_black_layout);
		mRevokeBlack = (TextView) contentView.findViewById(R.id.ease_chat_black_revoke);
		mRlHeadCommon = contentView.findViewById(R.id.resume_out_pop);
		listView = messageList.getListView();

		extendMenuItemClickListener = new MyItemClickListener();
		inputMenu = (EaseChatInputMenu) contentView.findViewById(R.id.input_menu);
		registerExtendMenuItem();
		// Items are registered before init(null) is called on the input menu.
		inputMenu.init(null);
		//下拉刷新颜色随版本主色
		swipeRefreshLayout = messageList.getSwipeRefreshLayout();
		// The refresh spinner colour follows the app mode.
		if(SPUtils.getInstance().getVersionTypeIsCom()){
			swipeRefreshLayout.setColorSchemeResources(R.color.common_botton_bar_blue);
		}else {
			swipeRefreshLayout.setColorSchemeResources(R.color.color_per_primary);
		}

		inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// The soft keyboard starts hidden when the chat opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		menuHelper = new EasePopupWindowHelper();
		mRevokeBlack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBlackLayout();
			}
		});
		setUpView();
	}


	/**
	 * init view 初始化会话界面
	 */
	protected void setUpView() {
		// The conversation is loaded and topped up before the list is initialised, so the first
		// render has messages in memory.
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
			public boolean onPressToSpeakBtnTouch(View v, TextView tvPressToSpeak, MotionEvent event) {
				return voiceRecorderView.onPressToSpeakBtnTouch(v, tvPressToSpeak, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

					@Override
					public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
						sendVoiceMessage(voiceFilePath, voiceTimeLength);
					}
				});
			}

			@Override
			public void setVoiceMode() {
				// On API 23 and above, voice mode goes through the runtime permission flow, which
				// ends in doChatMicroPermissionAction. Below that, startRecordCheck opens the
				// microphone once and the mode switches directly.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
					requestPermissions();
				}else {
					startRecordCheck();
					inputMenu.setVoiceMode();
				}

			}

			@Override
			public void showCommonExpressionDialog() {

			}


		});
		setRefreshLayoutListener();

		// 消息转发

		String forward_msg_id = getArguments().getString("forward_msg_id");
		if (forward_msg_id != null) {
			// 显示发送给用户需要转发的消息
			forwardMessage(forward_msg_id);
		}

		String sendMessage = getArguments().getString("BUNDLE_KEY_SEND_MESSAGE");
		if (!TextUtils.isEmpty(sendMessage)) {
			// 显示留言
			sendCallBackMessage(sendMessage);
		}

		//get draft
		String key = null;
		// The draft key is comUserId_perUserId from either side. For example, company user 7
		// chatting with "per_88" and person 88 chatting with "com_7" both get "7_88", the same
		// form as the session key in setPresenter.
		if(SPUtils.getInstance().getVersionTypeIsCom()){
			LoginResult result = SPUtils.getInstance().getLoginResultCom();
			if(result != null && !TextUtils.isEmpty(chatUserId)) {
				key = String.valueOf(result.getComUserId() + "_" + chatUserId.split("_")[1]);
			}
		} else {
			LoginResult result = SPUtils.getInstance().getLoginResult();
			if(result != null && !TextUtils.isEmpty(chatUserId)) {
				key = String.valueOf(chatUserId.split("_")[1] + "_" + result.getPerUserId());
			}
		}

		if(!TextUtils.isEmpty(key)) {
			// A saved draft is restored with emoji spans, and the same key is handed to the input
			// menu's draft listener.
			if (Hawk.count() > 0 && Hawk.contains(key)) {
				String usedText = Hawk.get(key);
				inputMenu.setChatDraftText(EaseSmileUtils.getSmiledText(getContext(), usedText));
			}

			inputMenu.addOnDraftChangeListener(key);
		}
	}

	/**
	 * When the stored storage-permission flag is set, an explanatory pop is shown first. Either
	 * path ends in the dispatcher's microphone permission check.
	 */
	private void requestPermissions() {
		if(SPUtils.getInstance().isPermissionStorage()) {
			showPermissionsPop();
		} else {
			EaseChatFragmentPermissionsDispatcher.doChatMicroPermissionActionWithPermissionCheck(this);
		}
	}

	/**
	 * A bottom pop anchored to mRlHeadCommon. Confirming runs the permission check; cancelling
	 * only dismisses.
	 */
	private void showPermissionsPop() {
		PermissionsPop permissionsPop = new PermissionsPop(getActivity(), Gravity.BOTTOM);
		permissionsPop.setTitle("申请麦克风权限");
		permissionsPop.setContent("用于录制音频、聊天发送语音、视频面试等功能");
		permissionsPop.setOnListener(new PermissionsPop.OnListener() {
			@Override
			public void onClick() {
				permissionsPop.dismiss();
				EaseChatFragmentPermissionsDispatcher.doChatMicroPermissionActionWithPermissionCheck(EaseChatFragment.this);
			}

			@Override
			public void onCancel() {
				permissionsPop.dismiss();
			}
		});
		if(!permissionsPop.isShowing()) {
			permissionsPop.show(mRlHeadCommon, false);
		}
	}

	/**
	 * Opens the microphone for a short probe. Any earlier recorder is released first, then a mono
	 * AMR-NB recorder at 8000 Hz writes to the SDK voice folder and is released 100 ms later. An
	 * IOException from prepare() is only logged.
	 */
	public void startRecordCheck () {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		try {
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			//系统提供的音频编码格式
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setAudioChannels(1);
			recorder.setAudioSamplingRate(8000);
			//编码比特率
			recorder.setAudioEncodingBitRate(64);
			//文件路径(目录/用户名+时间戳.amr)
			String fileName = getVoiceFileName(EMClient.getInstance().getCurrentUser());
			String filePath = PathUtil.getInstance().getVoicePath() + "/" + fileName;
			File file = new File(filePath);
			recorder.setOutputFile(file.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			EMLog.e("voice", "prepare() failed");
		}
		inputMenu.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The field is not nulled after release; the next call releases it again before
				// creating a new recorder.
				if (recorder != null) {
					recorder.release();
				}
			}
		},100);
	}

	/**
	 * Time.toString() starts with a "yyyyMMddTHHmmss" stamp, so its first 15 characters give the
	 * seconds. For example, user "per_88" gets "per_88" plus that stamp plus ".amr".
	 */
	private String getVoiceFileName(String uid) {
		Time today = new Time();
		today.setToNow();
		String time = today.toString().substring(0, 15);
		return uid + time + ".amr";
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the grant results to the dispatcher, which calls the matching annotated method
		// below.
		EaseChatFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * register extend menu
	 */
	protected void registerExtendMenuItem(){
		// The company side gets picture, quick message and pick position. The person side gets
		// gallery and camera.
		boolean versionIsCom = SPUtils.getInstance().getVersionTypeIsCom();
		if(versionIsCom) {
			for (int i = 0; i < itemComStrings.length; i++) {
				inputMenu.registerExtendMenuItem(itemComStrings[i], itemComDrawable[i], itemComIds[i], extendMenuItemClickListener);
			}
		} else {
			for (int i = 0; i < itemPerStrings.length; i++) {
				inputMenu.registerExtendMenuItem(itemPerStrings[i], itemPerDrawable[i], itemPerIds[i], extendMenuItemClickListener);
			}
		}

	}

	/**
	 * init conversation
	 */
	protected void onConversationInit(){
		// getConversation with true creates the conversation if none exists, and all its messages
		// are then marked read.
		EMClient.getInstance().chatManager().loadAllConversations();
		conversation = EMClient.getInstance().chatManager().getConversation(chatUserId, EMConversation.EMConversationType.Chat, true);
		if(conversation != null) {
			conversation.markAllMessagesAsRead();
			final List<EMMessage> msgs = conversation.getAllMessages();
			int msgCount = msgs != null ? msgs.size() : 0;
			// Tops up memory to one page. For example, with 5 messages in memory and 50 in the
			// database, 15 older than the oldest loaded message are read, giving 20. If memory is
			// empty, msgId stays null and loading starts from the newest.
			if(msgCount < conversation.getAllMsgCount() && msgCount < pageSize){
				String msgId = null;
				if(msgs != null && msgs.size()>0){
					msgId = msgs.get(0).getMsgId();
				}
				conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount );
			}
		}
	}

	/**
	 * 重连提示
	 * @param isRemove
	 */
	private synchronized void SaveConnectMsgToDb(final boolean isRemove){

		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				if (conversation == null) {
					// With no conversation, the method returns without onNext, so the list is not
					// refreshed.
					return;
				}
				EMMessage message = conversation.getMessage("connect_" + chatUserId, true);
				if (message != null) {
					if(isRemove) {
						conversation.removeMessage("connect_" + chatUserId);
					} else {
						message.setMsgTime(System.currentTimeMillis());
						conversation.updateMessage(message);
					}
				} else {
					if(!isRemove) {
						EaseProperty property = new EaseProperty();
						property.setChatType(7);
						property.setExtra("重新连接");
						property.setConnectType(true);
						property.setColor(Color.parseColor("#439CD3"));
						EMMessage mMessage = EMMessage.createTxtSendMessage("当前信号源不稳定 重新连接", chatUserId);
						mMessage.setAttribute("extra_params", property.parseToJsonObject());
						mMessage.setMsgId("connect_" + chatUserId);
						// The notice is marked as a sent and delivered outgoing message so the
						// list draws it as a completed row, not a pending one.
						mMessage.setAcked(true);
						mMessage.setDelivered(true);
						mMessage.setDeliverAcked(true);
						mMessage.setStatus(EMMessage.Status.SUCCESS);
						mMessage.setDirection(EMMessage.Direct.SEND);
						mMessage.setMsgTime(System.currentTimeMillis());
						conversation.insertMessage(mMessage);
					}
				}
				subscriber.onNext("");
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
			@Override
			public void call(Object o) {
				messageList.refreshSelectLast();
			}
		});
	}

	/**
	 * init message list
	 */
	protected void onMessageListInit(){
		// Chat type 1 means single chat. The custom row provider comes from the helper when one is
		// set.
		messageList.init(chatUserId, chatUserAvatar, 1/*聊天类型，默认单聊*/,
				chatFragmentHelper != null?chatFragmentHelper.onSetCustomChatRowProvider():null);

		setListItemClickListener();
		//拦截listview的触摸点击事件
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

	/**
	 * 设置消息列表项的点击事件监听
	 */
	protected void setListItemClickListener() {
		messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

			@Override
			public void onUserAvatarClick(String username) {
				if(chatFragmentHelper != null){
					chatFragmentHelper.onAvatarClick(username);
				}else {
					boolean versionIsCom = SPUtils.getInstance().getVersionTypeIsCom();
					if(username.equals(chatUserId)) {
						if(versionIsCom) {
							if(mInviteParams != null){
								String resumeId = mInviteParams.getResumeId();
								String modType = mInviteParams.getModType();
								String sourceId = mInviteParams.getSourceId();
								ActivityUtil.startActivity(ResumeDetailActivity.newBundle(resumeId, TextUtils.isEmpty(modType) ?  ModeType.SEARCH : modType, 0, sourceId), ResumeDetailActivity.class);
							}
						} else {
							if(!TextUtils.isEmpty(companyId)) {
								ActivityUtil.startActivity(JobComDetailActivity.newBundle(companyId), JobComDetailActivity.class);
							}
						}
					}
				}
			}

			@Override
			public void onUserAvatarLongClick(String username) {
				if(chatFragmentHelper != null){
					chatFragmentHelper.onAvatarLongClick(username);
				}
			}

			@Override
			public boolean onResendClick(EMMessage message) {
				resendMessage(message);
				// Returning true marks the resend click as handled.
				return true;
			}

			@Override
			public void onBubbleLongClick(View view, EMMessage message) {
				// The bubble is remembered for later callbacks, and the default copy/recall menu
				// is shown even when a helper is set.
				contextMenuMessage = message;
				if(chatFragmentHelper != null){
					chatFragmentHelper.onMessageBubbleLongClick(message);
				}

				showDefaultMenu(view, message);
			}

			@Override
			public boolean onBubbleClick(View view,EMMessage message) {
				contextMenuMessage = message;
				// For plain chatType 1 rows, a nested extra chatType picks the action: 13 is an
				// apply request that triggers applyResume until it is marked delivered, 15 opens
				// the mass-message history, and type 18 goes to position buttons. Type 18 returns
				// false before the helper is consulted.
				EaseProperty property = EaseProperty.parseToProperty(contextMenuMessage);
				if(property.getChatType() == 1) {

					EaseProperty params = new EaseProperty();
					try {
						// If "extra_params" is missing, params stays empty and its extra parses to
						// null, so none of the special cases match.
						params = EaseProperty.parseToProperty(message.getJSONObjectAttribute("extra_params"));
					} catch (HyphenateException e) {
						LogUtil.d("chatType params is not find");
					}

					MsgExtra chatType = JSONObject.parseObject(params.getExtra(), MsgExtra.class);

					if (chatType != null && chatType.getChatType() == 13) {
						if (!JSONObject.parseObject(params.getExtra(), DeliveryRequest.class).isDelivery()) {
							applyResume();
						}
					} else if (chatType != null && chatType.getChatType() == 15) {
						// mSessionDetail supplies the photo and name shown on the history screen,
						// so a session must be loaded.
						ActivityUtil.startActivity(EaseChatHistoryActivity.newBundle(JSONObject.parseObject(params.getExtra()).getInteger("massId"), mSessionDetail.getUserPhotoUrl(), mSessionDetail.getUserName()), EaseChatHistoryActivity.class);
					} else {
						if (EaseCommonUtils.getChatType(property) == 18) {
							clickDeliveryPos(view, params);
							return false;
						}
					}
				}else if(property.getChatType() == 7 && StringUtils.isNotBlank(property.getFileName())) {
					// A chatType 7 row that carries a file name puts that text back into the input
					// box.
					inputMenu.insertText(property.getFileName());
				}

				if(chatFragmentHelper != null){
					//如果消息处理了，则返回true,否则就false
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
	 * The understand button gives status 1; any other view, including the uninterested button,
	 * gives 0. Status 0 records the preference under conversation id comNumericId_perUserId, for
	 * example "7_88". Status 1 calls delivery with the row's property.
	 */
	private void clickDeliveryPos(View view, EaseProperty property) {
		int viewId = view.getId();
		int status = viewId == R.id.understand ? 1 : viewId == R.id.uninterested ? 0 : 0;

		String conversationId = null;
		LoginResult result = SPUtils.getInstance().getLoginResult();
		if (result != null && !TextUtils.isEmpty(chatUserId)) {
			conversationId = chatUserId.split("_")[1] + "_" + result.getPerUserId();
		}

		if (status == 0) {
			mPresenter.getRecommendPosFavor(conversationId, status, property);
		} else if (status == 1) {
			mPresenter.delivery( property);
		}
	}

	@Override
	public void getRecommendPosFavorCallback(int status, EaseProperty property) {
		// The position is rewritten according to the result: status 1 sets its state to 2 and
		// sends an interest message naming it, and status 0 sets its state to 1. The updated extra
		// is then written back into contextMenuMessage and the database.
		InterestedPos interestedPos = JSONObject.parseObject(property.getExtra(), InterestedPos.class);

		if (status == 1) {
			interestedPos.setStatus(2);
			sendTextMessage("您好，我对贵司【" + interestedPos.getPosName() + "】职位很感兴趣");
			LogUtil.takeBehaviorLog("per:app:chat:learn", "posId", interestedPos.getPosId());
		} else if (status == 0) {
			interestedPos.setStatus(1);
			LogUtil.takeBehaviorLog("per:app:chat:weak", "posId", interestedPos.getPosId());
		}

		property.setExtra(JSONObject.toJSONString(interestedPos));
		contextMenuMessage.setAttribute("extra_params", property.parseToJsonObject());
		EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);
		if (isMessageInit) {
			messageList.refresh();
		}
	}

	/**
	 * Copies the text and confirms with a toast.
	 */
	private void showCopyPop(CharSequence text) {
		copyToClipManager(text);
		ToastUtil.showShortSafe("复制成功");
	}


	private void copyToClipManager(CharSequence result) {
		ClipboardManager systemService = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		systemService.setPrimaryClip(ClipData.newPlainText("chatText", result));
	}

	/**
	 * Pulling down loads an older page after a 600 ms delay, only when the list is at the top, not
	 * loading, and more data exists. Otherwise a "no more messages" toast appears. Any exception
	 * while loading, such as an empty list at getItem(0), just stops the spinner.
	 */
	protected void setRefreshLayoutListener() {
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (listView.getFirstVisiblePosition() == 0 && !isLoading && haveMoreData) {
							List<EMMessage> messages;
							try {
								messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pageSize);
							} catch (Exception e1) {
								swipeRefreshLayout.setRefreshing(false);
								return;
							}
							if (messages.size() > 0) {
								// Seeks to the last of the newly loaded rows, which sits right
								// above the previous top. For example, after 20 rows are loaded it
								// seeks to index 19.
								messageList.refreshSeekTo(messages.size() - 1);
								if (messages.size() != pageSize) {
									haveMoreData = false;
								}
							} else {
								haveMoreData = false;
							}

							isLoading = false;

						} else {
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
		// Only successful results are handled; cancelled pickers or screens do nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:// 相册选择
					// Only the first picked item is used, through its compressed path.
					List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
					if(localMedia.size()>0) {
						String picturePath = localMedia.get(0).getCompressPath();
						File file = new File(picturePath);
						if (file != null && file.exists()) {
							sendImageMessage(file.getAbsolutePath());
						} else {
							ToastUtil.showShortSafe(getResources().getString(R.string.cant_find_pictures));
						}
					}
					break;
				// Request code 9 is the one gotoVideoCall starts with. The returned text is sent
				// as a chatType 8 message.
				case 9:// 视频通话结束
					String msg = data.getStringExtra(EaseChatFragment.BUNDLE_KEY_VIDEO_CALL_BACK_MSG);
					if (msg != null && !TextUtils.isEmpty(chatUserId)) {
						EMMessage message = EMMessage.createTxtSendMessage(msg, chatUserId.toLowerCase());
						EaseProperty property = new EaseProperty();
						property.setChatType(8);
						sendMessage(message, property);
					}
					break;
				case InviteInterviewActivity.REQUEST_CODE_INTERVIEW:// 邀请面试
					// The invite screen returns its request under BUNDLE_KEY_INVITE_PARAMS, and it
					// is sent as an invitation card.
					InviteInterviewReq params = (InviteInterviewReq)data.getSerializableExtra(EaseChatFragment.BUNDLE_KEY_INVITE_PARAMS);
					if(params != null) {
						sendInviteMessage(params);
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
		// Listeners are re-added on every resume, the notifier is reset, and the blacklist is
		// reloaded. A camera rationale dialog is cancelled if all three permissions are now
		// granted, for example after the user returns from system settings.
		if (isMessageInit) {
			messageList.refresh();
		}
		EaseUI.getInstance().pushActivity(getActivity());
		// register the event listener when enter the foreground
		EMClient.getInstance().addConnectionListener(this);
		EMClient.getInstance().chatManager().addMessageListener(this);
		EaseUI.getInstance().getNotifier().reset();
		loadBlackList();
		if(simpleDialog != null && simpleDialog.isShowing() && BaseApplication.getInstance().checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
			simpleDialog.cancel();
		}
	}

	private void loadBlackList(){
		// Reads the blacklist from the server on an IO thread, falling back to the local database
		// list if that fails. On the main thread an exact match with chatUserId sets isBlackList.
		// This path only ever sets the flag to true, then it shows either the black layout or the
		// input menu.
		Observable.create(new Observable.OnSubscribe<List<String>>() {
			@Override
			public void call(Subscriber<? super List<String>> subscriber) {
				List<String> blackList;
				try {
					//使用此方法从服务器获取黑名单
					blackList = EMClient.getInstance().contactManager().getBlackListFromServer();

				} catch (HyphenateException e) {
					e.printStackTrace();
					//使用此方法从db中获取黑名单，本地无消息时，可能会获取不到
					blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
				}
				subscriber.onNext(blackList);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<String>>() {
			@Override
			public void call(List<String> blackList) {
				if (blackList != null && blackList.size() > 0 && !TextUtils.isEmpty(chatUserId)) {
					for (int i = 0; i < blackList.size(); i++) {
						if (chatUserId.equals(blackList.get(i))) {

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
		// Each call deletes its own local row, so neither the say-hi row nor the reconnect notice
		// stays in the conversation after leaving.
		saveSayHIMessage(true);
		// saveSayHIMessage(true) runs even when the say-hi setting is off, because the isRemove
		// check comes first in its condition.
		SaveConnectMsgToDb(true);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Broadcasts the refresh before the listeners are removed, and all of this runs before
		// super.onDestroy(), while getContext() is still available.
		sendLocalChatNotify(chatUserId);
		removeConnectListener();
		EMClient.getInstance().chatManager().removeMessageListener(this);
		EaseUI.getInstance().popActivity(getActivity());
		super.onDestroy();
	}

	private void removeConnectListener(){
		// Removes the connection listener on a new thread. No value is emitted, so the subscriber
		// body never runs.
		Observable.create(new Observable.OnSubscribe<Object>() {
			@Override
			public void call(Subscriber<? super Object> subscriber) {
				EMClient.getInstance().removeConnectionListener(EaseChatFragment.this);
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
			@Override
			public void call(Object o) {

			}
		});
	}
	private void sendLocalChatNotify(String userId){
		// A plain broadcast carrying the peer id under the refresh-conversation action.
		Intent intent = new Intent();
		intent.putExtra(BUNDLE_KEY_USER_ID, userId);
		intent.setAction(EaseChatFragment.BUNDLE_ACTION_REFRESH_CONVERSATION);
		getContext().sendBroadcast(intent);
	}

	/**
	 * handle the click event for back key
	 */
	public void onBackPressed() {
		//点击返回管理好输入控件
		if(inputMenu.onBackPressed()){
			// The activity finishes only when the input menu's onBackPressed returns true.
			getActivity().finish();
		}
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// A message is skipped unless its sender (or its target, for group and room messages), its
		// recipient or its conversation id equals chatUserId. For example, a message from "com_7"
		// passes while chatting with "com_7".
		for (EMMessage message : messages) {
			String userName = null;
			if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
				userName = message.getTo();
			} else {
				userName = message.getFrom();
			}
			if (!userName.equals(chatUserId) && !message.getTo().equals(chatUserId) && !message.conversationId().equals(chatUserId)) {
				continue;
			}

			if (mOnSessionListener != null) {
				EaseProperty easeProperty = EaseProperty.parseToProperty(message);
				// An incoming chatType 4 card carries a ChatPosition. Its id, name and count
				// replace the session's applied position, and the listener is told. mSessionDetail
				// must be loaded when a session listener is set.
				if (easeProperty.getChatType() == 4) {
					ChatPosition position = JSONObject.parseObject(easeProperty.getExtra(), ChatPosition.class);
					if (mSessionDetail.getApplyPos() == null)
						mSessionDetail.setApplyPos(new DeliveryPos());
					mSessionDetail.getApplyPos().setPosId(position.getPosId());
					mSessionDetail.getApplyPos().setPosName(position.getPosName());
					mSessionDetail.getApplyPos().setPosNum(String.valueOf(position.getPosNum()));
					mOnSessionListener.callBack(mSessionDetail);
				}
			}
		}

		if(messageList != null){
			// The list is refreshed once after the loop, even if every message was skipped.
			messageList.refreshSelectLast();
		}
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
		// Command messages only refresh the list and scroll to the end.
		if(messageList != null) {
			messageList.refreshSelectLast();
		}
	}

	@Override
	public void onMessageRead(List<EMMessage> messages) {
		// Read, delivered, recalled and changed events only refresh the list, and only once it is
		// initialised.
		if(isMessageInit) {
			messageList.refresh();
		}
	}

	@Override
	public void onMessageDelivered(List<EMMessage> message) {
		if(isMessageInit) {
			messageList.refresh();
		}
	}

	@Override
	public void onMessageRecalled(List<EMMessage> messages) {
		if(isMessageInit) {
			messageList.refresh();
		}
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		if(isMessageInit) {
			messageList.refresh();
		}
	}

	private void showMessageSendDialog(){
		// Shown after a leave-message send succeeds: the positive button stays on this page and
		// the negative one finishes the activity.
		new AlertDialog.Builder(getActivity()).setTitle("提示信息")
				.setMessage("分享成功，是否留在当前页面")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				getActivity().finish();
			}
		}).show();
	}

	@Override
	public void showToastTips(CharSequence content) {
		ToastUtil.showShortSafe(content);
	}

	@Override
	public void setPresenter(EaseChatContract.Presenter presenter) {
		// The presenter is bound first. The company side then builds the key
		// comUserId_numericPeerId; without invite params it fetches session detail, otherwise it
		// saves them. The person side asks for session detail under numericPeerId_perUserId. Both
		// sides then insert the say-hi row.
		mPresenter = presenter;
		mPresenter.bindPresenter();
		boolean versionIsCom =  SPUtils.getInstance().getVersionTypeIsCom();
		if(versionIsCom) {

			String userId = "";
			if (!TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_")) {
				String[] params = chatUserId.split("_");
				userId = params[1];
			}
			// getLoginResultCom() is dereferenced, so a company login must exist in company mode.
			String key = SPUtils.getInstance().getLoginResultCom().getComUserId() + "_" + userId;
			LogUtil.e("get conversation id is :" + key);
			if(mInviteParams == null) {
				LogUtil.e("to get invite params");
				mPresenter.getComSessionDetail(key);
			} else {
				LogUtil.e("to save invite params");
				mPresenter.saveComSessionDetail(key, mInviteParams);
			}

			// The second argument is true only when the local conversation has no messages.
			mPresenter.getComChatHistoryList(key, !isHasChatHistory());
			mPresenter.getContactNickName();
		} else {
			String userId = "";
			if (!TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("com_")) {
				String[] params = chatUserId.split("_");
				userId = params[1];
			}
			// The person side also needs a stored login result; its user name becomes receiver.
			int userID = SPUtils.getInstance().getLoginResult().getPerUserId();
			LogUtil.e("个人端加载历史聊天记录以及消息");
			mPresenter.getPerSessionDetail(userId + "_" + userID, !isHasChatHistory());
			receiver = SPUtils.getInstance().getLoginResult().getPerUserName();
		}
		saveSayHIMessage(false);
	}

	@Override
	public void getContactNickNameCallBack(String result) {
		// On the company side the caller's own name is "contact nickname·company name", and it is
		// passed to video calls.
		receiver = result + "·" + SPUtils.getInstance().getLoginResultCom().getComName();
	}

	@Override
	public void updateTemplateList(List<TemplateMsgItem> result){
		showShortMsgDialog(result);
	}

	@Override
	public void topConversationCallBack(boolean isTop, String conversationId) {
		// A toast confirms the change, then the sort-refresh broadcast carries the new top state
		// and conversation id. An exception while sending, such as a null context, is only
		// printed.
		if(isTop) {
			showToastTips("置顶成功");
		} else {
			showToastTips("取消置顶成功");
		}

		try {
			Intent intent = new Intent();
			intent.setAction(BUNDLE_ACTION_REFRESH_SORT);
			intent.putExtra(BUNDLE_ACTION_IS_TOP, isTop);
			intent.putExtra(BUNDLE_ACTION_CONVERSATION_ID, conversationId);
			getContext().sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void getComSessionCallBack(SessionDetail session){
		// mInviteParams is rebuilt from the latest person message. If that message or a value is
		// missing, the exception is caught and the params stay empty but non-null, so later code
		// sees a non-null object with null ids.
		mInviteParams = new InviteParams();
		mSessionDetail = session;
		// The server flag becomes the blacklist state, and the peer's photo settings go to the
		// list.
		isBlackList = mSessionDetail.isInBlackListFlag();
		messageList.setUserPhoto(new UserPhoto(session.getGender(), session.isHasUserPhotoUrl(), chatUserAvatar, session.getBuyFlag()) );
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

		if(mOnSessionListener != null){
			mOnSessionListener.callBack(mSessionDetail);
		}

	}

	@Override
	public void getChatHistoryListCallBack(SessionDetail sessionDetail) {

		// History fetched for the company side is imported the same way as the person side's.
		saveChatMsgListToDb(sessionDetail.getChatHistoryList());
	}

	/**
	 * Rebuilds server history rows as SDK messages. TXT rows keep their text, CMD rows become text
	 * only on the person side, and IMAGE and VOICE rows become placeholder text, so no media is
	 * downloaded. Every row is marked sent, delivered and successful, with the server time and id.
	 * A row that throws is skipped alone; a null or empty list does nothing.
	 */
	private void saveChatMsgListToDb(List<ChatMsgItem> mMsgList) {
		if(mMsgList != null && mMsgList.size() > 0) {
			List<EMMessage> list = new ArrayList<>();
			for(ChatMsgItem msg : mMsgList) {
				EMMessage mMessage = null;
				try {
					EMMessage.Type type = parseMsgType(msg.getMsgType());
					String easeContentJson = msg.getContent();
					EaseContent easeContent = new Gson().fromJson(easeContentJson, EaseContent.class);
					// Content JSON that lacks objectBody still gets an empty property, so
					// "extra_params" is always set.
					EaseProperty property = easeContent.getObjectBody() == null ? new EaseProperty() : easeContent.getObjectBody();
					switch (type) {
						//文本
						case TXT:
							mMessage = EMMessage.createTxtSendMessage(easeContent.getMessage(), msg.getToUserId().toLowerCase());
							break;
						case CMD:
							if (!SPUtils.getInstance().getVersionTypeIsCom()) {
								mMessage = EMMessage.createTxtSendMessage(easeContent.getMessage(), msg.getToUserId().toLowerCase());
							}
							break;
						//图片
						case IMAGE:
							mMessage = EMMessage.createTxtSendMessage("[图片]", msg.getToUserId().toLowerCase());
							break;
						//语音消息
						case VOICE:
							mMessage = EMMessage.createTxtSendMessage("[语音]", msg.getToUserId().toLowerCase());
							break;
						default:
							break;
					}
					// Types that produced no message, such as CMD on the company side, are
					// dropped.
					if (mMessage == null) continue;
					mMessage.setAttribute("extra_params", property.parseToJsonObject());
					mMessage.setTo(msg.getToUserId().toLowerCase());
					mMessage.setFrom(msg.getFromUserId().toLowerCase());
					mMessage.setAcked(true);
					mMessage.setDelivered(true);
					mMessage.setDeliverAcked(true);
					mMessage.setStatus(EMMessage.Status.SUCCESS);
					mMessage.setChatType(EMMessage.ChatType.Chat);
					// Direction comes from the sender prefix, not from the message type.
					mMessage.setDirection(parseDirect(msg));
					mMessage.setMsgTime(msg.getCreateDate());
					mMessage.setMsgId(msg.getMsgId());
					list.add(mMessage);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			saveMsgToDb(list);
		}
	}

	/**
	 * Compares the recipient id's uppercase prefix with the current side: "COM" in company mode,
	 * "PER" in person mode.
	 */
	private boolean isAckedMsg(ChatMsgItem msg) {
		if(SPUtils.getInstance().getVersionTypeIsCom()) {
			return msg.getToUserId().startsWith("COM");
		} else {
			return msg.getToUserId().startsWith("PER");
		}
	}

	/**
	 * Server ids are uppercase, for example "PER_88", so they are lowercased before the prefix
	 * test. In company mode "per_" senders are incoming; in person mode "com_" senders are.
	 */
	private EMMessage.Direct parseDirect(ChatMsgItem msg) {
		if(SPUtils.getInstance().getVersionTypeIsCom()) {
			return msg.getFromUserId().toLowerCase().startsWith("per_") ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
		} else {
			return msg.getFromUserId().toLowerCase().startsWith("com_") ? EMMessage.Direct.RECEIVE : EMMessage.Direct.SEND;
		}
	}

	/**
	 * Maps the server type string. Only "txt" and "TXT", "IMAGE", "VOICE" and "CMD" are
	 * recognised. Anything else, including null or empty, becomes TXT; "LOCATION", for example, is
	 * rebuilt as a text message.
	 */
	private EMMessage.Type parseMsgType(String type) {
		if(!TextUtils.isEmpty(type)) {
			if(type.equals("txt") || type.equals("TXT")){
				return EMMessage.Type.TXT;
			}else if(type.equals("IMAGE")) {
				return EMMessage.Type.IMAGE;
			}else if(type.equals("VOICE")) {
				return EMMessage.Type.VOICE;
			}else if(type.equals("CMD")) {
				return EMMessage.Type.CMD;
			}
		}
		return EMMessage.Type.TXT;
	}

	@Override
	public void saveComSessionCallBack(SessionDetail sessionDetail){
		// The session after saving invite params. Unlike getComSessionCallBack, it leaves
		// mInviteParams and isBlackList unchanged.
		mSessionDetail = sessionDetail;
		messageList.setUserPhoto(new UserPhoto(sessionDetail.getGender(), sessionDetail.isHasUserPhotoUrl(), chatUserAvatar, sessionDetail.getBuyFlag()) );
		if(mOnSessionListener != null){
			mOnSessionListener.callBack(mSessionDetail);
		}
	}

	@Override
	public void getPerSessionCallBack(SessionDetail session){
		// History is imported before the session is stored and the listener is told.
		saveChatMsgListToDb(session.getChatHistoryList());
		mSessionDetail = session;
		if(mOnSessionListener != null){
			mOnSessionListener.callBack(mSessionDetail);
		}
	}

	public void setOnSessionListener(OnSessionListener listener){
		mOnSessionListener = listener;
	}


	@Override
	public String getChatUserId() {
		return chatUserId;
	}

	@Override
	public void postCheckFailed(String tips) {
		// A dialog with the server's reason why posting a job is not allowed now.
		new SimpleDialog.Builder(getContext())
				.title(tips)
				.withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void postCheckSucceed() {
		// The check passed, so the post-job screen opens.
		ActivityUtil.startActivity(PostJobActivity.class);
	}

	/**
	 * Imports the list on an IO thread even if it is empty. It then refreshes on the main thread
	 * and re-runs saveSayHIMessage(false), which moves the say-hi row's time to now so it stays
	 * after imported history.
	 */
	private void saveMsgToDb(final List<EMMessage> mMsgList) {
		Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				EMChatManager chatManager = EMClient.getInstance().chatManager();
				if(chatManager != null) {
					chatManager.importMessages(mMsgList);
				}
				subscriber.onNext(true);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean aBoolean) {
				messageList.refreshSelectLast();
				saveSayHIMessage(false);
			}
		});

	}

	/**
	 * An empty conversation takes the import path, which also re-positions the say-hi row.
	 * Otherwise the message is inserted directly and the list refreshed.
	 */
	private void SaveAndToCache(final EMMessage mDeliverMsg) {
		EMChatManager chatManager = EMClient.getInstance().chatManager();
		if(chatManager != null) {
			EMConversation conversation = chatManager.getConversation(chatUserId);
			if (conversation.getAllMsgCount() == 0) {
				saveMsgToDb(new ArrayList<EMMessage>() {
					{
						add(mDeliverMsg);
					}
				});
			} else {
				conversation.insertMessage(mDeliverMsg);
				messageList.refreshSelectLast();
			}
		}
	}

	/**
	 * Adds, refreshes or removes the local say-hi placeholder row. It uses chatUserId as its
	 * message id; the reconnect notice of SaveConnectMsgToDb has its own, so there is at most one
	 * say-hi row per conversation. isRemove true deletes the row. False, and only when the say-hi
	 * setting is on, either moves an existing row's time to now, which keeps it last, or inserts a
	 * new one.
	 */
	private void saveSayHIMessage(final boolean isRemove){
		if(isRemove || SPUtils.getInstance().isShowSayHi()) {
			Observable.create(new Observable.OnSubscribe<Object>() {
				@Override
				public void call(Subscriber<? super Object> subscriber) {
					if (conversation == null) {
						return;
					}
					EMMessage mSayHIMessage = conversation.getMessage(chatUserId, true);
					if (mSayHIMessage != null) {
						if(isRemove) {
							conversation.removeMessage(chatUserId);
						} else {
							mSayHIMessage.setMsgTime(System.currentTimeMillis());
							conversation.updateMessage(mSayHIMessage);
						}
					} else {
						if(!isRemove) {
							EMMessage mMessage = EMMessage.createTxtSendMessage("设置你的招呼语", chatUserId);
							EaseProperty property = new EaseProperty();
							property.setChatType(1);
							property.setExtra(JSONObject.toJSONString(new MsgExtra(12)));
							mMessage.setAttribute("extra_params", property.parseToJsonObject());
							mMessage.setMsgId(chatUserId);
							mMessage.setAcked(true);
							mMessage.setDelivered(true);
							mMessage.setDeliverAcked(true);
							mMessage.setStatus(EMMessage.Status.SUCCESS);
							mMessage.setDirection(EMMessage.Direct.SEND);
							mMessage.setMsgTime(System.currentTimeMillis());
							conversation.insertMessage(mMessage);
						}
					}
					subscriber.onNext("");
				}
			}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
				@Override
				public void call(Object o) {
					messageList.refreshSelectLast();
				}
			});
		}
	}

	/**
	 * Writes an edited message back to the peer's conversation and scrolls to the end.
	 */
	private void updateMessageToCache(EMMessage message) {
		EMChatManager chatManager = EMClient.getInstance().chatManager();
		if(chatManager != null) {
			EMConversation conversation = chatManager.getConversation(chatUserId);
			conversation.updateMessage(message);
			messageList.refreshSelectLast();
		}
	}

	/**
	 * Position-card rows are looked up by posId followed by chatUserId. For example, posId 12 with
	 * "per_88" gives "12per_88". Without a chat manager, peer id or conversation the result is
	 * null.
	 */
	private EMMessage getDeliveryMessage(DeliveryPos pos) {
		EMChatManager chatManager = EMClient.getInstance().chatManager();
		if(chatManager != null && !TextUtils.isEmpty(chatUserId)) {
			EMConversation conversation = chatManager.getConversation(chatUserId);
			if(conversation != null) {
				return conversation.getMessage(pos.getPosId() + chatUserId, true);
			}
		}
		return null;
	}

	/**
	 * True only when the local conversation holds at least one message.
	 */
	private boolean isHasChatHistory() {
		EMChatManager chatManager = EMClient.getInstance().chatManager();
		if(chatManager != null && !TextUtils.isEmpty(chatUserId)) {
			EMConversation conversation = chatManager.getConversation(chatUserId);
			if(conversation != null && conversation.getAllMsgCount()>0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onConnected() {
		// A restored connection removes the reconnect notice.
		SaveConnectMsgToDb(true);
	}

	@Override
	public void onDisconnected(int error) {

	}

	public void showShortMsg(){
		// Templates load asynchronously and come back through updateTemplateList.
		mPresenter.loadTemplateListData();
	}

	public void gotoVideoCall(){
		// When online, the video call opens with request code 9, and its closing text is sent from
		// onActivityResult. When offline, only the reconnect notice row is added.
		if(EaseUI.getConnectStatus()) {
			Bundle params = EaseVideoCallActivity.newBundle(chatUserId, receiver, chatUserName, false);
			// 视频通话结束后在 onActivityResult 中以 requestCode 9 处理
			ActivityUtil.startActivityForResult(this, params, EaseVideoCallActivity.class, 9);
		} else {
			SaveConnectMsgToDb(false);
		}
	}
	/**
	 * 发送留言消息
	 @param content
	 *            message content
	 */
	protected void sendCallBackMessage(String content) {
		// create a message instance
		EMMessage message = EMMessage.createTxtSendMessage(content, chatUserId);
		// sendMessage takes this callback and clears the field, so only this message's success
		// shows the stay-or-leave dialog. If the client is offline, the callback is cleared
		// without firing. The dialog is posted to the UI thread because SDK callbacks may arrive
		// elsewhere.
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
			public void onError(int code, String error) {
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		};
		// send message
		sendMessage(message, null);
	}

	/**
	 * send text message
	 *
	 * @param content
	 */
	protected void sendTextMessage(String content) {
		// Text that mentions users goes through sendAtMessage. Otherwise the recipient id is
		// lowercased, and nothing is sent when there is no peer id.
		if (EaseAtMessageHelper.get().containsAtUsername(content)) {
			sendAtMessage(content);
		} else {
			if (!TextUtils.isEmpty(chatUserId)) {
				EMMessage message = EMMessage.createTxtSendMessage(content, chatUserId.toLowerCase());
				sendMessage(message, null);
			}
		}
	}

	/**
	 * send @ message, only support group chat message
	 *
	 * @param content
	 */
	private void sendAtMessage(String content) {
		// The group is looked up by chatUserId. The group owner's @all becomes "ALL"; otherwise
		// the mentioned names go into "em_at_list" as a JSON array.
		EMMessage message = EMMessage.createTxtSendMessage(content, chatUserId);
		EMGroup group = EMClient.getInstance().groupManager().getGroup(chatUserId);
		if (EMClient.getInstance().getCurrentUser().equals(group.getOwner()) && EaseAtMessageHelper.get().containsAtAll(content)) {
			message.setAttribute("em_at_list", "ALL");
		} else {
			message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get()
					.getAtMessageUsernames(content)));
		}
		sendMessage(message, null);
	}

	/**
	 * send big expression message
	 * @param name
	 */
	protected void sendBigExpressionMessage(String name, String identityCode){
		// Expression messages carry no property, so their upload has a null objectBody.
		EMMessage message = EaseCommonUtils.createExpressionMessage(chatUserId, name, identityCode);
		sendMessage(message, null);
	}

	/**
	 * send voice message
	 * filePath 文件路径，voiceTimeLength 语音时长
	 */
	protected void sendVoiceMessage(String filePath, int voiceTimeLength) {
		EMMessage message = EMMessage.createVoiceSendMessage(filePath, voiceTimeLength, chatUserId);
		EaseProperty property = new EaseProperty();
		// chatType 3 marks voice. uploadChatMessage later adds the remote URL, file name and
		// length to this same property.
		property.setChatType(3);
		sendMessage(message, property);
	}

	/**
	 * send image
	 *
	 * @param imagePath
	 */
	protected void sendImageMessage(String imagePath) {
		// false asks the SDK to send a compressed image rather than the original. chatType 2 marks
		// images, and the remote URL and size are added on upload.
		EMMessage message = EMMessage.createImageSendMessage(imagePath, false, chatUserId);
		EaseProperty property = new EaseProperty();
		property.setChatType(2);
		sendMessage(message, property);
	}



	/**
	 * send location message
	 * @param latitude
	 * @param longitude
	 * @param locationAddress
	 */
	protected void sendLocationMessage(double latitude, double longitude, String locationAddress){
		// Location, video and file sends pass no property, so the receiver gets no "extra_params"
		// from this fragment.
		EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, chatUserId);
		sendMessage(message, null);
	}

	/**
	 * send video message
	 */
	protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
		EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, chatUserId);
		sendMessage(message, null);
	}

	protected void sendFileMessage(String filePath){
		EMMessage message = EMMessage.createFileSendMessage(filePath, chatUserId);
		sendMessage(message, null);
	}


	/**
	 * send message
	 * @param attribute
	 */
	protected void sendMessage(EMMessage message, EaseProperty attribute) {
		// The single send path. The leave-message callback is captured and cleared first. When
		// online, the helper's attributes, the property JSON and the push extension are attached,
		// a status callback is set and the message is sent. When offline, nothing is sent and the
		// reconnect notice is added.
		if (message == null) {
			return;
		}
		final EMCallBack leaveMsgCallBack = mLeaveMsgCallBack;
		mLeaveMsgCallBack = null;
		if(EaseUI.getConnectStatus()){
			if (chatFragmentHelper != null) {
				//设置扩展属性
				chatFragmentHelper.onSetMessageAttributes(message);
			}
			if (attribute != null) {
				message.setAttribute("extra_params", attribute.parseToJsonObject());
			}
			if(message != null){
				// The push extension is derived from the message as it stands after the other
				// attributes are set.
				message.setAttribute("em_apns_ext", EaseApns.joinToProperty(message).parseToJsonObject());
			}
			//设置消息回调
			message.setMessageStatusCallback(new EMCallBack() {
				@Override
				public void onSuccess() {
					LogUtil.e("IMChat - 发送消息成功");
					if (leaveMsgCallBack != null) {
						leaveMsgCallBack.onSuccess();
					}
					// On success the leave callback fires first, then the server copy is uploaded,
					// a sort-refresh broadcast announces a sent message, and the list refreshes.
					// attribute may be null here for plain text.
					uploadChatMessage(attribute, message);
					try {
						Intent intent = new Intent();
						intent.setAction(BUNDLE_ACTION_REFRESH_SORT);
						intent.putExtra(BUNDLE_ACTION_IS_SEND_MESSAGE, true);
						getContext().sendBroadcast(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (isMessageInit) {
						messageList.refresh();
					}
				}

				@Override
				public void onError(int code, String error) {
					// Failure and progress only refresh the list, so a failed row shows its state
					// and can be resent with onResendClick.
					LogUtil.d("onError: " + code + ", error: " + error);
					if (isMessageInit) {
						messageList.refresh();
					}
				}

				@Override
				public void onProgress(int progress, String status) {
					Log.i("HuanXin", "onProgress: " + progress);
					if (isMessageInit) {
						messageList.refresh();
					}
				}
			});

			// The list is refreshed immediately so the outgoing row appears before the callbacks
			// arrive.
			EMClient.getInstance().chatManager().sendMessage(message);
			if (isMessageInit) {
				messageList.refreshSelectLast();
			}
		} else {
			SaveConnectMsgToDb(false);
		}
	}


	/**
	 * Builds the server copy. Images add the remote URL, size and name; voice adds the URL, name
	 * and length in fileCount; text stores the body text; other types leave the text unset. Ids
	 * are uppercased and the type is the enum name, for example "TXT", which parseDirect and
	 * parseMsgType read back.
	 */
	protected void uploadChatMessage(EaseProperty property, EMMessage message) {
		EaseContent content = new EaseContent();
		// The IMAGE and VOICE branches write into property, which their only callers here always
		// supply.
		if(message.getType() == EMMessage.Type.IMAGE) {
			content.setMessage("[图片]");
			EMImageMessageBody body = (EMImageMessageBody) message.getBody();
			property.setFilePath(body.getRemoteUrl());
			property.setWidth(body.getWidth());
			property.setHeight(body.getHeight());
			property.setFileName(body.getFileName());
		} else if(message.getType() == EMMessage.Type.VOICE) {
			content.setMessage("[语音]");
			EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
			property.setFilePath(body.getRemoteUrl());
			property.setFileName(body.getFileName());
			property.setFileCount(body.getLength());
		} else if (message.getType() == EMMessage.Type.TXT) {
			content.setMessage(((EMTextMessageBody) message.getBody()).getMessage());
		}
		content.setObjectBody(property);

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

	/**
	 * Serialises the SDK message with fastjson and puts the property under body.objectBody, so the
	 * JSON must contain a "body" object.
	 */
	private String generateUploadMsg(EaseProperty property, EMMessage message) {

		JSONObject msg = JSONObject.parseObject(JSONObject.toJSONString(message));
		msg.getJSONObject("body").put("objectBody", property);
		LogUtil.e("上传消息为：" + msg.toJSONString());
		return msg.toJSONString();
	}

	/**
	 * resend message
	 * @param message
	 */
	public void resendMessage(EMMessage message) {
		// The same message object, with its attributes, is sent again after its status is reset to
		// CREATE.
		message.setStatus(EMMessage.Status.CREATE);

		EMClient.getInstance().chatManager().sendMessage(message);
		messageList.refresh();
	}


	public void showShortMsgDialog(List<TemplateMsgItem> result) {

		// Picking a template sends it as text; the other action opens the template editor.
		EaseShortMsgDialog dialog = EaseShortMsgDialog.newInstance((ArrayList)result);
		dialog.setListener(new EaseShortMsgDialog.OnClickConfirmListener() {
			@Override
			public void onPickShortMsg(String shortMsg) {
				sendTextMessage(shortMsg);
			}

			@Override
			public void onJumpShortMsgPage() {
				ActivityUtil.startActivity(EaseEditMsgActivity.class);
			}
		});
		dialog.show(getFragmentManager(), "showShortMsg");
	}

	/**
	 * The pick-photo dialog is created once and reused, tied to this fragment. Taking a photo goes
	 * through the camera permission flow first; picking dismisses the dialog and opens the
	 * gallery.
	 */
	private void initPickPhotoDialog() {
		if(mPickPhotoDialog == null) {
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
					mPickPhotoDialog.openPickPhoto();
				}
			});
		}
	}

	private void showPickPhotoDialog(){
		initPickPhotoDialog();
		mPickPhotoDialog.show(this, getFragmentManager(), "pickPhoto");
	}


	/**
	 * Like requestPermissions, but for camera and storage. The stored camera flag decides whether
	 * an explanatory pop comes first.
	 */
	private void requestCameraPermissions() {
		if(SPUtils.getInstance().isPermissionCamera()) {
			showCameraPermissionsPop();
		} else {
			EaseChatFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(EaseChatFragment.this);
		}
	}

	/**
	 * An explanatory bottom pop. Confirming runs the dispatcher's camera check.
	 */
	private void showCameraPermissionsPop() {
		PermissionsPop permissionsPop = new PermissionsPop(getActivity(), Gravity.BOTTOM);
		permissionsPop.setTitle("申请相册权限");
		permissionsPop.setContent("用于上传头像、聊天发送图片、扫码识别、视频面试等功能");
		permissionsPop.setOnListener(new PermissionsPop.OnListener() {
			@Override
			public void onClick() {
				permissionsPop.dismiss();
				EaseChatFragmentPermissionsDispatcher.pickPhotoCameraPermissionCallBackWithPermissionCheck(EaseChatFragment.this);
			}

			@Override
			public void onCancel() {
				permissionsPop.dismiss();
			}
		});
		if(!permissionsPop.isShowing()) {
			permissionsPop.show(mRlHeadCommon, false);
		}
	}

	/**
	 * Runs once camera and both storage permissions are granted. dismiss() may throw if the dialog
	 * is not attached, which is ignored before the camera opens. If the dialog was never created,
	 * nothing happens.
	 */
	@NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void pickPhotoCameraPermissionCallBack(){
		if(mPickPhotoDialog != null){
			try {
				mPickPhotoDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mPickPhotoDialog.openTakePhoto();
		}
	}

	@OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void showCameraRationaleForPermission(final PermissionRequest request) {
		// Any earlier rationale dialog is closed so only one is shown, and simpleDialog then
		// refers to the new one.
		if (simpleDialog != null && simpleDialog.isShowing()) {
			simpleDialog.dismiss();
		}
		showCameraRationaleDialog(false, request);
	}

	/**
	 * isAlways true opens system settings; false proceeds with the pending request. Only false is
	 * passed from this fragment.
	 */
	private void showCameraRationaleDialog(final boolean isAlways, final PermissionRequest request) {
		simpleDialog = new SimpleDialog.Builder(getActivity())
				.title("提示信息")
				.content("拍照需要摄像头权限、存储权限,请开启或者前往设置页面更改!")
				.contentGravity(Gravity.CENTER)
				.withPositiveContent("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (isAlways) {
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

	@OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onCameraPermissionDeniedAction() {

	}


	/**
	 * clear messages
	 */
	protected void emptyHistory(){
		String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
		// On confirm, the SDK deletes the conversation together with its stored messages, and the
		// list is refreshed.
		new EaseAlertDialog(getActivity(), null, msg, null, new EaseAlertDialog.AlertDialogUser() {

			@Override
			public void onResult(boolean confirmed, Bundle bundle) {
				if(confirmed){
					EMClient.getInstance().chatManager().deleteConversation(chatUserId, true);
					messageList.refresh();
				}
			}
		}, true).show();
	}

	/**
	 * hide
	 */
	protected void hideKeyboard() {
		// Skips the call when the window's soft input state is already HIDDEN, and needs a focused
		// view for its token.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null)
				inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * support forward message to one user, you can overwrite this method if you want to forward to multiple users
	 * @param forward_msg_id
	 */
	protected void forwardMessage(String forward_msg_id){
		// Re-sends a stored message to this peer. Text, including big expressions, is sent again
		// as new content. An image is re-sent from its local file, or its thumbnail when that file
		// is gone. Other types are ignored, and chat-room sources are left afterwards.
		final EMMessage forward_msg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
		EMMessage.Type type = forward_msg.getType();
		switch (type) {
			case TXT:
				if (forward_msg.getBooleanAttribute("em_is_big_expression", false)) {
					sendBigExpressionMessage(((EMTextMessageBody) forward_msg.getBody()).getMessage(), forward_msg.getStringAttribute("em_expression_id", null));
				} else {
					// 获取消息内容，发送消息
					String content = ((EMTextMessageBody) forward_msg.getBody()).getMessage();
					sendTextMessage(content);
				}
				break;
			case IMAGE:
				// 根据消息的路径重新发送消息
				String filePath = ((EMImageMessageBody) forward_msg.getBody()).getLocalUrl();
				// An image with no local path is not forwarded.
				if (filePath != null) {
					File file = new File(filePath);
					if (!file.exists()) {
						// 不存在大图发送缩略图
						filePath = ((EMImageMessageBody) forward_msg.getBody()).thumbnailLocalPath();
					}
					sendImageMessage(filePath);
				}
				break;
			default:
				break;
		}

		if (forward_msg.getChatType() == EMMessage.ChatType.ChatRoom) {
			EMClient.getInstance().chatroomManager().leaveChatRoom(forward_msg.getTo());
		}

	}

	public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper){
		this.chatFragmentHelper = chatFragmentHelper;
	}

	/**
	 * Runs once phone state, storage and microphone permissions are all granted, and switches the
	 * input to voice mode.
	 */
	@NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO })
	public void doChatMicroPermissionAction() {
		inputMenu.setVoiceMode();
	}

	@OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
	void onPermissionAskAgain() {
		showRationaleDialog(true, null);
	}

	@OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
	void showRationaleForPermission(final PermissionRequest request) {
		request.proceed();
	}


	/**
	 * A non-cancelable dialog. The positive button opens settings or proceeds, and the negative
	 * button cancels the pending request unless isAlways is set.
	 */
	private void showRationaleDialog(final boolean isAlways, final PermissionRequest request) {
		new SimpleDialog.Builder(getActivity())
				.title("提示信息")
				.content("该功能需要【麦克风】权限。请去设置开启对应权限。或操作手机系统界面设置>应用>示例应用>开启权限")
				.contentGravity(Gravity.CENTER)
				.withPositiveContent("去设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (isAlways) {
							SettingUtil.GoToSetting(getActivity());
						} else {
							dialog.dismiss();
							request.proceed();
						}
					}
				}).withNegativeContent("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!isAlways) {
					request.cancel();
				}
				dialog.dismiss();
			}
		}).show().setCancelable(false);
	}



	/**
	 * 获取当前职位并显示邀请面试
	 */
	@Override
	public void getCurrentPosDataCallback(boolean isInvite, boolean isApply) {
		// chatUserId must contain "_" followed by a number, and chat position, source and resume
		// ids must parse as ints. Otherwise Integer.parseInt throws. Missing chat position, source
		// and resume ids default to 0.
		List<PosManageItem> list = mPresenter.getInviteParams();
		// isInvite true starts an interview invitation, which needs at least one open position;
		// false opens the position picker with isApply as its mark flag.
		if (isInvite) {
			if(list == null || list.size() == 0){
				showPosEmptyDialog();
				return;
			}
			String userID = "";
			if (!TextUtils.isEmpty(chatUserId)) {
				String[] params = chatUserId.split("_");
				userID = params[1];
			}
			Bundle parms;
			if ( mInviteParams== null ) {
				// Without invite params, the mode defaults to "receive" and the position, source
				// and resume ids are 0; only the peer's numeric id is real.
				parms = InviteInterviewActivity.newBundle("receive", 0, chatUserName,
						0, 0, Integer.parseInt(userID));
			} else {
				parms = InviteInterviewActivity.newBundle(!TextUtils.isEmpty(mInviteParams.getModType()) ? mInviteParams.getModType() : "receive",
						!TextUtils.isEmpty(mInviteParams.getChatPosId()) ? Integer.parseInt(mInviteParams.getChatPosId()) : 0,
						chatUserName,
						!TextUtils.isEmpty(mInviteParams.getSourceId()) ? Integer.parseInt(mInviteParams.getSourceId()) : 0,
						!TextUtils.isEmpty(mInviteParams.getResumeId()) ? Integer.parseInt(mInviteParams.getResumeId()) : 0,
						Integer.parseInt(userID));

			}
			// 邀请结果在 onActivityResult 中以 requestCode 8 处理
			ActivityUtil.startActivityForResult(EaseChatFragment.this, parms, InviteInterviewActivity.class, InviteInterviewActivity.REQUEST_CODE_INTERVIEW);

		}else {
			showPickPosDialog(list, isApply);
		}
	}

	private void showPosEmptyDialog() {
		// Shown when there are no open positions. Publishing runs checkPosStatus, which answers
		// through postCheckSucceed or postCheckFailed.
		new SimpleDialog.Builder(getContext())
				.content("目前没有在招职位")
				.contentGravity(Gravity.CENTER)
				.withNegativeContent("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.withPositiveContent("发布职位", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						mPresenter.checkPosStatus();
					}
				}).build().show();
	}

	/**
	 * Both branches record the chosen position in mInviteParams and in the session's applied
	 * position, creating the DeliveryPos if needed. The mark branch then calls initiateChat. The
	 * other branch saves the session under key comUserId_numericPeerId, for example "7_88",
	 * signals the position change and sends a position card.
	 */
	private void showPickPosDialog(List<PosManageItem> data, final boolean isMarkInterview) {
		EasePickPosDialog dialog = EasePickPosDialog.newInstance((ArrayList)data, 0);
		dialog.setListener(new EasePickPosDialog.OnClickConfirmListener() {
			@Override
			public void onClickConfirm(PosManageItem selected) {
				if(isMarkInterview) {
					if (mInviteParams != null) {
						mInviteParams.setChatPosId(String.valueOf(selected.getPosId()));
					}
					if(mSessionDetail != null && mSessionDetail.getApplyPos() != null) {
						mSessionDetail.getApplyPos().setPosId(selected.getPosId());
					} else if (mSessionDetail != null) {
						DeliveryPos p = new DeliveryPos();
						p.setPosId(selected.getPosId());
						mSessionDetail.setApplyPos(p);
					}
					// initiateChat needs mSessionDetail, so it is skipped when no session is
					// loaded.
					if (mSessionDetail != null) {
						initiateChat();
					}
				}else {
					String key = SPUtils.getInstance().getLoginResultCom().getComUserId() + "_";
					if (!TextUtils.isEmpty(chatUserId) && chatUserId.startsWith("per_")) {
						String[] params = chatUserId.split("_");
						key = key + params[1];
					}
					if (mInviteParams != null) {
						mInviteParams.setChatPosId(String.valueOf(selected.getPosId()));
					}
					if(mSessionDetail != null && mSessionDetail.getApplyPos() != null) {
						mSessionDetail.getApplyPos().setPosId(selected.getPosId());
					} else if (mSessionDetail != null) {
						DeliveryPos p = new DeliveryPos();
						p.setPosId(selected.getPosId());
						mSessionDetail.setApplyPos(p);
					}
					mPresenter.saveComSessionDetail(key, mInviteParams);
					if(!TextUtils.isEmpty(chatUserId)) {
						EaseUtil.sendComChangePosMessage(chatUserId.toLowerCase())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Action1<EaseUtil.EaseEvent>() {
									@Override
									public void call(EaseUtil.EaseEvent easeEvent) {
										LogUtil.d("[修改沟通职位]发送成功");
									}
								});
					}

					// The card is sent even when the peer id has no "per_" prefix and the key ends
					// with "_".
					sendPickPosMessage(selected);
				}
			}

			@Override
			public void onPostJob() {
				mPresenter.checkPosStatus();
			}
		});
		dialog.show(getFragmentManager(), "refresh_pos_dialog");
	}

	/**
	 * 发送职位消息
	 */
	protected void sendPickPosMessage(PosManageItem data) {
		if(!TextUtils.isEmpty(chatUserId)) {
			EaseProperty property = new EaseProperty();
			property.setChatType(4);

			CurrentPositionItem currentPosition = new CurrentPositionItem();
			currentPosition.setPosName(data.getPosName());
			currentPosition.setPosId(data.getPosId());
			currentPosition.setPosNum(data.getPosNum());
			currentPosition.setCreateDate(data.getCreateDate());
			currentPosition.setReqWorkYear(data.getReqWorkYear());
			currentPosition.setReqDegree(data.getReqDegree());
			currentPosition.setReqWorkLocationCityAddr(data.getReqWorkLocationCityAddr());
			currentPosition.setSalaryStr(data.getSalaryStr());
			currentPosition.setPropertyStr(data.getPropertyStr());
			property.setExtra(JSONObject.toJSONString(currentPosition));
			EMMessage message = EMMessage.createTxtSendMessage("[职位信息]", chatUserId.toLowerCase());
			sendMessage(message, property);
		}
	}

	/**
	 * 发送邀请面试消息
	 */
	public void sendInviteMessage(InviteInterviewReq params) {
		// Sends a chatType 5 card whose extra is the whole InviteInterviewReq as JSON.
		if(!TextUtils.isEmpty(chatUserId)) {
			EMMessage message = EMMessage.createTxtSendMessage("[邀请面试信息]", chatUserId.toLowerCase());
			EaseProperty property = new EaseProperty();
			property.setChatType(5);
			property.setExtra(JSONObject.toJSONString(params));
			sendMessage(message, property);
		}
	}


	public void applyResume(){
		// The presenter loads the resumes and calls back showPickResumeDialog or
		// showNoResumeDialog.
		mPresenter.pickResumeToSubmit();
	}

	public void inviteResume(){
		// With no session, no applied position or a position id of 0, the picker is fetched with
		// isApply true, and the choice then leads to initiateChat. Otherwise the chat invitation
		// starts at once.
		if(mSessionDetail == null || mSessionDetail.getApplyPos() == null || mSessionDetail.getApplyPos().getPosId() == 0) {

			mPresenter.getCurrentPosData(false,true);

		}else {
			initiateChat();
		}
	}


	public void inviteInterview(){
		// Runs only when a recent person message supplies the mode type and resume id.
		if(mSessionDetail != null && mSessionDetail.getRecentPerMsg() != null)
			mPresenter.checkInterview(mSessionDetail.getRecentPerMsg().getModType(), mSessionDetail.getRecentPerMsg().getResumeId());
	}

	@Override
	public void showImperfect() {
		// Offers two routes: inviteResume, or a remaining-points check that leads to
		// showRemainedPointDialog.
		SimpleDialog.Builder builder = new SimpleDialog.Builder(getActivity());
		ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_resume_imperfect, null);
		View completeInfo = viewGroup.findViewById(R.id.dialog_apply);
		View buyResume = viewGroup.findViewById(R.id.dialog_buy);
		builder.customView(viewGroup);

		final SimpleDialog dialog = builder.build();
		completeInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				inviteResume();
				dialog.dismiss();
			}
		});

		buyResume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPresenter.checkRemainedPoint();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void selectPos(){
		// Without a chosen position the picker opens in its non-apply branch, which also sends a
		// position card. Otherwise the position detail screen opens.
		if(mSessionDetail == null || mSessionDetail.getApplyPos() == null || mSessionDetail.getApplyPos().getPosId() == 0){

			mPresenter.getCurrentPosData(false,false);
		}else{
			ActivityUtil.startActivity(PosDetailActivity.newBundle(mSessionDetail.getApplyPos().getPosId(), "ongoing", true), PosDetailActivity.class);
		}
	}

	/**
	 * 选择简历
	 */
	@Override
	public void showPickResumeDialog() {
		// An empty or missing resume list returns without any dialog. A picked resume is submitted
		// for the session's applied position.
		if(mPresenter.getResumePickList() == null || mPresenter.getResumePickList().size() == 0) {
			return;
		}
		ResumeDefaultDialog dialog = ResumeDefaultDialog.newInstance(null, (ArrayList) mPresenter.getResumePickList(), true);
		dialog.setOnResumeChangeListener(new ResumeDefaultDialog.OnResumeChangeListener() {
			@Override
			public void onResumeChangeListener(ResumeItem selected) {
				mPresenter.submitResumeApply(String.valueOf(mSessionDetail.getApplyPos().getPosId()), String.valueOf(selected.getId()));
			}
		});
		dialog.show(getChildFragmentManager(), "showPickResumeToSubmit");
	}

	@Override
	public void submitDefaultCallBack(String resumeId) {
		// The default resume is logged and submitted for the applied position; mSessionDetail and
		// its applied position must be set.
		LogUtil.takeBehaviorLog("per:app:pos:chat:apply", "posId", String.valueOf(mSessionDetail.getApplyPos().getPosId()), "resumeId", resumeId);
		mPresenter.submitResumeApply(String.valueOf(mSessionDetail.getApplyPos().getPosId()), resumeId);
	}

	@Override
	public void updateApplyCallBack() {
		// After an apply, the listener is told, and a clicked chatType 13 request row is marked
		// delivered so onBubbleClick no longer starts another apply. Company users are then
		// refreshed with action 2 for the applied position.
		if(mOnSessionListener != null){
			mOnSessionListener.callBack(mSessionDetail);
		}
		if(contextMenuMessage != null) {
			EaseProperty property1 = EaseProperty.parseToProperty(contextMenuMessage);
			if(property1.getChatType() == 1) {

				EaseProperty params = new EaseProperty();
				try {
					params = EaseProperty.parseToProperty(contextMenuMessage.getJSONObjectAttribute("extra_params"));
				} catch (HyphenateException e) {
					LogUtil.d("chatType params is not find");
				}
				MsgExtra chatType = JSONObject.parseObject(params.getExtra(), MsgExtra.class);
				if (chatType != null && chatType.getChatType() == 13) {
					DeliveryRequest request = JSONObject.parseObject(params.getExtra(), DeliveryRequest.class);
					request.setDelivery(true);
					params.setExtra(JSONObject.toJSONString(request));
					contextMenuMessage.setAttribute("extra_params", params.parseToJsonObject());
					EMClient.getInstance().chatManager().updateMessage(contextMenuMessage);
				}
			}
		}

		String conversationId = null;
		String posAmount = null;
		if(mSessionDetail != null && mSessionDetail.getApplyPos()!=null) {
			conversationId = String.valueOf(mSessionDetail.getApplyPos().getPosId());
			posAmount = String.valueOf(mSessionDetail.getApplyPos().getPosNum());
		}
		// The refresh needs both the position id and its count; without an applied position
		// neither is set and nothing is requested.
		if(!TextUtils.isEmpty(conversationId) && !TextUtils.isEmpty(posAmount)) {
			int action = 2;//刷新
			mPresenter.getChatComUsers(action, conversationId, posAmount);
		}
	}


	@Override
	public void chatComUsersCallBack(ChatComUsers result, int action) {

		// Sends a straight-talk message to each returned company user with the applied position's
		// details. posNum is parsed with Integer.valueOf, so it must be numeric.
		List<ChatComUsersItem> comUserList = result.getComUserList();
		for (ChatComUsersItem item : comUserList) {
			DeliveryPos pos = mSessionDetail.getApplyPos();
			EaseUtil.straightTalk(item,
					new ChatPosition(pos.getPosName(),
							pos.getPosId(),
							Integer.valueOf(pos.getPosNum()),
							pos.getCreateDate(),
							pos.getReqWorkYear(),
							pos.getReqDegree(),
							pos.getReqLocationStr(),
							pos.getSalaryStr(),
							pos.getPropertyStr())
			);
		}

		// The list is refreshed after 500 ms on the main thread so the messages just sent are
		// included.
		Observable
				.timer(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						messageList.refreshSelectLast();
					}
				});
	}


	private void initiateChat() {
		// Starts a chat invitation with the request built by getChatPointReq. Success shows a
		// toast and refreshes; the position-pick callback does nothing here.
		InitiateChat initiateChat = new InitiateChat<>(EaseChatFragment.this, getContext());
		initiateChat.setInitiateChatListener(new InitiateChat.OnInitiateChatListener() {
			@Override
			public void onSuccessListener(CreateConversationResult result) {
				showToastTips("已邀请投递");
				messageList.refreshSelectLast();
			}

			@Override
			public void onPickPosListener(PosManageItem pos) {
			}


		});
		initiateChat.apply(getChatPointReq());
	}


	/**
	 * Builds a request for one person with message type 2. The resume id and the session's person
	 * user id must parse as ints, and mInviteParams and the applied position must be non-null.
	 */
	private VerifyChatPointReq getChatPointReq() {
		List<ComInitiatePerUserVo> perUserVo = Lists.newArrayList();
		ComInitiatePerUserVo userVo = new ComInitiatePerUserVo();
		userVo.setResumeId(Integer.parseInt(mInviteParams.getResumeId()));
		userVo.setPerUserId(Integer.parseInt(mSessionDetail.getPerUserId()));
		userVo.setChatPosId(String.valueOf(mSessionDetail.getApplyPos().getPosId()));
		perUserVo.add(userVo);

		VerifyChatPointReq req = new VerifyChatPointReq();
		req.setModType(mInviteParams.getModType());
		req.setInitiateChatMsgType(2);
		req.setComInitiatePerUserVoList(perUserVo);

		return req;
	}

	/**
	 * 查看简历
	 */
	@Override
	public void showRemainedPointDialog(final CheckRemainedPointResult result) {

		// Viewing costs 1 point. A balance of 0 shows a message only, and its confirm does
		// nothing. Otherwise confirm calls viewContactInfo with resume and position ids parsed
		// from the recent person message.
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_resume_detail_warning, null, false);
		TextView contentTV = (TextView) contentView;
		String content;
		if (result.getPointRes() == 0) {
			content = "查看需要扣<font color='#57b4ea'>1</font>点，" + "目前还剩<font color='#57b4ea'>0</font>点，\n无法查看，请联系<font color='#57b4ea'>12345678</font>";
		} else {
			content = "查看需要扣<font color='#57b4ea'>1</font>点，" + "目前还剩<font color='#57b4ea'>" + result.getPointRes() + "</font>点，\n确定查看吗？";
		}
		// Html.fromHtml ignores "\n", so each one becomes "<br/>" before parsing.
		contentTV.setText(Html.fromHtml(content.replace("\n", "<br/>")));
		new SimpleDialog.Builder(getContext())
				.customView(contentView)
				.withNegativeContent(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).withPositiveContent("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(result.getPointRes() > 0) {
					mPresenter.viewContactInfo(Integer.parseInt(mSessionDetail.getRecentPerMsg().getResumeId()), Integer.parseInt(mSessionDetail.getRecentPerMsg().getChatPosId()), mSessionDetail.getRecentPerMsg().getModType());
				}
				dialog.dismiss();
			}
		}).show();
	}

	@Override
	public void viewContactInfoSucceed(ViewContactInfoResult result) {

		// The first contact's name becomes the chat title. The host activity is cast to
		// EaseChatActivity, so this fragment must be hosted there.
		if(result.getResumeContactList().size() > 0 ) {
			chatUserName = result.getResumeContactList().get(0).getPerUserName();
			((EaseChatActivity)getActivity()).setChatUserName(chatUserName);
		}

		// Once contacts are visible, the interview invitation flow starts.
		mPresenter.getCurrentPosData(true, false);
	}

	@Override
	public void viewContactInfoFail(String desc) {

		new SimpleDialog.Builder(getContext())
				.title("")
				.content(desc)
				.withPositiveContent("知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Builds the long-press menu for one message. Item 4097 copies and 4098 recalls. Copy applies
	 * only to text bodies whose property is null or chatType 1, so card rows are not copied.
	 */
	private void showDefaultMenu(View targetView, final EMMessage message) {
		menuHelper.initMenu(getContext());
		menuHelper.setDefaultMenus();
		menuHelper.setOutsideTouchable(true);
		setMenuByMsgType(message);
		menuHelper.setOnPopupMenuItemClickListener(new EasePopupWindow.OnPopupWindowItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItemBean item) {
				int itemId = item.getItemId();
				if (itemId == 4097) { // 复制
					EMMessageBody body = message.getBody();
					if (body instanceof EMTextMessageBody) {

						EaseProperty property = EaseProperty.parseToProperty(message);

						if (property == null || property.getChatType() == 1) {
							String msg = ((EMTextMessageBody) body).getMessage();
							showCopyPop(EaseSmileUtils.getSmiledText(getContext(), msg));
						}
					}
				} else if (itemId == 4098) { // 撤回
					recallMessage(message);
				}

				return true;
			}
		});
		menuHelper.setOnPopupMenuDismissListener(new EasePopupWindow.OnPopupWindowDismissListener() {
			@Override
			public void onDismiss(PopupWindow menu) {
				// 如果想知道menu退出， 可以在这里添加处理代码
			}
		});
		menuHelper.show(messageList, targetView);
	}
	/**
	 * Recalls through the SDK first; a HyphenateException stops everything after it. A local
	 * system notice then takes the recalled row's time. For plain text it keeps the original text
	 * in fileName for re-editing, colored by mode. The notice is stored, the server is told the id
	 * and time, and the list refreshes.
	 */
	private void recallMessage(EMMessage mMessage) {

		try {
			EMClient.getInstance().chatManager().recallMessage(mMessage);

			EaseProperty easeProperty = EaseProperty.parseToProperty(mMessage);

			EaseProperty oldExtra = new EaseProperty();
			String content;
			EMMessage sysMessage;

			if (easeProperty.getChatType() == 1) {
				oldExtra.setFileName(((EMTextMessageBody) mMessage.getBody()).getMessage());
				oldExtra.setExtra("重新编辑");
				oldExtra.setColor(SPUtils.getInstance().getVersionTypeIsCom() ? getResources().getColor(R.color.color_blue) : Color.parseColor("#FFA500"));
				content = "你撤回了一条消息 重新编辑";
				sysMessage = EaseUtil.createSysMessage(content, oldExtra, mMessage.getTo());

			} else {
				content = "你撤回了一条消息";
				sysMessage = EaseUtil.createSysMessage(content, oldExtra, mMessage.getTo());
			}

			sysMessage.setTo(mMessage.getTo());
			sysMessage.setMsgTime(mMessage.getMsgTime());
			sysMessage.setLocalTime(mMessage.getMsgTime());

			EaseUtil.saveAndToCache(sysMessage, sysMessage.getTo());
			EaseUtil.saveMsgToDb(Lists.newArrayList(sysMessage))
					.subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean aBoolean) {
						}
					});

			mPresenter.getChatMsgReCall(mMessage.getMsgId(), String.valueOf(mMessage.getMsgTime()));

			recallMessageFinish();

		} catch (HyphenateException e) {
			e.printStackTrace();
		}
	}

	private void recallMessageFinish() {
		messageList.refreshSelectLast();
	}

	/**
	 * Both items start hidden. Text shows copy and recall, and media and file types show recall
	 * only. Recall is then hidden for received messages or after 2 minutes: 1000*60*2 = 120000 ms,
	 * so a message sent at t can be recalled until t+120000.
	 */
	private void setMenuByMsgType(EMMessage message) {
		EMMessage.Type type = message.getType();

		menuHelper.findItemVisible(4097, false);
		menuHelper.findItemVisible(4098, false);

		switch (type) {
			case TXT:
				menuHelper.findItemVisible(4097, true);
				menuHelper.findItemVisible(4098, true);
				break;
			case IMAGE:
			case LOCATION:
			case VOICE:
			case VIDEO:
			case FILE:
				menuHelper.findItemVisible(4098, true);
				break;
			default:
				break;
		}


		long timestamp = message.getMsgTime();
		boolean timeout = (System.currentTimeMillis() <= timestamp + 1000 * 60 * 2) ? false : true;
		if (message.direct() == EMMessage.Direct.RECEIVE || timeout) { // 2分钟内可撤回
			menuHelper.findItemVisible(4098, false);
		}

	}

	/** 是否是黑名单 */
	public boolean isBlackList() {
		return isBlackList;
	}

	@Override
	public void showNoResumeDialog() {
		// Prompts to complete the resume. Both buttons log the choice, and outside touches do not
		// close the dialog.
		new SimpleDialog.Builder(getContext())
				.title("当前简历不完整，完善后再投递，面试机会更高哦~")
				.titleGravity(Gravity.CENTER)
				.withPositiveContent("立即完善", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LogUtil.takeBehaviorLog("per:app:PerfectResume:perfect", "from:", "PosDetail");
						BaseApplication.getInstance().gotoComplete();
						dialog.dismiss();
					}
				})
				.withNegativeContent("再看看", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LogUtil.takeBehaviorLog("per:app:PerfectResume:wait", "from:", "PosDetail");
						dialog.dismiss();
					}
				})
				.setCanceledOnTouchOutside(false)
				.show();
	}

	@Override
	public void showOptimizeDialog(String posId) {
		// Fetches the resume optimisation summary. A dialog appears only when the pending count is
		// above 0; it cannot be cancelled, and both buttons log with posId.
		ApiClient.getApiClientInstance(BaseApplication.getInstance()).getOptimize(new SimpleCallBack<OptimizeResult>(this, new ProcessCallBack<OptimizeResult>() {
			@Override
			public void onProcessResult(OptimizeResult result) {

				if (result.getPerResumeOptimizeDetailVo() != null && result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount() > 0) {
					new SimpleDialog.Builder(getContext())
							.title(String.format("简历审核人员发现您的简历有%s项待优化项。优化后，方便HR更好的了解您", result.getPerResumeOptimizeDetailVo().getTotalWaitOptimizeCount()))
							.titleGravity(Gravity.CENTER)
							.withPositiveContent("立即优化", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									LogUtil.takeBehaviorLog("per:app:pos:NowOptimize", "posId", String.valueOf(posId));
									ActivityUtil.startActivity(OptimizeActivity.class);
									dialog.dismiss();
								}
							})
							.withNegativeContent("稍后优化", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									LogUtil.takeBehaviorLog("per:app:pos:LaterOptimize", "posId", String.valueOf(posId));
									dialog.dismiss();
								}
							})
							.show()
							.setCancelable(false);
				}
			}
		}));
	}

	@Override
	public int getLayoutId() {
		return R.layout.ease_fragment_chat;
	}

	@Override
	public PublishSubject<LifeCycleEvent> provideLifeCycle() {
		return null;
	}


	/**
	 * The helper gets the first chance; if its onExtendMenuItemClick returns true, the default
	 * action is skipped.
	 */
	class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

		@Override
		public void onClick(int itemId, View view) {
			if(chatFragmentHelper != null){
				if(chatFragmentHelper.onExtendMenuItemClick(itemId, view)){
					return;
				}
			}
			switch (itemId) {
				case ITEM_PICK_PICTURE:
					showPickPhotoDialog();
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
				case ITEM_PICK_PICTURE_PER:
					// The person-side gallery and camera items create the pick-photo dialog first,
					// because the camera permission callback uses it.
					initPickPhotoDialog();
					mPickPhotoDialog.openPickPhoto();
					break;
				case ITEM_PICK_CAMERA:
					initPickPhotoDialog();
					requestCameraPermissions();
					break;
				case ITEM_VIDEO_CHAT:
					gotoVideoCall();
					break;
			}
		}
	}

	class TestGson{
		String msg;

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}
	/**
	 * Receives the current SessionDetail each time this fragment loads or changes it.
	 */
	public static interface OnSessionListener{
		public void callBack(SessionDetail sessionDetail);
	}

	/**
	 * Optional hooks that let a host change how messages are built and displayed and how clicks
	 * are handled. Each is checked for a null helper before use.
	 */
	public interface EaseChatFragmentHelper {
		/**
		 * set message attribute
		 */
		void onSetMessageAttributes(EMMessage message);
		
		/**
		 * enter to chat detail
		 */
		void onEnterToChatDetails();
		
		/**
		 * on avatar clicked
		 * @param username
		 */
		void onAvatarClick(String username);
		
		/**
		 * on avatar long pressed
		 * @param username
		 */
		void onAvatarLongClick(String username);
		
		
		/**
		 * on message bubble clicked
		 */
		boolean onMessageBubbleClick(EMMessage message);
		
		
		/**
		 * on message bubble long pressed
		 */
		void onMessageBubbleLongClick(EMMessage message);
		
		/**
		 * on extend menu item clicked, return true if you want to override
		 * @param itemId
		 * @param view
		 * @return
		 */
		boolean onExtendMenuItemClick(int itemId, View view);
		
		/**
		 * on set custom chat row provider
		 * @return
		 */
		EaseCustomChatRowProvider onSetCustomChatRowProvider();
	}

}
