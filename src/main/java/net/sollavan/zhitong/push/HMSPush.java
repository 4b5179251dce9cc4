/*
 * Obtains a Huawei push token and stores it for later use. The app id is read from the AGConnect
 * config under client/app_id, and the token is requested for the HCM scope. The token is then
 * saved through SPUtils as a CustomPushReq tagged with the Huawei channel type. The work runs on a
 * new thread because HmsInstanceId.getToken is a blocking call.
 */
package net.sollavan.zhitong.push;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import net.sollavan.zhitong.common.CommonEnum;
import net.sollavan.zhitong.data.request.CustomPushReq;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public final class HMSPush {

    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from building
     * separate instances.
     */
    private static HMSPush instance;
    private Context mContext;

    public static synchronized HMSPush getInstance() {
        if (instance == null) {
            instance = new HMSPush();
        }
        return instance;
    }

    /**
     * Stores the context before starting the fetch because the background thread reads mContext;
     * each call starts another token request.
     */
    public void init(Context context) {

        mContext = context;

        getToken();
    }

    private void getToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig
                            .fromContext(mContext).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(mContext).
                            getToken(appId, "HCM");

                    SPUtils.getInstance().saveCustomPush(new CustomPushReq(
                            CommonEnum.PushChannelEnum.HUAWEI.getType(), token));
                    LogUtil.e("HMSToken:" + token);
                } catch (ApiException e) {
                    Log.e("SplashActivity", "get token failed, " + e);
                }
            }
        }.start();
    }
}
