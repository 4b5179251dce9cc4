/*
 * Runs the launch screen. On first launch it shows a privacy agreement dialog and waits for the
 * user to agree. After that it checks the stored login tokens and either asks the presenter to log
 * in by token or shows splash content. Splash content is either a four-slide guide with company
 * and personal entry buttons (first open), or a cached advertisement, image or video, with a skip
 * countdown. The presenter calls back into the navigation methods below to route to the login,
 * index, resume or verification pages and to log into the chat server. The countdown Disposable
 * and the countdown field are shared by showAD, onClick, onPause and onResume, so a paused
 * countdown resumes where it stopped.
 */
package net.sollavan.zhitong.login;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.common.collect.Lists;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.transformer.ScaleInTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.common.LifeCycleEvent;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.login.contract.LoginContract;
import net.sollavan.zhitong.login.presenter.SplashPresenter;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.register.ResumeStep2Activity;
import net.sollavan.zhitong.register.ResumeStep3Activity;
import net.sollavan.zhitong.register.ResumeStep4Activity;
import net.sollavan.zhitong.register.VerifyMobileActivity;
import net.sollavan.zhitong.service.LoginService;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.BarUtil;
import net.sollavan.zhitong.util.DecryptUtil;
import net.sollavan.zhitong.util.DensityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.TimeUtils;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.VideoPlayer.VideoListener;
import net.sollavan.zhitong.widget.VideoPlayer.VideoPlayer;
import net.sollavan.zhitong.widget.dialog.AgreementDialog;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.subjects.PublishSubject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The storage permission annotations here are served by SplashActivityPermissionsDispatcher.
 * Depending on the grant result, it calls splashToLoginActivity or onPermissionDeniedAction.
 */
@RuntimePermissions
public class SplashActivity extends Activity implements LoginContract.SplashView, View.OnClickListener {

    /**
     * Filled only through setPresenter. checkLogin and the ad code use it without a null check, so
     * the SplashPresenter built in onCreate must hand itself over before checkLogin runs.
     */
    private LoginContract.SplashPresenter splashPresenter;

    private RelativeLayout mFrameLayoutAdLayout;
    private RelativeLayout mSplashSwiper;
    private ImageView mImageViewAdImg;
    private TextView mTextViewSkip;
    private View mRlHeadCommon;
    private VideoPlayer mVideoPlayer;
    private Banner mViewPagerSwiper;
    private TextView mSplashBtn;

