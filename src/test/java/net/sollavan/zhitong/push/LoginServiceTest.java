/*
 * Signs a person in, logs the chat client out, puts a TestScheduler in place of RxJava's
 * computation scheduler, creates LoginService and moves that clock ten seconds on; the chat
 * client's current user must then be the kept easemob name.
 */
package net.sollavan.zhitong.push;

import com.hyphenate.chat.EMClient;

import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.service.LoginService;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;

/** The background sign-in the splash starts: ten seconds on, it signs in by the kept token and then into the chat server. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @After
    public void tearDown() {
        // Undoes the scheduler hook, so later tests get the real computation scheduler back.
        RxJavaHooks.reset();
    }

    @Test
    public void signsInByTokenAndIntoChat() {
        Run.personSignIn("13912340092");
        LoginResult login = SPUtils.getInstance().getLoginResult();
        // Logging out first means that a current user found later can only have come from the
        // service.
        EMClient.getInstance().logout(true);
        TestScheduler clock = new TestScheduler();
        // Work timed on the computation scheduler now runs only when the clock is advanced, so the
        // ten seconds pass at once.
        RxJavaHooks.setOnComputationScheduler(s -> clock);

        Robolectric.buildService(LoginService.class).create();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);

        assertEquals(login.getEasemobName(), Run.waitFor(() -> EMClient.getInstance().getCurrentUser()));
    }
}
