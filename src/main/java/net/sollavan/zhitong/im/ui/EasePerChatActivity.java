/*
 * Runs a one-to-one chat screen that hosts a single EaseChatFragment inside a header with the
 * other side's name, a position label and action rows. handleIntent fills the chat fields from a
 * conversation item, from plain string extras, or from a link Uri whose values override both. It
 * must run before initView, because addDefaultFragment builds the fragment from those fields. The
 * session listener then fills posNum and the position label. onNewIntent parses again and swaps in
 * a fresh fragment. The position and apply actions open the position when posNum is set, and the
 * company page when it is empty.
 */
package net.sollavan.zhitong.im.ui;

import android.content.DialogInterface;
import android.content.Intent;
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
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds at most one chat fragment at a time, under TAG_CHAT_FRAGMENT, so every lookup goes through
 * getChatFragment.
 */
public class EasePerChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keys for the string path, which handleIntent reads only when no conversation item is in the
     * extras.
     */
    public static final String BUNDLE_KEY_USER_ID = "BUNDLE_KEY_USER_ID";
    public static final String BUNDLE_KEY_USER_NAME = "BUNDLE_KEY_USER_NAME";
    public static final String BUNDLE_KEY_USER_AVATAR = "BUNDLE_KEY_USER_AVATAR";
    public static final String BUNDLE_KEY_COM_ID = "BUNDLE_KEY_COM_ID";
    //面试邀请
    public static final String BUNDLE_KEY_INVITE_PARAMS = "BUNDLE_KEY_INVITE_PARAMS";
    /**
     * When this key holds an item, handleIntent takes the name, avatar and company id from it and
     * ignores the four string keys.
     */
    public static final String BUNDLE_KEY_SYNC_CONVERSATION = "BUNDLE_KEY_SYNC_CONVERSATION";
    public static final String BUNDLE_KEY_CHAT_HISTORY = "BUNDLE_KEY_CHAT_HISTORY";

    private static final String TAG_CHAT_FRAGMENT = "TAG_CHAT_FRAGMENT";

    /**
     * Set only from the string extras or from a link Uri, never from a conversation item.
     */
    private String chatUserId;
    private String chatUserName;
    private String chatUserAvatar;
    private String comId;
    //面试邀请时的参数
    private InviteParams mInviteParams;

    //会话数据
    private SyncConversationItem mItem;

    /**
     * Decides where the position and apply actions lead: empty or null means the company page,
     * anything else means that position.
     */
    private String posNum;

    /**
     * Kept so that replaceDefaultFragment can give each new fragment the same listener that
     * addDefaultFragment created.
     */
    private EaseChatFragment.OnSessionListener mOnSessionListener;

    /**
     * Plain chat: no invite params are stored, so mInviteParams is read back as null.
     */
    public static Bundle newBundle(String userId, String userName, String userAvatar, String comId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_USER_ID, userId);
        bundle.putString(BUNDLE_KEY_USER_NAME, userName);
        bundle.putString(BUNDLE_KEY_USER_AVATAR, userAvatar);
        bundle.putString(BUNDLE_KEY_COM_ID, comId);
        return bundle;
    }

    //面试邀请的
    public static Bundle newBundle(String userId, String userName, InviteParams inviteParams, String userAvatar) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_USER_ID, userId);
        bundle.putString(BUNDLE_KEY_USER_NAME, userName);
        bundle.putString(BUNDLE_KEY_USER_AVATAR, userAvatar);
        bundle.putSerializable(BUNDLE_KEY_INVITE_PARAMS, inviteParams);
        return bundle;
    }

    /**
     * 用在会话
     *
     * @param item 会话
     * @return 跳转
     */
    public static Bundle newBundle(SyncConversationItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SYNC_CONVERSATION, item);
        return bundle;
    }

    /**
     * Also stores the history list under its own key. handleIntent reads only the conversation
     * item from this bundle.
     */
    public static Bundle newBundle(SyncConversationItem item, ArrayList<ChatMsgItem> historyItems) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_SYNC_CONVERSATION, item);
        bundle.putSerializable(BUNDLE_KEY_CHAT_HISTORY, historyItems);
        return bundle;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // handleIntent reads the link from getIntent(), so that must be the new intent.
            setIntent(intent);
            handleIntent(intent.getExtras());
        }
        // Runs even when the intent is null, and then rebuilds the title and fragment from the
        // fields already held.
        parseHeadTitle();
        replaceDefaultFragment();
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            boolean versionTypeIsCom = SPUtils.getInstance().getVersionTypeIsCom();
            mItem = (SyncConversationItem) bundle.getSerializable(BUNDLE_KEY_SYNC_CONVERSATION);
            mInviteParams = (InviteParams) bundle.getSerializable(BUNDLE_KEY_INVITE_PARAMS);
            if (mItem != null) {
                if (versionTypeIsCom) {
                    chatUserName = mItem.getUserName();
                } else {
                    String comName = mItem.getComName();
                    // Falls back to the full company name when the short name is empty or null.
                    String comShort = StringUtils.isNotEmpty(mItem.getComShortName()) ? mItem.getComShortName() : comName;
                    chatUserName = versionTypeIsCom ? mItem.getUserName() :
                            mItem.getNickName() + "·" + comShort;
                }
                comId = mItem.getComId();
                chatUserAvatar = versionTypeIsCom ? mItem.getUserPhotoUrl() : mItem.getComUserPictureUrl();
            } else {
                chatUserId = bundle.getString(BUNDLE_KEY_USER_ID);
                chatUserName = bundle.getString(BUNDLE_KEY_USER_NAME);
                chatUserAvatar = bundle.getString(BUNDLE_KEY_USER_AVATAR);
                comId = bundle.getString(BUNDLE_KEY_COM_ID);
            }
        }

        // Read from getIntent(), not from the bundle, which is why onNewIntent calls setIntent
        // first.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // The "com_" prefix is added to the raw comUserId parameter to form the chat user id.
            chatUserId = "com_" + uri.getQueryParameter("comUserId");
            String comName = uri.getQueryParameter("nickName")
                    + "·" + uri.getQueryParameter("comName");
            chatUserName = comName;
            chatUserAvatar = uri.getQueryParameter("comLogoUrl");
            comId = uri.getQueryParameter("comId");
        }
    }

    /**
     * These views are assigned by EasePerChatActivity_ViewBinding and are cleared again when it
     * unbinds.
     */
    @BindView(R.id.head_common_layout)
    RelativeLayout mHeadCommonLayout;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.head_title_back)
    ImageButton mHeadTitleBack;
    @BindView(R.id.head_title_other)
    ImageButton mHeadTitleOther;
    @BindView(R.id.frame_chat_online)
    FrameLayout mFrameChatOnline;
    @BindView(R.id.head_title_sub_content)
    TextView mHeadSubTitle;
    @BindView(R.id.chat_pos)
    TextView mTextViewChatPos;
    @BindView(R.id.tv_gat_tip)
    View mTextViewGatTip;

    @Override
    public int getLayoutId() {
        return R.layout.ease_layout_per_chat;
    }

    @Override
    public void initView() {
        addDefaultFragment();
        parseHeadTitle();
        mHeadTitleBack.setOnClickListener(this);
        mHeadTitleOther.setOnClickListener(this);
        mHeadTitleContent.getPaint().setFakeBoldText(true);
        // The tip shows only while the stored flag allows it. Closing it through iv_gat_close
        // hides it and records that choice.
        mTextViewGatTip.setVisibility(SPUtils.getInstance().isShowGuardAgainstTheftTip() ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits the name on "·". "Wang·Tech" gives the title "Wang" at size 15 and the subtitle
     * "Tech", and any parts after the second are not shown. A name without "·" is shown whole at
     * size 17. An empty or null name leaves the header unchanged.
     */
    private void parseHeadTitle() {
        if (!TextUtils.isEmpty(chatUserName)) {
            String[] extras = chatUserName.split("·");
            if (extras.length > 1) {
                //修改小字
                mHeadTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_15));
                mHeadSubTitle.setVisibility(View.VISIBLE);
                mHeadTitleContent.setText(extras[0]);
                mHeadSubTitle.setText(extras[1]);
            } else {
                mHeadTitleContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_17));
                mHeadTitleContent.setText(chatUserName);
            }
        }
    }

    @Override
    public void initData(Bundle savedState) {

    }

    /**
     * 添加第一个fragment
     */
    private void addDefaultFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        fManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fManager.beginTransaction();
        // A fragment restored with the saved state is kept and gets the listener again.
        EaseChatFragment restored = getChatFragment();
        EaseChatFragment chatFragment;
        if (restored != null) {
            chatFragment = restored;
        } else if (mItem != null) {
            chatFragment = EaseChatFragment.newInstance(mItem, mInviteParams);
        } else {
            chatFragment = EaseChatFragment.newInstance(chatUserId, chatUserName, chatUserAvatar, comId);
        }
        // A restored fragment is already attached under the tag, so adding it again would put a
        // second copy in the frame.
        if (restored == null)
            fragmentTransaction.add(R.id.frame_chat_online, chatFragment,
                    TAG_CHAT_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
        // The listener is set after commit. The commit is only scheduled, and a restored fragment
        // has no view yet, so it is in place before the fragment can report a session.
        chatFragment.setOnSessionListener(mOnSessionListener = new EaseChatFragment.OnSessionListener() {
            @Override
            public void callBack(SessionDetail detail) {
                // Only a non-empty position name updates the label and posNum. Otherwise the label
                // keeps its current text.
                if (!TextUtils.isEmpty(detail.getApplyPos().getPosName())) {
                    String posName = detail.getApplyPos().getPosName();
                    // Names longer than 7 characters are cut to their first 4 plus "...", so a
                    // 9-character name shows as 4 characters and "...". Names of 7 or fewer are
                    // shown in full.
                    if (posName.length() > 7) {
                        posName = posName.substring(0, 4) + "...";
                    }
                    // posNum is only set here, so it stays null until a session with a position
                    // name arrives. replaceDefaultFragment clears it for the next chat.
                    posNum = detail.getApplyPos().getPosNum();
                    mTextViewChatPos.setText(posName);
                }
            }
        });
    }

    //删除掉这条记录
    private void removeConnectMsg() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatUserId);
        if (conversation == null) {
            return; // 没有会话
        }
        EMMessage message = conversation.getMessage(chatUserId,true);
        if(message != null) {
            conversation.removeMessage(chatUserId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("easechatActivity on destory");
    }

    /**
     * Always builds a new fragment, and replace removes the current one under the same tag. The
     * state is then reset to its state before any session has reported.
     */
    private void replaceDefaultFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        fManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fManager.beginTransaction();
        EaseChatFragment chatFragment;
        if (mItem != null) {
            chatFragment = EaseChatFragment.newInstance(mItem, mInviteParams);
        } else {
            chatFragment = EaseChatFragment.newInstance(chatUserId, chatUserName, chatUserAvatar, comId);
        }
        fragmentTransaction.replace(R.id.frame_chat_online, chatFragment,
                TAG_CHAT_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
        // The new chat has no position until its own session reports one.
        posNum = null;
        mTextViewChatPos.setText("职位");
        chatFragment.setOnSessionListener(mOnSessionListener);
    }


    @Override
    public boolean isInterceptInputEvent() {
        return false;
    }

    /**
     * Handles the two header buttons registered in initView. The fragment is looked up on each
     * click and skipped while it is null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        EaseChatFragment fragment = getChatFragment();
        switch (id) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.head_title_other:
                if (fragment != null) {
                    fragment.showModifyDialog();
                }
                break;
            case R.id.ease_chat_black_revoke:
                if (fragment != null) {
                    fragment.toggleBlackLayout();
                }
                break;
        }
    }


    @OnClick({R.id.chat_pos_layout, R.id.chat_video_layout, R.id.iv_gat_close,
            R.id.quick_msg_layout, R.id.resume_apply_layout})
    public void onViewClicked(View view) {
        EaseChatFragment mFragment = getChatFragment();
        switch (view.getId()) {
            case R.id.iv_gat_close:
                LoginResult result = SPUtils.getInstance().getLoginResult();
                // The hidden state is stored under "per" plus the logged-in user's id, so it is
                // kept per user.
                SPUtils.getInstance().hideGuardAgainstTheftTip("per" + result.getPerUserId());
                mTextViewGatTip.setVisibility(View.GONE);
                break;
            case R.id.chat_pos_layout:
                onClickChatPos();
                break;
            case R.id.chat_video_layout:
                showRationaleDialog(mFragment);
                break;
            case R.id.quick_msg_layout:
                // posNum is logged as it is, which may be null before a session reports.
                LogUtil.takeBehaviorLog("per:app:pos:chat:message", "posNum", posNum);
                mFragment.showShortMsg();
                break;
            case R.id.resume_apply_layout:
                onClickApplyResume();
                break;
            default:
                break;
        }
    }




    /**
     * Asks for confirmation before the fragment starts a video call. The dialog is made
     * non-cancelable, so only its two buttons close it.
     */
    private void showRationaleDialog(EaseChatFragment mFragment) {
        LogUtil.takeBehaviorLog("per:app:pos:chat:video", "posNum", posNum);
        new SimpleDialog.Builder(this)
                .title("确定与企业进行视频面试吗？")
                .content("提示：提前与企业沟通好，谈恰更顺畅")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFragment.gotoVideoCall();
                        dialog.dismiss();
                    }
                })
                .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show().setCancelable(false);
    }

    /**
     * An empty posNum opens the company page for comId. Otherwise posNum is wrapped in a one-item
     * list opened at index 0.
     */
    private void onClickChatPos() {
        LogUtil.takeBehaviorLog("per:app:pos:chat:PosDetail", "posId", posNum);
        if (TextUtils.isEmpty(posNum)) {
            // 跳转到机构
            ActivityUtil.startActivity(JobComDetailActivity.newBundle(comId, true), JobComDetailActivity.class);
        } else {
            //跳转到职位
            ArrayList<String> positionList = new ArrayList<>();
            positionList.add(posNum);
            ActivityUtil.startActivity(JobItemListActivity.getBundle(positionList, 0, false, false), JobItemListActivity.class);
        }
    }

    /**
     * Uses the same fallback as onClickChatPos. With a position known, it leaves the apply step to
     * the fragment.
     */
    private void onClickApplyResume() {
        if (TextUtils.isEmpty(posNum)) {
            // 跳转到机构
            ActivityUtil.startActivity(JobComDetailActivity.newBundle(comId, true), JobComDetailActivity.class);
        } else {
            //调用投递简历
            EaseChatFragment fragment = getChatFragment();
            fragment.applyResume();

        }
    }

    /**
     * Returns null before the first fragment is added, or when no fragment is held under the tag.
     */
    private EaseChatFragment getChatFragment() {
        FragmentManager fManager = getSupportFragmentManager();
        return (EaseChatFragment) fManager.findFragmentByTag(TAG_CHAT_FRAGMENT);
    }
}
