/*
 * Drives a fresh company from its mine tab into the contact screen and then the e-mail change
 * screen. It checks the new address appears on return, and again on a newly opened contact screen,
 * which shows it was saved. Activity results are not delivered here on their own, so the change
 * screen's result is handed back to the contact screen explicitly.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The company contact's e-mail: changed on its screen, shown on return, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ComEmailTest {

    @Test
    public void emailChangedShownSavedAndReadBack() {
        ComMine.company("邮箱科技");
        ActivityController<IndexComActivity> home = ComMine.mineTab();
        Mine.click(home.get(), R.id.ll_com_contact);
        ModifyComContactActivity contact = ComMine.follow(ModifyComContactActivity.class).get();
        TextView email = contact.findViewById(R.id.tv_email);
        // The registered address ends in @mail.example. Waiting for it means the contact screen
        // has finished loading before it is used.
        Mine.waitFor(() -> email.getText().toString().endsWith("@mail.example") ? email : null);

        Mine.click(contact, R.id.ll_email_contacts);
        // The intent is only peeked, so follow below can still take it from the queue. It is kept
        // for receiveResult later.
        Intent started = shadowOf(contact).peekNextStartedActivityForResult().intent;
        ModifyComEmailActivity change = ComMine.follow(ModifyComEmailActivity.class).get();
        // nanoTime keeps the new address different from any earlier run's.
        String newEmail = "hr" + System.nanoTime() + "@new.example";
        ((EditText) change.findViewById(R.id.modify_mail_mail)).setText(newEmail);
        ((EditText) change.findViewById(R.id.modify_mail_code)).setText("ab12");
        Mine.click(change, R.id.modify_mail_submit);
        Mine.waitFor(() -> change.isFinishing() ? change : null);
        // Passing back the change screen's result code and intent is what updates the contact
        // screen's e-mail view, with no reload.
        shadowOf(contact).receiveResult(started, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals(newEmail, email.getText().toString());

        // Saving from the contact screen finishes it. The screen reopened below loads from the
        // server, so it only shows newAddress if it was stored.
        Mine.click(contact, R.id.head_title_other);
        Mine.waitFor(() -> contact.isFinishing() ? contact : null);
        Mine.click(home.get(), R.id.ll_com_contact);
        ModifyComContactActivity again = ComMine.follow(ModifyComContactActivity.class).get();
        TextView shown = again.findViewById(R.id.tv_email);
        Mine.waitFor(() -> shown.getText().toString().equals(newEmail) ? shown : null);
    }
}
