/*
 * Shows one discovery video. It reads a video id from the launch extras, requests the course
 * details, fills in the title, publisher logo, name and certification badge, then plays the video
 * through a proxy URL and loops it. A Handler drives two timed jobs: a once-per-second countdown
 * of the remaining time and a delayed hiding of the play/pause button. The position is saved in
 * onPause and restored by seeking in onResume, with hadPrepare and isSeek deciding whether
 * onPrepared starts playback or leaves it to the seek-complete listener. Clicks on publisher,
 * see-now, back and play/pause log behaviour events.
 */
package net.sollavan.zhitong.hire;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.DiscoveryCourseResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.me.EducationCollegeWebActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.ToastUtil;

public class DiscoveryCourseActivity extends BaseActivity {
    private final static String TAG = DiscoveryCourseActivity.class.getSimpleName();
    @BindView(R.id.tv_title_discoveryCourseActivity)
    TextView tvTitle;
    @BindView(R.id.iv_comLogo_discoveryCourseActivity)
    ImageView ivComLogo;
    @BindView(R.id.tv_comName_discoveryCourseActivity)
    TextView tvComName;
    @BindView(R.id.tv_duration_discoveryCourseActivity)
    TextView tvDuration;
    @BindView(R.id.videoview_bg_discoveryCourseActivity)
    VideoView videoView;
    @BindView(R.id.progressBar_loading_discoveryCourseActivity)
    ProgressBar progressBar;
    @BindView(R.id.iv_playOrPause_discoveryCourseActivity)
    ImageView ivPlayOrPause;
    @BindView(R.id.tv_clickToSee_discoveryCourseActivity)
    TextView tvClickToSee;

    /**
     * Extras key shared by goActivity, which writes the id, and initData, which reads it back.
     */
    private final static String BUNDLE_videoId = "videoId";
    /**
     * Last successful response. The publisher and see-now clicks read it, and it stays null until
     * the request succeeds.
     */
    private DiscoveryCourseResult discoveryCourseResult;
    /**
     * Set when onPrepared starts playback with no seek pending. It gates the seek in onResume and
     * the tap handling in showPlayOrPauseLogo.
     */
    boolean hadPrepare = false;

