/*
 * Checks that the company's contact, info, mobile and password screens show a refusal toast for
 * bad input and keep the server unchanged. Each test counts the requests seen before its refused
 * submissions, then asserts that no matching write follows. Where possible it also reads the
 * stored value back through ComMine.call.
 */
package net.sollavan.zhitong.me;

import android.widget.EditText;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** What the company's info, contact, mobile and password screens refuse, and that nothing refused reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ComFormRefusalsTest {

    @Test
    public void contactAndInfoFormsRefuseBadInput() {
        String cookie = ComMine.company("拒绝科技");
        ActivityController<IndexComActivity> home = ComMine.mineTab();
        Mine.click(home.get(), R.id.ll_com_contact);
        ModifyComContactActivity contact = ComMine.follow(ModifyComContactActivity.class).get();
        EditText name = contact.findViewById(R.id.et_contacts);
        // Waiting for the loaded name makes sure its loading requests are in the count taken next,
        // so they are not mistaken for a save.
        Mine.waitFor(() -> name.getText().length() > 0 ? name : null);
        int calls = BackendServer.received().size();
        // The space is the only character in "Li Ming" that is not a letter, so the name rule
        // refuses it.
        name.setText("Li Ming");
        Mine.click(contact, R.id.head_title_other);
        assertEquals("只允许输入中文、英文或者数字", ShadowToast.getTextOfLatestToast());
        // The name is made valid first, so the next toast can only come from the five-digit phone
        // number.
        name.setText("李明");
        ((EditText) contact.findViewById(R.id.et_phone)).setText("12345");
        Mine.click(contact, R.id.head_title_other);
        assertEquals("请输入正确的座机号码", ShadowToast.getTextOfLatestToast());
        // The contact screen is closed unsaved before the info editor is opened.
        contact.finish();

        Mine.click(home.get(), R.id.tv_com_info);
        CompanyInfoActivity info = ComMine.follow(CompanyInfoActivity.class).get();
        Mine.click(info, R.id.head_title_right_icon);
        ModifyComInfoActivity modify = ComMine.follow(ModifyComInfoActivity.class).get();
        ((EditText) modify.findViewById(R.id.et_homepage)).setText("not a site");
        Mine.click(modify, R.id.head_title_other);
        // "not a site" is refused by the homepage format check before any save.
        assertEquals("官方网站格式不正确", ShadowToast.getTextOfLatestToast());

        // No request starting with "PUT com" after the count, so neither form wrote anything.
        assertFalse(BackendServer.received().stream().skip(calls).anyMatch(c -> c.startsWith("PUT com")));
        // 王经理 is the contact name set at registration, so the refused "Li Ming" and the unsaved 李明
        // never replaced it.
        assertEquals("王经理", ComMine.call("GET", "com/user/info", cookie, null).getString("nickname"));
    }

    @Test
    public void mobileKeptWhenTheSmsCodeIsWrong() {
        String cookie = ComMine.company("验证码科技");
        String before = ComMine.call("GET", "com/user/info", cookie, null).getString("mobile");
        Mine.click(ComMine.mineTab().get(), R.id.ll_com_contact);
        ModifyComContactActivity contact = ComMine.follow(ModifyComContactActivity.class).get();
        Mine.waitFor(() -> ((TextView) contact.findViewById(R.id.tv_mobile)).getText().length() > 0 ? contact : null);
        Mine.click(contact, R.id.ll_mobile_contacts);
        ModifyComMobileActivity change = ComMine.follow(ModifyComMobileActivity.class).get();
        // An 11-digit number starting 151 that changes per run, for example nanoTime ending
        // 12345678 gives 15112345678.
        String newMobile = String.valueOf(15100000000L + System.nanoTime() % 100000000L);
        ((EditText) change.findViewById(R.id.modify_mobile_mobile)).setText(newMobile);
        Mine.click(change, R.id.modify_mobile_send_smsCode);
        // The code the server issued for this number is read so that the wrong one can be built
        // from it.
        String code = Mine.waitFor(() -> BackendServer.smsCode(newMobile));
        ((EditText) change.findViewById(R.id.modify_mobile_smsCode)).setText(String.valueOf((Integer.parseInt(code) + 1) % 1000000));
        // The typed code is the issued code plus one, modulo 1000000, so it always differs: 123456
        // becomes 123457, and 999999 wraps to 0.
        Mine.click(change, R.id.modify_mobile_submit);

        // The toast is awaited because the check happens on the server reply. The screen then
        // stays open and the stored mobile is unchanged.
        Mine.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? change : null);
        assertFalse(change.isFinishing());
        assertEquals(before, ComMine.call("GET", "com/user/info", cookie, null).getString("mobile"));
    }

    @Test
    public void newPasswordRulesAppliedBeforeSaving() {
        ComMine.company("规则科技");
        // These are read straight away, because the next ComMine.company call overwrites them.
        String user = ComMine.lastUser, old = ComMine.lastPassword;
        Mine.click(ComMine.mineTab().get(), R.id.iv_setting);
        Mine.click(ComMine.follow(SettingComActivity.class).get(), R.id.ll_alter_pwd);
        ResetPwdComActivity reset = ComMine.follow(ResetPwdComActivity.class).get();
        EditText pwd = reset.findViewById(R.id.et_pwd), confirm = reset.findViewById(R.id.et_pwd_confirm);
        // The old password is submitted first, and the test waits until the field is emptied.
        // Counting after that wait keeps that first submission's requests out of the later check.
        pwd.setText(old);
        Mine.click(reset, R.id.btn_submit);
        Mine.waitFor(() -> pwd.getText().length() == 0 ? pwd : null);
        int calls = BackendServer.received().size();

        // Three refusals in turn. The two fields differ by one character; "new12" has only five
        // characters; "abcdefghij" uses letters alone, one kind where two are required.
        pwd.setText("newpass123");
        confirm.setText("newpass124");
        Mine.click(reset, R.id.btn_submit);
        assertEquals("两次密码不一样!", ShadowToast.getTextOfLatestToast());
        pwd.setText("new12");
        confirm.setText("new12");
        Mine.click(reset, R.id.btn_submit);
        assertEquals("密码不能少于8位数!", ShadowToast.getTextOfLatestToast());
        pwd.setText("abcdefghij");
        confirm.setText("abcdefghij");
        Mine.click(reset, R.id.btn_submit);
        assertEquals("密码必须由数字、英文、符号中的任意两种组成", ShadowToast.getTextOfLatestToast());

        // None of the three reached the password endpoint.
        assertFalse(BackendServer.received().stream().skip(calls).anyMatch(c -> c.startsWith("PUT com/password")));
        // Signing in with the old password still succeeds, because ComMine.call fails the test on
        // any code other than 200. So the password was not changed.
        ComMine.call("POST", "session/com", null, "{\"username\":\"" + user + "\",\"password\":\"" + old + "\"}");
    }
}
