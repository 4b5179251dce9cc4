/*
 * Shows a popup holding a job image fetched by URL for one posting. The user can switch the image
 * between two layouts, pass it to WechatFactory from two buttons, save it to storage, or choose
 * QQ. createView inflates the layout, keeps the ImageView and wires each click handler, and show
 * loads the first image into that ImageView before displaying the popup. Every request goes
 * through getImageUrl, which combines posId, the isNormal flag and a random index drawn once, so
 * every action refers to the same picture. Each share or download click reports its type constant
 * to an optional OnResumeOutListener, and image loads and downloads bracket their work with the
 * activity's loading dialog.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.loader.GlideApp;
import com.talvoto.zhitong.network.DownloadListener;
import com.talvoto.zhitong.network.DownloadUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.qq.QQFactory;
import com.talvoto.zhitong.util.wechat.WechatFactory;
import com.talvoto.zhitong.widget.PopBaseWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Random;

public class JobSharePop extends PopBaseWindow {

    /**
     * Callback for the share and download buttons; type is one of WECHAT, WECHAT_TIME_LINE, QQ or
     * DOWNLOAD, and each value is sent by exactly one button.
     */
    public interface OnResumeOutListener {
        void onResumeOut(String type);
    }

    /**
     * Type values passed to onResumeOut; their letter case differs from one to another, so compare
     * against these constants rather than retyped literals.
     */
    public final static String WECHAT = "wechat";
    public final static String WECHAT_TIME_LINE = "WECHAT_TIME_LINE";
    public final static String QQ = "qq";
    public final static String DOWNLOAD = "DOWNLOAD";

    private View customView;
    /**
     * True selects the normal URL segment and false the detail one; the toggle label flips it and
     * every later getImageUrl call reads it.
     */
    private boolean isNormal = true;
    /**
     * Optional; every click handler checks it for null before calling it.
     */
    private OnResumeOutListener listener;
    /**
     * Assigned in createView and written by both image-load callbacks, so createView must have run
     * before show's load delivers a result.
     */
    ImageView imageView;
    /**
     * Inserted into the URL as is; if it is never set, string concatenation puts the text null
     * into the path.
     */
    private String posId;
    /**
     * Image index drawn once on the first getImageUrl call and reused afterwards; -1 until drawn.
     */
    private int imageIndex = -1;

    public JobSharePop(BaseActivity activity, int width) {
        super(activity, width);
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setOnResumeOutListener(OnResumeOutListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup layoutParent) {
        // Cast so the handlers can call BaseActivity's loading-dialog and toast methods.
        final BaseActivity mActivity = (BaseActivity) this.mActivity;
        // Makes the container handed in by PopBaseWindow fill its parent in both directions.
        ViewGroup.LayoutParams layoutParams = layoutParent.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Inflated with no root, so the layout_ attributes on the layout's own root are not
        // applied here.
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_job_pop, null);
        imageView = (ImageView) customView.findViewById(R.id.iv_share_img);
        final TextView textView = (TextView) customView.findViewById(R.id.tv_toggle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label then names the other mode: while isNormal is true it offers the long
                // image, otherwise the short one.
                isNormal = !isNormal;
                if (isNormal) {
                    textView.setText("切换为长图");
                } else {
                    textView.setText("切换为短图");
                }
                // The loading dialog is dismissed when the new image arrives or the load fails.
                mActivity.showLoadDialog();
                // Reloads with the flipped flag; the index stays the same, so only the normal or
                // detail segment of the URL changes.
                GlideApp.with((Activity) mActivity).load(getImageUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        mActivity.dismissLoadDialog();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mActivity.dismissLoadDialog();
                    }
                });
            }
        });
        LinearLayout ll_wechat_layout = (LinearLayout) customView.findViewById(R.id.ll_wechat_layout);
        LinearLayout ll_qq_layout = (LinearLayout) customView.findViewById(R.id.ll_qq_layout);
        LinearLayout ll_wechat_line_layout = (LinearLayout) customView.findViewById(R.id.ll_wechat_line_layout);
        LinearLayout ll_download_layout = (LinearLayout) customView.findViewById(R.id.ll_download_layout);
        ll_wechat_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WechatFactory wechatFactory = new WechatFactory(mActivity);
                // Hands over the URL rather than the drawable, so the share uses the same image
                // choice the popup shows.
                wechatFactory.shareImg(getImageUrl());
                if (listener != null) {
                    listener.onResumeOut(WECHAT);
                }
            }
        });
        ll_wechat_line_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the chat button except for the extra constructor argument and the type
                // reported to the listener.
                WechatFactory wechatFactory = new WechatFactory(mActivity, 1);
                wechatFactory.shareImg(getImageUrl());
                if (listener != null) {
                    listener.onResumeOut(WECHAT_TIME_LINE);
                }
            }
        });
        ll_download_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.showLoadDialog();
                // The file name is the current time in milliseconds, for example
                // 1234567890123.jpg, so repeated downloads get separate files unless two start in
                // the same millisecond.
                DownloadUtil.downloadFileToDir(getImageUrl(), (DownloadUtil.getSDCardPath() + "/" + System.currentTimeMillis() + ".jpg"), new DownloadListener() {

                    @Override
                    public void onProgress(int progresss) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(String savedPath) {
                        // The dialog shown before the request closes on both success and failure;
                        // failure only writes a log entry and shows no toast.
                        mActivity.dismissLoadDialog();
                        mActivity.showToastTips("文件已保存到：" + savedPath);
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        LogUtil.e(error_msg);
                        mActivity.dismissLoadDialog();
                    }
                });
                // Runs right after the download is started, not when it finishes, so the listener
                // hears DOWNLOAD even if the download later fails.
                if (listener != null) {
                    listener.onResumeOut(DOWNLOAD);
                }
            }
        });

        ll_qq_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates a QQFactory and gives it a listener whose four callbacks do nothing,
                // then reports QQ to the listener.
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
                if (listener != null) {
                    listener.onResumeOut(QQ);
                }
            }
        });

        return customView;
    }

    /**
     * Builds the URL from the base path, posId, "normal" or "detail", and a random index from 0 to
     * 4. For example, posId "42" with isNormal false and index 3 ends in "/42/detail/3". The index
     * is drawn once and reused, so the display, share and download calls name the same image.
     */
    private String getImageUrl() {
        // 拼接图片URL
        Random random = new Random();
        // The first call fixes the index for the popup's lifetime; a new Random is made on every
        // call but is used only here.
        if (imageIndex < 0) {
            imageIndex = random.nextInt(5);
        }
        int num = imageIndex;
        String detailImageUrl;
        if (isNormal) {
            detailImageUrl = "https://exportimg.recruit.example/pos/image/" + posId + "/normal/" + num;
        } else {
            detailImageUrl = "https://exportimg.recruit.example/pos/image/" + posId + "/detail/" + num;
        }
        return detailImageUrl;
    }

    @Override
    public void show(View parentView) {
        final BaseActivity mActivity = (BaseActivity) this.mActivity;
        mActivity.showLoadDialog();
        // Usually the first getImageUrl call, so it draws the index that later toggles, shares and
        // downloads reuse.
        GlideApp.with(this.mActivity).load(getImageUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                mActivity.dismissLoadDialog();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mActivity.dismissLoadDialog();
            }
        });
        // The popup appears at once, and the image fills in whenever Glide delivers it.
        super.show(parentView, false);

    }
}
