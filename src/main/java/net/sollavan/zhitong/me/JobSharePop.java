/*
 * Shows a share pop-up for a job image fetched with Glide from a URL built from posId, the
 * isNormal short/long flag and an index drawn once per pop. The toggle label reloads the other
 * form of the same image, and show loads the current form before the window appears. In both loads
 * the activity's loading dialog stays up until the image arrives or fails. The WeChat, WeChat
 * timeline and QQ entries report their type to the optional OnResumeOutListener. The save entry
 * either hands off to the listener's askStoragePermission or calls downPic directly. downPic saves
 * the image as a time-named jpg, reports DOWNLOAD, and shows either the saved path or a network
 * error toast.
 */
package net.sollavan.zhitong.me;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Random;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.DownloadListener;
import net.sollavan.zhitong.network.DownloadUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.qq.QQFactory;
import net.sollavan.zhitong.util.wechat.WechatFactory;
import net.sollavan.zhitong.widget.PopBaseWindow;

/**
 * 描述：(职位分享弹窗)
 */
public class JobSharePop extends PopBaseWindow {

    /**
     * True selects the ".../normal/" image path and false the ".../detail/" one; it starts true
     * and flips on each tap of the toggle label.
     */
    private boolean isNormal = true;//是否为短图
    /**
     * WECHAT, WECHAT_TIME_LINE, QQ and DOWNLOAD are the resumeType values the matching actions
     * pass to OnResumeOutListener.onResumeOut.
     */
    public static final String WECHAT = "wechat";
    public static final String WECHAT_TIME_LINE = "WECHAT_TIME_LINE";
    public static final String QQ = "qq";
    private View customView;
    private String posId;
    /**
     * Image index drawn once on the first getImageUrl call and reused afterwards; -1 until drawn.
     */
    private int imageIndex = -1;
    /**
     * May stay null; every use checks it first, and a null listener makes the save entry call
     * downPic directly.
     */
    private OnResumeOutListener listener;
    private BaseActivity baseActivity;
    public static final String DOWNLOAD = "DOWNLOAD";
    ImageView imageView;

    /**
     * The activity is kept typed as BaseActivity so its loading dialog and toast helpers can be
     * reached from the click and download callbacks.
     */
    public JobSharePop(BaseActivity baseActivity, int id) {
        super(baseActivity, id);
        this.baseActivity = baseActivity;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setOnResumeOutListener(OnResumeOutListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup parent) {
        // Forces the container handed in by the base window to fill both dimensions before the
        // content is returned for it.
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_job_pop, null);
        imageView = customView.findViewById(R.id.iv_share_img);
        TextView textView = customView.findViewById(R.id.tv_toggle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the label and URL are built, so the label names the other
                // mode and the reload uses the new one; for example, from true the first tap gives
                // false, the label reads "切换为短图" and the detail image loads.
                isNormal = !isNormal;
                if (isNormal) {
                    textView.setText("切换为长图");
                } else {
                    textView.setText("切换为短图");
                }
                // The loading dialog is dismissed once the reloaded image arrives or its load
                // fails.
                baseActivity.showLoadDialog();
                // Only the normal/detail segment of the URL differs from the last load, because
                // the index is reused.
                GlideApp.with(mActivity)
                        .load(getImageUrl())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                imageView.setImageDrawable(resource);
                                baseActivity.dismissLoadDialog();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                baseActivity.dismissLoadDialog();
                            }
                        });
            }
        });

        LinearLayout llWechat = customView.findViewById(R.id.ll_wechat_layout);
        LinearLayout llQQ = customView.findViewById(R.id.ll_qq_layout);
        LinearLayout llWechatLine = customView.findViewById(R.id.ll_wechat_line_layout);
        LinearLayout llDownload = customView.findViewById(R.id.ll_download_layout);


        // Shares the same URL that is on screen, then reports WECHAT.
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WechatFactory(baseActivity).shareImg(getImageUrl());
                if (listener != null) {
                    listener.onResumeOut(WECHAT);
                }
            }
        });
        llWechatLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the WeChat entry, except the factory gets the extra argument 1 and the
                // listener hears WECHAT_TIME_LINE.
                new WechatFactory(baseActivity, 1).shareImg(getImageUrl());
                if (listener != null) {
                    listener.onResumeOut(WECHAT_TIME_LINE);
                }
            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the tap goes only to askStoragePermission and downPic is not
                // called here, so any download then depends on the listener; without one, downPic
                // runs at once with no permission check.
                if (listener != null) {
                    listener.askStoragePermission();
                } else {//无法在其他地方回调的调用这里
                    downPic();
                }
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QQFactory(mActivity).setShareListener(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });
                // The listener hears QQ as soon as the entry is tapped.
                if (listener != null) {
                    listener.onResumeOut(QQ);
                }
            }
        });
        return customView;
    }

    /**
     * The index from 0 to 4 is drawn once and reused, so the display, share and download calls
     * name the same image. For example, posId "123" with isNormal false and index 2 gives
     * .../pos/image/123/detail/2. If setPosId was never called, the path contains "null".
     */
    private String getImageUrl() {
        Random random = new Random();
        if (imageIndex < 0) {
            imageIndex = random.nextInt(5);
        }
        int index = imageIndex;
        return isNormal ?
                "https://exportimg.jobportal.example/pos/image/" + posId + "/normal/" + index :
                "https://exportimg.jobportal.example/pos/image/" + posId + "/detail/" + index;
    }

    /**
     * Saves the current image, with the same index and short/long form as shown, under
     * DownloadUtil.getSDCardPath() as <currentTimeMillis>.jpg, so each save writes a new file. The
     * loading dialog opened here is closed in onSucceed or onFailure; success shows the saved path
     * in a toast, while failure logs the error and shows a network-trouble toast.
     */
    public void downPic() {

        baseActivity.showLoadDialog();

        DownloadUtil.downloadFileToDir(getImageUrl(), DownloadUtil.getSDCardPath() + "/" + System.currentTimeMillis() + ".jpg", new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String filePath) {
                baseActivity.dismissLoadDialog();
                baseActivity.showToastTips("文件已保存到：" + filePath);
            }

            @Override
            public void onFailure(String errorInfo) {
                LogUtil.e(errorInfo);
                ToastUtil.showShort("网络状态不好，请稍后重试");

                baseActivity.dismissLoadDialog();
            }

            @Override
            public void onProgress(int progress) {

            }
        });

        // DOWNLOAD is reported without depending on the outcome, so the listener hears it whether
        // the save succeeds or fails.
        if (listener != null) {
            listener.onResumeOut(DOWNLOAD);
        }
    }


    /**
     * Loads the current image into imageView before the window is shown, closing the loading
     * dialog on either outcome; imageView is assigned in createView, so that must have run first.
     * The local baseActivity is a cast of mActivity and shadows the field.
     */
    @Override
    public void show(View view) {
        BaseActivity baseActivity = (BaseActivity) mActivity;
        baseActivity.showLoadDialog();
        GlideApp.with(mActivity)
                .load(getImageUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        baseActivity.dismissLoadDialog();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        baseActivity.dismissLoadDialog();
                    }
                });

        super.show(view, false);
    }

    /**
     * Host callbacks: askStoragePermission receives the save tap, and onResumeOut receives one of
     * the type constants after a share or save.
     */
    public interface OnResumeOutListener {

        /**
         * 下载图片前,先检测存储权限
         */
        void askStoragePermission();

        void onResumeOut(String resumeType);
    }
}
