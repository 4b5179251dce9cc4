/*
 * Every tab change goes through addOrShowFragmentByPos, which flushes pending transactions, shows
 * the tagged fragment or adds a new one, and hides the rest in one commit. selectedPos is the
 * shared state: intents, the bar listener and restored state write it, and findCurrentFragment
 * reads it to route scan and activity results. The notice badge is recomputed in
 * loadPerNoticeCountCallBack from the chat client's unread count and the presenter's invite count,
 * and a message listener held from onResume to onStop triggers that recount too.
 */
package net.sollavan.zhitong.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.NoticeCountResult;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.hire.IndexDiscoveryFragment;
import net.sollavan.zhitong.hire.IndexHireFragment;
import net.sollavan.zhitong.me.IndexMineFragment;
import net.sollavan.zhitong.me.contract.NoticeContract;
import net.sollavan.zhitong.me.presenter.NoticePresenter;
import net.sollavan.zhitong.notice.IndexNoticeFragment;
import net.sollavan.zhitong.position.IndexNewPosFragment;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.SettingUtil;
import net.sollavan.zhitong.widget.bottomnavigation.BottomNavigationBar;
import net.sollavan.zhitong.widget.bottomnavigation.BottomNavigationItem;
import net.sollavan.zhitong.widget.bottomnavigation.TextBadgeItem;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;
import net.sollavan.zhitong.widget.dialog.VersionUpdateDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Person-side home screen, the twin of IndexComActivity. It hosts five tab fragments in
 * R.id.index_content (0 positions, 1 discovery, 2 notices, 3 job fairs, 4 mine), looked up by tag
 * and shown or hidden instead of replaced. The mine tab's scan button comes here through
 * IndexActivityPermissionsDispatcher.
 */
