/*
 * Covers company sign-up from the company screens. A full registration answers a wrong image code
 * and then the right one, enters the SMS code, ends at the identity check, and then signs in
 * again. Two refusals, a taken user name and a code never sent, keep the form open and register
 * nothing. Two cases detach the presenter while a request is still in flight. Fields are filled
 * through Drive, codes come from BackendServer, and stored login results are read from SPUtils.
 * The detach cases reach the private mPresenter by reflection and expect TestApp.crashesAfter to
 * return an empty list.
 */
package net.sollavan.zhitong.login;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.authorization.FaceVerifyActivity;
import net.sollavan.zhitong.register.RegisterComActivity;
import net.sollavan.zhitong.register.contract.RegisterComContract;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Company sign-up from the company sign-in screen, then sign-in with the new account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanyRegisterTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void registeredCompanySignsIn() {
        // Eight zero-padded digits from nanoTime: an n of "00012345" gives mobile "13700012345",
        // eleven digits, and user "hr_00012345".
        String n = String.format("%08d", System.nanoTime() % 100000000), mobile = "137" + n, user = "hr_" + n;
        ComLoginActivity login = Drive.open(ComLoginActivity.class);
        Drive.click(login, R.id.tv_register_com);
        RegisterComActivity reg = Drive.follow(RegisterComActivity.class);
        Drive.type(reg, R.id.register_com_name, "新星" + n + "贸易有限公司");
        Drive.type(reg, R.id.register_username, user);
        Drive.type(reg, R.id.register_password, "abc12345");
        Drive.type(reg, R.id.register_nickname, "王先生");
        Drive.type(reg, R.id.register_mobile, mobile);
        Drive.type(reg, R.id.register_email, user + "@mail.test");
        Drive.click(reg, R.id.register_location);
        // The location field opens a wheel picker fragment with this tag; confirming it untouched
        // takes the entry it starts on.
        DialogFragment wheel = Drive.waitFor(() -> (DialogFragment) reg.getSupportFragmentManager().findFragmentByTag("homeTownPick_dialog"));
        wheel.getDialog().findViewById(R.id.superWheel_sure).performClick();
        // Lets the picked location reach the form before the SMS code is requested.
        Drive.idle();

        Drive.click(reg, R.id.register_mobile_send_smsCode);
        Dialog captcha = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        TextView input = captcha.findViewById(R.id.verify_dialog_input);
        android.widget.ImageView picture = captcha.findViewById(R.id.verify_dialog_image);
        // The first drawable is kept so that a redraw can be told apart by object identity.
        android.graphics.drawable.Drawable first = picture.getDrawable();
        // A wrong image code is refused: the picture is drawn anew and the input emptied for the new code.
        input.setText("0000");
        captcha.findViewById(R.id.dialog_positive).performClick();
        Drive.toast("图片验证码错误");
        // The dialog must stay open with a different drawable object and an emptied input before
        // the right code is entered.
        Drive.waitFor(() -> captcha.isShowing() && picture.getDrawable() != first && input.getText().length() == 0 ? true : null);
        input.setText(BackendServer.imageCode());
        captcha.findViewById(R.id.dialog_positive).performClick();
        // The SMS code is polled for, since the backend issues it only after the image code is
        // accepted.
        Drive.type(reg, R.id.register_captcha, Drive.waitFor(() -> BackendServer.smsCode(mobile)));
        Drive.click(reg, R.id.register_agreement_checkBox);
        // With every field, the location, the code and the agreement box filled, submit must be
        // enabled.
        assertTrue(reg.findViewById(R.id.register_submit).isEnabled());
        Drive.click(reg, R.id.register_submit);

        // A company registered here must first have its recruiter's identity checked.
        Drive.started(FaceVerifyActivity.class);
        // The company id stored right after registration is kept, to check that the later password
        // sign-in reaches the same company.
        int comId = SPUtils.getInstance().getLoginResultCom().getComId();

        // A new sign-in screen is opened; the FaceVerifyActivity intent above is only checked,
        // never opened.
        ComLoginActivity again = Drive.open(ComLoginActivity.class);
        Drive.type(again, R.id.login_account, user);
        Drive.type(again, R.id.et_login_pwd, "abc12345");
        Drive.click(again, R.id.btn_action_submit);
        Drive.started(IndexComActivity.class);
        // The sign-in must store the same company id and the company name typed on the form.
        assertEquals(comId, SPUtils.getInstance().getLoginResultCom().getComId());
        assertEquals("新星" + n + "贸易有限公司", SPUtils.getInstance().getLoginResultCom().getComName());
    }

    @Test
    public void refusedSignUpsStayOnTheForm() {
        // A different mobile prefix from the first test, so the two tests never share a mobile
        // within one run.
        String n = String.format("%08d", System.nanoTime() % 100000000), mobile = "131" + n;
        RegisterComActivity reg = Drive.open(RegisterComActivity.class);
        Drive.type(reg, R.id.register_com_name, "远航" + n + "物流有限公司");
        // A fixed name that this test expects to be taken already on the backend.
        Drive.type(reg, R.id.register_username, "yuehai");
        Drive.type(reg, R.id.register_password, "abc12345");
        Drive.type(reg, R.id.register_nickname, "赵女士");
        Drive.type(reg, R.id.register_mobile, mobile);
        Drive.type(reg, R.id.register_email, "hr" + n + "@mail.test");
        Drive.click(reg, R.id.register_location);
        DialogFragment wheel = Drive.waitFor(() -> (DialogFragment) reg.getSupportFragmentManager().findFragmentByTag("homeTownPick_dialog"));
        wheel.getDialog().findViewById(R.id.superWheel_sure).performClick();
        // No code is requested anywhere in this test, so this captcha matches nothing.
        Drive.type(reg, R.id.register_captcha, "000000");
        Drive.click(reg, R.id.register_agreement_checkBox);

        // A user name that is taken is refused before anything is registered.
        Drive.click(reg, R.id.register_submit);
        Drive.toast("该用户名已被使用");
        // A code that was never sent to the mobile is refused.
        Drive.type(reg, R.id.register_username, "hy_" + n);
        Drive.click(reg, R.id.register_submit);
        Drive.toast("验证码错误");
        // The backend answers 400 to a sign-in with the new name, showing the refused submit
        // registered nothing.
        assertEquals(400, com.alibaba.fastjson.JSON.parseObject(Drive.call("POST", "session/com", null,
                "{\"username\":\"hy_" + n + "\",\"password\":\"abc12345\"}")).getIntValue("code"));
        // The form must stay open after both refusals.
        assertTrue(!reg.isFinishing());
    }

    @Test
    public void cityPickLeftBeforeItsAnswerDoesNotCrash() throws Exception {
        RegisterComActivity reg = Drive.open(RegisterComActivity.class);
        // The presenter is taken before the click, so it can be detached while the city request is
        // still pending.
        RegisterComContract.Presenter presenter = presenter(reg);
        // The screen goes away (its presenter let go of it) before the cities come back.
        assertEquals(new ArrayList<>(), TestApp.crashesAfter(() -> {
            reg.findViewById(R.id.register_location).performClick();
            presenter.onDetach();
        }));
    }

    @Test
    public void captchaLeftBeforeItsPictureDoesNotCrash() throws Exception {
        RegisterComActivity reg = Drive.open(RegisterComActivity.class);
        Drive.type(reg, R.id.register_mobile, "13800000000");
        RegisterComContract.Presenter presenter = presenter(reg);
        assertEquals(new ArrayList<>(), TestApp.crashesAfter(() -> {
            // The stand-in answers nothing while the test holds it, so the screen goes away before the picture comes.
            synchronized (TestApp.backend("running")) {
                reg.findViewById(R.id.register_mobile_send_smsCode).performClick();
                presenter.onDetach();
            }
        }));
    }

    /**
     * Reads the activity's private mPresenter by reflection; a renamed field makes
     * getDeclaredField throw NoSuchFieldException, a ReflectiveOperationException.
     */
    private static RegisterComContract.Presenter presenter(RegisterComActivity reg) throws ReflectiveOperationException {
        java.lang.reflect.Field presenter = RegisterComActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        return (RegisterComContract.Presenter) presenter.get(reg);
    }
}
