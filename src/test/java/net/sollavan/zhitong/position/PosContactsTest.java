/*
 * Tests changing a seeded job's contact from the company's job editor. The chain is editor,
 * contact editor, history list and mobile input: each is opened from the intent its parent started
 * for a result, driven, and its result is handed back with receiveResult. A history contact
 * replaces the name typed first, an e-mail and mobile are entered, and the job is saved. The
 * stored job is then fetched by GET and its contact person, mobile and first e-mail are compared.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.PosDetailActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A job's contact changed while editing it: picked from the company's earlier contacts, e-mail and mobile typed in, saved. */
@RunWith(RobolectricTestRunner.class)
public class PosContactsTest {

    @Test
    public void historicalContactWithNewMobileIsSavedOnTheJob() {
        Screens.company("dongjiang", "dongjiang123");
        // Seeded job whose detail shows the job name awaited below.
        int posId = 3004;
        PosDetailActivity detail = Screens.open(PosDetailActivity.class, PosDetailActivity.newBundle(posId, "ongoing"));
        Screens.waitFor(() -> Rows.find(detail.getWindow().getDecorView(), "招聘专员"));
        Rows.click(detail.findViewById(R.id.tv_edit));
        ModifyPositionActivity modify = Seeker.follow(ModifyPositionActivity.class);

        Rows.click(modify.findViewById(R.id.ll_contacts));
        ShadowActivity.IntentForResult toContacts = shadowOf(modify).getNextStartedActivityForResult();
        ModifyContactsActivity contacts = Screens.open(ModifyContactsActivity.class, toContacts.intent);
        // The contact editor opens with the job's current contact person.
        assertEquals("李先生", Screens.text(contacts, R.id.et_contacts));
        ((EditText) contacts.findViewById(R.id.et_contacts)).setText("张三");

        // The earlier contacts: the one the company's jobs name is picked back, then an e-mail typed.
        Rows.click(contacts.findViewById(R.id.tv_historical_contacts));
        ShadowActivity.IntentForResult toHistory = shadowOf(contacts).getNextStartedActivityForResult();
        HistoricalContactsActivity history = Screens.open(HistoricalContactsActivity.class, toHistory.intent);
        // The wait returns the history row once it shows the seeded contact, and that row is
        // clicked to pick the contact.
        Screens.waitFor(() -> Rows.showing(history.findViewById(R.id.rv_hostorical_contacts), "李先生")).performClick();
        shadowOf(contacts).receiveResult(toHistory.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        // The picked history contact replaces the name typed just before.
        assertEquals("李先生", Screens.text(contacts, R.id.et_contacts));
        ((EditText) contacts.findViewById(R.id.et_email)).setText("li@dongjiang.test");

        // A mobile number typed in.
        Rows.click(contacts.findViewById(R.id.ll_contact_number));
        ShadowActivity.IntentForResult toNumber = shadowOf(contacts).getNextStartedActivityForResult();
        InputContactNumberActivity number = Screens.open(InputContactNumberActivity.class, toNumber.intent);
        ((EditText) number.findViewById(R.id.et_mobile)).setText("13800000188");
        Rows.click(number.findViewById(R.id.head_title_other));
        // The number screen must confirm with RESULT_OK before its result is forwarded.
        assertEquals(Activity.RESULT_OK, shadowOf(number).getResultCode());
        shadowOf(contacts).receiveResult(toNumber.intent, Activity.RESULT_OK, shadowOf(number).getResultIntent());

        Rows.click(contacts.findViewById(R.id.head_title_other));
        // The contact editor's own result, code and intent as set, is passed up to the job editor.
        shadowOf(modify).receiveResult(toContacts.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("李先生", Screens.text(modify, R.id.tv_contacts));
        // Saving leads on to BatchApplyDeliveryActivity, followed before reading the job back.
        Rows.click(modify.findViewById(R.id.head_title_other));
        Seeker.follow(BatchApplyDeliveryActivity.class);

        // Fetches GET com/pos/<id>, passing the signed-in company's token as the com parameter,
        // and takes the data object of the JSON reply, so the stored fields are checked rather
        // than the screen.
        JSONObject saved = JSON.parseObject(Seeker.call("GET", "com/pos/" + posId,
                "com=" + SPUtils.getInstance().getLoginResultCom().getToken(), null)).getJSONObject("data");
        assertEquals("李先生", saved.getString("contactPerson"));
        assertEquals("13800000188", saved.getString("mobile"));
        // The e-mail is stored as the first element of emailList.
        assertEquals("li@dongjiang.test", saved.getJSONArray("emailList").getString(0));
    }
}
