/*
 * Builds a popup that shares a resume link to WeChat or QQ, or cancels. The constructor stores the
 * share result and runs initShareData, which fills in the url, title, description and logo with
 * fixed defaults where a value is empty. When the share result has its own logo URL, the logo
 * bitmap is loaded asynchronously. createView inflates the layout and wires three entries. Each
 * one first reports WECHAT, QQ or CANCEL to the optional listener, then checks whether the app is
 * installed and shares, or just dismisses for cancel. WeChat is given the logo as a bitmap and QQ
 * as a URL, so the two paths rely on different fields.
 */
package net.sollavan.zhitong.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.result.ResumeShareResult;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.util.qq.QQFactory;
import net.sollavan.zhitong.util.wechat.WechatFactory;
import net.sollavan.zhitong.widget.PopBaseWindow;

/**
 * 简历分享
 */

public class ResumeOutPop extends PopBaseWindow {

    private View customView;
    private LinearLayout mLlWechat;
    private LinearLayout mLlQq;
    private TextView tvCancel;

    /**
     * These Strings are passed to OnResumeOutListener to say which entry was tapped.
     */
    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";
    public static final String CANCEL = "cancel";

    private OnResumeOutListener listener;

    private String mUrl;
    private String mTitle;
    private String mDescription;
    private String mLogoUrl;
    /**
     * Stays null until Glide delivers the logo or the launcher icon is decoded. With a null share
     * result it stays null for good.
     */
    private Bitmap mLogoBitmap = null;


    private ResumeShareResult mResumeShare;

    public void setOnResumeOutListener(OnResumeOutListener listener) {
        this.listener = listener;
    }

    /**
     * Share fields are filled here, from the given result. A null result leaves the url, title,
     * description and logo fields all null.
     */
    public ResumeOutPop(Activity activity, int popupWidth, ResumeShareResult resumeShare) {
        super(activity, popupWidth);
        this.mResumeShare = resumeShare;
        initShareData();
    }

    @Override
    protected View createView(ViewGroup parentView) {
        ViewGroup.LayoutParams params = parentView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_resume_out_pop, null);
        mLlWechat = (LinearLayout) customView.findViewById(R.id.ll_wechat_layout);
        mLlQq = (LinearLayout) customView.findViewById(R.id.ll_qq_layout);
        tvCancel = (TextView) customView.findViewById(R.id.tv_cancel_resumeOutPopLayout);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(listener != null) {
                   listener.onResumeOut(CANCEL);
               }
                // Cancel always dismisses, whether or not a listener is set.
                dismiss();
            }
        });
        mLlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told WECHAT before the install check, so it hears the tap even
                // when sharing stops at the toast.
                if(listener != null) {
                    listener.onResumeOut(WECHAT);
                }
                // When the WeChat API object is null the install check is skipped and the share is
                // still attempted.
                if (BaseApplication.getInstance().getWx_api() != null && !BaseApplication.getInstance().getWx_api().isWXAppInstalled()) {
                    ToastUtil.showShort("您当前没有安装微信");
                    return;
                }
                WechatFactory weChatFactory = new WechatFactory((BaseActivity) mActivity);
                // WeChat gets a copy of the bitmap, as shareLink recycles what it gets. The bitmap
                // may still be null if the logo has not loaded. The popup stays open when
                // shareLink returns false.
                boolean share = weChatFactory.shareLink(mUrl, mTitle, mDescription,
                        mLogoBitmap == null ? null : mLogoBitmap.copy(Bitmap.Config.ARGB_8888, false));
                if (!share) return;
                dismiss();
            }
        });
        mLlQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onResumeOut(QQ);
                }
                QQFactory qqFactory = new QQFactory(mActivity);
                // Without QQ installed, only a toast is shown and the popup stays open.
                if (!qqFactory.getTencent().isQQInstalled(BaseApplication.getInstance())) {
                    ToastUtil.showShort("您当前没有安装QQ");
                    return;
                }
                // Only onWarning dismisses the popup. Complete, error and cancel leave it open.
                qqFactory.setShareListener(new IUiListener() {
                    @Override
                    public void onWarning(int i) {
                        dismiss();
                    }

                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(UiError uiError) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // QQ gets mLogoUrl, which is either the result's logo URL or the fixed fallback
                // URL.
                qqFactory.shareLink(mUrl, mTitle, mDescription, mLogoUrl);
            }
        });
        return customView;
    }

    private void initShareData() {
        if (mResumeShare != null) {
            mUrl = mResumeShare.getUrl();
            // An empty title becomes a fixed default, and an empty description becomes a fixed
            // sentence with the result's name put in at %s.
            mTitle = TextUtils.isEmpty(mResumeShare.getTitle()) ? "示例招聘" : mResumeShare.getTitle();
            mDescription = TextUtils.isEmpty(mResumeShare.getDescription()) ? String.format("【示例招聘】%s外发简历分享，请您看一下我的简历。", mResumeShare.getName()) : mResumeShare.getDescription();
            mLogoUrl = TextUtils.isEmpty(mResumeShare.getLogoUrl()) ? "http://pub.example/winopen/app/ic_launcher.png" : mResumeShare.getLogoUrl();
            // This tests the result's own logo URL, not mLogoUrl. So with no logo URL, WeChat gets
            // the bundled launcher icon while QQ gets the fallback URL.
            if (!TextUtils.isEmpty(mResumeShare.getLogoUrl())) {
                // The load uses the application context and runs asynchronously, so a WeChat share
                // tapped before it finishes has no logo bitmap.
                GlideApp.with(BaseApplication.getInstance().getApplicationContext())
                        .asBitmap()
                        .load(mLogoUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The loaded bitmap replaces the null field and is what later
                                // WeChat shares copy.
                                mLogoBitmap = resource;
                            }
                        });
            } else
                mLogoBitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher);
        }
    }

    public interface OnResumeOutListener {
        void onResumeOut(String flag);
    }
}