    /**
     * Starts this screen for the given video id. An id of 0 makes loadData skip the request, so
     * nothing loads.
     */
    public static void goActivity(Context context, int videoId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_videoId, videoId);
        context.startActivity(new Intent(context, DiscoveryCourseActivity.class).putExtras(bundle));
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_course;
    }

    /**
     * Stays 0 when no extras bundle arrives or the key is missing, and loadData treats 0 as no
     * video.
     */
    private int videoId;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            videoId = bundle.getInt(BUNDLE_videoId, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(true);
        loadData();
        // The countdown and the hide timer are both posted to this handler, from the
        // rendering-start callback and from taps on the video.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Rewrites the remaining time and reposts itself one second later. For
                    // example, duration 125000 ms at position 5000 ms leaves 120000 ms, shown as
                    // 02:00. The chain stops once a view is null or the message is removed.
                    case HANDLER_m_second:
                        if (tvDuration != null && videoView != null) {
                            tvDuration.setText(msTomm_ss(videoView.getDuration() - videoView.getCurrentPosition()));
                            sendEmptyMessageDelayed(HANDLER_m_second, DateUtils.SECOND_IN_MILLIS);
                        }
                        break;
                    // Runs showPlayOrPauseCount seconds after a tap showed the button, and hides
                    // it again.
                    case HANDLER_showPlayOrPause:
                        if (ivPlayOrPause != null) {
                            ivPlayOrPause.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a first prepare: mark a seek as pending so onPrepared will not start playback
        // itself, then jump back to the position saved in onPause. Playback resumes in
        // onSeekComplete.
        if (hadPrepare) {
            isSeek = true;
            videoView.seekTo(currentPosition);
            Log.e(TAG, "onResume: " + currentPosition + "---time:" + msTomm_ss(currentPosition));
        }
        // The spinner shows on every resume until onPrepared, seek completion or rendering start
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here so that onResume can seek back to the same point.
        currentPosition = videoView.getCurrentPosition();
        Log.e(TAG, "onPause: " + currentPosition + "---time:" + msTomm_ss(currentPosition));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the screen is hidden. Only the rendering-start info callback
        // posts it again.
        handler.removeMessages(HANDLER_m_second);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoView != null) {
            // Releases the player before the pending handler messages are cleared.
            videoView.stopPlayback();
        }
        if (handler != null) {
            if (handler.hasMessages(HANDLER_showPlayOrPause)) {
                handler.removeMessages(HANDLER_showPlayOrPause);
            }
            if (handler.hasMessages(HANDLER_m_second)) {
                handler.removeMessages(HANDLER_m_second);
            }
        }
    }

    /**
     * Message codes for the handler: the once-per-second countdown and the delayed hiding of the
     * play/pause button.
     */
    private static final int HANDLER_m_second = 100;
    private static final int HANDLER_showPlayOrPause = 101;

    private Handler handler;

    private void loadData() {
        // Zero means no video id was passed, so no request is made and the screen stays empty.
        if (videoId != 0) {
            ApiClient.getApiClientInstance(BaseApplication.getInstance()).getDiscoveryVideo(videoId,
                    new SimpleCallBack<>(this, new ProcessCallBack<DiscoveryCourseResult>() {
                        @Override
                        public void onProcessResult(DiscoveryCourseResult result) {
                            if (result != null) {
                                discoveryCourseResult = result;
                                if (result.getPublisherInfo() != null) {
                                    DiscoveryCourseResult.PublisherInfoDTO publisherInfo = result.getPublisherInfo();
                                    // Logo URL and name go straight to isEmpty: an empty string
                                    // hides the view, and any other value is shown.
                                    if (publisherInfo.getLogoUrl().isEmpty()) {
                                        ivComLogo.setVisibility(View.GONE);
                                    } else {
                                        GlideApp.with(getContext()).load(publisherInfo.getLogoUrl()).loadCircleComLogin().into(ivComLogo);
                                    }

                                    if (publisherInfo.getName().isEmpty()) {
                                        tvComName.setVisibility(View.GONE);
                                    } else {
                                        tvComName.setText(publisherInfo.getName());
                                    }
                                    // A flag value of 1 puts the certification icon to the right
                                    // of the publisher name, with a 4dp gap.
                                    if (publisherInfo.getCertificationFlag() == 1) {
                                        tvComName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.discovery_certification_icon), null);
                                        tvComName.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_4));
                                    }
                                }
                                if (result.getVideoInfo() != null) {
                                    DiscoveryCourseResult.VideoInfoDTO videoInfo = result.getVideoInfo();
                                    // The see-now button appears only when a skip link exists,
                                    // which is the link its click opens.
                                    if (videoInfo.getSkipUrl().isEmpty()) {
                                        tvClickToSee.setVisibility(View.GONE);
                                    } else {
                                        tvClickToSee.setVisibility(View.VISIBLE);
                                    }
                                    // With module info, the video title is prefixed by '#' and the
                                    // module title in white, then a tab. For example, module
                                    // "Career" and video "Interview" give "#Career", a tab, then
                                    // "Interview". Without module info only the video title shows.
                                    tvTitle.setText(Html.fromHtml((result.getModuleInfo() != null ? "<font color=\"#FFFFFF\">#" + result.getModuleInfo().getTitle() + "</font>" + "\t" : "") + videoInfo.getTitle()));
                                    // A video path is set only here, so without video info the
                                    // player is never prepared.
                                    play(videoInfo.getVideoUrl());
                                }
                            }
                        }
                    }));
        }
    }

    @Override
    public void initView() {
        // Registers the player listeners that drive the spinner, the countdown and the resume
        // seek.
        initVideoView();
    }

    @OnClick({R.id.iv_back_discoveryCourseActivity, R.id.iv_comLogo_discoveryCourseActivity, R.id.tv_comName_discoveryCourseActivity, R.id.iv_playOrPause_discoveryCourseActivity, R.id.tv_clickToSee_discoveryCourseActivity, R.id.videoview_bg_discoveryCourseActivity})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_discoveryCourseActivity:
                //返回键
                onBackPressed();
                break;
            case R.id.iv_comLogo_discoveryCourseActivity:
            case R.id.tv_comName_discoveryCourseActivity:
                //点击logo和名称跳转到发布者页面
                if (discoveryCourseResult != null && discoveryCourseResult.getPublisherInfo() != null && !discoveryCourseResult.getPublisherInfo().getSkipUrl().isEmpty()) {
                    LogUtil.takeBehaviorLog("per:app:discover:video:school", "videoId"
                            , String.valueOf(videoId));
                    EducationCollegeWebActivity.gotoActivity(this, discoveryCourseResult.getPublisherInfo().getSkipUrl(), true, "");
                }
                break;
            case R.id.iv_playOrPause_discoveryCourseActivity:
                //点击暂停或播放按钮
                if (isPlaying) {
                    isPlaying = false;
                    videoView.pause();
                    ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.discovery_play_icon));
                    LogUtil.takeBehaviorLog("per:app:discover:video:click", "videoId", String.valueOf(videoId),
                            "type", "0");
                } else {
                    isPlaying = true;
                    videoView.start();
                    ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.discovery_pause_icon));
                    LogUtil.takeBehaviorLog("per:app:discover:video:click", "videoId", String.valueOf(videoId),
                            "type", "1");
                }
                break;
            case R.id.tv_clickToSee_discoveryCourseActivity:
                //点击立即查看按钮
                if (discoveryCourseResult != null) {
                    LogUtil.takeBehaviorLog("per:app:discover:video:check", "videoId", String.valueOf(videoId));
                    // Opens the video's skip link in the web screen after logging the check event.
                    EducationCollegeWebActivity.gotoActivity(this, discoveryCourseResult.getVideoInfo().getSkipUrl(), true, "");
                }
                break;
            case R.id.videoview_bg_discoveryCourseActivity:
                //点击videoview
                showPlayOrPauseLogo();
                break;
            default:
                break;
        }
    }

    private int currentPosition;
    private int duration = 0;
    boolean isSeek = false;

    private void initVideoView() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.e(TAG, "onPrepared: ");
                // With a seek pending from onResume, starting is left to onSeekComplete, so
                // playback resumes at the saved position rather than from zero.
                if (!isSeek) {
                    hadPrepare = true;
                    //进行播放
                    mp.start();
                    Log.e(TAG, "onPrepared: start");
                }
                // These listeners are set on every prepare, on the MediaPlayer handed to this
                // callback.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        Log.e(TAG, "onSeekComplete: ");
                        // Clears the pending-seek flag and hides the spinner shown in onResume
                        // before playback continues.
                        isSeek = false;
                        progressBar.setVisibility(View.GONE);
                        mp.start();
                        Log.e(TAG, "onPrepared: start");
                    }
                });
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        Log.e(TAG, "onInfo: " + what);
                        // First rendered frame: hide the spinner, start the countdown chain, and
                        // mark playback as running with the pause icon.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            progressBar.setVisibility(View.GONE);
                            handler.sendEmptyMessage(HANDLER_m_second);
                            isPlaying = true;
                            ivPlayOrPause.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.discovery_pause_icon));
                            Log.e(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START");
                        }
                        // Returning true reports every info event as handled.
                        return true;
                    }
                });
                // Hides the spinner once prepared, even if rendering has not started yet.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        //播放完监听事件
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting the finished player makes the video loop, and each loop logs an end
                // event.
                mp.start();
                LogUtil.takeBehaviorLog("per:app:discover:video:end", "videoId", String.valueOf(videoId));
            }
        });
        //播放错误监听事件
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: " + what);
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call the completion listener.
                return true;
            }
        });
    }

    /**
     * 播放
     */
    private void play(String videoUrl) {
        // An empty URL shows a failure toast and leaves the player without a path. A non-empty URL
        // is routed through the app's proxy before it is set.
        if (!videoUrl.isEmpty()) {
            String proxyUrl = BaseApplication.getProxy(this).getProxyUrl(videoUrl);
            videoView.setVideoPath(proxyUrl);
        } else {
            ToastUtil.showShort("视频获取失败，请稍后重试");
        }
        Log.e(TAG, "play: " + videoUrl);
    }

    /**
     * 毫秒转为 mm:ss
     */
    private String msTomm_ss(int ms) {
        // Integer division drops leftover milliseconds: 125999 ms gives 125 s, so 2 min and 5 s,
        // shown as 02:05. Minutes are not capped at 59, so 6000000 ms gives 100:00.
        int second = ms / 1000;
        int mm = second / 60;
        String min;
        if (mm >= 10) {
            min = String.valueOf(mm);
        } else {
            min = "0" + mm;
        }
        int ss = second % 60;
        String sec;
        if (ss >= 10) {
            sec = String.valueOf(ss);
        } else {
            sec = "0" + ss;
        }
        return String.format("%s:%s", min, sec);
    }

    boolean isPlaying = false;
    /**
     * Seconds the play/pause button stays visible after a tap.
     */
    private int showPlayOrPauseCount = 3;

    private void showPlayOrPauseLogo() {
        // Taps are ignored until the first prepare has happened or a resume seek is pending.
        if (!hadPrepare && !isSeek) {
            return;
        }
        // A tap toggles the button. Hiding it cancels the pending hide; showing it restarts the
        // timer, so each reveal lasts the full three seconds.
        if (ivPlayOrPause.getVisibility() == View.VISIBLE) {
            ivPlayOrPause.setVisibility(View.GONE);
            if (handler.hasMessages(HANDLER_showPlayOrPause)) {
                handler.removeMessages(HANDLER_showPlayOrPause);
            }
        } else {
            ivPlayOrPause.setVisibility(View.VISIBLE);
            ivPlayOrPause.setClickable(true);
            if (handler.hasMessages(HANDLER_showPlayOrPause)) {
                handler.removeMessages(HANDLER_showPlayOrPause);
            }
            handler.sendEmptyMessageDelayed(HANDLER_showPlayOrPause, showPlayOrPauseCount * DateUtils.SECOND_IN_MILLIS);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The return event is logged after the activity has begun finishing.
        LogUtil.takeBehaviorLog("per:app:discover:video:return", "videoId", String.valueOf(videoId));
    }
}
