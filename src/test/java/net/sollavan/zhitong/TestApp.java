package net.sollavan.zhitong;

import android.os.Looper;

import net.sollavan.zhitong.common.Common;
import net.sollavan.zhitong.stub.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen test needs: the backend stand-in, started once for the test JVM with the app pointed at it
 * (BackendServer.start() is idempotent and no test stops it), and a bounded wait on the main looper.
 */
public final class TestApp {

    private static android.app.Application lastApp;

    private TestApp() {
    }

    /** Starts the backend stand-in if it isn't running and points the app at it. */
    public static void startBackend() {
        try {
            System.setProperty(BackendServer.BASE_URL_PROPERTY, BackendServer.start());
            clickable();
            // The app's static intent observable outlives a test's screens, which are never destroyed here: a test's
            // first start drops the observers that earlier tests' home screens left, as a new process would.
            if (RuntimeEnvironment.getApplication() != lastApp) {
                lastApp = RuntimeEnvironment.getApplication();
                settle();
                Common.getIntentObservable().deleteObservers();
                // SPUtils outlives the test too: an earlier test's location fix would make a home screen move the
                // picked city to that place.
                net.sollavan.zhitong.util.SPUtils.getInstance().remove("SP_KEY_LOCATION_RESULT");
                // The IM client outlives the test too: the listeners of earlier tests' screens would get this test's messages.
                Object chat = com.hyphenate.chat.EMClient.getInstance().chatManager();
                dropScreenListeners(chat, "messageListeners");
                dropScreenListeners(chat, "conversationListeners");
                dropScreenListeners(com.hyphenate.chat.EMClient.getInstance(), "connectionListeners");
            }
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the calls of earlier screens have come back (the backend heard none for a while): one that came back
     * after this test signed in again would find its token stale and sign the app out.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis(), end = quietSince + 5000;
        int heard = BackendServer.received().size();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (BackendServer.received().size() != heard) {
                heard = BackendServer.received().size();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Removes from the holder's listener list those that are, or belong to, a screen (activity or fragment). */
    private static void dropScreenListeners(Object holder, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field list = holder.getClass().getDeclaredField(field);
        list.setAccessible(true);
        ((java.util.List<?>) list.get(holder)).removeIf(listener -> {
            Object owner = listener;
            for (java.lang.reflect.Field f : listener.getClass().getDeclaredFields()) {
                if (f.getName().startsWith("this$")) {
                    f.setAccessible(true);
                    try {
                        owner = f.get(listener);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return owner instanceof android.app.Activity || owner instanceof androidx.fragment.app.Fragment;
        });
    }

    /** Runs the main looper until value gives a non-null answer (server replies come back on it). */
    public static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            T v = value.get();
            if (v != null) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
        return null;
    }

    /**
     * ButterKnife's click listener ignores clicks until a main-looper post turns it on again: a post that a finished
     * screen or an earlier test's end dropped would leave every later click ignored, so each run of the looper turns it
     * on, as that post would.
     */
    public static void clickable() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call to the backend stand-in: cookie and JSON body may be null; the answer's text. */
    public static String call(String method, String path, String cookie, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path).openConnection();
            c.setRequestMethod(method);
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the running backend stand-in ("running": the server itself), for the few setups no call can make. */
    public static Object backend(String field) {
        try {
            java.lang.reflect.Field running = BackendServer.class.getDeclaredField("running");
            java.lang.reflect.Field f = BackendServer.class.getDeclaredField(field);
            running.setAccessible(true);
            f.setAccessible(true);
            return f.get(running.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        clickable();
    }

    /**
     * Runs leaving (a screen let go of by its presenter, say), then the main looper for 2 s and once the calls are
     * back; the crashes meanwhile, on it or on a call's thread.
     */
    public static List<Throwable> crashesAfter(Runnable leaving) {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler(), wasDefault = Thread.getDefaultUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            leaving.run();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                idle();
            }
            settle();
            idle();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(was);
            Thread.setDefaultUncaughtExceptionHandler(wasDefault);
        }
        return new ArrayList<>(crashes);
    }
}
