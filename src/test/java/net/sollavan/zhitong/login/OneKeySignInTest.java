package net.sollavan.zhitong.login;

import android.view.View;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.data.EventBusBean.MessageEvent;
import net.sollavan.zhitong.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** One-key sign-in: on a device without the carrier service the app keeps to its phone-and-code sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeySignInTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void withoutCarrierServiceThePhoneFormShows() {
        // The agreement starts the services, one-key login among them; the stand-in has no number to give.
        EventBus.getDefault().post(new MessageEvent<String>(MessageEvent.EVENT_PRIVACY_AGREE));
        Drive.idle();
        assertFalse(BaseApplication.getInstance().isFlashLoginReady);

        RegisterLoginActivity first = Drive.open(RegisterLoginActivity.class);
        assertEquals(View.VISIBLE, first.findViewById(R.id.login_account).getVisibility());
        Drive.type(first, R.id.login_account, "13912340050");
        Drive.click(first, R.id.checkBox_agreement_registerLoginActivity);
        Drive.click(first, R.id.btn_action_submit);
        Drive.started(RegisterLoginSecondActivity.class);
        for (String call : BackendServer.received()) assertFalse(call, call.startsWith("POST session/per/flash"));
    }
}
