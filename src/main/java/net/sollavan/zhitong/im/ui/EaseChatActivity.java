/*
 * Hosts a one-to-one chat screen. It reads the chat partner from a conversation item, from
 * separate id/name/avatar/gender extras, or from a link's query parameters, shows that name in a
 * header, and places one EaseChatFragment in frame_chat_online. handleIntent fills the fields that
 * initView then uses to build the fragment and the header. onNewIntent re-reads the input and
 * swaps in a fresh fragment. Header and bottom buttons look the fragment up by tag and forward
 * actions to it, and a session listener kept in a field writes the applied position's name into
 * the position label.
 */
package net.sollavan.zhitong.im.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.data.ChatMsgItem;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class EaseChatActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The one tag under which the chat fragment is added, replaced and looked up, so add, replace
	 * and every lookup must use the same value.
	 */
	private static final String TAG_CHAT_FRAGMENT = "TAG_CHAT_FRAGMENT";
	public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
	public static final String BUNDLE_KEY_USER_NAME = "BUNDLE_KEY_USER_NAME";
	public static final String BUNDLE_KEY_USER_AVATAR = "BUNDLE_KEY_USER_AVATAR";
	public static final String BUNDLE_KEY_USER_GENDER = "BUNDLE_KEY_USER_GENDER";
	public static final String BUNDLE_KEY_SYNC_CONVERSATION = "BUNDLE_KEY_SYNC_CONVERSATION";
	/**
	 * No newBundle overload sets this key, so a caller adds the invite params itself; they reach
	 * the fragment only together with a conversation item.
	 */
	public static final String BUNDLE_KEY_INVITE_PARAMS = "BUNDLE_KEY_INVITE_PARAMS";
	public static final String BUNDLE_KEY_CHAT_HISTORY = "BUNDLE_KEY_CHAT_HISTORY";

	/**
	 * Extras for a chat with a known user; handleIntent reads them only when no conversation item
	 * is present.
	 */
	public static Bundle newBundle(String userId, String userName, String userAvatar, int gender) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_KEY_USER_ID, userId);
		bundle.putString(BUNDLE_KEY_USER_NAME, userName);
		bundle.putString(BUNDLE_KEY_USER_AVATAR, userAvatar);
		bundle.putInt(BUNDLE_KEY_USER_GENDER, gender);
		return bundle;
	}

	/**
	 * With a conversation item, the partner's name, avatar and gender come from the item, and the
	 * fragment is built from the item plus any invite params.
	 */
	public static Bundle newBundle(SyncConversationItem item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY_SYNC_CONVERSATION, item);
		return bundle;
	}

	/**
	 * Same as the single-item overload, plus a history list stored under BUNDLE_KEY_CHAT_HISTORY.
	 */
	public static Bundle newBundle(SyncConversationItem item, ArrayList<ChatMsgItem> chatMsgItems) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_KEY_SYNC_CONVERSATION, item);
		bundle.putSerializable(BUNDLE_KEY_CHAT_HISTORY, chatMsgItems);
		return bundle;
	}

	@BindView(R.id.ease_chat_head_title_back)
	ImageButton mHeadTitleBack;
	@BindView(R.id.ease_chat_head_title_content)
	TextView mHeadTitleContent;
	@BindView(R.id.ease_chat_head_title_other)
	ImageButton mHeadTitleOther;
	@BindView(R.id.ease_chat_head_common_layout)
	RelativeLayout mHeadCommonLayout;
	@BindView(R.id.frame_chat_online)
	FrameLayout mFrameChatOnline;
	@BindView(R.id.ease_chat_head_title_sub_content)
	TextView mHeadSubTitle;
	@BindView(R.id.chat_pos)
	TextView mTextViewChatPos;
	@BindView(R.id.ll_gat_tip_layout)
	View mViewGatTip;
	@BindView(R.id.tv_gat_tip_close)
	TextView mTextViewGatTip;

	/**
	 * Set from the user-id extra or from a link; a chat opened from a conversation item leaves it
	 * as it was unless a link supplies it.
	 */
	private String chatUserId;
	private String chatUserName;
	private String chatUserAvatar;
	private int chatUserGender;
	/**
	 * Company id from the stored login result, passed to the fragment only when no conversation
	 * item is given.
	 */
	private String comId;
	private SyncConversationItem mItem;
	private InviteParams mInviteParams;
	/**
	 * Kept so each replacement fragment made in replaceDefaultFragment gets the same
	 * position-label callback.
	 */
	private EaseChatFragment.OnSessionListener mOnSessionListener;

	@Override
	protected void handleIntent(Bundle bundle) {
		super.handleIntent(bundle);
		if (bundle != null) {
			// Filled only when extras exist, so an intent that carries just a link leaves comId as
			// it was.
			comId = String.valueOf(SPUtils.getInstance().getLoginResultCom().getComId());
			mItem = (SyncConversationItem)bundle.getSerializable(BUNDLE_KEY_SYNC_CONVERSATION);
			mInviteParams = (InviteParams)bundle.getSerializable(BUNDLE_KEY_INVITE_PARAMS);
			if (mItem != null) {
				chatUserName = mItem.getUserName();
				chatUserAvatar = mItem.getUserPhotoUrl();
				chatUserGender = mItem.getGender();
			} else {
				chatUserId = bundle.getString(BUNDLE_KEY_USER_ID);
				chatUserName = bundle.getString(BUNDLE_KEY_USER_NAME);
				chatUserAvatar = bundle.getString(BUNDLE_KEY_USER_AVATAR);
				chatUserGender = bundle.getInt(BUNDLE_KEY_USER_GENDER);
			}
		}
		// The link is applied after the extras, so its id, name and avatar win over them, while
		// the gender stays as read from extras. The id gets a "per_" prefix: chatUserId=42 in the
		// link yields "per_42".
		Uri pendingUri = getIntent().getData();
		if (pendingUri != null) {
			chatUserId = "per_" + pendingUri.getQueryParameter("chatUserId");
			chatUserName = pendingUri.getQueryParameter("chatUserName");
			chatUserAvatar = pendingUri.getQueryParameter("chatUserPhoto");
		}
		// Written only after both sources are applied, so the stored avatar and gender are the
		// final ones.
		SPUtils.getInstance().setChatUserAvatar(chatUserAvatar);
		SPUtils.getInstance().setChatUserGender(chatUserGender);
	}

	@Override
	public void initView() {
		addDefaultFragment();
		parseHeadTitle();
		// Back and the top-right button go through onClick, not through the @OnClick method.
		mHeadTitleBack.setOnClickListener(this);
		mHeadTitleOther.setOnClickListener(this);

		initGatTip();
	}

	private void initGatTip() {
		// Visibility follows the stored flag on every call, so calling this again after hiding the
		// tip refreshes it.
		mViewGatTip.setVisibility(SPUtils.getInstance().isShowGuardAgainstTheftTip() ? View.VISIBLE : View.GONE);
		mTextViewGatTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	private void parseHeadTitle() {
		if (!TextUtils.isEmpty(chatUserName)) {
			// A name "A·B" is split on the middle dot: A shows as a size-15 title and B as a
			// visible sub-title, and a third part after another dot is not shown. A name with no
			// dot shows whole at size 17. An empty or null name leaves the header unchanged.
			String[] split = chatUserName.split("·");
			if (split.length > 1) {
				mHeadTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15));
				mHeadSubTitle.setVisibility(View.VISIBLE);
				mHeadTitleContent.setText(split[0]);
				mHeadSubTitle.setText(split[1]);
			} else {
				mHeadTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_17));
				mHeadTitleContent.setText(chatUserName);
			}
		}
	}

	/**
	 * Replaces the partner name and redraws the header at once, overriding the value handleIntent
	 * set.
	 */
	public void setChatUserName(String chatUserName) {
		this.chatUserName = chatUserName;
		parseHeadTitle();
	}

	@Override
	public int getLayoutId() {
		return R.layout.ease_layout_chat;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public boolean isInterceptInputEvent() {
		return false;
	}

	private void addDefaultFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// Running queued transactions first means a fragment whose add is still queued is found by
		// tag below.
		fm.executePendingTransactions();
		FragmentTransaction transaction = fm.beginTransaction();
		// A fragment restored with the saved state is kept and gets the listener again.
		EaseChatFragment restored = getChatFragment();
		EaseChatFragment fragment;
		if (restored != null) {
			fragment = restored;
		} else if (mItem != null) {
			fragment = EaseChatFragment.newInstance(mItem, mInviteParams);
		} else {
			fragment = EaseChatFragment.newInstance(chatUserId, chatUserName, chatUserAvatar, comId);
		}

		// The listener is stored in mOnSessionListener as it is set, so replaceDefaultFragment can
		// hand it to later fragments.
		fragment.setOnSessionListener(mOnSessionListener = new EaseChatFragment.OnSessionListener() {
			@Override
			public void callBack(SessionDetail sessionDetail) {

				// Empty position names leave the label as it is. A name longer than 7 characters
				// is cut to its first 4 plus "...": a 9-character name shows 4 characters and the
				// ellipsis, while names of up to 7 characters show whole.
				if (!TextUtils.isEmpty(sessionDetail.getApplyPos().getPosName())) {
					String posName = sessionDetail.getApplyPos().getPosName();
					if (posName.length() > 7) posName = posName.substring(0, 4) + "...";
					mTextViewChatPos.setText(posName);
				}
			}
		});

		// Only a new fragment is added; adding a restored one again would put a second fragment
		// under the same tag.
		if (restored == null) transaction.add(R.id.frame_chat_online, fragment, TAG_CHAT_FRAGMENT);
		// commitAllowingStateLoss does not throw if the activity state was already saved, but a
		// commit made then may be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Finds the conversation with the partner id and deletes the message whose id equals that same
	 * partner id; a missing conversation or message changes nothing.
	 */
	private void removeConnectMsg() {
		EMConversation connectUserConversation = EMClient.getInstance().chatManager().getConversation(chatUserId);

		if (connectUserConversation == null) {
			return;
		}

		EMMessage connectMessage = connectUserConversation.getMessage(chatUserId, true);
		if (connectMessage != null) {
			connectUserConversation.removeMessage(chatUserId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtil.e("easechatActivity on destory");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// handleIntent reads the link from getIntent(), so that must be the new intent.
			setIntent(intent);
			handleIntent(intent.getExtras());
			// These link values are applied after handleIntent, so the link overrides extras here
			// too, and the header and fragment below use the final values.
			if (intent.getData() != null) {
				String pendingUriStr = intent.getData().toString();
				if (!TextUtils.isEmpty(pendingUriStr)) {
					Uri pendingUri = Uri.parse(pendingUriStr);
					if (pendingUri != null) {
						chatUserId = "per_" + pendingUri.getQueryParameter("chatUserId");
						chatUserName = pendingUri.getQueryParameter("chatUserName");
						chatUserAvatar = pendingUri.getQueryParameter("chatUserPhoto");
					}
				}
			}
		}

		// Runs on every new intent, even one with neither extras nor link, so the current chat is
		// rebuilt then too.
		parseHeadTitle();
		replaceDefaultFragment();
	}

	private void replaceDefaultFragment() {
		FragmentManager fm = getSupportFragmentManager();
		fm.executePendingTransactions();
		FragmentTransaction transaction = fm.beginTransaction();

		// Always builds a new fragment, even for the same partner, and replace removes the current
		// one.
		EaseChatFragment fragment = mItem != null ? EaseChatFragment.newInstance(mItem, mInviteParams) :
				EaseChatFragment.newInstance(chatUserId, chatUserName, chatUserAvatar, comId);
		transaction.replace(R.id.frame_chat_online, fragment, TAG_CHAT_FRAGMENT);
		transaction.commitAllowingStateLoss();
		// The new chat has no position until its own session reports one.
		mTextViewChatPos.setText("职位");
		// Reuses the stored listener so the position label keeps updating for the new chat.
		fragment.setOnSessionListener(mOnSessionListener);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The fragment is looked up by tag on every click and can be null, in which case the
		// fragment actions below are skipped.
		EaseChatFragment chatFragment = getChatFragment();
		if (id == R.id.ease_chat_head_title_back) {
			onBackPressed();
		} else if (id == R.id.ease_chat_black_revoke) {
			if (null != chatFragment) {
				chatFragment.toggleBlackLayout();
			}
		} else if (id == R.id.ease_chat_head_title_other) {
			if (null != chatFragment) {
				chatFragment.showModifyDialog();
			}
		}
	}

	@OnClick({R.id.chat_video_layout, R.id.resume_apply_layout,
			R.id.chat_pos_layout, R.id.quick_msg_layout, R.id.tv_gat_tip_close})
	public void onViewClicked(View view) {
		EaseChatFragment chatFragment = getChatFragment();
		// Each branch forwards to the chat fragment, except the tip close, which works only on
		// preferences and the tip view.
		switch (view.getId()) {
			case R.id.chat_video_layout:
				showRationaleDialog(chatFragment);
				break;

			case R.id.resume_apply_layout:
				onClickApplyResume();
				break;

			case R.id.chat_pos_layout:
				onClickChatPos();
				break;

			case R.id.quick_msg_layout:
				chatFragment.inviteInterview();
				break;
			case R.id.tv_gat_tip_close:
				// The hidden flag is keyed by "com" plus the company user id, and re-running
				// initGatTip applies it at once.
				LoginResult loginResultCom = SPUtils.getInstance().getLoginResultCom();
				SPUtils.getInstance().hideGuardAgainstTheftTip("com" + loginResultCom.getComUserId());
				initGatTip();
				break;

		}
	}

	private EaseChatFragment getChatFragment() {
		FragmentManager fm = getSupportFragmentManager();

		return (EaseChatFragment)fm.findFragmentByTag(TAG_CHAT_FRAGMENT);
	}

	private void onClickApplyResume() {
		EaseChatFragment chatFragment = getChatFragment();
		chatFragment.inviteResume();
	}

	private void showRationaleDialog(final EaseChatFragment fragment) {
		// A blacklisted partner blocks the video call with a toast and no dialog.
		if (fragment.isBlackList()) {
			showToastTips("人才已放入拒投名单，请解除后操作");
			return;
		}
		// setCancelable(false) on the shown dialog means back presses and outside taps do not
		// close it; only its two buttons dismiss it.
		new SimpleDialog.Builder(this)
				.title("确定与个人进行视频面试吗？")
				.content("提示：提前与个人沟通好，谈恰更顺畅")
				.contentGravity(Gravity.CENTER)
				.withPositiveContent("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						fragment.gotoVideoCall();
						dialog.dismiss();
					}
				})
				.withNegativeContent("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show().setCancelable(false);
	}

	private void onClickChatPos() {
		EaseChatFragment chatFragment = getChatFragment();
		chatFragment.selectPos();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// last activity left: go back to the company home on its message tab
		if (ActivityUtil.getActivitiesCount() == 1) {
			ActivityUtil.startActivity(IndexComActivity.newBundle(2), IndexComActivity.class);
		}
	}
}
