/*
 * Exercises the change-mobile screen against the backend. A new number is given an SMS code, which
 * the test reads from BackendServer.smsCode and types back. One test follows the path from
 * settings and reopens the screen to see the new number. One checks that the send button stays
 * disabled while the code is typed. One submits a code that differs from the real one and expects
 * a refusal with the binding unchanged.
 */
package net.sollavan.zhitong.me;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Changing the bound mobile: the new number, confirmed by its SMS code, is saved and shown on the next visit; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMobileTest {

    private String token;

    @Before
    public void setUp() {
        Mine.startServer();
        token = Mine.person();
    }

    @Test
    public void newMobileIsSavedAndReadBack() {
        String old = SPUtils.getInstance().getLoginResult().getMobile();
        // The new number keeps the old one's last eight digits behind a new prefix, so 13712345678
        // becomes 15912345678: still eleven digits and different from the bound one.
        String next = "159" + old.substring(3);
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.setting_layout_modify_mobile);
        ModifyMobileActivity mobile = Mine.follow(ModifyMobileActivity.class);
        TextView bound = mobile.findViewById(R.id.modify_mobile_account);
        // The bound number must show first, so the screen has loaded before anything is typed.
        Mine.waitFor(() -> old.contentEquals(bound.getText()) ? true : null);

        ((EditText) mobile.findViewById(R.id.modify_mobile_mobile)).setText(next);
        Mine.click(mobile, R.id.modify_mobile_send_smsCode);
        ((EditText) mobile.findViewById(R.id.modify_mobile_smsCode)).setText(Mine.waitFor(() -> BackendServer.smsCode(next)));
        // Submit comes only after the code is in its field; the wait on smsCode covers the time
        // until the code exists.
        Mine.click(mobile, R.id.modify_mobile_submit);
        // The screen finishing is taken as the sign that the change was accepted.
        Mine.waitFor(() -> mobile.isFinishing() ? true : null);

        // A fresh screen reads the binding again, so seeing the new number there shows it was
        // saved on the server.
        TextView again = Mine.open(ModifyMobileActivity.class, null).findViewById(R.id.modify_mobile_account);
        Mine.waitFor(() -> next.contentEquals(again.getText()) ? true : null);
        assertEquals(next, again.getText().toString());
    }

    @Test
    public void sendButtonStaysOffWhileTheCodeIsTyped() {
        String next = "157" + SPUtils.getInstance().getLoginResult().getMobile().substring(3);
        ModifyMobileActivity mobile = Mine.open(ModifyMobileActivity.class, null);
        ((EditText) mobile.findViewById(R.id.modify_mobile_mobile)).setText(next);
        Mine.click(mobile, R.id.modify_mobile_send_smsCode);
        String code = Mine.waitFor(() -> BackendServer.smsCode(next));
        // The supplier yields true only while the button is disabled, so this waits until sending
        // has turned it off.
        Mine.waitFor(() -> mobile.findViewById(R.id.modify_mobile_send_smsCode).isEnabled() ? null : true);
        ((EditText) mobile.findViewById(R.id.modify_mobile_smsCode)).setText(code);

        // Typing the code must not switch the send button back on.
        assertFalse(mobile.findViewById(R.id.modify_mobile_send_smsCode).isEnabled());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String old = SPUtils.getInstance().getLoginResult().getMobile();
        String next = "158" + old.substring(3);
        ModifyMobileActivity mobile = Mine.open(ModifyMobileActivity.class, null);
        ((EditText) mobile.findViewById(R.id.modify_mobile_mobile)).setText(next);
        Mine.click(mobile, R.id.modify_mobile_send_smsCode);
        String code = Mine.waitFor(() -> BackendServer.smsCode(next));
        ((EditText) mobile.findViewById(R.id.modify_mobile_smsCode)).setText(code.equals("000000") ? "111111" : "000000");
        // The typed code was 111111 if the real one is 000000 and 000000 otherwise, so it can
        // never match.
        Mine.click(mobile, R.id.modify_mobile_submit);

        Mine.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The refused screen stays open.
        assertFalse(mobile.isFinishing());
        // The binding is read straight from the server as this person; its data field is itself a
        // JSON string, so it is parsed twice.
        String bound = JSON.parseObject(Mine.call("GET", "per/binding/mobile", token, null)).getString("data");
        assertEquals(old, JSON.parseObject(bound).getString("mobile"));
    }
}
