/*
 * Adds identity and device headers to every outgoing request. On each call it refreshes a
 * shared-preferences flag from the current network type. It then reads the stored per and com
 * tokens, the picked area and device details, and joins them into one Cookie header alongside
 * appType and posTypeNewFlag headers. Values are read fresh per request, so a token saved or
 * cleared elsewhere takes effect on the next call.
 */
package net.sollavan.zhitong.network.intercept;

import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;

import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.DeviceUtils;
import net.sollavan.zhitong.util.NetworkUtils;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqHeadIntercept implements Interceptor {

    private static final String KEY_COOKIE = "Cookie";
    private static final String KEY_LABEL_SEPARATION = ";";
    private static final String KEY_LABEL_EQUAL = "=";
    private static final String KEY_PER = "per";
    private static final String KEY_COM = "com";
    private static final String KEY_AREA = "area";
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_APP_TYPE_VALUE = "app";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_IMEI = "IMEI";
    private static final String KEY_SYSTEM_OS = "os";
    private static final String KEY_MODEL_TYPE = "hardware";
    private static final String KEY_ACCOUNT_FROM = "accountFrom";
    //posTypeNewFlag 是否启用新版职位类型
    private static final String KEY_POS_TYPE_NEW_FLAG = "posTypeNewFlag";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //拿到原始的请求构建者
        Request.Builder realBuilder = chain.request().newBuilder();

        // Wi-Fi clears the network-tips flag; a non-Wi-Fi connection sets it only if it is not
        // already set, and no connection leaves it as is.
        if (NetworkUtils.isWifiConnected()) {
            //更新网络提示标记
            SPUtils.getInstance().setIsNetWorkTips(false);
        } else if (NetworkUtils.isConnected() && !SPUtils.getInstance().getIsNetWorkTips()) {
            SPUtils.getInstance().setIsNetWorkTips(true);
        }

        SPUtils spUtils = SPUtils.getInstance();
        String per = spUtils.getString("SP_KEY_TOKEN_PER");
        String com = spUtils.getString("SP_KEY_TOKEN_COM");
        LocationData pickAreaCode = SPUtils.getInstance().getPickAreaCode();
        // Area stays null, and is left out of the cookie, when no area has been picked; otherwise
        // it is the picked city code as text.
        String area = null;
        if (pickAreaCode != null) {
            area = String.valueOf(pickAreaCode.getCityCode());
        }
        String uuid = DeviceUtils.getUUID(BaseApplication.getInstance());
        String appVersion = AppUtils.getAppVersionName();
        String chanelId = WalleChannelReader.getChannel(BaseApplication.getInstance());

        StringBuilder cookieBuilder = new StringBuilder();
        // Each pair is written as key=value followed by a separator, and per, com and area are
        // added only when non-empty, e.g. per=abc with empty com and no area starts the cookie as
        // per=abc;appType=app;
        if (!TextUtils.isEmpty(per)) {
            cookieBuilder.append(KEY_PER).append(KEY_LABEL_EQUAL).append(per).append(KEY_LABEL_SEPARATION);
        }
        if (!TextUtils.isEmpty(com)) {
            cookieBuilder.append(KEY_COM).append(KEY_LABEL_EQUAL).append(com).append(KEY_LABEL_SEPARATION);
        }
        if (!TextUtils.isEmpty(area)) {
            cookieBuilder.append(KEY_AREA).append(KEY_LABEL_EQUAL).append(area).append(KEY_LABEL_SEPARATION);
        }

        cookieBuilder.append(KEY_APP_TYPE).append(KEY_LABEL_EQUAL).append(KEY_APP_TYPE_VALUE).append(KEY_LABEL_SEPARATION);
        // The version is prefixed, so a version name of 2.1.0 is sent as appVersion=android-2.1.0.
        cookieBuilder.append(KEY_APP_VERSION).append(KEY_LABEL_EQUAL).append(String.format("android-%s", appVersion)).append(KEY_LABEL_SEPARATION);
        cookieBuilder.append(KEY_UUID).append(KEY_LABEL_EQUAL).append(uuid).append(KEY_LABEL_SEPARATION);
        cookieBuilder.append(KEY_IMEI).append(KEY_LABEL_EQUAL).append(PhoneUtils.getIMEI()).append(KEY_LABEL_SEPARATION);
        cookieBuilder.append(KEY_SYSTEM_OS).append(KEY_LABEL_EQUAL).append(DeviceUtils.getSystemVersionName()).append(KEY_LABEL_SEPARATION);
        cookieBuilder.append(KEY_MODEL_TYPE).append(KEY_LABEL_EQUAL).append(DeviceUtils.getModel()).append(KEY_LABEL_SEPARATION);
        cookieBuilder.append(KEY_ACCOUNT_FROM).append(KEY_LABEL_EQUAL).append(chanelId).append(KEY_LABEL_SEPARATION);

        // addHeader appends rather than replaces, so any Cookie or appType header already on the
        // request is kept alongside these.
        realBuilder.addHeader(KEY_COOKIE, cookieBuilder.toString());
        realBuilder.addHeader(KEY_APP_TYPE, KEY_APP_TYPE_VALUE);

        realBuilder.addHeader(KEY_POS_TYPE_NEW_FLAG, "true");
        return chain.proceed(realBuilder.build());
    }
}
