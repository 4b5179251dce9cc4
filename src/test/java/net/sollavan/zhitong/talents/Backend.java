package net.sollavan.zhitong.talents;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import static org.junit.Assert.fail;

/** Test helper: the backend stand-in, a person's saved and delivered resume on it, the company signed in. */
final class Backend {

    private Backend() {
    }

    static void start() {
        TestApp.startBackend();
    }

    /** A person signed up by SMS who saved a resume with this name and degree; returns {token, perUserId, resumeId}. */
    static JSONObject person(String mobile, String name, int degree) {
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        JSONObject login = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        String cookie = "per=" + login.getString("token");
        JSONObject basic = call("POST", "per/resume/basicInfo", cookie,
                "{\"userName\":\"" + name + "\",\"gender\":1,\"birthday\":631152000000,\"location\":44030100,\"jobyearType\":3}");
        int resumeId = basic.getIntValue("resumeId");
        call("POST", "per/resume/" + resumeId + "/educationInfo", cookie,
                "{\"schoolName\":\"深圳大学\",\"speciality\":\"计算机\",\"degree\":" + degree + "}");
        JSONObject p = new JSONObject();
        p.put("cookie", cookie);
        p.put("perUserId", login.get("perUserId"));
        p.put("resumeId", resumeId);
        return p;
    }

    /** The seed company yuehai signed in, as its sign-in screen leaves the app. */
    static void company() {
        JSONObject login = call("POST", "session/com", null, "{\"username\":\"yuehai\",\"password\":\"yuehai123\"}");
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        SPUtils.getInstance().saveLoginResultCom(login.toJavaObject(LoginResult.class));
    }

    /** One request to the stand-in; returns its data, failing the test on any other code than 200. */
    static JSONObject call(String method, String path, String cookie, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path).openConnection();
            c.setRequestMethod(method);
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject r = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (r.getIntValue("code") != 200) fail(path + ": " + r.getString("msg"));
                Object data = r.get("data");
                return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }
}
