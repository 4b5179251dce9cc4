/*
 * Popup that shares a resume link through WeChat or QQ. createView inflates a full-size layout and
 * gives each of the two rows a click handler. Each handler builds a message from the resume's
 * name, passes the link, title and message to WechatFactory or QQFactory, then tells the optional
 * listener which channel was used. mResumeShare comes from the constructor and is read only at tap
 * time.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.data.result.ResumeShareResult;
import com.talvoto.zhitong.util.qq.QQFactory;
import com.talvoto.zhitong.util.wechat.WechatFactory;
import com.talvoto.zhitong.widget.PopBaseWindow;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ResumeOutPop extends PopBaseWindow {

    /**
     * These constants are passed to onResumeOut to name the channel that was tapped.
     */
    public static final String WECHAT = "wechat";
    public static final String QQ = "qq";

    private View customView;
    private OnResumeOutListener listener;
    /**
     * Must be non-null by the time a row is tapped, since its name and url are read then.
     */
    private ResumeShareResult mResumeShare;

    public ResumeOutPop(Activity mActivity, int width, ResumeShareResult mResume) {
        super(mActivity, width);
        this.mResumeShare = mResume;
    }

    public void setOnResumeOutListener(OnResumeOutListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(ViewGroup viewGroup) {
        final ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_resume_out_pop, null);
        final LinearLayout linearLayout = (LinearLayout) customView.findViewById(R.id.ll_wechat_layout);
        LinearLayout qqLayout = (LinearLayout) customView.findViewById(R.id.ll_qq_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resume's name fills the %s placeholder in the shared message.
                String content = String.format("【示例招聘】%s外发简历分享，请您看一下我的简历。", mResumeShare.getName());
                // The launcher icon is decoded as the WeChat link thumbnail. QQ gets an image
                // address instead of a bitmap.
                Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.mipmap.ic_launcher);
                // mActivity is cast to BaseActivity, so a popup opened from any other Activity
                // throws ClassCastException on tap.
                new WechatFactory((BaseActivity) mActivity).shareLink(mResumeShare.getUrl(), "示例招聘", content, thumb);

                // The listener is notified as soon as the share is handed off, not when sharing
                // finishes.
                if (listener != null) {
                    listener.onResumeOut(WECHAT);
                }
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = String.format("【示例招聘】%s外发简历分享，请您看一下我的简历。", mResumeShare.getName());
                QQFactory qqFactory = new QQFactory(mActivity);
                // All four QQ callbacks are empty, so the share's outcome does not change what
                // this popup does.
                qqFactory.setShareListener(new IUiListener() {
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
                qqFactory.shareLink(mResumeShare.getUrl(), "示例招聘", content, "http://static.example/winopen/app/ic_launcher.png");

                if (listener != null) {
                    listener.onResumeOut(QQ);
                }
            }
        });
        return customView;
    }

    /**
     * 外发简历回调
     */
    public interface OnResumeOutListener {

        /**
         * Receives WECHAT or QQ, not a boolean, despite the parameter name.
         */
        void onResumeOut(String isWechat);
    }
}
