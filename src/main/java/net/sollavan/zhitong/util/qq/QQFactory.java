/*
 * Wraps the Tencent QQ SDK to share a web link into QQ for the given activity. The constructor
 * creates the SDK instance, and each shareLink call builds a Bundle of link fields and passes it,
 * together with the stored activity and listener, to shareToQQ.
 */
package net.sollavan.zhitong.util.qq;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQFactory {
    private static final String mAppid = "YOUR_QQ_APP_ID";
    private Activity mActivity;
    /**
     * Static, so every new QQFactory replaces the instance that all existing QQFactory objects
     * use.
     */
    private static Tencent mTencent;
    /**
     * Stays null until setShareListener is called, and is handed to shareToQQ exactly as stored.
     */
    private IUiListener listener;

    public Tencent getTencent() {
        return mTencent;
    }

    public QQFactory(Activity activity) {
        // 创建Tencent实例
        mTencent = Tencent.createInstance(mAppid, activity);
        mActivity = activity;
    }
    public void shareLink(String targetUrl, String title, String summary) {
        // Shares without an image by passing a null imageUrl into the Bundle.
        shareLink(targetUrl, title, summary, null);
    }

    public void shareLink(String targetUrl, String title, String summary, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("imageUrl", imageUrl);
        mTencent.shareToQQ(mActivity, bundle, listener);
    }

    public void setShareListener(IUiListener listener) {
        this.listener = listener;
    }
}
