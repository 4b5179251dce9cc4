package net.sollavan.zhitong.talents;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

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
        return person(mobile, name, degree, 3);
    }

    /** The same, with this work-year class (0 none .. 5 over ten years). */
    static JSONObject person(String mobile, String name, int degree, int jobyearType) {
        call("GET", "verify/dynamic/login?mobile=" + mobile, null, null);
        JSONObject login = call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode=" + BackendServer.smsCode(mobile), null, null);
        String cookie = "per=" + login.getString("token");
        JSONObject basic = call("POST", "per/resume/basicInfo", cookie,
                "{\"userName\":\"" + name + "\",\"gender\":1,\"birthday\":631152000000,\"location\":14030100,\"jobyearType\":" + jobyearType + "}");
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

    /** The city the user picked, as the app's city choices save it; the resume search starts filtered by it. */
    static void pickedCity(String name, int code) {
        SPUtils.getInstance().savePickAreaResult(new net.sollavan.zhitong.widget.wheel.data.source.LocationData(name, code, code));
    }

    /** A new company, registered and signed in as its sign-in screen leaves the app; returns its cookie. */
    static String newCompany(String username) {
        String mobile = mobile();
        call("GET", "verify/dynamic/reg?mobile=" + mobile, null, null);
        call("POST", "com", null, "{\"comName\":\"" + username + "公司\",\"username\":\"" + username + "\",\"password\":\"pw123456\""
                + ",\"mobile\":\"" + mobile + "\",\"captcha\":\"" + BackendServer.smsCode(mobile) + "\"}");
        JSONObject login = call("POST", "session/com", null, "{\"username\":\"" + username + "\",\"password\":\"pw123456\"}");
        SPUtils.getInstance().saveVersionTypeIsCom(true);
        SPUtils.getInstance().saveLoginResultCom(login.toJavaObject(LoginResult.class));
        return "com=" + login.getString("token");
    }

    private static final java.util.Map<Integer, String> posted = new java.util.LinkedHashMap<>();

    /** A position the company posts with this job type and place; returns its id. */
    static int position(String cookie, String name, int type, int place) {
        int id = call("POST", "com/pos", cookie, "{\"posName\":\"" + name + "\",\"posTypeList\":[" + type
                + "],\"workLocationList\":[" + place + "],\"reqDegree\":4}").getJSONArray("succPosIds").getIntValue(0);
        posted.put(id, cookie);
        return id;
    }

    /** Ends the positions posted here, so that job searches of later tests in this JVM don't find them. */
    static void endPositions() {
        for (java.util.Map.Entry<Integer, String> p : posted.entrySet()) {
            call("PUT", "com/pos/end", p.getValue(), "{\"posIds\":[" + p.getKey() + "]}");
        }
        posted.clear();
    }

    /** The person's wanted job type and place, saved in the resume. */
    static void intent(JSONObject per, int type, int place) {
        call("POST", "per/resume/" + per.getIntValue("resumeId") + "/intentInfo", per.getString("cookie"),
                "{\"jobCode\":\"" + type + "\",\"jobTypeArr\":[1],\"jobLocation\":[" + place + "],\"salary\":3}");
    }

    /**
     * Points for the company (the package serviceId of the serviceType): an order placed through the stand-in's service
     * list, set paid here, in test code alone, as no pay service is here to confirm it.
     */
    static void paidPoints(String cookie, String serviceType, int serviceId) {
        String token = call("GET", "com/services?serviceType=" + serviceType, cookie, null).getString("token");
        String orderNo = call("POST", "com/services/orders?token=" + token + "&serviceId=" + serviceId, cookie, null).getString("orderNo");
        Object server = TestApp.backend("running");
        synchronized (server) {
            for (Object o : (java.util.List<?>) TestApp.backend("orders")) {
                if (orderNo.equals(((JSONObject) o).getString("orderNo"))) ((JSONObject) o).put("orderStatus", 1);
            }
        }
    }

    private static long serial = System.nanoTime() % 10000000;

    /** A mobile number no other test has used in this JVM. */
    static synchronized String mobile() {
        return String.format("136%08d", serial++);
    }

    /** One request to the stand-in; returns its data, failing the test on any other code than 200. */
    static JSONObject call(String method, String path, String cookie, String json) {
        JSONObject r = JSON.parseObject(TestApp.call(method, path, cookie, json));
        if (r.getIntValue("code") != 200) fail(path + ": " + r.getString("msg"));
        Object data = r.get("data");
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }

    /** Waits until the app starts a screen of this class; other starts (a new company's face-check prompt) are passed over. */
    static android.content.Intent started(Class<?> cls) {
        return waitFor(() -> {
            for (android.content.Intent next; (next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(next.getComponent().getClassName())) return next;
            }
            return null;
        });
    }

    /** The same for a screen started for a result by this activity. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(android.app.Activity from, Class<?> cls) {
        return waitFor(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (cls.getName().equals(next.intent.getComponent().getClassName())) return next;
            }
            return null;
        });
    }

    static <T> T waitFor(Supplier<T> value) {
        return TestApp.waitFor(value);
    }
}
