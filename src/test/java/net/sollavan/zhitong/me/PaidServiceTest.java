package net.sollavan.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A paid service left unpaid: the SMS-point recharge goes to the pay stand-in, which answers unpaid; the screen closes and the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class PaidServiceTest {

    @Before
    public void setUp() {
        Mine.startServer();
        Mine.company("dongjiang", "dongjiang123");
    }

    @Test
    public void unpaidRechargeLeavesPointsAsTheyWere() {
        MyRightsActivity rights = Mine.open(MyRightsActivity.class, null);
        TextView sms = rights.findViewById(R.id.tv_point_sms);
        String before = Mine.waitFor(() -> sms.getText().length() > 0 ? sms.getText().toString() : null);

        Mine.click(rights, R.id.ll_sms_point);
        Intent request = shadowOf(rights).peekNextStartedActivity();
        RechargePointActivity recharge = Mine.follow(RechargePointActivity.class);
        RecyclerView list = recharge.findViewById(R.id.services_recycleView);
        View second = Mine.waitFor(() -> list.getChildCount() > 1 ? list.getChildAt(1) : null);
        second.performClick();
        Mine.click(recharge, R.id.tv_pay);

        // The pay stand-in answers 6001 (left unpaid); the screen then closes with RESULT_OK all the same.
        Mine.waitFor(() -> recharge.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        long reads = BackendServer.received().stream().filter(c -> c.startsWith("GET com/remanentPoint")).count();
        shadowOf(rights).receiveResult(request, shadowOf(recharge).getResultCode(), shadowOf(recharge).getResultIntent());

        // The balances are read again after a second, and the SMS points are what they were.
        Mine.waitFor(() -> BackendServer.received().stream().filter(c -> c.startsWith("GET com/remanentPoint")).count() > reads ? true : null);
        Mine.idle();
        assertEquals(before, sms.getText().toString());
    }
}
