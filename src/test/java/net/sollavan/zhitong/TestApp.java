package net.sollavan.zhitong;

import android.os.Looper;

import net.sollavan.zhitong.stub.BackendServer;

import java.util.function.Supplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every screen test needs: the backend stand-in, started once for the test JVM with the app pointed at it
 * (BackendServer.start() is idempotent and no test stops it), and a bounded wait on the main looper.
 */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the backend stand-in if it isn't running and points the app at it. */
    public static void startBackend() {
        try {
            System.setProperty(BackendServer.BASE_URL_PROPERTY, BackendServer.start());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until value gives a non-null answer (server replies come back on it). */
    public static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10000;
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
