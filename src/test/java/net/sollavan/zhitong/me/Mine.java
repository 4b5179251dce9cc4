package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the mine screens: accounts on the backend stand-in, and a user's taps. */
final class Mine {

    private Mine() {
    }

    static void startServer() {
        TestApp.startBackend();
        // As on the splash screen when the user agrees: the services held back until then start.
        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.EVENT_PRIVACY_AGREE));
        SPUtils.getInstance().saveIsShowAgreementTip(false);
    }

    private static final java.util.concurrent.atomic.AtomicLong NEXT_MOBILE = new java.util.concurrent.atomic.AtomicLong(
            13700000000L + System.nanoTime() % 90000000L);

    /** Signs a fresh person in by SMS on the stand-in (which gives a new person a resume); returns the token. */
    static String person() {
        String mobile = String.valueOf(NEXT_MOBILE.incrementAndGet());
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        String json = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        LoginResult result = JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        SPUtils.getInstance().saveLoginResult(result);
        return result.getToken();
    }

    /** Signs a seeded company in with its user name and password. */
    static void company(String username, String password) {
        String json = call("POST", "session/com?username=" + username + "&password=" + password, null, null);
        LoginResult result = JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        SPUtils.getInstance().saveLoginResultCom(result);
    }

    static JSONObject data(String json) {
        return JSON.parseObject(json).getJSONObject("data");
    }

    /** A request made outside the app (setup), as the person with this token when one is given. */
    static String call(String method, String path, String perToken, String jsonBody) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path).openConnection();
            c.setRequestMethod(method);
            if (perToken != null) c.setRequestProperty("Cookie", "per=" + perToken);
            if (jsonBody != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until the app starts a screen, checks it is cls and opens it. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }

    static void idle() {
        TestApp.idle();
    }
}
