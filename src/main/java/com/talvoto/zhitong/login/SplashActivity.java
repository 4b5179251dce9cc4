/*
 * Launch screen that first shows a one-time permissions notice, then checks phone-state and
 * storage permissions through SplashActivityPermissionsDispatcher, and continues whether or not
 * they are granted by checking for stored login tokens. With no token it shows either a three-page
 * guide on first launch or a cached, time-limited image or video advert with a countdown. With a
 * token it asks the presenter to log in by token. The presenter answers by calling the navigation
 * methods here, which open the next screen and finish this one. The countdown subscription and the
 * seconds left are shared between showAD, onResume, onPause and the skip button.
 */
package com.talvoto.zhitong.login;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.Common;
import com.talvoto.zhitong.common.LifeCycleEvent;
import com.talvoto.zhitong.data.result.IndexPosBannerItem;
import com.talvoto.zhitong.data.result.LoginResult;
import com.talvoto.zhitong.data.result.ResumeItem;
import com.talvoto.zhitong.im.EaseUI;
import com.talvoto.zhitong.login.adapter.SplashAdapter;
import com.talvoto.zhitong.login.contract.LoginContract;
import com.talvoto.zhitong.login.presenter.SplashPresenter;
import com.talvoto.zhitong.me.MyResumeActivity;
import com.talvoto.zhitong.register.ResumeBaseActivity;
import com.talvoto.zhitong.register.ResumeEduActivity;
import com.talvoto.zhitong.register.ResumeExprActivity;
import com.talvoto.zhitong.register.ResumeIntentActivity;
import com.talvoto.zhitong.register.VerifyMobileActivity;
import com.talvoto.zhitong.service.LoginService;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.BarUtil;
import com.talvoto.zhitong.util.DecryptUtil;
import com.talvoto.zhitong.util.DensityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.TimeUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.Pagination;
import com.talvoto.zhitong.widget.VideoPlayer.VideoListener;
import com.talvoto.zhitong.widget.VideoPlayer.VideoPlayer;
import com.talvoto.zhitong.widget.dialog.PermissionsDialog;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;
import com.google.common.collect.Lists;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.subjects.PublishSubject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@RuntimePermissions
public class SplashActivity extends Activity implements LoginContract.SplashView, View.OnClickListener {

    private RelativeLayout mFrameLayoutAdLayout;
    private ImageView mImageViewAdImg;
    private TextView mTextViewSkip;
    private LoginContract.SplashPresenter splashPresenter;
    private VideoPlayer mVideoPlayer;
    private ViewPager mViewPagerSwiper;
    private Pagination mPagination;
    private TextView mSplashBtn;
    private RelativeLayout mSplashSwiper;
    /**
     * Advert length in seconds; showAD counts down from this value to zero.
     */
    private final int TIMER = 5;
    /**
     * Seconds left on the advert counter, written on every tick so onResume can restart from the
     * point where onPause stopped the timer.
     */
    long countdown;
    /**
     * Current countdown subscription; it stays null until an advert is shown, so onResume does
     * nothing and the skip button only ends the splash before then.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_window);
        mFrameLayoutAdLayout = (RelativeLayout) findViewById(R.id.advert_layout);
        mImageViewAdImg = (ImageView) findViewById(R.id.advert_img);
        mTextViewSkip = (TextView) findViewById(R.id.advert_skip);
        mVideoPlayer = (VideoPlayer) findViewById(R.id.advert_video);
        mViewPagerSwiper = (ViewPager) findViewById(R.id.advert_swiper);
        mPagination = (Pagination) findViewById(R.id.pagination);
        mSplashBtn = (TextView) findViewById(R.id.splash_btn);
        mSplashSwiper = (RelativeLayout) findViewById(R.id.splash_swiper);
        mImageViewAdImg.setOnClickListener(this);
        mVideoPlayer.setOnClickListener(this);
        mTextViewSkip.setOnClickListener(this);
        mSplashBtn.setOnClickListener(this);
        // The new instance is not stored here; splashPresenter is assigned only in setPresenter,
        // so the presenter must call that before checkLogin runs.
        new SplashPresenter(this);
        LogUtil.takeBehaviorLog("open:app", "", SplashActivity.class.getName(), null);

        // Until the notice has been confirmed once, it comes first; its button clears the flag and
        // then starts the same permission check as the else branch.
        if(SPUtils.getInstance().isShowPermissionsTip()){
            initPermissionsTip();
        }else{
            // Runs checkLogin at once when all three permissions are already held; otherwise it
            // asks the system and continues in onRequestPermissionsResult.
            SplashActivityPermissionsDispatcher.splashToLoginActivityWithPermissionCheck(this);
        }
        BarUtil.setStatusBarColor(this, R.color.transparent, true, false);
    }

    /**
     * Places the skip label once the window is attached; this override is marked for Android P and
     * later.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpSkipPosition();
    }

    /**
     * Shows the permissions notice as non-cancellable, so only its button moves the launch
     * forward. The button saves that the notice was seen, so later launches go straight to the
     * permission check.
     */
    private void initPermissionsTip(){
        PermissionsDialog dialog = PermissionsDialog.newInstance();
        dialog.show(getFragmentManager(),"permissions-dialog");
        dialog.setCancelable(false);

        dialog.setListener(new PermissionsDialog.OnClickListener() {
            @Override
            public void onClick(PermissionsDialog dialog) {
                dialog.dismiss();
                SPUtils.getInstance().saveIsShowPermissionsTip(false);
                SplashActivityPermissionsDispatcher.splashToLoginActivityWithPermissionCheck(SplashActivity.this);
            }
        });
    }

