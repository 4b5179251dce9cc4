/*
 * A Robolectric test drives one device through both sides of a chat. First the seeker sends a
 * unique text. Then the company signs in on the same device, opens that conversation from its home
 * list and blacklists the seeker with a reason picked in two stacked dialogs. It checks the
 * request the backend stub received and the flag in the conversation the backend returns, then
 * revokes and checks both again. The rule from the Chat helper starts the app before the test and
 * closes its screens after.
 */
package net.sollavan.zhitong.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company puts a job seeker who wrote to it on its refuse-delivery list from the chat, for a reason, and takes him off. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    /**
     * Before the test this runs Chat.started. After it, the rule closes every screen opened
     * through Chat, settles the app and ends the jobs Chat.post created.
     */
    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    /**
     * JUnit builds a new instance for each test, so each run signs the company in afresh.
     * Chat.company also stores this login as the app's company sign-in.
     */
    private final LoginResult company = Chat.company();

    @Test
    public void seekerPutOnRefuseListWithReasonAndTakenOff() {
        // The number is 13600000000 plus nanoTime mod 100000000, so it stays an 11-digit number
        // from 13600000000 to 13699999999. For example, a nanoTime ending in 12345678 gives
        // 13612345678.
        LoginResult person = Chat.person(String.valueOf(13600000000L + System.nanoTime() % 100000000L));
        // The nanoTime suffix makes the message unlikely to match an earlier test's, so the
        // company home row found below belongs to this conversation.
        String text = "拒投测试" + System.nanoTime();
        Chat.as(person, false);
        // A bare Activity stands in as the caller, and the chat is started for comUserId 201.
        // Chat.follow then asserts that the started screen is PerChatActivity and opens it.
        PerChatActivity.gotoPerChatActivity(Chat.open(Activity.class, new Intent()), "201", "陈女士", "粤海软件", "", "101");
        PerChatActivity perChat = Chat.follow(PerChatActivity.class);
        Chat.type(perChat, R.id.et_content_perChatInputMenu, text);
        Chat.click(perChat, R.id.tv_sendMsg_perChatInputMenu);
        Chat.session(perChat); // the person's chat has loaded before the company signs in on this device

        // The device switches to the company side and the company signs in to the IM client before
        // its home screen opens.
        Chat.as(company, true);
        IndexComActivity home = Chat.open(IndexComActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(2)));
        // Chat.waitFor polls Chat.text until the sent text is laid out in the home list.
        View row = Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), text));
        while (row.getId() != R.id.ease_chat_content_layout) row = (View) row.getParent();
        // The loop above climbs from the matched TextView to the row's tap area, since that area
        // carries the click that opens the chat.
        row.performClick();
        EaseChatActivity chat = Chat.follow(EaseChatActivity.class);
        // The conversation id is comUserId, an underscore, then perUserId; a perUserId of 5 gives
        // "201_5".
        String conversation = "201_" + person.getPerUserId();
        // Chat.waitFor stops only on a non-null value, so the false case maps to null to keep it
        // polling until the app has requested this conversation.
        Chat.waitFor(() -> BackendServer.received().stream().anyMatch(c -> c.startsWith("GET com/chat/conversation/" + conversation)) ? true : null);
        // the settings' actions read the chat's session: its answer has to have come back
        Chat.session(chat);

        Chat.click(chat, R.id.ease_chat_head_title_other);
        // latestDialog waits for the settings dialog, which holds the blacklist row.
        latestDialog(R.id.ease_setting_black_layout).findViewById(R.id.ease_setting_black_layout).performClick();
        // The reasons dialog replaces the settings dialog as the latest one. Waiting for a dialog
        // that contains tv_confirm tells it apart from the settings dialog.
        Dialog reasons = latestDialog(R.id.tv_confirm);
        // The dialog is laid out so its list makes rows. Chat.row then climbs to the list item so
        // the click lands on the row.
        Chat.row(Chat.waitFor(() -> Chat.text(Chat.laidOut(reasons.getWindow().getDecorView()), "多次爽约面试"))).performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();

        Chat.waitFor(() -> chat.findViewById(R.id.ease_chat_black_layout).getVisibility() == View.VISIBLE ? true : null);
        // The body must carry perUserId as a quoted string and the picked reason as a one-element
        // array.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST com/blacklist/v2/per")
                && c.contains("\"perUserId\":\"" + person.getPerUserId() + "\"") && c.contains("\"reason\":[3]")));
        // This reads the flag from the backend itself, not from the screen.
        assertTrue(session(conversation).getBooleanValue("inBlackListFlag"));

        Chat.click(chat, R.id.ease_chat_black_revoke);
        Chat.waitFor(() -> chat.findViewById(R.id.ease_chat_black_layout).getVisibility() == View.GONE ? true : null);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.input_menu).getVisibility());
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("DELETE com/blacklist/v2/per/" + person.getPerUserId())));
        // After the revoke, the same server-side flag must read false.
        assertTrue(!session(conversation).getBooleanValue("inBlackListFlag"));
    }

    /**
     * The conversation is fetched straight from the backend stub with the company's cookie, and
     * its "data" object is returned.
     */
    private com.alibaba.fastjson.JSONObject session(String conversation) {
        return JSON.parseObject(Chat.call("GET", "com/chat/conversation/" + conversation, "com=" + company.getToken(), null)).getJSONObject("data");
    }

    /**
     * Polls until the latest dialog is showing and contains the given view id, then returns that
     * dialog. A dialog that is still closing or is of another kind yields null, so the wait
     * continues.
     */
    private static Dialog latestDialog(int id) {
        return Chat.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
    }
}
