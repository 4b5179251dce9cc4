/*
 * Runs the bind-phone screen end to end against the backend server. It types a fresh mobile, asks
 * for an SMS code, reads that code back from BackendServer, ticks the agreement and binds. It then
 * hands the screen a parsed IS_REGAIN answer directly and presses the prompt's negative button.
 * Finally it scans the requests logged since the test began for the dynamic sign-in call and
 * checks that there are two, that they differ, and that the second sends isAutoRegain 0.
 */
package net.sollavan.zhitong.login;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.register.BindTelActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Binding a mobile to a WeChat sign-in: the SMS code signs in, and the account-regain prompt's choices reach the server. */
@RunWith(RobolectricTestRunner.class)
public class BindTelTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void newAccountInTheRegainPromptIsNotTheFirstRequestAgain() {
        // Seven digits from the nanosecond clock make a repeat of an earlier run's number
        // unlikely; a clock ending in 1234567 gives 13921234567.
        String mobile = "1392" + String.format("%07d", System.nanoTime() % 10000000L);
        // Requests logged before this index belong to earlier tests; only the ones after it are
        // checked.
        int sent = BackendServer.received().size();
        BindTelActivity bind = Drive.open(BindTelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindTelActivity.class).putExtra("thirdToken", "wx-token"));
        Drive.type(bind, R.id.et_phoneNum_bindTelActivity, mobile);
        Drive.click(bind, R.id.tv_getVerifyCode_bindTelActivity);
        Drive.type(bind, R.id.et_verifyCode_bindTelActivity, Drive.waitFor(() -> BackendServer.smsCode(mobile)));
        Drive.click(bind, R.id.checkBox_agreement_bindTelActivity);
        Drive.click(bind, R.id.btn_bind_bindTelActivity);

        // The server's regain answer opens the prompt; the user asks for a new account.
        bind.showClaimResumeDialog(JSON.parseObject("{\"failDetail\":\"IS_REGAIN\",\"regainAccountInfo\":{\"mobile\":\"" + mobile + "\"}}", LoginResult.class));
        Drive.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_negative).performClick();

        List<String> logins = Drive.waitFor(() -> {
            List<String> l = BackendServer.received().subList(sent, BackendServer.received().size()).stream()
                    .filter(c -> c.startsWith("POST session/per/dynamic")).collect(Collectors.toList());
            // Returning null keeps the wait going until both the bind's sign-in and the one the
            // prompt sends have reached the server.
            return l.size() == 2 ? l : null;
        });
        assertNotEquals(logins.get(0), logins.get(1));
        // Each logged entry carries its JSON body after the request line, so the text from the
        // first '{' is parsed, and the new-account request must send isAutoRegain 0.
        assertEquals(Integer.valueOf(0), JSON.parseObject(logins.get(1).substring(logins.get(1).indexOf('{'))).getInteger("isAutoRegain"));
    }
}
