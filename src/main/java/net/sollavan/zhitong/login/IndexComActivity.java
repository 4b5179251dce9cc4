/*
 * Home screen with four bottom tabs: find talent, resumes, messages and mine. Each tab's fragment
 * is created on first selection, added to one container under a tag, and only shown or hidden
 * after that. A NoticePresenter is created in initData and reaches this activity through
 * setPresenter, where it starts version, notice-count, status and face-verification checks. Its
 * callbacks redraw tab icons and badges, or send the user to face verification and finish. Counts
 * are refreshed by a "noticeComMsg" broadcast and by a chat message listener attached in onResume
 * and removed in onStop. Hosted fragments call back in to switch tabs, forward touches and toggle
 * the tip overlay.
 */
package net.sollavan.zhitong.login;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.authorization.FaceVerifyActivity;
import net.sollavan.zhitong.authorization.FaceVerifyResultActivity;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.data.result.AuthenticationStatusResult;
import net.sollavan.zhitong.data.result.FaceVerifyStatusResult;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.data.result.PerLogoResult;
import net.sollavan.zhitong.data.result.VersionResult;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.me.IndexMineComFragment;
import net.sollavan.zhitong.me.contract.NoticeContract;
import net.sollavan.zhitong.me.presenter.NoticePresenter;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.notice.IndexNoticeComFragment;
import net.sollavan.zhitong.talents.IndexResumeFragment;
import net.sollavan.zhitong.talents.RecommendResumeFragment;
import net.sollavan.zhitong.talents.ResumeListFragment;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.BadgeUtil;
import net.sollavan.zhitong.util.DensityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.bottomnavigation.BottomNavigationBar;
import net.sollavan.zhitong.widget.bottomnavigation.BottomNavigationItem;
import net.sollavan.zhitong.widget.bottomnavigation.TextBadgeItem;
import net.sollavan.zhitong.widget.dialog.IndexADDialog;
import net.sollavan.zhitong.widget.dialog.VersionUpdateDialog;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IndexComActivity extends BaseActivity implements NoticeContract.ComView,
        IndexNoticeComFragment.ComNoticeCallBack,
        IndexResumeFragment.ResumeNoticeCallBack,
        ResumeListFragment.OnTouchEventCallBack,
        RecommendResumeFragment.RecommendResumeCallBack,
        RecommendResumeFragment.ToggleRecommendResumeCourse{

    /**
     * Extra key for the tab index 0–3, read in onNewIntent, handleIntent and
     * onRestoreInstanceState; a missing key reads as -1, meaning no tab was requested.
     */
    public static final String BUNDLE_KEY_CURRENT_POS = "BUNDLE_KEY_CURRENT_POSITION";

    /**
     * Fragment tags used with the FragmentManager; the switch statements map positions 0–3 to
     * these four tags in the same order as the tabs are added.
     */
    private static final String TAG_FRAGMENT_TALENT = "TAG_FRAGMENT_TALENT";

    private static final String TAG_FRAGMENT_RESUME = "TAG_FRAGMENT_RESUME";

    private static final String TAG_FRAGMENT_NOTICE = "TAG_FRAGMENT_NOTICE";

    private static final String TAG_FRAGMENT_MINE = "TAG_FRAGMENT_MINE";

    /**
     * Assigned in configNavigationBar, reached from initView; every method that redraws or selects
     * tabs dereferences it.
     */
    private BottomNavigationBar mBottomBar;

    /**
     * Assigned only in setPresenter; the broadcast receiver, loadComNoticeAllCount and the count
     * callbacks dereference it.
     */
    private NoticeContract.Presenter noticePresenter;

    /**
     * -1 means no tab requested; addOrShowFragmentByPos overwrites it with the tab actually shown,
     * and initData treats -1 as a fresh entry.
     */
    private int selectedPos = -1;

    /**
     * Travels through the same bundles as selectedPos and is written back in onSaveInstanceState.
     */
    private int noticePos = -1;

    public static final String BUNDLE_KEY_NOTICE_POS = "BUNDLE_KEY_NOTICE_POSITION";
    /**
     * Single slot set by a hosted fragment; a later setOnTouchEventListener call replaces the
     * earlier listener.
     */
    private OnTouchEventListener mOnTouchEventListener;
    /**
     * Tip overlay shown and hidden by the RecommendResumeFragment callbacks; tapping it is handled
     * in onClick.
     */
    @BindView(R.id.recommend_resume_tip)
    FrameLayout mFlTip1;

    /**
     * Time of the last back press; it starts at 0, so the first press always takes the toast
     * branch of onBackPressed.
     */
    private long mExitTime;

    /**
     * Extras that pick only a tab; the receiver then reads BUNDLE_KEY_NOTICE_POS as -1.
     */
    public static Bundle newBundle(int pos) {
        Bundle args = new Bundle();

        args.putInt(BUNDLE_KEY_CURRENT_POS, pos);

        return args;
    }

    /**
     * Extras that carry both the tab index and the notice position.
     */
    public static Bundle newBundle(int pos, int notice_pos) {
        Bundle args = new Bundle();

        args.putInt(BUNDLE_KEY_CURRENT_POS, pos);

        args.putInt(BUNDLE_KEY_NOTICE_POS, notice_pos);

        return args;
    }

    /**
     * 布局里所有的Fragment的Tag都需要在这里声明以便根据tag查找到对应的fragment
     */
    private String[] mLabels = {TAG_FRAGMENT_TALENT, TAG_FRAGMENT_RESUME, TAG_FRAGMENT_NOTICE, TAG_FRAGMENT_MINE};

    /**
     * When intent extras are absent, selectedPos keeps its earlier value, so a previously shown
     * tab is selected again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();

        if (null != bundle) {
            selectedPos = bundle.getInt(BUNDLE_KEY_CURRENT_POS, -1);
            noticePos = bundle.getInt(BUNDLE_KEY_NOTICE_POS, -1);
        }

        if (selectedPos != -1) {
            // Selecting the tab lets the bar's listener run addOrShowFragmentByPos for it.
            mBottomBar.selectTab(selectedPos);

            // The resume fragment is refreshed only if it already exists; a fragment added in this
            // pass may not be findable yet, which is why the result is null-checked.
            if (selectedPos == 1) {
                IndexResumeFragment curIrf = (IndexResumeFragment) findCurrentFragment(selectedPos);

                if (curIrf != null) {
                    curIrf.refreshNewResume();
                }
            }
        }
    }

    /**
     * Reads the same two keys as onNewIntent. It then inspects the launching intent's data URI,
     * and only the exact query value "1" for faceQRCodeScan logs a scan event tagged with the
     * logged-in company id.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);

        if (null != bundle) {
            selectedPos = bundle.getInt(BUNDLE_KEY_CURRENT_POS, -1);
            noticePos = bundle.getInt(BUNDLE_KEY_NOTICE_POS, -1);
        }

        Intent intent = getIntent();

        Uri uri = intent.getData();

        if (uri != null) {
            String faceQRCodeScan = uri.getQueryParameter("faceQRCodeScan");

            if (!TextUtils.isEmpty(faceQRCodeScan) && faceQRCodeScan.equals("1")) {
                LogUtil.takeBehaviorLog("com:app:faceQRCode:scan",
                        "comId", String.valueOf(SPUtils.getInstance().getLoginResultCom().getComId()),
                        "from", "browser");
            }
        }
    }

    /**
     * A -1 tab means no caller chose a tab, and every other activity is finished so this screen is
     * the only one left. Afterwards the presenter is built, the count broadcast is registered and
     * the stored area is reconciled.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        if (selectedPos == -1) {
            ActivityUtil.finishAllActivitiesExcept(this);
        }

        // The instance is not kept here; its reference comes back through setPresenter.
        new NoticePresenter(this);

        // Registration is paired with unregisterReceiver in onDestroy; each matching broadcast
        // triggers a fresh count request.
        IntentFilter filter = new IntentFilter();
        filter.addAction("noticeComMsg");
        getContext().registerReceiver(mCountReceiver, filter);

        loadCurrentArea();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.color_transparent;
    }

    @Override
    public void initView() {
        configNavigationBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    /**
     * Compares the saved coordinates with those cached on BaseApplication, using exact double
     * equality. If they differ, the server resolves the area, and the coordinates, area data and
     * picked area are all updated on success. If they match, the cached area is reused and
     * replaces the picked area only when the city codes differ. With no saved location, nothing
     * happens.
     */
    private void loadCurrentArea() {
        LocationResult mResult = SPUtils.getInstance().getLocationResult();

        if (mResult != null) {
            if (mResult.getLat() != BaseApplication.gpsLat || mResult.getLng() != BaseApplication.gpsLng) {
                ApiClient
                        .getApiClientInstance(BaseApplication.getInstance())
                        .getCurrentArea(mResult.getLat(), mResult.getLng(),
                                new SimpleCallBack<LocationData>(this,
                                        new ProcessCallBack<LocationData>() {
                                            @Override
                                            public void onProcessResult(LocationData locationData) {
                                                BaseApplication.gpsLat = mResult.getLat();
                                                BaseApplication.gpsLng = mResult.getLng();
                                                BaseApplication.gpsLocationData = locationData;

                                                SPUtils.getInstance().savePickAreaResult(locationData);
                                            }
                                        }));
            } else {
                // 如果用户选择城市和定位的城市不一样,则将选择的城市改为当前定位的城市
                int selectCityCode = SPUtils.getInstance().getPickAreaCode().getCityCode();
                // This branch runs only when the saved coordinates equal the cached ones, and it
                // reads the area data cached alongside them.
                int gpsCityCode = BaseApplication.gpsLocationData.getCityCode();

                if (selectCityCode != gpsCityCode) {
                    SPUtils.getInstance().savePickAreaResult(BaseApplication.gpsLocationData);
                }
            }
        }
    }

    /**
     * Builds the tabs in order: 0 talent, 1 resumes, 2 messages with a badge, 3 mine. The starting
     * tab is selectedPos if set, else the bar's current position, else 0; on a fresh launch both
     * are -1, so tab 0 is used. The listener is attached before the closing selectTab, so that
     * selection is routed to addOrShowFragmentByPos.
     */
    private void configNavigationBar() {
        mBottomBar = findViewById(R.id.index_bottom_bar);
        mBottomBar.setActiveColor(R.color.color_blue);

        int selectedTabPosition = mBottomBar.getCurrentSelectedPosition();

        // The badge starts with transparent background and text, so it is invisible until
        // toggleNoticeTextBadge(true). With hide-on-select off, it stays visible while the
        // messages tab is active.
        mTextBadgeItem = new TextBadgeItem()
                .setBackgroundColor(ResourceUtils.getColor(R.color.transparent))
                .setTextColor(ResourceUtils.getColor(R.color.transparent))
                .setTextSize(10f)
                .setDimens(DensityUtil.px2dip(getContext(), 30), DensityUtil.px2dip(getContext(), 30))
                .setGravity(Gravity.END | Gravity.TOP)
                .setHideOnSelect(false);

        BottomNavigationItem btnItem2 = new BottomNavigationItem(R.mipmap.icon_index_com_notice,
                getResources().getDrawable(R.mipmap.icon_index_notice_un), "消息");

        btnItem2.setBadgeItem(mTextBadgeItem);

        mBottomBar
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_com_people,
                        getResources().getDrawable(R.mipmap.icon_index_com_people_un), "找人才"))
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_com_resume,
                        getResources().getDrawable(R.mipmap.icon_index_com_resume_un), "简历"))
                .addItem(btnItem2)
                .addItem(new BottomNavigationItem(R.mipmap.icon_index_com_my,
                        getResources().getDrawable(R.mipmap.icon_index_com_my_un), "我的"))
                .setFirstSelectedPosition(selectedPos != -1 ? selectedPos : selectedTabPosition != -1 ? selectedTabPosition : 0)
                .initialise();

        mBottomBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                addOrShowFragmentByPos(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        mBottomBar.selectTab(selectedPos != -1 ? selectedPos : selectedTabPosition != -1 ? selectedTabPosition : 0);
    }

    /**
     * Swaps tab 1 between its dotted and plain icons. The current position is captured before
     * initialise() rebuilds the bar and is selected again afterwards, so the user stays on the
     * same tab.
     */
    private void initialiseResumeItem(boolean needRemind) {
        int selectedTabPosition = mBottomBar.getCurrentSelectedPosition();

        BottomNavigationItem resumeItem;
        resumeItem = mBottomBar.getTabItem(1);

        if (resumeItem != null) {
            if (needRemind) {
                resumeItem.changeActiveAndInActiveIcon(R.mipmap.icon_index_com_resume_point,
                        getResources().getDrawable(R.mipmap.icon_index_com_resume_point_un));
            } else {
                resumeItem.changeActiveAndInActiveIcon(R.mipmap.icon_index_com_resume,
                        getResources().getDrawable(R.mipmap.icon_index_com_resume_un));
            }
        }

        // Rebuilding is required for the changed icon to be drawn.
        mBottomBar.initialise();

        if (selectedTabPosition != -1) {
            mBottomBar.selectTab(selectedTabPosition);
        }
    }

    /**
     * Shared badge on the messages tab, created in configNavigationBar and changed in
     * initialiseNoticeItem and toggleNoticeTextBadge.
     */
    private TextBadgeItem mTextBadgeItem;

    /**
     * msgCount above 0 shows a numeric badge and sets the launcher badge, leaving the tab icon
     * unchanged. Zero hides the badge, resets the launcher badge, and chooses the dotted icon when
     * needRemind is true or the plain one otherwise. As in initialiseResumeItem, the selected tab
     * is restored after the bar is rebuilt.
     */
    private void initialiseNoticeItem(int msgCount, boolean needRemind) {
        int selectedTabPosition = mBottomBar.getCurrentSelectedPosition();

        BottomNavigationItem btnItem2;
        btnItem2 = mBottomBar.getTabItem(2);

        if (btnItem2 != null) {
            if (msgCount > 0) {
                String str;

                int w;

                int h = 13;

                // Counts above 99 are capped: 150 shows "99+" in a 20x13 dp badge, while 7 shows
                // "7" in an 18x13 dp badge.
                if (msgCount > 99) {
                    str = "99+";

                    w = 20;
                } else {
                    str = String.valueOf(msgCount);

                    w = 18;
                }

                mTextBadgeItem.setText(str);

                mTextBadgeItem.setDimens(AutoSizeUtils.dp2px(getContext(), w), AutoSizeUtils.dp2px(getContext(), h));

                toggleNoticeTextBadge(true);

                BadgeUtil.setBadgeCount(getContext(), msgCount);
            } else {
                if (needRemind) {
                    btnItem2.changeActiveAndInActiveIcon(R.mipmap.icon_index_com_notice_point,
                            getResources().getDrawable(R.mipmap.icon_index_com_notice_point_un));

                    toggleNoticeTextBadge(false);

                    BadgeUtil.resetBadgeCount(getContext());
                } else {
                    btnItem2.changeActiveAndInActiveIcon(R.mipmap.icon_index_com_notice,
                            getResources().getDrawable(R.mipmap.icon_index_com_notice_un));

                    toggleNoticeTextBadge(false);

                    BadgeUtil.resetBadgeCount(getContext());
                }
            }
        }

        mBottomBar.initialise();

        if (selectedTabPosition != -1) {
            mBottomBar.selectTab(selectedTabPosition);
        }
    }

    /**
     * The badge object stays attached; it is shown as a red shape with white text, or hidden by
     * removing the background and making the text transparent.
     */
    private void toggleNoticeTextBadge(boolean show) {
        if (show) {
            mTextBadgeItem
                    .setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.shape_notice_red_point))
                    .setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            mTextBadgeItem
                    .setBackgroundDrawable(null)
                    .setTextColor(ResourceUtils.getColor(R.color.transparent));
        }
    }

    /**
     * 底部导航栏选中时候添加相应的Fragment到布局文件中
     *
     * @param position 底部导航栏选择的位置
     */
    private void addOrShowFragmentByPos(int position) {
        // Updated first, so onActivityResult forwards to the tab now being shown.
        selectedPos = position;

        String tagFragment = null;

        BaseFragment baseFragment = null;

        // A position outside 0–3 leaves the tag null, and the whole method then does nothing.
        switch (position) {
            case 0:
                tagFragment = TAG_FRAGMENT_TALENT;//找人才
                break;
            case 1:
                tagFragment = TAG_FRAGMENT_RESUME;//简历
                break;
            case 2:
                tagFragment = TAG_FRAGMENT_NOTICE;//消息
                break;
            case 3:
                tagFragment = TAG_FRAGMENT_MINE;//我的
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(tagFragment)) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            // Flushes earlier asynchronous commits so findFragmentByTag can see a fragment added
            // by a previous switch; otherwise quick repeated taps could add a second copy.
            fragmentManager.executePendingTransactions();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment curBaseFragment = fragmentManager.findFragmentByTag(tagFragment);

            if (null != curBaseFragment) {
                transaction.show(curBaseFragment);
            } else {
                switch (position) {
                    case 0:
                        baseFragment = RecommendResumeFragment.newInstance();
                        break;
                    case 1:
                        baseFragment = IndexResumeFragment.newInstance();
                        break;
                    case 2:
                        baseFragment = IndexNoticeComFragment.newInstance();
                        break;
                    case 3:
                        baseFragment = IndexMineComFragment.newInstance();
                        break;
                    default:
                        break;
                }

                if (baseFragment != null) {
                    // The tag is what lets later switches and findCurrentFragment find this
                    // fragment again.
                    transaction.add(R.id.index_content, baseFragment, tagFragment);
                }
            }

            // The transaction is committed inside hideOtherFragment, so it must not be committed
            // here.
            hideOtherFragment(fragmentManager, transaction, tagFragment);
        }
    }

    /**
     * 隐藏除了tag为tagFragment外的其他的所有Fragment
     */
    private void hideOtherFragment(FragmentManager fragmentManager, FragmentTransaction ft, String tagFragment) {
        // Only tags listed in mLabels are hidden, so a fragment with any other tag would stay
        // visible.
        for (String curLabel : mLabels) {//隐藏其他Fragment
            if (!tagFragment.equals(curLabel)) {
                Fragment fragment = fragmentManager.findFragmentByTag(curLabel);

                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }

        // The commit is allowed after state has been saved; in that case the change is not part of
        // the saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 根据位置获取对应的Fragment
     */
    private BaseFragment findCurrentFragment(int position) {
        String tagFragment = null;
        BaseFragment baseFragment = null;

        switch (position) {
            case 0:
                tagFragment = TAG_FRAGMENT_TALENT;//找人才
                break;
            case 1:
                tagFragment = TAG_FRAGMENT_RESUME;//简历
                break;
            case 2:
                tagFragment = TAG_FRAGMENT_NOTICE;//消息
                break;
            case 3:
                tagFragment = TAG_FRAGMENT_MINE;//我的
                break;
            default:
                break;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(tagFragment);

        return baseFragment;
    }

    /**
     * 刷新简历标签的新消息提示
     */
    @Override
    public void showResumeNoticeCount(final boolean resPoint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initialiseResumeItem(resPoint);
            }
        });
    }

    /**
     * Stores the presenter and starts four requests whose results arrive in the callbacks below.
     */
    @Override
    public void setPresenter(NoticeContract.Presenter presenter) {
        noticePresenter = presenter;
        noticePresenter.checkVersionUpdate();
        noticePresenter.loadComNoticeAllCount();
        noticePresenter.setCopStatusResult();
        noticePresenter.checkFaceVerifyStatus();
    }

    /**
     * Results go to the fragment of the selected tab; with no tab selected, the lookup yields null
     * and nothing is forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != findCurrentFragment(selectedPos))
            findCurrentFragment(selectedPos).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A dialog appears only when a newer edition exists and either no version is ignored, the
     * ignored one differs from the offered one, or the update is forced. If the ignored value
     * equals the offered one and the update is not forced, no dialog is shown.
     */
    @Override
    public void checkVersionCallBack(VersionResult versionResult) {
        String ignoreVersionCode = SPUtils.getInstance().getIgnoreVersionCode();

        if (TextUtils.isEmpty(ignoreVersionCode)
                || (!TextUtils.isEmpty(ignoreVersionCode) && !ignoreVersionCode.equals(versionResult.getVersion()))
                || versionResult.isForce()) {
            // 有最新版本可以更新
            if (versionResult.isHasNewEdition())
                VersionUpdateDialog.newInstance(versionResult).show(getSupportFragmentManager(), "checkVersion");
        }
    }

    /**
     * Uses the result last loaded by the presenter, without fetching. msg_rq or new_seeme above 0
     * set the messages dot, and a positive res_wait_option_unread sets the resume dot. The result
     * is then passed to the notice and recommend fragments if they are added.
     */
    @Override
    public void loadComNoticeCountCallBack() {
        NoticeComCountResult countResult = noticePresenter.getComNoticeCountResult();

        showNoticeCount(countResult.getMsg_rq(), countResult.getNew_seeme());
        showResumeNoticeCount(countResult.getRes_wait_option_unread() > 0);

        IndexNoticeComFragment curINCF = (IndexNoticeComFragment) findCurrentFragment(2);

        if (curINCF != null && curINCF.isAdded()) {
            curINCF.loadComNoticeCountCallBack();
        }

        RecommendResumeFragment curRecommendResumeFragment = (RecommendResumeFragment) findCurrentFragment(0);
        if (curRecommendResumeFragment != null && curRecommendResumeFragment.isAdded()) {
            curRecommendResumeFragment.loadComNoticeCountCallBack(countResult);
        }
    }

    /**
     * 人脸认证状态回调
     */
    @Override
    public void checkFaceVerifyStatusCallback(final FaceVerifyStatusResult faceVerify) {
        if (faceVerify.getNeedAuthentication()) {
            if (!faceVerify.getAuthentication()) {
                ActivityUtil.startActivity(FaceVerifyActivity.newBundle(1), FaceVerifyActivity.class);

                finish();
            } else {
                noticePresenter.checkAuthenticationStatus();
            }
        }
    }

    /**
     * Statuses -1, 2 and -2 give false; every other value gives true.
     */
    public Boolean getDocStatus(int status) {
        if (status == -1 || status == 2 || status == -2) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void checkIsFinishAuthenticationCallback(AuthenticationStatusResult asResult) {
        // A false status opens the face-verification result screen and finishes this one.
        if (!getDocStatus(asResult.getRecruitAuthStatus())) {
            ActivityUtil.startActivity(FaceVerifyResultActivity.newBundle("INCOMING_TYPE_FACE_VERIFY"), FaceVerifyResultActivity.class);

            finish();
        }
    }

    /**
     * Restores the same two keys saved in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (null != savedInstanceState) {
            selectedPos = savedInstanceState.getInt(BUNDLE_KEY_CURRENT_POS, -1);
            noticePos = savedInstanceState.getInt(BUNDLE_KEY_NOTICE_POS, -1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the bar's actual position rather than selectedPos. The int is autoboxed to an
        // Integer, which getInt reads back.
        outState.putSerializable(BUNDLE_KEY_CURRENT_POS, mBottomBar.getCurrentSelectedPosition());
        outState.putSerializable(BUNDLE_KEY_NOTICE_POS, noticePos);
    }

    /**
     * Every received broadcast asks the presenter for fresh counts, with no filtering on extras.
     */
    private BroadcastReceiver mCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            noticePresenter.loadComNoticeAllCount();
        }
    };

    /**
     * New or command messages redraw badges from the last loaded counts and the chat unread total;
     * the other events are ignored.
     */
    protected EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            loadComNoticeCountCallBack();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            loadComNoticeCountCallBack();
        }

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

    /**
     * Paired with removal in onStop; chat-client exceptions are printed so the lifecycle call
     * still completes.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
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
    protected void onDestroy() {
        super.onDestroy();
        if (mCountReceiver != null)
            unregisterReceiver(mCountReceiver);
    }

    /**
     * Two presses within 2000 ms send the task to the background instead of finishing. A press at
     * t shows the toast; a second at t+1500 moves the task back, while one at t+2500 shows the
     * toast again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis(); //获取本次按键时间

        if (mNowTime - mExitTime > 2000) {
            showToastTips("再按一次退出程序");

            mExitTime = mNowTime;
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Over 360 ms, values 0 to 50 are formatted as two digits and used as the alpha byte of a
     * black overlay; for example, 50 gives "#50000000".
     */
    private ValueAnimator showAnimator() {
        ValueAnimator showAnimator = ValueAnimator.ofInt(0, 50);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();

                mBottomBar.setForeground(new ColorDrawable(Color.parseColor("#" + String.format("%02d", progress) + "000000")));
            }

        });
        showAnimator.setDuration(360);

        return showAnimator;
    }

    /**
     * Runs from 50 down to 1 over 320 ms and ends at "#01000000".
     */
    private ValueAnimator dismissAnimator() {
        ValueAnimator dismissAnimator = ValueAnimator.ofInt(50, 1);

        dismissAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();

                mBottomBar.setForeground(new ColorDrawable(Color.parseColor("#" + String.format("%02d", progress) + "000000")));
            }
        });
        dismissAnimator.setDuration(320);

        return dismissAnimator;
    }

    /**
     * count and noticeCount decide only the messages dot; the number shown is the chat client's
     * unread total, which stays 0 if the lookup throws. A total of 0 also resets the notifier.
     */
    @Override
    public void showNoticeCount(final int count, final int noticeCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int unreadMsgCountTotal = 0;
                try {
                    unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMessageCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (unreadMsgCountTotal == 0)
                    EaseUI.getInstance().getNotifier().reset();

                initialiseNoticeItem(unreadMsgCountTotal, noticeCount > 0 || count > 0);
            }
        });
    }

    @Override
    public void setOnTouchEventListener(OnTouchEventListener listener) {
        mOnTouchEventListener = listener;
    }

    /**
     * The listener sees every event before normal dispatch; its return value is ignored, and super
     * always receives the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnTouchEventListener != null) {
            mOnTouchEventListener.OnTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * For the resume tab, a 100 ms timer on the main thread gives the switching transaction time
     * to run before the filter is set to item 0, "新简历"; if the fragment is still missing, nothing
     * is set.
     */
    @Override
    public void selectTab(int pos) {
        mBottomBar.selectTab(pos);

        if (pos == 1) {
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            IndexResumeFragment curIrf = (IndexResumeFragment) findCurrentFragment(1);

                            if (curIrf != null) {
                                curIrf.setDealType(new ItemData(0, "新简历", "0"));
                            }
                        }
                    });
        }
    }

    /**
     * 加载通知的数量
     */
    @Override
    public void loadComNoticeAllCount() {
        noticePresenter.loadComNoticeAllCount();
    }

    @Override
    public void showRecommendResumeCourse() {
        mFlTip1.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecommendResumeCourse() {
        mFlTip1.setVisibility(View.GONE);
    }


    /**
     * Turns off the stored flag for showing the tip, then hides the overlay.
     */
    @OnClick({R.id.recommend_resume_tip})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.recommend_resume_tip) {
            SPUtils.getInstance().saveIsShowRecommendResumeCourse(false);

            hideRecommendResumeCourse();
        }
    }

    /**
     * Only the first item is considered. It is shown when the current time lies strictly between
     * its begin and end dates and its stored counter is at most showTimes; with showTimes 3, a
     * counter of 3 still shows it and 4 does not. Only the pop slot name opens the dialog.
     */
    private void getAdvertisement(String value, final String fileName) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getAdvertisement(value, fileName,
                new SimpleCallBack<PerLogoResult>(this, new ProcessCallBack<PerLogoResult>() {
                    @Override
                    public void onProcessResult(PerLogoResult perLogoResult) {
                        if (perLogoResult != null && perLogoResult.getPerLogoVoList() != null && perLogoResult.getPerLogoVoList().size() > 0) {
                            IndexPosBannerItem perLogo = perLogoResult.getPerLogoVoList().get(0);

                            long curTime = System.currentTimeMillis();

                            int index_ad = SPUtils.getInstance().getIndexAD(perLogo.getId());

                            if (curTime > perLogo.getBeginDate()
                                    && curTime < perLogo.getEndDate()
                                    && index_ad <= perLogo.getShowTimes()) {
                                if (fileName.equals("com_app_index_pop_v1")) {
                                    showAdDialog(perLogo);
                                } else if (fileName.equals("com_app_index_side_v1")) {
                                    // 侧边栏

                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Logs the popup when the dialog initializes. Clicking and closing both add 1 to the ad's
     * stored counter, log the event and dismiss, so each display counts toward showTimes in
     * getAdvertisement. Links without the in-app prefix go to Common.adLinkJump.
     */
    public void showAdDialog(final IndexPosBannerItem perLogo) {
        final IndexADDialog indexADDialog = IndexADDialog.newInstance(perLogo.getImgUrl());
        indexADDialog.setOnListener(new IndexADDialog.OnListener() {
            @Override
            public void onInit() {
                LogUtil.takeBehaviorLog("per:app:AdvertisementPopup:popup",
                        "AdvertisementId", Integer.toString(perLogo.getId()));
            }

            @Override
            public void onClick() {
                if (perLogo != null && perLogo.getaUrl() != null
                        && perLogo.getaUrl().startsWith("ztclient://per/index")) {
                    String[] logs = perLogo.getaUrl().split("\\?");
                    if (logs.length > 1) {
                        String[] logStrs = logs[1].split("=");
                    }
                } else {
                    Common.adLinkJump(getContext(), perLogo);
                }

                int index_ad = SPUtils.getInstance().getIndexAD(perLogo.getId());
                SPUtils.getInstance().setIndexAD(perLogo.getId(), index_ad + 1);

                LogUtil.takeBehaviorLog("per:app:AdvertisementPopup:click",
                        "AdvertisementId", Integer.toString(perLogo.getId()));

                indexADDialog.dismiss();
            }

            @Override
            public void onClose() {
                int index_ad = SPUtils.getInstance().getIndexAD(perLogo.getId());
                SPUtils.getInstance().setIndexAD(perLogo.getId(), index_ad + 1);

                LogUtil.takeBehaviorLog("per:app:AdvertisementPopup:quit",
                        "AdvertisementId", Integer.toString(perLogo.getId()));

                indexADDialog.dismiss();
            }
        });
        indexADDialog.show(getSupportFragmentManager(), "indexAdDialog");
    }

    /**
     * Receives every touch dispatched to this activity; the boolean result is not used here.
     */
    public interface OnTouchEventListener {

        // 当前activity下所有touch事件的监听
        boolean OnTouchEvent(MotionEvent ev);
    }
}