    /**
     * Ad countdown length in seconds. showAD emits TIMER + 1 ticks, so the label counts 5, 4, 3,
     * 2, 1, 0.
     */
    private final int TIMER = 5;
    /**
     * Holds the running countdown subscription. It is disposed on skip and in onPause, and rebuilt
     * in onResume.
     */
    private Disposable disposable;
    /**
     * Seconds last shown on the skip label. onResume reads it to restart the countdown from the
     * same point.
     */
    long countdown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash_window);

        mFrameLayoutAdLayout = findViewById(R.id.advert_layout);
        mImageViewAdImg = findViewById(R.id.advert_img);
        mTextViewSkip = findViewById(R.id.advert_skip);
        mVideoPlayer = findViewById(R.id.advert_video);
        mViewPagerSwiper = findViewById(R.id.advert_swiper);
        mSplashSwiper = findViewById(R.id.splash_swiper);
        mRlHeadCommon = findViewById(R.id.resume_out_pop);

        mImageViewAdImg.setOnClickListener(this);
        mVideoPlayer.setOnClickListener(this);
        mTextViewSkip.setOnClickListener(this);
        findViewById(R.id.tv_com_btn).setOnClickListener(this);
        findViewById(R.id.tv_per_btn).setOnClickListener(this);

        // 登陆present控制器
        new SplashPresenter(this);

        // While the agreement tip is still pending, the login check is deferred until the user
        // agrees in the dialog. Otherwise the login check and the app-open log run at once.
        if (SPUtils.getInstance().isShowAgreementTip()) {
            // 展示协议提示框
            initAgreementTip();
        } else {
            checkLogin();
            LogUtil.takeBehaviorLog("open:app", "", SplashActivity.class.getName(), null);
        }
        BarUtil.setStatusBarColor(this, R.color.transparent, true, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guide banner autoplay follows the visible lifecycle: it starts in onStart and stops in
        // onStop.
        mViewPagerSwiper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewPagerSwiper.stop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The skip label is positioned once the window is attached. Its top margin uses the status
        // bar height.
        setUpSkipPosition();
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must choose. Agree
     * continues into the login check. Disagree opens a second dialog.
     */
    private void initAgreementTip() {
        AgreementDialog agreementDialog = AgreementDialog.newInstance();
        agreementDialog.show(getFragmentManager(), "agreement-dialog");
        agreementDialog.setCancelable(false);

        agreementDialog.setListener(new AgreementDialog.OnClickListener() {
            @Override
            public void onAgreeClick(AgreementDialog dialog) {
                // 展示后置操作
                EventBus.getDefault().post(new MessageEvent<String>("EVENT_PRIVACY_AGREE"));
                // 已操作隐私提示协议，下次不展示
                SPUtils.getInstance().saveIsShowAgreementTip(false);
                // Logs the same app-open event as the direct path in onCreate, so both paths
                // record one open.
                LogUtil.takeBehaviorLog("open:app", "", SplashActivity.class.getName(), null);
                // 存隐私协议更新时间
                SPUtils.getInstance().setPrivacyPolicyUpdate(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                // Runs only after the flag is saved, so the tip is not shown again on the next
                // launch even if login routing leaves this screen.
                checkLogin();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(AgreementDialog dialog) {
                // Cancel does not exit directly. It offers browse-only mode or exit through
                // showAgreement.
                showAgreement();
                dialog.dismiss();
            }
        });
    }

    /**
     * Browse mode opens a web page and re-shows the agreement dialog behind it, so the choice
     * comes back when the user returns. The other button closes the app.
     */
    private void showAgreement() {
        // 主动点击点击不同意，关闭弹窗同意弹窗
        SimpleDialog agreementDialog = new SimpleDialog.Builder(this)
                .title("温馨提示")
                .titleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .content("您可以选择退出应用或继续使用仅浏览模式")
                .setCanceledOnTouchOutside(false)
                .withPositiveContent("继续使用浏览模式", (dialog, which) -> {
                    ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobsite.example/?et=2138E3C","示例招聘网", true, true), WebLinkActivity.class);
                    dialog.dismiss();
                    initAgreementTip();
                })
                .withNegativeContent("不同意并退出", (dialog, which) -> {
                    dialog.dismiss();
                    AppUtils.exitApp();
                })
                .show();
        // Setting LinkMovementMethod makes any links in the dialog text clickable. The null guard
        // covers a dialog without a content view.
        if (agreementDialog.getDialogContent() != null)
            agreementDialog.getDialogContent().setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void gotoUserAgreement() {
        ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobsite.example/user/protocol", "示例招聘网用户协议", true, true), WebLinkActivity.class);
    }

    private void gotoPrivacyAgreement() {
        ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobsite.example/user/private/protocol", "示例招聘网隐私协议", true, true), WebLinkActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can run the granted or denied path.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        LogUtil.e("requestCode:" + requestCode);
        LogUtil.e("初次请求权限");
        // The chat UI is initialised after every permission result, whatever the request code.
        EaseUI.getInstance().init();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void splashToLoginActivity() {
        // Runs when both storage permissions are granted, and continues the normal login check.
        checkLogin();
    }

    @Override
    public void nextToLoginPage() {
        // This is the only navigation method here that does not call finish. The splash activity
        // stays below the login page.
        ActivityUtil.startActivity(RegisterLoginActivity.newBundle(true), RegisterLoginActivity.class, false);
    }

    @Override
    public void nextToIndexPage(LoginResult loginResult) {
        //  直接进入索引页面
        loginIMServer(loginResult.getEasemobWord(), loginResult.getEasemobName());
        // Chat login is asynchronous, so navigation to the index page does not wait for it to
        // succeed.
        nextToIndexPage();
    }

    @Override
    public void nextToLoginTypePage() {
        ActivityUtil.startActivity(LoginTypeActivity.class);
        finish();
    }

    /**
     * The stored version flag picks the company or personal index page. The splash is then
     * finished.
     */
    @Override
    public void nextToIndexPage() {
        //  直接进入索引页面
        if (SPUtils.getInstance().getVersionTypeIsCom()) {
            ActivityUtil.startActivity(IndexComActivity.class);
        } else {
            ActivityUtil.startActivity(IndexActivity.class);
        }
        finish();
    }

    @Override
    public void showComLoginError() {
        // Acknowledging the dialog clears the stored user token and returns to the login type
        // page, so the next launch will not retry the company token.
        new SimpleDialog.Builder(this)
                .title("您没有访问新企业端的权限，可登录hr.jobsite.example进行升级！如有疑问，请联系招聘顾问或拨打40000000热线！")
                .titleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .withPositiveContent("我知道了", (dialog, which) -> {
                    dialog.dismiss();
                    AppUtils.cleanUserToken();
                    ActivityUtil.startActivity(LoginTypeActivity.class);
                    finish();
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDeniedAction() {
        // A denied permission does not block startup. The login check still runs.
        checkLogin();
    }


    @Override
    public void setPresenter(LoginContract.SplashPresenter splashPresenter) {
        this.splashPresenter = splashPresenter;
    }

    @Override
    public void showToastTips(CharSequence tips) {
        // Empty or null tips are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(tips)) ToastUtil.showShort(tips);
    }

    @Override
    public void loginIMServer(String passWord, final String userName) {
        String securityKey = "YOUR_DECRYPT_KEY";
        //  解密聊天服务器密码
        final String decryptWord = DecryptUtil.decryptValue(securityKey, passWord);
        // Returns without any chat login when the user name is empty or decryption yields nothing.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(decryptWord)) return;
        // 登录之前，如果已经登录IM服务器则退出重新登录
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // 退出聊天服务器成功
                loginIM(decryptWord, userName);
            }

            @Override
            public void onError(int i, String s) {
                // 退出聊天服务器失败
                loginIM(decryptWord, userName);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    private void loginIM(final String decryptWord, final String userName) {
        // On success, groups and conversations are loaded into the local cache for the chat
        // screens. On failure, only the error code is logged and the user is not told.
        EMClient.getInstance().login(userName, decryptWord, new EMCallBack() {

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
                LogUtil.e( "登录聊天服务器失败, 错误码:" + code);
            }
        });
    }

    @Override
    public void nextToResumePage(int type, ResumeItem item) {
        // Type selects the resume step to resume: 0 to 3 map to steps 1 to 4. Step 1 is opened
        // with id 0 and ignores item, while types 1 to 3 need a non-null item. For example, type 2
        // opens ResumeStep3Activity with item.getId(). Any other type starts nothing but still
        // finishes this screen.
        switch (type) {
            case 0:
                ActivityUtil.startActivity(ResumeStep1Activity.getBundle(0, 100), ResumeStep1Activity.class);
                break;
            case 1:
                ActivityUtil.startActivity(ResumeStep2Activity.getBundle(item.getId(), 100), ResumeStep2Activity.class);
                break;
            case 2:
                ActivityUtil.startActivity(ResumeStep3Activity.getBundle(item.getId(), 100), ResumeStep3Activity.class);
                break;
            case 3:
                ActivityUtil.startActivity(ResumeStep4Activity.getBundle(item.getId(), 100), ResumeStep4Activity.class);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void loginError() {
        // Failure to start LoginService is caught and only printed, so the splash screen stays as
        // it is.
        try {
            Intent intent = new Intent(this, LoginService.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nextToMyResumePage(ResumeItem resumeItem, List<ResumeItem> resumeItems) {
        // The cast needs resumeItems to be an ArrayList. Any other List type throws
        // ClassCastException here.
        ActivityUtil.startActivity(MyResumeActivity.newBundle(resumeItem,
                (ArrayList<ResumeItem>) resumeItems, 1), MyResumeActivity.class);
        finish();
    }

    @Override
    public void nextToVerifyMobilePage() {
        ActivityUtil.startActivity(VerifyMobileActivity.newBundle(true), VerifyMobileActivity.class);
        finish();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The requested animations are ignored. Every transition from this activity uses
        // slide-in-from-right and fade-out.
        super.overridePendingTransition(R.anim.pull_in_right, R.anim.ease_fade_out);
    }


    /********************************** 启动页广告内容 **********************************/
    @Override
    public void initSplashAD() {
        // 判断是否第一次开启app
        if (SPUtils.getInstance().isFirstOpenApp()) {
            // First open shows the guide swiper instead of an ad. The guide buttons in onClick
            // mark the first open as done.
            mSplashSwiper.setVisibility(View.VISIBLE);
            initSwiper();

        } else {
            // 调取广告位
            splashPresenter.loadLogBanner();
            // 判断广告位开始和结束时间
            IndexPosBannerItem indexPosBannerItem = SPUtils.getInstance().getSplashAD();

            // The ad comes from the cached copy. With nothing cached, the splash ends at once.
            if (indexPosBannerItem == null) {
                splashPresenter.splashADEnd();
                return;
            }
            long beginDate = indexPosBannerItem.getBeginDate();
            long endDate = indexPosBannerItem.getEndDate();
            long nowLong = TimeUtils.getNowMills();
            // An endDate of 0 means no end. For example, begin 1000, end 0, now 5000 shows the ad.
            // Begin 1000, end 3000, now 5000 ends the splash and clears the cached ad. A time
            // equal to begin or end still counts as inside the window.
            if (nowLong < beginDate || (nowLong > endDate && endDate != 0)) {
                splashPresenter.splashADEnd();
                // 当前时间不在广告的开始和结束时间，清理广告数据
                splashPresenter.cleanSplashAD();
            } else {
                // A show type of "video" streams from the image URL. Any other or null type
                // decodes the locally saved image file.
                if (indexPosBannerItem.getShowType() != null && indexPosBannerItem.getShowType().equals("video")) {
                    videoPlayer(indexPosBannerItem.getImgUrl());
                    mVideoPlayer.setVisibility(View.VISIBLE);
                } else {
                    mImageViewAdImg.setImageBitmap(BitmapFactory.decodeFile(indexPosBannerItem.getImgPath()));
                    mImageViewAdImg.setVisibility(View.VISIBLE);
                }
                showAD();
            }
        }
    }

    /**
     * Fades the ad layer in over 400 ms, then starts a countdown that calls splashADEnd by itself
     * when it reaches zero.
     */
    private void showAD() {
        mFrameLayoutAdLayout.setAlpha(0);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(mFrameLayoutAdLayout, "alpha", 0, 1);
        showAnim.setDuration(400);
        mFrameLayoutAdLayout.setVisibility(View.VISIBLE);
        showAnim.start();

        // intervalRange(0, 6, 0, 1 s) emits 0 to 5, the first immediately. The label goes from 5s
        // to 0s, and completion comes about five seconds in.
        disposable = Flowable.intervalRange(0, TIMER + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    countdown = TIMER - aLong;
                    mTextViewSkip.setText(String.format("%ds 跳过", countdown));
                })
                .doOnComplete(() -> splashPresenter.splashADEnd())
                .subscribe();
    }

    /**
     * 检测登录状态
     */
    private void checkLogin() {
        // Either token is enough to try token login. The stored version flag, not which token
        // exists, picks the company or personal login.
        String perToken = SPUtils.getInstance().getString("SP_KEY_TOKEN_PER");
        String comToken = SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        if (!TextUtils.isEmpty(perToken) || !TextUtils.isEmpty(comToken)) {
            // 使用token登陆
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                splashPresenter.loginByTokenCom();
            } else {
                splashPresenter.loginByToken();
            }
        } else {
            // 展示广告页
            initSplashAD();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void setUpSkipPosition() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margin is the status bar height plus 40 px. Right margin is 20 dp converted to
        // pixels, and the label is aligned to the right edge.
        params.setMargins(0, ResourceUtils.getStateBar(this) + 40,
                DensityUtil.dip2px(getApplicationContext(), 20), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTextViewSkip.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advert_img:
            case R.id.advert_video:
                // Clicks before the presenter holds an ad item are ignored. Otherwise the click is
                // logged with the ad id and the ad link is followed.
                IndexPosBannerItem indexPosBannerItem = splashPresenter.getIndexPosBannerItem();
                if (indexPosBannerItem != null) {
                    LogUtil.takeBehaviorLog("per:app:openAd:click", "advId", "" + indexPosBannerItem.getAdvId());
                    Common.adLinkJump(this, indexPosBannerItem);
                }
                break;

            case R.id.advert_skip:
                // Disposing first stops the countdown's own completion, so splashADEnd is not
                // called a second time.
                if (disposable != null) disposable.dispose();
                splashPresenter.splashADEnd();
                break;

            case R.id.tv_com_btn:
                // 新企业端
                SPUtils.getInstance().firstOpenApp();
                LogUtil.takeBehaviorLog("per:app:guide:recruit");
                SPUtils.getInstance().saveVersionTypeIsCom(true);
                RetrofitClient.resetBaseUrl("https://hr.jobsite.example/api/");
                ActivityUtil.startActivity(ComLoginActivity.class);
                break;

            case R.id.tv_per_btn:
                // 原个人版
                SPUtils.getInstance().firstOpenApp();
                LogUtil.takeBehaviorLog("per:app:guide:job");
                SPUtils.getInstance().saveVersionTypeIsCom(false);
                RetrofitClient.resetBaseUrl("https://api.jobsite.example/");
                ActivityUtil.startActivity(RegisterLoginActivity.class);
                break;

            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause disposes the countdown, so resuming rebuilds it from the saved seconds. For
        // example, a pause at 3 emits 0 to 3 and shows 3s down to 0s before splashADEnd.
        if (disposable != null && disposable.isDisposed()) {
            final long remaining = countdown;
            disposable = Flowable.intervalRange(0, remaining + 1, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        countdown = remaining - aLong;
                        mTextViewSkip.setText(String.format("%ds 跳过", countdown));
                    })
                    .doOnComplete(() -> splashPresenter.splashADEnd())
                    .subscribe();
        }
    }

    @Override
    protected void onPause() {
        // Stops the countdown and frees the video player whenever the screen leaves the
        // foreground.
        if (disposable != null) disposable.dispose();
        if (mVideoPlayer != null) mVideoPlayer.release();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mVideoPlayer != null) mVideoPlayer.release();
        super.onDestroy();
        // Releases the banner after the activity is destroyed. The player was already released,
        // possibly again, above.
        mViewPagerSwiper.destroy();
    }

    /**
     * 视频监听
     */
    private VideoListener mVideoListener = new VideoListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Playback starts only once the player reports it is prepared. The other callbacks do
            // nothing, and onError and onInfo return false.
            mVideoPlayer.start();
        }

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

        }

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
        }

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            return false;
        }

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
            return false;
        }

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

        }
    };

    /**
     * A load IOException is only printed. The ad layer is still shown with no video.
     */
    private void videoPlayer(String path) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setPath(path);
            mVideoPlayer.setVideoListener(mVideoListener);
            try {
                mVideoPlayer.load();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initSwiper() {
        // Four bundled slide images are shown with a scale-in page transition. Autoplay is driven
        // by onStart and onStop.
        List<Integer> res = Lists.newArrayList(R.mipmap.splash_slide_1, R.mipmap.splash_slide_2,
                R.mipmap.splash_slide_3, R.mipmap.splash_slide_4);
        mViewPagerSwiper.setAdapter(new BannerImageAdapter<Integer>(res) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                holder.imageView.setImageResource(data);
            }
        }).setPageTransformer(new ScaleInTransformer());
    }

    @Override
    public PublishSubject<LifeCycleEvent> provideLifeCycle() {
        return null;
    }
}
