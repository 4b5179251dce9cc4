/*
 * Adds the user's session and device identity to every request as one Cookie header of key=value;
 * pairs. It also adds appType and posTypeNewFlag headers. Tokens and the chosen area come from
 * SPUtils; the uuid, IMEI, OS, model and app version come from the device and app utilities; the
 * channel comes from the Walle reader. As a side effect it shows a one-time toast when traffic
 * goes over mobile data.
 */
package com.talvoto.zhitong.network.intercept;

import android.text.TextUtils;

import com.talvoto.zhitong.common.BaseApplication;
import com.talvoto.zhitong.util.AppUtils;
import com.talvoto.zhitong.util.DeviceUtils;
import com.talvoto.zhitong.util.NetworkUtils;
import com.talvoto.zhitong.util.PhoneUtils;
import com.talvoto.zhitong.util.SPUtils;
import com.talvoto.zhitong.util.ToastUtil;
import com.talvoto.zhitong.widget.wheel.data.source.LocationData;
import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * 请求头设置
 */

public class ReqHeadIntercept implements Interceptor {

    /**
     * Cookie key names; the server reads each pair by these exact names.
     */
    private static final String KEY_COM = "com";
    private static final String KEY_PER = "per";

    private static final String KEY_COOKIE = "Cookie";
    private static final String KEY_LABEL_EQUAL = "=";
    private static final String KEY_LABEL_SEPARATION = ";";

    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_APP_TYPE_VALUE = "app";

    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_IMEI = "IMEI";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_AREA = "area";
    private static final String KEY_MODEL_TYPE = "hardware";
    private static final String KEY_SYSTEM_OS = "os";

    private static final String KEY_ACCOUNT_FROM = "accountFrom";

    private static final String KEY_POS_TYPE_NEW_FLAG = "posTypeNewFlag";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();


        // Empty or missing tokens leave their pair out of the cookie, so the session stays
        // anonymous.
        final SPUtils spUtils = SPUtils.getInstance();
        //设置token
        String per = spUtils.getString("SP_KEY_TOKEN_PER");
        String com = spUtils.getString("SP_KEY_TOKEN_COM");
        String areaCode = null;

        // Being on Wi-Fi clears the flag, so the next switch to mobile data shows the toast again.
        // While on mobile data the flag stays set and the toast appears only once; when offline
        // neither branch runs.
        if (NetworkUtils.isWifiConnected()) {//避免wifi状态下的显示
            SPUtils.getInstance().setIsNetWorkTips(false);
        }else if (NetworkUtils.isConnected()) {
            if (!SPUtils.getInstance().getIsNetWorkTips()) {
                ToastUtil.showShortSafe("当前没有WIFI连接，正在使用流量，请您留意");
                SPUtils.getInstance().setIsNetWorkTips(true);
            }
        }

        //设置cityCode
        LocationData locationData = SPUtils.getInstance().getPickAreaCode();

        // areaCode stays null without a picked area, so the area pair is left out.
        if (locationData != null)
            areaCode = String.valueOf(locationData.getCityCode());

        //生成uuid
        String uuid = DeviceUtils.getUUID(BaseApplication.getInstance());

        //版本打包渠道
        String appVersion = AppUtils.getAppVersionName();
        String channel = WalleChannelReader.getChannel(BaseApplication.getInstance());
        // Pairs are joined with no spaces, each ending in ';', for example
        // per=a;com=b;area=110100;appType=app;...
        StringBuilder cookieBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(per))
            cookieBuilder.append(KEY_PER).append(KEY_LABEL_EQUAL).append(per).append(KEY_LABEL_SEPARATION);
        if (!TextUtils.isEmpty(com))
            cookieBuilder.append(KEY_COM).append(KEY_LABEL_EQUAL).append(com).append(KEY_LABEL_SEPARATION);
        if (!TextUtils.isEmpty(areaCode))
            cookieBuilder.append(KEY_AREA).append(KEY_LABEL_EQUAL).append(areaCode).append(KEY_LABEL_SEPARATION);

        // The pairs from here on are always added; StringBuilder writes a null value as the text
        // "null".
        cookieBuilder.append(KEY_APP_TYPE).append(KEY_LABEL_EQUAL)
                .append(KEY_APP_TYPE_VALUE).append(KEY_LABEL_SEPARATION);
        // The version name gets an android- prefix, so 2.1.0 is sent as android-2.1.0.
        cookieBuilder.append(KEY_APP_VERSION).append(KEY_LABEL_EQUAL)
                .append(String.format("android-%s", appVersion)).append(KEY_LABEL_SEPARATION);

        cookieBuilder.append(KEY_UUID).append(KEY_LABEL_EQUAL)
                .append(uuid).append(KEY_LABEL_SEPARATION);

        cookieBuilder.append(KEY_IMEI).append(KEY_LABEL_EQUAL)
                .append(PhoneUtils.getIMEI()).append(KEY_LABEL_SEPARATION);

        cookieBuilder.append(KEY_SYSTEM_OS).append(KEY_LABEL_EQUAL)
                .append(DeviceUtils.getSystemVersionName()).append(KEY_LABEL_SEPARATION);

        cookieBuilder.append(KEY_MODEL_TYPE).append(KEY_LABEL_EQUAL)
                .append(DeviceUtils.getModel()).append(KEY_LABEL_SEPARATION);

        cookieBuilder.append(KEY_ACCOUNT_FROM).append(KEY_LABEL_EQUAL)
                .append(channel).append(KEY_LABEL_SEPARATION);


        // addHeader appends rather than replaces, so any Cookie already on the request stays
        // alongside this one.
        requestBuilder.addHeader(KEY_COOKIE, cookieBuilder.toString());
        requestBuilder.addHeader(KEY_APP_TYPE, KEY_APP_TYPE_VALUE);
        requestBuilder.addHeader(KEY_POS_TYPE_NEW_FLAG, "true");
        return chain.proceed(requestBuilder.build());
    }

}
