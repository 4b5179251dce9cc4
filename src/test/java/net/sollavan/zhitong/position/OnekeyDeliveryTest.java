/*
 * Tests one-key delivery from the person home. With a person session and a job intention set, the
 * home list is awaited and its delivery button leads to OnekeyDeliveryActivity, whose list is
 * awaited before delivering. The test then waits for the success group, takes the last batchApply
 * POST the backend recorded, checks that it names jobs 3001 and 3002, and checks that the job list
 * is hidden.
 */
package net.sollavan.zhitong.position;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-key delivery from the person home: the intention's jobs, all picked, delivered in one call. */
@RunWith(RobolectricTestRunner.class)
public class OnekeyDeliveryTest {

    @Test
    public void homeBatchDeliveryDeliversEveryListedJob() {
        Seeker.person();
        Seeker.intent("1100", "14030000");
        IndexActivity home = Screens.open(IndexActivity.class, (android.os.Bundle) null);
        Screens.waitFor(() -> HomeJobListTest.listed(home.findViewById(R.id.index_layout_recycleView)));
        Rows.click(home.findViewById(R.id.btn_posDelivery_indexNewPosListFragment));

        OnekeyDeliveryActivity onekey = Screens.follow(OnekeyDeliveryActivity.class);
        RecyclerView jobs = onekey.findViewById(R.id.rv_list_oneKeyDeliveryActivity);
        Screens.waitFor(() -> HomeJobListTest.listed(jobs));
        View deliver = onekey.findViewById(R.id.tv_oneKeyDelivery_oneKeyDeliveryActivity);
        // Enabled before any tap, so the one-key screen starts with the listed jobs already
        // picked.
        assertTrue(deliver.isEnabled());
        Rows.click(deliver);

        Screens.waitFor(() -> onekey.findViewById(R.id.group_succeed_oneKeyDeliveryActivity).getVisibility() == View.VISIBLE ? true : null);
        // reduce((a, b) -> b) keeps the last matching call, so an earlier batchApply in the log is
        // not the one checked; get() throws when none was recorded.
        String call = BackendServer.received().stream().filter(c -> c.startsWith("POST per/pos/batchApply")).reduce((a, b) -> b).get();
        // The call itself is the assertion message, so a failure prints what was sent.
        assertTrue(call, call.contains("3001") && call.contains("3002"));
        // After delivery the job list is hidden with GONE, not just INVISIBLE.
        assertEquals(View.GONE, jobs.getVisibility());
    }
}
