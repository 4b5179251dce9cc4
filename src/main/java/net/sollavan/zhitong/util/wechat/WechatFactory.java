/*
 * Sends content to WeChat through its open SDK: web links with an optional 150x150 thumbnail,
 * downloaded images, and launches of a mini program. Every share builds a SendMessageToWX.Req,
 * stamps it with a time-based transaction id and the scene chosen at construction, and sends it
 * through the IWXAPI created in the constructor. Thumbnails come from one of three sources: a
 * Bitmap passed in by the caller, a blocking HTTP fetch (returnBitmap), or an asynchronous Glide
 * load (getBitmapAndShare). All of these feed the Bitmap overload of shareLink, which recycles the
 * bitmap it receives. shareImg instead downloads the file through DownloadUtil and brackets the
 * work with the activity's loading dialog.
 */
package net.sollavan.zhitong.util.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.network.DownloadListener;
import net.sollavan.zhitong.network.DownloadUtil;
import net.sollavan.zhitong.util.LogUtil;

import org.apache.commons.lang3.StringUtils;

public class WechatFactory {
    private static final String TAG = WechatFactory.class.getSimpleName();

    /**
     * Receives one of the three WXShare_ result codes from getBitmapAndShare.
     */
    public interface ShareListener {
        void shareResult(int result);
    }

    /**
     * getBitmapAndShare reports success when api.sendReq returns true. WXShare_failed_pic is
     * reported whenever sendReq returns false, with or without a thumbnail, and
     * WXShare_failed_noInstall when the app check fails.
     */
    public static final int WXShare_succeed = 100;
    public static final int WXShare_failed_pic = 101;
    public static final int WXShare_failed_noInstall = 102;

    // 微信小程序Appid
    private static final String mWxampAppid = "YOUR_WECHAT_MINI_PROGRAM_APP_ID";
    // 微信小程序userName
    private static final String mUserName = "YOUR_WECHAT_MINI_PROGRAM_USER_NAME";
    // 微信Appid
    private static final String mAppid = "YOUR_WECHAT_APP_ID";
    /**
     * Copied into req.scene for every share; it stays 0 unless the two-argument constructor sets
     * it.
     */
    private int mTargetScene = 0;
    private BaseActivity mActivity;
    private Bundle bundle;

    /**
     * Created once per factory and used for every sendReq call in this class.
     */
    private IWXAPI api;

    /**
     * 创立微信分享Facotory，用Activity作为参数
     */

    public WechatFactory(BaseActivity activity) {
        // 获取Activity传参信息
        mActivity = activity;
        bundle = activity.getIntent().getExtras();
        api = WXAPIFactory.createWXAPI(activity, mAppid, false);
    }

    /**
     * 创立微信分享Facotory，用Activity作为参数
     */

    public WechatFactory(BaseActivity activity, int targetScene) {
        // 获取Activity传参信息
        mActivity = activity;
        bundle = activity.getIntent().getExtras();
        api = WXAPIFactory.createWXAPI(activity, mAppid, false);
        mTargetScene = targetScene;
    }

    /**
     * 打开小程序
     */
    public void openMiniProgram(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mUserName;
        req.path = path;
        // Launches the release build of the mini program named by mUserName. The boolean result of
        // sendReq is discarded.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public boolean shareLink(String targetUrl, String title, String contentTexts) {
        // An empty imageUrl fails StringUtils.isNotBlank in the String overload, so no image is
        // fetched and the link is shared without a thumbnail.
        return shareLink(targetUrl, title, contentTexts, "");
    }

    /**
     * Returns the result of api.sendReq. The bitmap argument is always recycled: directly when
     * scaling produced a new instance, otherwise through bmpToByteArray. Callers must not use it
     * after this call.
     */
    public boolean shareLink(String webpageUrl, String title, String description, Bitmap bitmap) {
        //初始化一个WXWebpageObject对象
        WXWebpageObject localWXWebpageObject = new WXWebpageObject();
        //填写链接
        localWXWebpageObject.webpageUrl  = webpageUrl;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage localWXMediaMessage = new WXMediaMessage(localWXWebpageObject);
        //填写标题
        localWXMediaMessage.title = title;

        //填写描述
        localWXMediaMessage.description = description;
        //根据需要选择是否进行缩放
        if(bitmap != null) {
            // createScaledBitmap can return the source itself when it is already 150x150. The
            // identity check keeps that instance alive until bmpToByteArray has compressed it.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            if (thumb != bitmap) {
                bitmap.recycle();
            }
            // Compresses the thumbnail to PNG bytes and then recycles it (needRecycle is true).
            localWXMediaMessage.thumbData = bmpToByteArray(thumb, true);
        }