    /**
     * The dispatcher calls checkLogin on both grant and denial. This method runs only after a
     * system permission prompt, so the EaseUI init here is skipped when the permissions were
     * already held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        LogUtil.e("requestCode:" + requestCode);
        LogUtil.e("初次请求权限");
        EaseUI.getInstance().init();
    }

    /**
     * Runs when all three permissions are granted; the denied handler does the same, so the launch
     * continues either way.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void splashToLoginActivity() {
        checkLogin();
    }

    @Override
    public void nextToLoginPage() {
        ActivityUtil.startActivity(RegisterLoginActivity.newBundle(true), RegisterLoginActivity.class, false);
    }

    /**
     * Starts the asynchronous chat login and navigates at once without waiting; the chat callbacks
     * only log and load chat data.
     */
    @Override
    public void nextToIndexPage(LoginResult user) {

        loginIMServer(user.getEasemobWord(),user.getEasemobName());

        nextToIndexPage();
    }
    @Override
    public void nextToLoginTypePage() {
        ActivityUtil.startActivity(LoginTypeActivity.class);
        finish();
    }

    /**
     * Picks the company or personal home screen from the stored version type, then finishes so
     * back does not return to the splash.
     */
    @Override
    public void nextToIndexPage() {
        //角色跳转
        if(SPUtils.getInstance().getVersionTypeIsCom()){
            ActivityUtil.startActivity(IndexComActivity.class);
        }else{
            ActivityUtil.startActivity(IndexActivity.class);
        }
        finish();
    }

