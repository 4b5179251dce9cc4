package net.sollavan.zhitong.network;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/** Test helper: a person signed in on the backend stand-in, kept as the sign-in screen keeps it, and calls from outside the app. */
final class Net {

    static {
        TestApp.startBackend();
    }

    private static final AtomicLong NEXT_MOBILE = new AtomicLong(13600000000L + System.nanoTime() % 90000000L);

    private Net() {
    }

    /** A phone that agreed earlier and keeps a fresh person's sign-in; returns the mobile. */
    static String personSignedIn() {
        SPUtils.getInstance().clear(); // SPUtils outlives the test's application: start from a clean phone
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        SPUtils.getInstance().isPhoneState(); // the device-ID note, seen on an earlier start
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        String mobile = String.valueOf(NEXT_MOBILE.incrementAndGet());
        SPUtils.getInstance().saveLoginResult(signIn(mobile));
        return mobile;
    }

    /** Signs the mobile in by SMS code from outside the app, as another phone would. */
    static LoginResult signIn(String mobile) {
        get("verify/dynamic/login?mobile=" + mobile);
        String json = new String(post("session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile)), StandardCharsets.UTF_8);
        return JSON.parseObject(json).getJSONObject("data").toJavaObject(LoginResult.class);
    }

    /** The bytes at a URL, or at a path of the stand-in. */
    static byte[] get(String urlOrPath) {
        return request("GET", urlOrPath.startsWith("http") ? urlOrPath : System.getProperty(BackendServer.BASE_URL_PROPERTY) + urlOrPath);
    }

    private static byte[] post(String path) {
        return request("POST", System.getProperty(BackendServer.BASE_URL_PROPERTY) + path);
    }

    private static byte[] request(String method, String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
