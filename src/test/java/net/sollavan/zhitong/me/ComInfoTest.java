/*
 * Covers the company's info editor and contact editor, each reached from the mine tab. Saved edits
 * are read back either from a reloaded screen or from the server. Screens opened for a result are
 * driven directly, and their result is handed back to the opener through receiveResult, since that
 * does not happen here on its own. Two tests check that an edit left unsaved brings up a 还没保存
 * dialog instead of closing the editor.
 */
package net.sollavan.zhitong.me;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.position.WorkAddressActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.widget.wheel.WheelView;
import net.sollavan.zhitong.widget.wheel.data.source.CityPickResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company info and contact, from the company's mine tab: edited, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ComInfoTest {

    @Test
    public void homepageAndAddressEditedSavedAndReadBack() {
        ComMine.company("信息科技");
        ActivityController<IndexComActivity> home = ComMine.mineTab();
        Mine.click(home.get(), R.id.tv_com_info);
        ActivityController<CompanyInfoActivity> info = ComMine.follow(CompanyInfoActivity.class);
        TextView homepage = info.get().findViewById(R.id.tv_homepage);
        // These are the values ComMine.company saved. No homepage was ever set, so its label shows
        // the text null.
        assertEquals("行业：互联网/IT", text(info.get().findViewById(R.id.tv_industry)));
        assertEquals("官网：null", text(homepage));
        assertEquals("规模：100-499人", text(info.get().findViewById(R.id.tv_scale)));

        Mine.click(info.get(), R.id.head_title_right_icon);
        ModifyComInfoActivity modify = ComMine.follow(ModifyComInfoActivity.class).get();
        ((EditText) modify.findViewById(R.id.et_homepage)).setText("www.xinxi.example");
        // the street typed on the work address screen
        Mine.click(modify, R.id.ll_address);
        // The address screen's intent is kept so its result can be handed back to the editor.
        Intent toAddress = shadowOf(modify).peekNextStartedActivityForResult().intent;
        WorkAddressActivity address = ComMine.follow(WorkAddressActivity.class).get();
        ((EditText) address.findViewById(R.id.et_address)).setText("张江路");
        Mine.click(address, R.id.head_title_other);
        // Handing the address screen's result to the editor is what puts the typed street into the
        // editor before saving.
        shadowOf(modify).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        Mine.click(modify, R.id.head_title_other);
        Mine.waitFor(() -> modify.isFinishing() ? modify : null);

        // The info screen reloads on resume. The homepage is awaited because the address is
        // asserted only after that reload.
        info.pause().resume();
        Mine.waitFor(() -> text(homepage).equals("官网：www.xinxi.example") ? homepage : null);
        assertEquals("张江路", text(info.get().findViewById(R.id.tv_address)));
    }

    @Test
    public void addressInAnotherCityIsSavedWithItsCode() {
        String cookie = ComMine.company("迁址科技");
        ModifyComInfoActivity modify = openEditor();
        Mine.click(modify, R.id.ll_address);
        Intent toAddress = shadowOf(modify).peekNextStartedActivityForResult().intent;
        WorkAddressActivity address = ComMine.follow(WorkAddressActivity.class).get();
        // This opens the city wheel, found by its fragment tag once its dialog exists.
        Mine.click(address, R.id.rl_locate);
        Dialog wheel = Mine.waitFor(() -> {
            DialogFragment d = (DialogFragment) address.getSupportFragmentManager().findFragmentByTag("city_select_dialog");
            return d == null ? null : d.getDialog();
        });
        ((WheelView) wheel.findViewById(R.id.superWheel_top)).setCurrentItem(0); // the first province, not Shanghai
        wheel.findViewById(R.id.superWheel_sure).performClick();
        ((EditText) address.findViewById(R.id.et_address)).setText("人民路");
        Mine.click(address, R.id.head_title_other);
        // The picked city is read from the result intent before it is passed back, so it can be
        // compared with what the server stored.
        CityPickResult picked = shadowOf(address).getResultIntent().getParcelableExtra(WorkAddressActivity.BUNDLE_KEY_WORK_CITY_RESULT);
        shadowOf(modify).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        Mine.click(modify, R.id.head_title_other);
        Mine.waitFor(() -> modify.isFinishing() ? modify : null);

        // 31010100 is the location code the company was registered with, so the pick really
        // changed city.
        assertTrue(picked.getId() != 31010100);
        // The saved address carries the picked city's id as its code.
        assertEquals(picked.getId(), ComMine.call("GET", "com", cookie, null).getJSONObject("contact").getJSONObject("addressVo").getIntValue("code"));
    }

    @Test
    public void contactNameEditedSavedAndShownOnMineTab() {
        String cookie = ComMine.company("联系人科技");
        ActivityController<IndexComActivity> home = ComMine.mineTab();
        TextView name = home.get().findViewById(R.id.tv_com_contact_name);
        // The contact name shown on the mine tab starts as the registration's 王经理.
        Mine.waitFor(() -> text(name).equals("王经理") ? name : null);

        Mine.click(home.get(), R.id.ll_com_contact);
        ModifyComContactActivity contact = ComMine.follow(ModifyComContactActivity.class).get();
        EditText person = contact.findViewById(R.id.et_contacts);
        Mine.waitFor(() -> text(person).equals("王经理") ? person : null);
        person.setText("李经理");
        ((EditText) contact.findViewById(R.id.et_phone)).setText("0755-12345678");
        // Saving here needs a landline in a valid form: 0755-12345678 passes, while the refusals
        // test shows 12345 does not.
        Mine.click(contact, R.id.head_title_other);
        Mine.waitFor(() -> contact.isFinishing() ? contact : null);

        // The mine tab reloads on resume. The contact phone is checked on the server, since the
        // tab shows only the name.
        home.pause().resume();
        Mine.waitFor(() -> text(name).equals("李经理") ? name : null);
        assertEquals("0755-12345678", ComMine.call("GET", "com/user/info", cookie, null).getString("contactPhone"));
    }

    @Test
    public void mobileChangedBySmsCodeAndShownInContact() {
        String cookie = ComMine.company("手机科技");
        Mine.click(ComMine.mineTab().get(), R.id.ll_com_contact);
        ModifyComContactActivity contact = ComMine.follow(ModifyComContactActivity.class).get();
        TextView mobile = contact.findViewById(R.id.tv_mobile);
        // The mobile registered by ComMine.company starts with 139, so seeing that prefix means
        // the contact screen has loaded.
        Mine.waitFor(() -> text(mobile).startsWith("139") ? mobile : null);

        Mine.click(contact, R.id.ll_mobile_contacts);
        Intent started = shadowOf(contact).peekNextStartedActivityForResult().intent;
        ModifyComMobileActivity change = ComMine.follow(ModifyComMobileActivity.class).get();
        // An 11-digit number starting 150, kept apart from the 151 numbers used in the refusals
        // test.
        String newMobile = String.valueOf(15000000000L + System.nanoTime() % 100000000L);
        ((EditText) change.findViewById(R.id.modify_mobile_mobile)).setText(newMobile);
        Mine.click(change, R.id.modify_mobile_send_smsCode);
        // The code the server issued for the new number is typed back as is.
        String code = Mine.waitFor(() -> BackendServer.smsCode(newMobile));
        ((EditText) change.findViewById(R.id.modify_mobile_smsCode)).setText(code);
        Mine.click(change, R.id.modify_mobile_submit);
        Mine.waitFor(() -> change.isFinishing() ? change : null);
        assertEquals(newMobile, ComMine.call("GET", "com/user/info", cookie, null).getString("mobile"));

        // The server already holds the new mobile. The contact view changes only once the change
        // screen's result is handed back.
        shadowOf(contact).receiveResult(started, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(newMobile, text(mobile));
    }

    @Test
    public void homepageEditedAloneAsksBeforeLeaving() {
        ComMine.company("官网科技");
        ActivityController<IndexComActivity> home = ComMine.mineTab();
        Mine.click(home.get(), R.id.tv_com_info);
        ActivityController<CompanyInfoActivity> info = ComMine.follow(CompanyInfoActivity.class);
        Mine.click(info.get(), R.id.head_title_right_icon);
        ModifyComInfoActivity modify = ComMine.follow(ModifyComInfoActivity.class).get();
        ((EditText) modify.findViewById(R.id.et_homepage)).setText("www.guanwang.example");

        // leaving with only the homepage changed asks first instead of dropping the edit
        Mine.click(modify, R.id.head_title_back);
        // Leaving with an unsaved homepage keeps the editor open and shows a dialog instead.
        assertFalse(modify.isFinishing());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        // The dialog's views are searched for the 还没保存 text. Only views that are shown count.
        assertTrue(ComMine.shows(asked.getWindow().getDecorView(), "还没保存"));
    }

    @Test
    public void addressEditedAloneAsksBeforeLeaving() {
        ComMine.company("地址科技");
        ModifyComInfoActivity modify = openEditor();
        Mine.click(modify, R.id.ll_address);
        Intent toAddress = shadowOf(modify).peekNextStartedActivityForResult().intent;
        WorkAddressActivity address = ComMine.follow(WorkAddressActivity.class).get();
        ((EditText) address.findViewById(R.id.et_address)).setText("张江路");
        Mine.click(address, R.id.head_title_other);
        shadowOf(modify).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        // leaving with only the address changed asks first instead of dropping the edit
        Mine.click(modify, R.id.head_title_back);
        // The address changed through the address screen's result counts as an unsaved edit, just
        // as the homepage does.
        assertFalse(modify.isFinishing());
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing() && ComMine.shows(asked.getWindow().getDecorView(), "还没保存"));
    }

    /** The company-info editor, reached from the mine tab through the info screen's edit icon. */
    private static ModifyComInfoActivity openEditor() {
        // ComMine.mineTab builds a new home, so each call opens the editor from a fresh mine tab.
        Mine.click(ComMine.mineTab().get(), R.id.tv_com_info);
        Mine.click(ComMine.follow(CompanyInfoActivity.class).get(), R.id.head_title_right_icon);
        return ComMine.follow(ModifyComInfoActivity.class).get();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }
}
