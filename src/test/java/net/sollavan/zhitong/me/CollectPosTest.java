/*
 * Checks the person's collected-position list in CollectPosActivity against the server. Before
 * each test, setUp signs a person in and collects position 3002. The first test reads that row and
 * un-collects it through the confirm dialog. The second builds its own person with two collected
 * positions, one of them applied to, and checks that the chat button text follows the right
 * position after the list reloads.
 */
package net.sollavan.zhitong.me;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Collected positions: the one the person collected is listed, and removing it takes it off the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectPosTest {

    @Before
    public void setUp() {
        Mine.startServer();
        String token = Mine.person();
        // The token from Mine.person is used so the favorite belongs to the person the activity
        // opens for, and the list is not empty when it loads.
        Mine.call("POST", "per/pos/favorite?posId=3002", token, null);
    }

    @Test
    public void collectedPositionIsListedAndRemoved() {
        CollectPosActivity collect = Mine.open(CollectPosActivity.class, null);
        RecyclerView list = collect.findViewById(R.id.collect_pos_recycleView);
        // Rows arrive only after the list loads, so the name view is awaited: the lambda yields
        // null until a row with that id is attached.
        TextView name = Mine.waitFor(() -> list.findViewById(R.id.recommend_pos_name));
        assertEquals("Android开发工程师", name.getText().toString());

        // Requests are counted before the click so the later check skips them. An earlier DELETE
        // of the same favorite then cannot satisfy it.
        int calls = BackendServer.received().size();
        list.findViewById(R.id.recommend_pos_un_collect).performClick();
        // Removal is confirmed in a dialog first. The lambda returns the latest dialog only while
        // it is showing, so an older dismissed one is not taken.
        Dialog confirm = Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.dialog_positive).performClick();

        // The DELETE shows the removal reached the server. The next wait shows the list was
        // refreshed after it, with no row left.
        Mine.waitFor(() -> BackendServer.received().stream().skip(calls).anyMatch(c -> c.startsWith("DELETE per/pos/favorite/3002")) ? true : null);
        Mine.waitFor(() -> list.findViewById(R.id.recommend_pos_name) == null ? true : null);
    }

    /** An applied position shows 继续沟通; once it is gone, the position listed in its place shows 立即沟通 again. */
    @Test
    public void continueChatLabelStaysWithTheAppliedPosition() {
        // This person's own favorites are 3001 and 3002. Applying to 3001 with the saved resume
        // makes it the applied one; the assertion below shows it is the Java position.
        JSONObject person = ComMine.person("卢收藏");
        String cookie = person.getString("cookie");
        ComMine.call("POST", "per/pos/favorite?posId=3001", cookie, null);
        ComMine.call("POST", "per/pos/favorite?posId=3002", cookie, null);
        ComMine.call("POST", "per/pos/apply?posId=3001&resumeId=" + person.getIntValue("resumeId"), cookie, null);
        // The activity reads whoever is saved here, so the login must be stored before the screen
        // is built.
        SPUtils.getInstance().saveLoginResult(person.getJSONObject("login").toJavaObject(LoginResult.class));

        ActivityController<CollectPosActivity> screen = Robolectric.buildActivity(CollectPosActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.collect_pos_recycleView);
        // Waiting until the Android row has a label means the rows are bound. The Java row's label
        // can then be asserted directly.
        Mine.waitFor(() -> chatLabel(list, "Android开发工程师"));
        assertEquals("继续沟通", chatLabel(list, "Java开发工程师"));

        // The applied position is un-collected from its own page; back on the list, it reloads.
        ComMine.call("DELETE", "per/pos/favorite/3001", cookie, null);
        screen.pause().resume();
        // The lambda returns the Android row's label only once the Java row has left the list. The
        // label is therefore read from the reloaded rows, so a 继续沟通 left on the row that used to
        // hold the applied position would fail the assertion.
        String label = Mine.waitFor(() -> chatLabel(list, "Java开发工程师") == null ? chatLabel(list, "Android开发工程师") : null);
        assertEquals("立即沟通", label);
    }

    /** The chat button's text on the shown row of the position with this name. */
    private static String chatLabel(RecyclerView list, String posName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.recommend_pos_name);
            // Only rows currently attached to the RecyclerView are scanned. Rows without a name
            // view are skipped, and null is returned when nothing matches.
            if (name != null && posName.equals(name.getText().toString())) {
                return ((Button) row.findViewById(R.id.recommend_pos_chat)).getText().toString();
            }
        }
        return null;
    }
}
