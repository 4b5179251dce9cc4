/*
 * Signs in as the company, opens a chat with a new person, picks one of the company's positions
 * through the input menu's pick-position dialog and confirms it. It then checks three things in
 * turn: the backend received a chat message containing the position title, the card shows in the
 * company's chat, and the person's IM client holds a conversation with a message whose
 * extra_params carry the title.
 */
package net.sollavan.zhitong.notice;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The company picks one of its positions in the chat: the position card reaches the server and the job seeker's IM conversation. */
@RunWith(RobolectricTestRunner.class)
public class PickPositionTest {

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    @Test
    public void pickedPositionIsSentAsCard() {
        LoginResult person = Chat.person("13912351001");
        Chat.resume(person);
        Chat.as(Chat.company(), true);
        // The conversation id is "per_" followed by the person's user id.
        EaseChatActivity chat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1)));
        Chat.click(chat, R.id.iv_more_perChatInputMenu);
        Chat.text(chat.getWindow().getDecorView(), chat.getString(R.string.attach_pick_pos)).performClick();
        // Polls the latest dialog until one is showing that has a recyclerview, which marks the
        // position picker.
        Dialog dialog = Chat.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.recyclerview) != null ? d : null;
        });
        View pick = dialog.getWindow().getDecorView();
        // The dialog's view is laid out before the title is searched for, and Chat.row turns the
        // matched text into the row that is clicked.
        Chat.row(Chat.waitFor(() -> Chat.text(Chat.laidOut(pick), "Android开发工程师"))).performClick();
        Chat.idle();
        pick.findViewById(R.id.tv_confirm).performClick();

        // Requests are recorded URL-encoded, so each is decoded as UTF-8 before the title is
        // looked for; the lambda returns null to keep waitFor polling.
        Chat.waitFor(() -> BackendServer.received().stream().anyMatch(c -> c.startsWith("POST com/chat/message")
                && URLDecoder.decode(c, StandardCharsets.UTF_8).contains("Android开发工程师")) ? true : null);

        assertNotNull(Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "Android开发工程师")));
        // Switches the IM side to the person to read what the person received.
        Chat.as(person, false);
        EMConversation received = Chat.waitFor(() -> EMClient.getInstance().chatManager().getConversation("com_201"));
        // The empty default lets messages without extra_params be checked without failing.
        assertTrue(received.getAllMessages().stream().anyMatch(m -> m.getStringAttribute("extra_params", "").contains("Android开发工程师")));
    }
}
