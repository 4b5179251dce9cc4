/*
 * Walks one message round trip across both sides, each signing in with the same LoginResult
 * objects. First the company sends a line to a new person and closes its chat. Then the person's
 * home lists that conversation with an unread count of 1, and the person opens it by tapping the
 * row and replies. Finally the company's home lists the reply, again with an unread count of 1.
 * Chat.closeAll runs between the switches, so no screen of one side stays open while the other
 * side acts.
 */
package net.sollavan.zhitong.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.IndexComActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The conversation lists of the two notice tabs: a message's unread count, and the row opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    @Test
    public void unreadMessageShowsInBothListsAndOpensChat() {
        LoginResult company = Chat.company();
        LoginResult person = Chat.person("13912348001");
        // The person gets a resume before the company writes to them as "per_" plus their
        // perUserId.
        Chat.resume(person);
        Chat.as(company, true);
        EaseChatActivity comChat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1)));
        Chat.type(comChat, R.id.et_content_perChatInputMenu, "看到您的简历，方便聊聊吗");
        Chat.click(comChat, R.id.tv_sendMsg_perChatInputMenu);
        // The message must show in the company chat before the company leaves, so the send is done
        // before the switch.
        Chat.waitFor(() -> Chat.text(comChat.getWindow().getDecorView(), "方便聊聊吗"));
        Chat.closeAll(); // the company leaves the chat

        Chat.as(person, false);
        // IndexActivity.newBundle(2) opens the person's home on the tab whose list holds the
        // conversation.
        IndexActivity home = Chat.open(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtras(IndexActivity.newBundle(2)));
        View row = Chat.row(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "方便聊聊吗")));
        // the list asks its next page as its end shows: that page is empty, so the conversation stays one row
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) row.getParent()).getAdapter();
        // The lambda is non-null only once the adapter's item count equals its header, data and
        // footer counts added up, meaning the row for each data item is laid out.
        Chat.waitFor(() -> rows.getItemCount() == rows.getHeaderLayoutCount() + rows.getData().size() + rows.getFooterLayoutCount() ? true : null);
        // Exactly one data item confirms that the empty next page added no duplicate row.
        assertEquals(1, rows.getData().size());
        // A badge of "1" that is visible means the one company message is still unread.
        assertEquals("1", ((TextView) row.findViewById(R.id.ease_chat_item_unRead)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ease_chat_item_unRead).getVisibility());
        // The click goes to the content layout of the row, which opens PerChatActivity.
        row.findViewById(R.id.ease_chat_content_layout).performClick();
        PerChatActivity chat = Chat.follow(PerChatActivity.class);
        assertNotNull(Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "方便聊聊吗")));
        Chat.type(chat, R.id.et_content_perChatInputMenu, "可以的");
        Chat.click(chat, R.id.tv_sendMsg_perChatInputMenu);
        // Waiting for the reply on screen makes sure it is sent before Chat.closeAll.
        Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "可以的"));
        Chat.closeAll();

        Chat.as(company, true);
        IndexComActivity comHome = Chat.open(IndexComActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(2)));
        View comRow = Chat.row(Chat.waitFor(() -> Chat.text(comHome.getWindow().getDecorView(), "可以的")));
        // The company side counts only the person's single reply as unread.
        assertEquals("1", ((TextView) comRow.findViewById(R.id.ease_chat_item_unRead)).getText().toString());
    }
}