@RuntimePermissions
public class IndexActivity extends BaseActivity implements NoticeContract.PerIndexView,
        IndexMineFragment.OnOpenScanClickListener,
        IndexMineFragment.CountListener {

    /**
     * Shared by newBundle, handleIntent, onNewIntent and the saved instance state, so a launch
     * extra and a restored state name the tab the same way, as a bar index from 0 to 4.
     */
    public static final String BUNDLE_KEY_CURRENT_POS = "BUNDLE_KEY_CURRENT_POSITION";

    /**
     * Tags let addOrShowFragmentByPos find a fragment the FragmentManager already holds, including
     * one it restored after recreation, instead of adding a second copy.
     */
    private static final String TAG_FRAGMENT_POSITION = "TAG_FRAGMENT_POSITION";

    private static final String TAG_FRAGMENT_DISCOVERY = "TAG_FRAGMENT_DISCOVERY";

    private static final String TAG_FRAGMENT_NOTICE = "TAG_FRAGMENT_NOTICE";

    private static final String TAG_FRAGMENT_HIRE = "TAG_FRAGMENT_HIRE";

    private static final String TAG_FRAGMENT_MINE = "TAG_FRAGMENT_MINE";

    /**
     * An index in this array must match both the bar's item order and the switch in
     * addOrShowFragmentByPos; moving one without the others pairs a tab with the wrong fragment.
     */
    private final String[] mLabels = {TAG_FRAGMENT_POSITION, TAG_FRAGMENT_DISCOVERY,
            TAG_FRAGMENT_NOTICE, TAG_FRAGMENT_HIRE, TAG_FRAGMENT_MINE};

    private BottomNavigationBar mBottomBar;

    /**
     * One badge, attached only to the notice item; loadPerNoticeCountCallBack changes its text and
     * colours in place.
     */
    private TextBadgeItem mTextBadgeItem;

    private NoticeContract.Presenter noticePresenter;

    /**
     * -1 means no tab was requested.
     */
    private int selectedPos = -1;

    /**
     * Time of the last back press that showed the toast; starting at 0, the first press always
     * shows it, since the current time is far above 2000 ms.
     */
    private long mExitTime;

    /**
     * Extras that open this screen on tab pos, in the bar order of configNavigationBar.
     */
    public static Bundle newBundle(int pos) {
        Bundle args = new Bundle();

        // Read back under the same key by handleIntent on creation or by onNewIntent on a running
        // instance.
        args.putInt(BUNDLE_KEY_CURRENT_POS, pos);

        return args;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);

        if (null != bundle) {
            // A bundle without the key yields -1, meaning no tab was requested.
            selectedPos = bundle.getInt(BUNDLE_KEY_CURRENT_POS, -1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This instance already has its bar, so a requested tab is selected right away; a null
        // bundle leaves selectedPos at the tab last shown.
        Bundle bundle = intent.getExtras();

        if (null != bundle) {
            selectedPos = bundle.getInt(BUNDLE_KEY_CURRENT_POS, -1);
        }

        if (selectedPos != -1) {
            mBottomBar.selectTab(selectedPos);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        // Builds the bar and selects the start tab; onTabSelected, registered in there, is the
        // only caller of addOrShowFragmentByPos.
        configNavigationBar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Entered without a requested tab, every other activity is finished.
        if (selectedPos == -1) {
            ActivityUtil.finishAllActivitiesExcept(this);
        }

        new NoticePresenter(this);
    }

    private void configNavigationBar() {
        mBottomBar = findViewById(R.id.index_bottom_bar);
        mBottomBar.setActiveColor(R.color.color_blue);

        // Transparent background and text keep the badge invisible until a count above 0 arrives.
        mTextBadgeItem = new TextBadgeItem()
                .setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                .setTextColor(ResourceUtils.getColor(R.color.transparent))
                .setTextSize(10f)
                .setGravity(Gravity.END | Gravity.TOP)
                .setHideOnSelect(false);

        // Built separately so the badge can be attached before it becomes the third item, index 2.
        BottomNavigationItem noticeItem = new BottomNavigationItem(R.mipmap.icon_index_notice,
                getResources().getDrawable(R.mipmap.icon_index_notice_un), getString(R.string.index_tab_notice));
        noticeItem.setBadgeItem(mTextBadgeItem);

        // The start tab is the requested one, or 0 when selectedPos is -1.
        mBottomBar
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_position,
                        getResources().getDrawable(R.mipmap.icon_index_position_un), getString(R.string.index_tab_position)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_discovery,
                        getResources().getDrawable(R.mipmap.icon_index_discovery_un), getString(R.string.index_tab_discovery)))
                .addItem(noticeItem)
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_hire,
                        getResources().getDrawable(R.mipmap.icon_index_hire_un), getString(R.string.index_tab_hire)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_mine,
                        getResources().getDrawable(R.mipmap.icon_index_mine_un), getString(R.string.index_tab_mine)))
                .setFirstSelectedPosition(selectedPos != -1 ? selectedPos : 0)
                .initialise();

        mBottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                addOrShowFragmentByPos(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            // Tapping the current tab again does nothing, so its fragment is neither rebuilt nor
            // refreshed.
            @Override
            public void onTabReselected(int position) {
            }
        });

        mBottomBar.selectTab(selectedPos != -1 ? selectedPos : 0);
    }

    private void addOrShowFragmentByPos(int position) {
        // Recorded first so onOpenScan and onActivityResult reach this tab's fragment through
        // findCurrentFragment.
        selectedPos = position;

        // position must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException here.
        String tagFragment = mLabels[position];

        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss is asynchronous, so a fragment added on a quick earlier tap may
        // still be pending; flushing lets findFragmentByTag see it instead of a second fragment
        // being added under the same tag.
        fragmentManager.executePendingTransactions();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment curFragment = fragmentManager.findFragmentByTag(tagFragment);

        if (null != curFragment) {
            // An existing fragment is only shown, so it keeps its views and state.
            transaction.show(curFragment);
        } else {
            BaseFragment baseFragment;
            switch (position) {
                case 1:
                    baseFragment = IndexDiscoveryFragment.newInstance();
                    break;
                case 2:
                    baseFragment = IndexNoticeFragment.newInstance();
                    break;
                case 3:
                    baseFragment = IndexHireFragment.newInstance();
                    break;
                case 4:
                    baseFragment = IndexMineFragment.newInstance();
                    break;
                default:
                    baseFragment = IndexNewPosFragment.newInstance();
                    break;
            }
            transaction.add(R.id.index_content, baseFragment, tagFragment);
        }

        // Every other tag's fragment that exists is hidden, not removed, so those tabs keep their
        // state; tabs never opened are skipped.
        for (String curLabel : mLabels) {
            if (!tagFragment.equals(curLabel)) {
                Fragment fragment = fragmentManager.findFragmentByTag(curLabel);

                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }

        // Unlike commit, this does not throw when the state was already saved; such a change may
        // be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private BaseFragment findCurrentFragment(int position) {
        // Covers -1, the no-tab value, and any other index outside mLabels.
        if (position < 0 || position >= mLabels.length) {
            return null;
        }
        // Null when that tab was never opened; the cast holds because only BaseFragment subclasses
        // are added under these tags.
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(mLabels[position]);
    }

    @Override
    public void setPresenter(NoticeContract.Presenter presenter) {
        // The field is set before either load starts, since loadPerNoticeCountCallBack reads
        // noticePresenter when the count comes back.
        noticePresenter = presenter;
        noticePresenter.checkVersionUpdate();
        noticePresenter.loadPerNoticeAllCount();
    }

    @Override
    public void checkVersionCallBack(VersionResult versionResult) {
        String ignoreVersionCode = SPUtils.getInstance().getIgnoreVersionCode();

        // The dialog needs a new edition plus one of: no ignored version stored, an ignored
        // version different from this one, or a forced update. Example: ignored 3.2 and result 3.2
        // unforced shows nothing; the same with force set shows the dialog.
        if (TextUtils.isEmpty(ignoreVersionCode)
                || !ignoreVersionCode.equals(versionResult.getVersion())
                || versionResult.isForce()) {
            if (versionResult.isHasNewEdition())
                VersionUpdateDialog.newInstance(versionResult).show(getSupportFragmentManager(), "checkVersion");
        }
    }

    /**
     * The notice tab's badge shows the IM unread total plus the unread interview invitations.
     */
    @Override
    public void loadPerNoticeCountCallBack() {
        // runOnUiThread runs the block at once on the main thread or posts it there, so the
        // message listener and other callers on any thread may call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                // If the chat client throws, the chat part counts as 0 and only invitations add to
                // the badge.
                try {
                    count = EMClient.getInstance().chatManager().getUnreadMessageCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null until the presenter holds a count result; then only chat unread messages
                // count.
                NoticeCountResult countResult = noticePresenter.getPerNoticeCountResult();
                if (countResult != null) {
                    count += countResult.getInviteUnreadCount();
                }

                // Example: 45 unread chats and 3 invitations give 48, shown as 48; a total of 120
                // shows 99+.
                if (count > 0) {
                    mTextBadgeItem.setText(count > 99 ? "99+" : String.valueOf(count))
                            .setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_notice_red_point))
                            .setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    // The old text stays but is drawn transparent, so the badge vanishes without
                    // its text being cleared.
                    mTextBadgeItem.setBackgroundDrawable(null)
                            .setTextColor(ResourceUtils.getColor(R.color.transparent));
                }

                // The selected tab is read before initialise rebuilds the bar and selected again
                // after it; -1 means none was selected.
                int selectedTabPosition = mBottomBar.getCurrentSelectedPosition();
                mBottomBar.initialise();
                if (selectedTabPosition != -1) {
                    mBottomBar.selectTab(selectedTabPosition);
                }
            }
        });
    }

    @Override
    public void updateUnReadCount(boolean isAdd) {
        // isAdd is not used: an increase and a decrease both reload the full count through the
        // presenter.
        noticePresenter.loadPerNoticeAllCount();
    }

    @Override
    public void onOpenScanCheck() {
        // PermissionsDispatcher calls onOpenScan once CAMERA is granted, asks for it otherwise,
        // and uses the rationale and never-ask-again handlers below.
        IndexActivityPermissionsDispatcher.onOpenScanWithPermissionCheck(this);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onOpenScan() {
        // Only the mine tab can scan; if another tab is current, nothing happens.
        BaseFragment fragment = findCurrentFragment(selectedPos);
        if (fragment instanceof IndexMineFragment) {
            ((IndexMineFragment) fragment).openToScanPage();
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(final PermissionRequest request) {
        // The request goes on at once, with no explanation shown first.
        request.proceed();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onPermissionAskAgain() {
        // After a permanent denial the system no longer asks, so this dialog offers the app's
        // settings page instead.
        new SimpleDialog.Builder(getContext())
                .title(getString(R.string.index_camera_permission_title))
                .content(getString(R.string.index_camera_permission_content))
                .contentGravity(Gravity.CENTER)
                .withPositiveContent(getString(R.string.index_camera_permission_setting), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingUtil.GoToSetting(IndexActivity.this);
                    }
                })
                .withNegativeContent(getString(R.string.index_camera_permission_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher never learns the result, and onOpenScan is not
        // called after a grant.
        IndexActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current tab's fragment receives the result; null when selectedPos is -1 or that
        // tab's fragment was never added.
        BaseFragment fragment = findCurrentFragment(selectedPos);
        if (null != fragment)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart; the restored value is what findCurrentFragment then
        // uses.
        selectedPos = savedInstanceState.getInt(BUNDLE_KEY_CURRENT_POS, -1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Taken from the bar rather than selectedPos, so it records the tab actually shown.
        outState.putInt(BUNDLE_KEY_CURRENT_POS, mBottomBar.getCurrentSelectedPosition());
    }

    /**
     * New chat messages refresh the notice badge while this screen is visible.
     */
    protected EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // Recounts from the chat client and the presenter's last invite count; no server load
            // is started here.
            loadPerNoticeCountCallBack();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            loadPerNoticeCountCallBack();
        }

        // Read, delivered, changed and recalled events leave the badge as it is.
        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Added on each resume and removed in onStop, so the badge follows new messages only
            // between those two calls; client errors are printed and otherwise ignored.
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms move the task to the background instead of finishing it.
        long mNowTime = System.currentTimeMillis();

        // Example: a first press at t shows the toast and sets mExitTime to t; a press at t+1500
        // is within 2000 ms and moves the task back, while one at t+2500 shows the toast again and
        // restarts the window.
        if (mNowTime - mExitTime > 2000) {
            showToastTips(getString(R.string.index_press_again_exit));

            mExitTime = mNowTime;
        } else {
            moveTaskToBack(true);
        }
    }
}
