/*
 * Drives the app from its launcher screen through the agreement dialog, when one is shown. It then
 * checks that the push receiver service was started, that a delivered notification message is
 * posted with its title and text, and that the notice opens the launcher screen. nextPushService
 * consumes Robolectric's queue of started services, so its second call sees only starts made after
 * the first.
 */
package net.sollavan.zhitong.push;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.service.GeTuiIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the start (after the agreement) starts the push channel; a message then shows its notice, which opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    static {
        // Touching Run loads that class, and its static block starts the backend; doing it in this
        // class initializer means the backend is up before any test method builds a screen.
        Run.backend(); // for the requests the first screen makes
    }

    @Test
    public void notificationMessageShowsItsNoticeAndOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows
        // whichever screen is declared there instead of naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted during setup, so a dialog shown after start exists when the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment agreement = (DialogFragment) splash.getFragmentManager().findFragmentByTag("agreement-dialog");
        // When no fragment carries the tag, the click is skipped, and the assertion below still
        // expects the push service to have been started.
        if (agreement != null) {
            agreement.getDialog().findViewById(R.id.agree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the push channel started and issued its client id", nextPushService(app));

        // deliver must report true; the notification checks below rely on the message having been
        // handled.
        assertTrue(PushManager.getInstance().deliver(app, new GTNotificationMessage("新职位推荐", "有3个新职位符合您的求职意向")));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新职位推荐", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("有3个新职位符合您的求职意向", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its shadow exposes the wrapped intent, compared by
        // component with the launcher's.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(launch.getComponent(), opens.getComponent());

        // The queue was drained up to the first push start, so this finds only a start made after
        // the delivery.
        Intent received = nextPushService(app);
        assertNotNull(received);
        // Runs the received intent through the service's create and start-command path with flags
        // 0 and start id 1.
        Robolectric.buildService(GeTuiIntentService.class, received).create().startCommand(0, 1);
    }

    /** The next start of the app's push receiver service, passing over other services the start runs. */
    private static Intent nextPushService(Application app) {
        // Each call removes one intent from the queue; non-matching starts are dropped, and null
        // means none is left.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (GeTuiIntentService.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }
}
