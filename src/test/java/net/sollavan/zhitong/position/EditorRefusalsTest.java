/*
 * Opens each editor directly and feeds it input it must refuse: an empty new intention, a
 * description under ten characters, a short mobile and an email without "@". It checks the toast
 * and that nothing was saved: no intention request reached the backend, the editor did not finish,
 * and no result was set.
 */
package net.sollavan.zhitong.position;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** What the intention, description, contact and number editors refuse, before anything is sent or returned. */
@RunWith(RobolectricTestRunner.class)
public class EditorRefusalsTest {

    @Test
    public void newIntentionWithoutPlaceJobOrSalaryIsNotSaved() {
        Seeker.person();
        // A null bundle opens the editor for a new intention with every field empty.
        IntentionDetailsActivity details = Screens.open(IntentionDetailsActivity.class, (android.os.Bundle) null);
        Rows.click(details.findViewById(R.id.save_intention));
        assertEquals("请完成必填项信息填写", ShadowToast.getTextOfLatestToast());
        // Each of the three required fields shows its empty-field tip.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_emptyTipsForLocation_intentionDetailsActivity).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_emptyTipsForPosName_intentionDetailsActivity).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_emptyTipsForSalary_intentionDetailsActivity).getVisibility());
        String intents = "per/resume/" + SPUtils.getInstance().getLoginResult().getPerResumeId() + "/intentInfoV2";
        // Neither a POST nor a PUT to this resume's intentInfoV2 path may have reached the
        // backend.
        assertFalse(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST " + intents) || c.startsWith("PUT " + intents)));
    }

    @Test
    public void jobDescriptionUnderTenCharactersIsNotReturned() {
        DescriptionActivity describe = Screens.open(DescriptionActivity.class, new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtras(DescriptionActivity.newBundle("", 0)));
        ((EditText) describe.findViewById(R.id.et_description)).setText("开拓客户");
        // head_title_other is the confirm action of these editors.
        Rows.click(describe.findViewById(R.id.head_title_other));
        // The four characters entered are fewer than ten, so confirming is refused.
        assertEquals("请输入不少于10个字的描述", ShadowToast.getTextOfLatestToast());
        // The editor stays open, so no description is returned.
        assertFalse(describe.isFinishing());
    }

    @Test
    public void malformedNumbersAndEmailAreRefused() {
        InputContactNumberActivity number = Screens.open(InputContactNumberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InputContactNumberActivity.class).putExtras(InputContactNumberActivity.newBundle("", "")));
        ((EditText) number.findViewById(R.id.et_mobile)).setText("1380000");
        // Seven digits are too few for a mobile number.
        Rows.click(number.findViewById(R.id.head_title_other));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(number.isFinishing());

        ModifyContactsActivity contacts = Screens.open(ModifyContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyContactsActivity.class).putExtras(ModifyContactsActivity.newBundle("李先生", new ArrayList<>(), "0769-80000102", "", 0)));
        ((EditText) contacts.findViewById(R.id.et_email)).setText("li.dongjiang");
        Rows.click(contacts.findViewById(R.id.head_title_other));
        // An email without "@" is refused.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // A null result intent shows that no contacts were returned to the caller.
        assertNull(org.robolectric.Shadows.shadowOf(contacts).getResultIntent());
    }
}
