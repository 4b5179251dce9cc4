/*
 * Hosts a one-to-one chat with a company contact. The launching intent supplies the contact and
 * company, the header shows them, and a PerChatFragment kept under one tag shows the messages.
 * When the fragment reports the applied position, the activity fetches chat info for it. That info
 * sets the delivery button, the fragment's not-interested list and the decrypted contact numbers
 * used by the phone button. The fields chatInfo, posId, posNum, contactMobile and contactPhone are
 * shared by these callbacks and the click handler. A new intent refills the fields and swaps in a
 * fresh fragment that reuses the same listener objects.
 */
package net.sollavan.zhitong.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ChatInfoResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.data.SessionDetail;
import net.sollavan.zhitong.me.ContactPop;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.JobComDetailActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class PerChatActivity extends BaseActivity {

    /**
     * Extra keys written by gotoPerChatActivity and read back by initData; both sides must use the
     * same strings.
     */
    private static String BUNDLE_userId = "contactPersonId";
    private static String BUNDLE_userName = "contactPersonName";
    private static String BUNDLE_userAvatar = "contactPersonAvatar";
    private static String BUNDLE_comId = "comId";
    private static String BUNDLE_comName = "comName";
    /**
     * Tag under which the chat fragment is added and looked up by getChatFragment, so a restored
     * or replaced fragment is still found.
     */
    private static final String TAG_CHAT_FRAGMENT = "TAG_CHAT_FRAGMENT";
    /**
     * Built in initData from the contact and user ids; passed to the settings screen.
     */
    private String conversationId;
    private String contactPersonId;
    private String contactPersonName;
    private String contactPhone;
    private String contactMobile;
    private String userAvatar;
    private String comId;
    private String comName;
    private String TAG = PerChatActivity.class.getSimpleName();

    public static final int REQUEST_SETTING = 0x10;

    /**
     * The parameter order puts comName before userAvatar, and each is stored under its own key;
     * for example, a caller's third argument becomes the company name.
     */
    public static void gotoPerChatActivity(Context context, String contactPersonId, String contactPersonName, String comName, String userAvatar, String comId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_userId, contactPersonId);
        bundle.putString(BUNDLE_userName, contactPersonName);
        bundle.putString(BUNDLE_userAvatar, userAvatar);
        bundle.putString(BUNDLE_comId, comId);
        bundle.putString(BUNDLE_comName, comName);
        context.startActivity(new Intent(context, PerChatActivity.class).putExtras(bundle));
    }

    @BindView(R.id.iv_setting_perChatActivity)
    ImageView ivSetting;
    @BindView(R.id.tv_comName_perChatActivity)
    TextView tvComName;
    @BindView(R.id.fbtv_name_perChatActivity)
    FakeBoldTextView fbtvName;

    @BindView(R.id.flayout_msgList_perChatActivity)
    ConstraintLayout flayoutMsgList;
    @BindView(R.id.clayout_tips_perChatActivity)
    ConstraintLayout clayoutTips;
    @BindView(R.id.iv_topMenuDelivery_perChatActivity)
    ImageView ivTopMenuDelivery;
    @BindView(R.id.tv_topMenuDelivery_perChatActivity)
    TextView tvTopMenuDelivery;
    @BindView(R.id.view_popView_perChatActivity)
    View viewPop;

    /**
     * Chat info for the current posId, null until loadChatInfo succeeds; the phone and delivery
     * buttons stop early while it is null.
     */
    private ChatInfoResult chatInfo;
    /**
     * 0 means no applied position has been reported yet, and onResume skips loading then.
     */
    private int posId = 0;
    /**
     * Position number from the session; an empty value makes the delivery button open the company
     * page instead of applying.
     */
    private String posNum;
    /**
     * Kept so replaceDefaultFragment can give a new fragment the same listeners.
     */
    private PerChatFragment.OnSessionListener mOnSessionListener;
    private PerChatFragment.PerChatFragmentListener mPerChatFragmentListener;

    @Override
    protected void onResume() {
        // Reloads chat info on every return once a position is known, so a delivery made on
        // another screen is reflected.
        super.onResume();
        if (posId != 0)
            loadChatInfo(posId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: ");
        if (intent == null) return;
        // Reads the new contact from the new intent, then rebuilds the header and the chat fragment.
        setIntent(intent);
        initData(intent.getExtras());
        parseHeadTitle();
        replaceDefaultFragment();
    }

    private void parseHeadTitle() {
        // An empty contact name leaves the header untouched. An empty company name hides the
        // company line, and a later one shows it again.
        if (!TextUtils.isEmpty(contactPersonName)) {
            fbtvName.setText(contactPersonName);
            if (!comName.isEmpty()) {
                tvComName.setText(comName);
                tvComName.setVisibility(View.VISIBLE);
            } else {
                tvComName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
        addDefaultFragment();
        parseHeadTitle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_per_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null extras leave all contact fields as they were.
        if (savedInstanceState == null) return;
        contactPersonId = savedInstanceState.getString(BUNDLE_userId, "");
        contactPersonName = savedInstanceState.getString(BUNDLE_userName, "");
        userAvatar = savedInstanceState.getString(BUNDLE_userAvatar, "");
        comId = savedInstanceState.getString(BUNDLE_comId, "");
        comName = savedInstanceState.getString(BUNDLE_comName, "");

        LoginResult loginResult = SPUtils.getInstance().getLoginResult();
        // The conversation id joins the contact id and the logged-in user id; for example, contact
        // 12 and user 34 give 12_34. It is null when nobody is logged in or the contact id is
        // empty.
        conversationId = loginResult == null || TextUtils.isEmpty(contactPersonId) ? null : String.format("%s_%s", contactPersonId, loginResult.getPerUserId());
    }

    @Override
    public void initView() {

    }

    private void addDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Runs pending transactions first, so getChatFragment can see a fragment restored with the
        // saved state before deciding whether to add a new one.
        fm.executePendingTransactions();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // A fragment restored with the saved state is kept and gets the listeners again.
        PerChatFragment restored = getChatFragment();
        // A new fragment gets the contact id prefixed with com_; for example, 12 becomes com_12.
        PerChatFragment fragment = restored != null ? restored : PerChatFragment.newInstance(String.format("com_%s", contactPersonId), contactPersonName, userAvatar, comId);
        fragment.setOnSessionListener(mOnSessionListener = new PerChatFragment.OnSessionListener() {
            @Override
            public void callBack(SessionDetail sessionDetail) {

                // Only sessions with a non-empty position name update posNum and posId.
                if (!TextUtils.isEmpty(sessionDetail.getApplyPos().getPosName())) {
                    String posNameStr = sessionDetail.getApplyPos().getPosName();
                    if (posNameStr.length() > 7) {
                        posNameStr = posNameStr.substring(0, 4) + "...";
                    }

                    posNum = sessionDetail.getApplyPos().getPosNum();
                    // Compares before storing the new id, so chat info is fetched only when the
                    // position changes, not on every session callback.
                    if (posId != sessionDetail.getApplyPos().getPosId()) {
                        loadChatInfo(sessionDetail.getApplyPos().getPosId());
                    }
                    posId = sessionDetail.getApplyPos().getPosId();
                    Log.e(TAG, "callBack: " + posNum);

                }
            }
        });
        fragment.setPerChatFragmentListener(mPerChatFragmentListener = new PerChatFragment.PerChatFragmentListener() {
            @Override
            public void onDeliverySucceedCallBack() {
                // Relies on chatInfo already being loaded; marking it applied and rerunning
                // updateJobDetailContract gives the phone button the contact numbers without
                // another fetch.
                chatInfo.setApplyPos(true);
                updateJobDetailContract();
                tvTopMenuDelivery.setText("已投递");
                ivTopMenuDelivery.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.perchat_delivery_disable_icon));
            }
        });
        // A restored fragment is already in the container, so only a new one is added.
        if (restored == null)
            fragmentTransaction.add(R.id.flayout_msgList_perChatActivity, fragment, TAG_CHAT_FRAGMENT);
        // commitAllowingStateLoss lets this run even after state was saved, at the cost of the
        // transaction not being kept in that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void loadChatInfo(int posId) {
        // Stores the result, refreshes the contact numbers, sets the delivery button to delivered
        // or send-resume, and hands any not-interested list to the chat fragment.
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .getChatInfo(posId, new SimpleCallBack<>(this, new ProcessCallBack<ChatInfoResult>() {
                    @Override
                    public void onProcessResult(ChatInfoResult baseResult) {
                        if (baseResult != null) {
                            chatInfo = baseResult;
                            updateJobDetailContract();
                            if (chatInfo.isApplyPos()) {
                                tvTopMenuDelivery.setText("已投递");
                                ivTopMenuDelivery.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.perchat_delivery_disable_icon));
                            } else {
                                tvTopMenuDelivery.setText("发简历");
                                ivTopMenuDelivery.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.perchat_delivery_icon));
                            }
                            if (baseResult.getUninterestedList() != null) {
                                getChatFragment().setUninterestedList(baseResult.getUninterestedList());
                            }
                        }
                    }
                }));
    }

    private void replaceDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Always builds a new fragment from the new intent's contact; replacing under the same tag
        // removes the old one, so getChatFragment returns this one.
        PerChatFragment fragment = PerChatFragment.newInstance(String.format("com_%s", contactPersonId), contactPersonName, userAvatar, comId);
        // The new fragment reports its session and deliveries as the first one did.
        fragment.setOnSessionListener(mOnSessionListener);
        fragment.setPerChatFragmentListener(mPerChatFragmentListener);
        fragmentTransaction.replace(R.id.flayout_msgList_perChatActivity, fragment, TAG_CHAT_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back_perChatActivity, R.id.iv_closeTips_perChatActivity, R.id.view_touchAreaForTelView_perChatActivity, R.id.iv_setting_perChatActivity, R.id.view_touchAreaForDelivery_perChatActivity, R.id.view_touchAreaForNoInterest_perChatActivity})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_perChatActivity:
                onBackPressed();
                break;
            case R.id.iv_closeTips_perChatActivity:
                clayoutTips.setVisibility(View.GONE);
                break;
            case R.id.iv_setting_perChatActivity:
                LogUtil.takeBehaviorLog("per:app:chat:setting", "com_user_id", contactPersonId);
                // Passes the conversation id, which can be null, and the fragment's blacklist
                // state to the settings screen.
                PerChatSettingActivity.gotoActivity(getContext(), conversationId, getChatFragment().isBlackList());
                break;
            case R.id.view_touchAreaForNoInterest_perChatActivity:
                LogUtil.takeBehaviorLog("per:app:chat:NotInterested");
                // Uses the current posId, which is 0 before any session has reported a position.
                getChatFragment().unInterest(posId);
                break;
            case R.id.view_touchAreaForDelivery_perChatActivity:
                onClickApplyResume();
                break;
            case R.id.view_touchAreaForTelView_perChatActivity:
                LogUtil.takeBehaviorLog("per:app:chat:mobile", "com_user_id", contactPersonId);

                // The phone button checks in order. Without chat info it does nothing, and an
                // unapplied position shows the deliver-first tip. Both hide flags equal to 1 show
                // the confidential tip, and no decrypted number shows the not-set tip. Otherwise
                // the contact popup opens.
                if (chatInfo == null) {
                    break;
                }
                if (!chatInfo.isApplyPos()) {
                    showToastTips("投递后可查看联系方式");
                    break;
                }
                ChatInfoResult.ContactDTO contact = chatInfo.getContact();
                // Both flags must be non-empty and parse to 1; for example, hideMobile 1 with
                // hidePhone 0 falls through to the number check.
                if (!contact.getHideMobile().isEmpty() && !contact.getHidePhone().isEmpty() && Integer.valueOf(contact.getHideMobile()) == 1 && Integer.valueOf(contact.getHidePhone()) == 1) {
                    showToastTips("HR设置了联系电话为保密，可通过直聊联系他/她");
                } else {
                    if (TextUtils.isEmpty(contactMobile) && TextUtils.isEmpty(contactPhone)) {
                        showToastTips("该HR未设置联系方式，可通过直聊联系他/她");
                    } else {
                        showContactPop();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean isInterceptInputEvent() {
        return false;
    }


    private void onClickApplyResume() {
        // Does nothing until chatInfo has loaded; without a position number it opens the company's
        // detail page, otherwise the fragment sends the resume.
        if (chatInfo != null) {
            if (TextUtils.isEmpty(posNum)) {
                ActivityUtil.startActivity(JobComDetailActivity.newBundle(comId, true), JobComDetailActivity.class);
            } else {
                getChatFragment().applyResume();
            }
        }
    }


    private PerChatFragment getChatFragment() {
        // Looks the fragment up by tag on each call rather than caching it, so a replacement from
        // onNewIntent is picked up.
        return (PerChatFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHAT_FRAGMENT);
    }

    public void updateJobDetailContract() {
        // Both values are decrypted on each call but stored only once the position has been
        // applied; before that the fields keep their previous values, null on a fresh screen.
        String mobile = DecryptUtil.decryptValue("CONTACT_DECRYPT_KEY", chatInfo.getContact().getMobile());
        // The local contactPhone shadows the field, so the field is written through this.
        String contactPhone = DecryptUtil.decryptValue("CONTACT_DECRYPT_KEY", chatInfo.getContact().getContactPhone());

        if (chatInfo.isApplyPos()) {
            this.contactMobile = mobile;
            this.contactPhone = contactPhone;
        }
    }

    private void showContactPop() {
        // A new popup is built on every tap and anchored to viewPop at the bottom, showing both
        // numbers.
        ContactPop contactPop = new ContactPop(this, Gravity.BOTTOM);
        contactPop.setMobile(contactMobile);
        contactPop.setPhone(contactPhone);
        if (!contactPop.isShowing()) {
            contactPop.show(viewPop);
        }
    }
}