    /**
     * Confirming the dialog clears the stored user token and opens the login-type screen in place
     * of this one.
     */
    @Override
    public void showComLoginError(){
        new SimpleDialog.Builder(this)
                .title("您没有访问新企业端的权限，可登录hr.example进行升级！如有疑问，请联系招聘顾问或拨打95000000热线！")
                .titleGravity(Gravity.CENTER)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        AppUtils.cleanUserToken();
                        ActivityUtil.startActivity(LoginTypeActivity.class);
                        finish();
                    }
                }).show();
    }

    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDeniedAction() {
        checkLogin();
    }

    @Override
    public void setPresenter(LoginContract.SplashPresenter presenter) {
        splashPresenter = presenter;
    }

    /**
     * Null or empty messages are dropped, so no blank toast appears.
     */
    @Override
    public void showToastTips(CharSequence msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    /**
     * Decrypts the chat password. Only when it and the user name are both non-empty, it logs out
     * any current chat session before logging in. Login is tried after logout succeeds or fails,
     * so a failed logout never blocks it. Empty values skip chat login silently.
     */
    @Override
    public void loginIMServer(String password,String userName) {
        final String decryptValue = DecryptUtil.decryptValue("DECRYPT_KEY_PLACEHOLDER",password);
        if(!TextUtils.isEmpty(userName)&&!TextUtils.isEmpty(decryptValue)){
            EMClient.getInstance().logout(true,new EMCallBack() {
                @Override
                public void onSuccess() {
                    loginIM(decryptValue,userName);
                }
                @Override
                public void onError(int code, String message) {
                    loginIM(decryptValue,userName);
                }
                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    /**
     * On success it loads the chat groups and conversations; a failure is only logged and is not
     * retried.
     */
    private void loginIM(String password,String userName){
        EMClient.getInstance().login(userName,password, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.e("登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtil.e("登录聊天服务器失败, 错误码:" + code);
            }
        });
    }

    @Override
    public PublishSubject<LifeCycleEvent> provideLifeCycle() {
        return null;
    }

    /**
     * Opens the resume step chosen by index: 0 ResumeBaseActivity, 1 ResumeEduActivity, 2
     * ResumeExprActivity, 3 ResumeIntentActivity. Any other value only finishes this screen.
     */
    @Override
    public void nextToResumePage(int index) {
        switch (index) {
            case 0:
                ActivityUtil.startActivity(ResumeBaseActivity.newBundle(true), ResumeBaseActivity.class);
                break;
            case 1:
                ActivityUtil.startActivity(ResumeEduActivity.newBundle(true), ResumeEduActivity.class);
                break;
            case 2:
                ActivityUtil.startActivity(ResumeExprActivity.newBundle(true), ResumeExprActivity.class);
                break;
            case 3:
                ActivityUtil.startActivity(ResumeIntentActivity.newBundle(true), ResumeIntentActivity.class);
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * Starts LoginService; any exception from startService is printed and swallowed, so the splash
     * stays on screen.
     */
    @Override
    public void loginError() {
        try {
            Intent intent = new Intent(this, LoginService.class);
            startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void nextToMyResumePage(ResumeItem resumeId, List<ResumeItem> list) {
        // The cast requires the presenter to pass an ArrayList; any other List type fails here.
        ActivityUtil.startActivity(MyResumeActivity.newBundle(resumeId, (ArrayList<ResumeItem>) list,1), MyResumeActivity.class);
        finish();
    }

    @Override
    public void nextToVerifyMobilePage() {
        ActivityUtil.startActivity(VerifyMobileActivity.newBundle(true), VerifyMobileActivity.class);
        finish();
    }

    /**
     * Whenever this is called, the requested animations are ignored and slide-in from the right
     * with a fade-out is used instead.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.pull_in_right, R.anim.ease_fade_out);
    }

    @Override
    public void initSplashAD() {
        // On first launch, marks the app as opened and shows the guide pages instead of an advert;
        // the guide's final button ends the splash.
        if (SPUtils.getInstance().isFirstOpenApp()) {// 是第一次打开就走有关于滑动的翻页广告
            SPUtils.getInstance().firstOpenApp();
            mSplashSwiper.setVisibility(View.VISIBLE);
            initSwiper();
            // 是第一次打开app
            return;
        }
        //不是第一次打开app 请求引导页
        splashPresenter.loadLogBanner();
        // Reads the advert cached earlier; with nothing cached the splash ends at once.
        IndexPosBannerItem item = SPUtils.getInstance().getSplashAD();
        if (item==null){
            splashPresenter.splashADEnd();
            return;
        }

        long ad_begin = item.getBeginDate();
        long ad_end = item.getEndDate();
        long mills = TimeUtils.getNowMills();

        // An end date of 0 means no end. Example: begin 1000, end 0, now 5000 shows the advert.
        // Begin 1000, end 3000, now 5000 falls to the else branch, which ends the splash and
        // clears the cached advert.
        if (mills >= ad_begin && (mills <= ad_end || ad_end == 0)) {// 如果在广告时限内
            if (item.getShowType() != null && item.getShowType().equals("video")) {
                // Video adverts play from the URL, while image adverts are decoded from the
                // locally saved file path.
                videoPlayer(item.getImgUrl());

                mVideoPlayer.setVisibility(View.VISIBLE);
            } else {
                mImageViewAdImg.setImageBitmap(BitmapFactory.decodeFile(item.getImgPath()));
                mImageViewAdImg.setVisibility(View.VISIBLE);
            }
            showAD();

        } else {
            splashPresenter.splashADEnd();
            splashPresenter.cleanSplashAD();
        }
    }

    /**
     * Fades the advert layer in over 400 ms and starts the countdown. intervalRange emits 0 to 5
     * one second apart, starting at once, so the label reads 5s down to 0s. Completion at about
     * five seconds ends the splash. Ticks are observed on the main thread because they change the
     * label.
     */
    private void showAD() {

        mFrameLayoutAdLayout.setAlpha(0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mFrameLayoutAdLayout, "alpha", 0f, 1f);
        objectAnimator.setDuration(400);
        mFrameLayoutAdLayout.setVisibility(View.VISIBLE);
        objectAnimator.start();

        disposable = Flowable.intervalRange(0, TIMER + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        countdown = TIMER - aLong;
                        mTextViewSkip.setText(String.format("%ds 跳过", countdown));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        splashPresenter.splashADEnd();
                    }
                })
                .subscribe();
    }

    /**
     * The advert or guide path runs only when both the personal and the company token are empty.
     * With either token present, the stored version type alone chooses which token login the
     * presenter uses.
     */
    private void checkLogin() {
        String tokenPer = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
        String tokenCom = SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        if (TextUtils.isEmpty(tokenPer)&&TextUtils.isEmpty(tokenCom)) {
            initSplashAD();
        } else {
            if(SPUtils.getInstance().getVersionTypeIsCom()){
                splashPresenter.loginByTokenCom();
            }else{
                splashPresenter.loginByToken();
            }

        }
    }

    /**
     * Pins the skip label to the top right. The top margin is the ResourceUtils.getStateBar value
     * plus 40 px, and the right margin is 20 dp converted to pixels.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void setUpSkipPosition() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ResourceUtils.getStateBar(this) + 40, DensityUtil.dip2px(getApplicationContext(), 20f), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTextViewSkip.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the image or video logs the advert id and follows the link of the item the
            // presenter holds; with no item the tap does nothing.
            case R.id.advert_img:
            case R.id.advert_video:
                IndexPosBannerItem tempItem = splashPresenter.getIndexPosBannerItem();
                if (tempItem != null) {
                    LogUtil.takeBehaviorLog("per:app:openAd:click", "advId", "" + tempItem.getAdvId());
                    Common.adLinkJump(this, tempItem);
                }
                break;
            case R.id.advert_skip:
                // Disposes first so the timer's completion cannot call splashADEnd a second time
                // after this call.
                if (disposable != null) {
                    disposable.dispose();
                }
                splashPresenter.splashADEnd();
                break;
            // This button only becomes visible on the last guide page.
            case R.id.splash_btn:
                LogUtil.takeBehaviorLog("per:app:guide:click");
                splashPresenter.splashADEnd();
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts a countdown that onPause disposed, from the saved value. Example: paused with 3
        // left, intervalRange emits 0, 1, 2, so the label shows 3s, 2s, 1s, and completion then
        // ends the splash. A saved 0 completes at once. Before any advert, disposable is null and
        // nothing happens.
        if (disposable != null) {
            if (disposable.isDisposed()) {
                final long remaining = countdown;
                disposable = Flowable.intervalRange(0, remaining , 0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                countdown = remaining - aLong;
                                mTextViewSkip.setText(String.format("%ds 跳过", countdown));
                            }
                        })
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                splashPresenter.splashADEnd();
                            }
                        })
                        .subscribe();
            }
        }
    }

    @Override
    protected void onPause() {
        // Stops the countdown so it cannot end the splash while the screen is hidden, and releases
        // the video player.
        if (disposable != null) {
            disposable.dispose();
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        if(mVideoPlayer!=null){
            mVideoPlayer.release();
        }

        super.onDestroy();
    }

    /**
     * Playback starts in the listener's onPrepared once loading finishes. A load IOException is
     * only printed, and the countdown started by showAD still runs.
     */
    private void videoPlayer(String url) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setPath(url);
            mVideoPlayer.setVideoListener(mVideoListener);
            try {
                mVideoPlayer.load();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only onPrepared acts, starting playback; onError and onInfo return false, and every other
     * callback is empty.
     */
    private VideoListener mVideoListener = new VideoListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            mVideoPlayer.start();
        }

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            return false;
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            return false;
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height,
                                       int sar_num, int sar_den) {

        }

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        }

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {


        }

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };

    /**
     * Builds the three-page first-launch guide. Dots show on positions 0 and 1. On the last page
     * (position 2, the list size minus one) they hide and the start button appears. The behavior
     * log records a 1-based page number.
     */
    private void initSwiper() {
        final List<Integer> list = Lists.newArrayList(R.layout.layout_splash_slide_1, R.layout.layout_splash_slide_2, R.layout.layout_splash_slide_3);
        SplashAdapter slideAdapter = new SplashAdapter(list, getApplicationContext());
        mViewPagerSwiper.setAdapter(slideAdapter);
        mPagination.setSize(list.size());
        mViewPagerSwiper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.takeBehaviorLog("per:app:guide:slide","to_page",String.valueOf(position + 1));
                if (position < list.size() - 1) {
                    mPagination.setSelected(position);
                    mPagination.setVisibility(View.VISIBLE);
                    mSplashBtn.setVisibility(View.GONE);
                } else {
                    mPagination.setVisibility(View.GONE);
                    mSplashBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
