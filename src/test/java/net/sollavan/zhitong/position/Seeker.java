package net.sollavan.zhitong.position;

import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import java.util.concurrent.atomic.AtomicInteger;

/** Test helper: a fresh signed-in person (through Screens) and what the user set up earlier, sent to the stand-in. */
final class Seeker {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 100000));

    static {
        TestApp.startBackend();
    }

    private Seeker() {
    }

    /** Signs a new person in with a filled-in basic resume; returns the person's token. */
    static String person() {
        Screens.person(String.format("139%08d", NEXT.incrementAndGet()), "王五");
        return SPUtils.getInstance().getLoginResult().getToken();
    }

    /** Adds a job intention (job type codes, place codes) to the person's default resume. */
    static void intent(String jobCode, String jobLocation) {
        int resumeId = SPUtils.getInstance().getLoginResult().getPerResumeId();
        call("POST", "per/resume/" + resumeId + "/intentInfoV2", "{\"jobCode\":\"" + jobCode + "\",\"jobLocation\":\""
                + jobLocation + "\",\"jobTypeArr\":[1],\"salary\":3}");
    }

    /** Waits until the app starts a screen of class cls, passing over earlier starts, and opens it. */
    static <T extends android.app.Activity> T follow(Class<T> cls) {
        return Screens.open(cls, Screens.waitFor(() -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && cls.getName().equals(next.getComponent().getClassName()) ? next : null;
        }));
    }

    static String call(String method, String path, String json) {
        return call(method, path, "per=" + SPUtils.getInstance().getLoginResult().getToken(), json);
    }

    static String call(String method, String path, String cookie, String json) {
        return TestApp.call(method, path, cookie, json);
    }
}
