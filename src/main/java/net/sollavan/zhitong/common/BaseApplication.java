package net.sollavan.zhitong.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.igexin.sdk.PushManager;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.ResumeItem;
import net.sollavan.zhitong.im.EaseUI;
import net.sollavan.zhitong.me.MyResumeActivity;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.push.HMSPush;
import net.sollavan.zhitong.push.MiPush;
import net.sollavan.zhitong.push.OppoPush;
import net.sollavan.zhitong.push.VivoPush;
import net.sollavan.zhitong.register.ResumeStep1Activity;
import net.sollavan.zhitong.register.ResumeStep2Activity;
import net.sollavan.zhitong.register.ResumeStep3Activity;
import net.sollavan.zhitong.register.ResumeStep4Activity;
import net.sollavan.zhitong.service.GeTuiIntentService;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.AppUtils;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.baidumap.BaiduMapUtils;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: sets up storage (SPUtils through AppUtils, Hawk), the WeChat API, the shared
 * location client and the activity stack, and once the privacy agreement is accepted the push
 * channel and one-key login.
 */
public class BaseApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String SHANYAN_APP_ID = "SHANYAN_APP_ID_PLACEHOLDER";
    /** Shanyan's success code for init and for the number prefetch. */
    private static final int FLASH_LOGIN_OK = 1022;

    /** getLocationDataByLatLng callers: a located position, or one picked on the map. */
    public static final int getLocationDataByLatLng_FROM_LOCATION = 1;
    public static final int getLocationDataByLatLng_FROM_MAP = 2;

    private static BaseApplication instance;

    /** The activity last resumed. */
    public static WeakReference<Activity> mTopWeakActivity;
    /** Every living activity, oldest first. */
    public static final List<Activity> linkActivityList = new ArrayList<>();

    /** Last position resolved to an area, and that area. */
    public static double gpsLat;
    public static double gpsLng;
    public static LocationData gpsLocationData;

    /** Last position from the location client, and its address. */
    public static double Latitude;
    public static double Longtitute;
    public static String locationString;

    /** City picker data, loaded once. */
    public static List<CityData> allCityList;
    public static List<CityData> hotCityList;

    /** Area of the located position, for TownSelectionPop. */
    public LocationData locationDataForTownSelectionPop;

    public LocationClient mLocationClient;

    /** True once one-key login has fetched the number and can open its page. */
    public boolean isFlashLoginReady;

    private IWXAPI wx_api;
    private boolean recommendOpen = true;
    private int startedActivityCount;
    private boolean sdkStarted;
    private HttpProxyCacheServer proxy;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        // Hawk's default Conceal encryption needs Facebook's native crypto library; drafts are stored plain.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        registerActivityLifecycleCallbacks(new TopActivityCallbacks());

        wx_api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wx_api.registerApp(WX_APP_ID);

        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.setLocOption(BaiduMapUtils.creatLocationOption());
        mLocationClient.registerLocationListener(new LocationListener());

        EventBus.getDefault().register(this);
        if (!SPUtils.getInstance().isShowAgreementTip()) {
            startSdk();
        }
    }

    /**
     * The agreement was accepted on the splash screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if (MessageEvent.EVENT_PRIVACY_AGREE.equals(event.getType())) {
            startSdk();
        }
    }

    /**
     * Services that may only start after the privacy agreement: the IM client, the push channel of
     * this device's maker, and one-key login.
     */
    private void startSdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        // The splash screen starts EaseUI only after a permission request; with permissions
        // already granted nothing else would, and the homes read its notifier.
        EaseUI.getInstance().init();
        try {
            initPush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            initFlashLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPush() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (maker.contains("huawei") || maker.contains("honor")) {
            HMSPush.getInstance().init(this);
        } else if (maker.contains("xiaomi")) {
            MiPush.getInstance().init(this);
        } else if (maker.contains("oppo")) {
            OppoPush.getInstance().init(this);
        } else if (maker.contains("vivo")) {
            VivoPush.getInstance().init(this);
        } else {
            PushManager.getInstance().initialize(this);
            PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
        }
    }

    private void initFlashLogin() {
        OneKeyLoginManager.getInstance().init(this, SHANYAN_APP_ID, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                LogUtil.d("flash login init: " + code + " " + result);
                if (code == FLASH_LOGIN_OK) {
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            LogUtil.d("flash login phone info: " + code + " " + result);
                            isFlashLoginReady = code == FLASH_LOGIN_OK;
                            if (isFlashLoginReady) {
                                EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.EVENT_FLASH_LOGIN));
                            }
                        }
                    });
                }
            }
        });
    }

    public IWXAPI getWx_api() {
        return wx_api;
    }

    public boolean isRecommendOpen() {
        return recommendOpen;
    }

    public void setRecommendOpen(boolean recommendOpen) {
        this.recommendOpen = recommendOpen;
    }

    /**
     * True when every permission is granted.
     */
    public boolean checkPermission(String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True while an activity of this app is started.
     */
    public boolean isForeground() {
        return startedActivityCount > 0;
    }

    /**
     * Resolves a position to its area. The answer is posted as a "getLocationData" event with the
     * area, a map holding "lat" and "lng", and the caller tag {@code from}.
     */
    public void getLocationDataByLatLng(double lat, double lng, int from) {
        ApiClient.getApiClientInstance(this).getCurrentArea(lat, lng,
                new SimpleCallBack<LocationData>(null, new ProcessCallBack<LocationData>() {
                    @Override
                    public void onProcessResult(LocationData locationData) {
                        Map<String, Double> latLng = new HashMap<>();
                        latLng.put("lat", lat);
                        latLng.put("lng", lng);
                        EventBus.getDefault().post(new MessageEvent<Object>("getLocationData", locationData, latLng, from));
                    }
                }));
    }

    /**
     * Opens the first unfinished step of the default resume, as a return to an interrupted
     * registration (BaseActivity.FROM_GO_COMPLETE). When the saved sign-in reports every step
     * done, the resume page opens instead.
     */
    public void gotoComplete() {
        ApiClient.getApiClientInstance(this).getResumeList(new SimpleCallBack<ResumeItem.ResumeItemResult>(null,
                new ProcessCallBack<ResumeItem.ResumeItemResult>() {
                    @Override
                    public void onProcessResult(ResumeItem.ResumeItemResult result) {
                        ResumeItem defaultItem = null;
                        List<ResumeItem> list = result == null ? null : result.getPerResumeList();
                        if (list != null) {
                            for (ResumeItem item : list) {
                                if (item.getId() == result.getDefaultId()) {
                                    defaultItem = item;
                                    break;
                                }
                            }
                        }
                        int resumeId = defaultItem == null ? 0 : defaultItem.getId();
                        int from = BaseActivity.FROM_GO_COMPLETE;
                        LoginResult login = SPUtils.getInstance().getLoginResult();
                        if (login == null || !login.isBasicComplete() || defaultItem == null) {
                            ActivityUtil.startActivity(ResumeStep1Activity.getBundle(resumeId, from), ResumeStep1Activity.class);
                        } else if (!login.isEducationComplete()) {
                            ActivityUtil.startActivity(ResumeStep2Activity.getBundle(resumeId, from), ResumeStep2Activity.class);
                        } else if (!login.isWorkComplete()) {
                            ActivityUtil.startActivity(ResumeStep3Activity.getBundle(resumeId, from), ResumeStep3Activity.class);
                        } else if (!login.isIntentInComplete()) {
                            ActivityUtil.startActivity(ResumeStep4Activity.getBundle(resumeId, from), ResumeStep4Activity.class);
                        } else {
                            ActivityUtil.startActivity(MyResumeActivity.newBundle(defaultItem, new ArrayList<>(list),
                                    MyResumeActivity.JUMP_FROM_MINE), MyResumeActivity.class);
                        }
                    }
                }));
    }

    /**
     * The video cache proxy the players stream through.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer.Builder(app).maxCacheSize(512L * 1024 * 1024).build();
        }
        return app.proxy;
    }

    /**
     * Each fix is posted as a "location" event and saved; a failed one is posted as
     * "locationFailed".
     */
    private class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            boolean failed = location == null || !BaiduMapUtils.isGoodFix(location) || location.getLongitude() == 0;
            if (location != null) {
                if (!failed) {
                    Latitude = location.getLatitude();
                    Longtitute = location.getLongitude();
                    locationString = location.getAddrStr();
                    SPUtils.getInstance().saveLocationResult(new LocationResult(location.getLatitude(),
                            location.getLongitude(), location.getStreet()));
                }
                EventBus.getDefault().post(new MessageEvent<>("location", location));
            }
            if (failed) {
                EventBus.getDefault().post(new MessageEvent<String>("locationFailed"));
            }
        }
    }

    /**
     * Keeps linkActivityList, the top activity and the started count.
     */
    private class TopActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            linkActivityList.add(activity);
            setTop(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            startedActivityCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            setTop(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            linkActivityList.remove(activity);
            if (mTopWeakActivity != null && mTopWeakActivity.get() == activity) {
                setTop(linkActivityList.isEmpty() ? null : linkActivityList.get(linkActivityList.size() - 1));
            }
        }

        private void setTop(Activity activity) {
            mTopWeakActivity = new WeakReference<>(activity);
            AppUtils.mTopWeakActivity = mTopWeakActivity;
        }
    }
}
