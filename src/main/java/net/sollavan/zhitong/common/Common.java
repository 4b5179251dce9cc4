package net.sollavan.zhitong.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.Observable;

import net.sollavan.zhitong.data.request.CustomPushReq;
import net.sollavan.zhitong.data.result.IndexPosBannerItem;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.SPUtils;

/**
 * App-wide helpers: change notices between screens, the push id hand-over after sign-in, ad links
 * and random keys.
 */
public class Common {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Job intentions changed. */
    private static final ChangeObservable INTENT_OBSERVABLE = new ChangeObservable();
    /** Conversations changed. */
    private static final ChangeObservable NOTION_OBSERVABLE = new ChangeObservable();
    /** New notice counts (the argument is the NoticeCountResult). */
    private static final ChangeObservable NOTION_DATA_OBSERVABLE = new ChangeObservable();

    /**
     * An Observable whose notifyObservers always reaches the observers.
     */
    public static class ChangeObservable extends Observable {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    }

    public static ChangeObservable getIntentObservable() {
        return INTENT_OBSERVABLE;
    }

    public static ChangeObservable getNotionObservable() {
        return NOTION_OBSERVABLE;
    }

    public static ChangeObservable getNotionDataObservable() {
        return NOTION_DATA_OBSERVABLE;
    }

    /**
     * {@code length} random letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Sends the push id saved by the device's push channel to the server, so pushes reach the
     * account just signed in.
     */
    public static void setPushCid(Context context) {
        CustomPushReq push = SPUtils.getInstance().getCustomPush();
        if (push == null || TextUtils.isEmpty(push.getContent())) {
            return;
        }
        CommonEnum.PushChannelEnum channel = CommonEnum.PushChannelEnum.fromType(push.getTitle());
        if (channel != null) {
            ApiClient.getApiClientInstance(context).customPush(channel, push.getContent());
        }
    }

    /**
     * Opens an ad's link: a web address in the app's browser page, an app link through the system.
     */
    public static void adLinkJump(Context context, IndexPosBannerItem item) {
        if (item == null || TextUtils.isEmpty(item.getaUrl())) {
            return;
        }
        String url = item.getaUrl();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ActivityUtil.startActivity(WebLinkActivity.newBundle(context, url), WebLinkActivity.class);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