        //构造一个Req
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        //transaction用于唯一标识一个请求
        localReq.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求（必填）
        localReq.message = localWXMediaMessage;
        //发送的目标场景， 可以选择发送到会话 WXSceneSession 或者朋友圈 WXSceneTimeline。 默认发送到会话。
        //WXSceneSession  = 0;   //聊天界面
        //WXSceneTimeline = 1;   //朋友圈
        //WXSceneFavorite = 2;   //收藏
        localReq.scene =  mTargetScene ;
        //调用api接口发送数据到微信
        return api.sendReq(localReq);
    }

    /**
     * 分享链接 调用WXApi，打开微信，并执行分享
     */

    public boolean shareLink(String targetUrl, String title, String text, String imageUrl) {
        // returnBitmap does the HTTP download synchronously on the calling thread. It yields null
        // on any failure, and in that case the link is still shared without a thumbnail.
        Bitmap targetBitmap = null;
        if (StringUtils.isNotBlank(imageUrl)) {
            targetBitmap = returnBitmap(imageUrl);
        }

        return shareLink(targetUrl, title,text, targetBitmap);
    }

    /**
     * 分享图片 调用WXApi，打开微信，并执行分享
     *
     * @param path 图片路径
     */

    public void shareImg(String path) {
        // Every exit from the download callback (decode failure, success, download failure)
        // dismisses this dialog. onStart and onProgress leave it untouched.
        mActivity.showLoadDialog();
        // The current time in milliseconds names the local file, for example 12345 gives
        // "12345.jpg". The callback receives the saved file path as url.
        DownloadUtil.downloadFile(path, System.currentTimeMillis() + ".jpg", new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(String url) {
                // decodeFile returns null for an unreadable or non-image file. The method then
                // logs the path and stops without sending anything.
                Bitmap bmp = BitmapFactory.decodeFile(url);
                if (bmp == null) {
                    LogUtil.e("decodeFile returned null: " + url);
                    mActivity.dismissLoadDialog();
                    return;
                }
                WXImageObject imgObj = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // Both bitmaps are recycled before sendReq, so neither may be used afterwards. The
                // identity check skips recycling thumb when scaling returned bmp itself, and bmp
                // is recycled on the next line in any case.
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                msg.setThumbImage(thumb);
                if (thumb != bmp) {
                    thumb.recycle();
                }
                bmp.recycle();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = mTargetScene;
                // The boolean result is ignored here, so a rejected send gives no feedback beyond
                // the dismissed dialog.
                api.sendReq(req);
                mActivity.dismissLoadDialog();
            }

            @Override
            public void onProgress(int current) {


            }

            @Override
            public void onFailure(String e) {
                LogUtil.e(e);
                mActivity.dismissLoadDialog();
            }
        });
    }

    private String buildTransaction(final String type) {
        // Appends the current milliseconds to the type, for example "img" at 12345 gives
        // "img12345". A null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Returns null when the URL is malformed, the connection fails or the content cannot be
     * decoded. The exception is only printed.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            fileUrl = new URL(url);
            conn = (HttpURLConnection) fileUrl.openConnection();
            // Read before reading the stream. A positive length sizes the buffer exactly (20480
            // bytes gives a 20480-byte buffer); -1 for an unknown length falls back to
            // BufferedInputStream's default size.
            int length = conn.getContentLength();

            conn.connect();
            is = conn.getInputStream();

            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, closing the raw stream and releasing the
            // connection even after bis.close() has already run.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Compresses to PNG, which is lossless, so the quality value 100 has no effect on the output.
     * Recycling happens only after compress has written every byte, so the returned array stays
     * valid.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过Glide获取bitmap,再进行分享
     * @param url
     * @param title
     * @param text
     * @param imageUrl
     * @param listener
     */

    public void getBitmapAndShare(final String url, final String title, final String text, String imageUrl, final ShareListener listener){
        // 未安装微信直接返回
        if (BaseApplication.getInstance().getWx_api() != null && !BaseApplication.getInstance().getWx_api().isWXAppInstalled()) {
            if (listener != null) {
                listener.shareResult(WechatFactory.WXShare_failed_noInstall);
            }
            return ;
        }
        // An empty imageUrl skips Glide and shares straight away without a thumbnail.
        if(!imageUrl.isEmpty()){
            GlideApp.with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(imageUrl)
                    .override(150,150)
                    .into(new Target<Bitmap>() {
                        @Override
                        public void onStart() {
                            Log.e(TAG, "onStart: " );

                        }

                        @Override
                        public void onStop() {
                            Log.e(TAG, "onStop: " );
                        }

                        @Override
                        public void onDestroy() {
                            Log.e(TAG, "onDestroy: " );
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {

                            Log.e(TAG, "onLoadStarted: " );
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Log.e(TAG, "onLoadFailed: " );
                            if (listener != null) {
                                // A failed image load still shares the link, just without a
                                // thumbnail. The result code reflects only sendReq.
                                listener.shareResult(shareLink(url, title, text, (Bitmap) null) ? WXShare_succeed : WXShare_failed_pic);
                            } else {
                                shareLink(url, title, text, (Bitmap) null);
                            }

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Log.e(TAG, "onResourceReady: " );
                            // shareLink recycles whatever bitmap it is given. Passing an immutable
                            // ARGB_8888 copy keeps the Glide-owned resource from being recycled.
                            Bitmap copy = resource.copy(Bitmap.Config.ARGB_8888, false);
                            if (listener != null) {
                                listener.shareResult(shareLink(url, title, text, copy) ? WXShare_succeed : WXShare_failed_pic);
                            } else {
                                shareLink(url, title, text, copy);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            Log.e(TAG, "onLoadCleared: " );
                        }

                        @Override
                        public void getSize(@NonNull SizeReadyCallback cb) {
                            Log.e(TAG, "getSize: " );
                        }

                        @Override
                        public void removeCallback(@NonNull SizeReadyCallback cb) {
                            Log.e(TAG, "removeCallback: " );
                        }

                        @Override
                        public void setRequest(@Nullable Request request) {
                            Log.e(TAG, "setRequest: " );
                        }

                        @Nullable
                        @Override
                        public Request getRequest() {
                            return null;
                        }
                    });
        }else {
            if (listener != null) {
                listener.shareResult(shareLink(url, title, text, (Bitmap) null) ? WXShare_succeed : WXShare_failed_pic);
            } else {
                shareLink(url, title, text, (Bitmap) null);
            }
        }
    }


}
