package net.sollavan.zhitong.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The company invites the seekers recommended for a new job to deliver, all at once: each gets the delivery
 * request, and the company's chat with one of them holds the mass send's history row, which opens what was said.
 */
@RunWith(RobolectricTestRunner.class)
public class MassChatTest {

    private static final String REQUEST = "您好，请问可以投递详细简历吗？";

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    @Test
    public void massInviteReachesEachSeekerAndItsHistoryOpens() {
        LoginResult company = Chat.company();
        String tag = String.valueOf(System.nanoTime() % 100000000L);
        // a new job in Beijing's 海淀区, which only this test's seekers want
        int posId = Chat.post(company, "群发专员" + tag, 11010200);
        LoginResult first = Chat.seeker("甲" + tag, 11010200), second = Chat.seeker("乙" + tag, 11010200);

        Chat.inviteToDeliver(company, posId, "乙" + tag);
        assertEquals("已发起2个邀请投递", ShadowToast.getTextOfLatestToast());
        for (LoginResult seeker : new LoginResult[]{first, second}) {
            Chat.waitFor(() -> BackendServer.received().stream().anyMatch(c -> c.startsWith("POST com/chat/message")
                    && c.contains("PER_" + seeker.getPerUserId()) && c.contains(REQUEST)) ? true : null);
        }

        EaseChatHistoryActivity history = history(tag);
        assertNotNull(Chat.waitFor(() -> Chat.text(history.getWindow().getDecorView(), REQUEST)));
    }

    @Test
    public void historyShowsTheAnswersInTheOrderSent() {
        LoginResult company = Chat.company();
        String tag = String.valueOf(System.nanoTime() % 100000000L);
        // in Shanghai's 闵行区, so that the test above still finds only its own two seekers
        int posId = Chat.post(company, "群发专员" + tag, 31010200);
        LoginResult first = Chat.seeker("甲" + tag, 31010200);
        Chat.seeker("乙" + tag, 31010200);
        Chat.inviteToDeliver(company, posId, "乙" + tag);
        List<String> sent = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            sent.add("回复" + i);
            Chat.call("POST", "per/chat/message", "per=" + first.getToken(), "{\"fromUserId\":\"PER_" + first.getPerUserId() + "\",\"toUserId\":\"COM_"
                    + company.getComUserId() + "\",\"msgType\":\"TXT\",\"content\":\"{\\\"message\\\":\\\"回复" + i + "\\\"}\"}");
        }

        RecyclerView list = history(tag).findViewById(R.id.recycleView);
        Chat.waitFor(() -> Chat.text(list, "回复6"));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_message);
            if (text != null && text.getText().toString().startsWith("回复")) shown.add(text.getText().toString());
        }
        assertEquals(sent, shown);
    }

    /** The history of the mass send that the company's chat with 甲 shows, opened from its row. */
    private static EaseChatHistoryActivity history(String tag) {
        IndexComActivity home = Chat.open(IndexComActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(2)));
        View row = Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "甲" + tag));
        while (row.getId() != R.id.ease_chat_content_layout) row = (View) row.getParent();
        row.performClick();
        EaseChatActivity chat = Chat.follow(EaseChatActivity.class);
        Chat.session(chat); // the history row reads the chat's session
        Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "群发专员" + tag)).performClick();
        return Chat.follow(EaseChatHistoryActivity.class);
    }
}
