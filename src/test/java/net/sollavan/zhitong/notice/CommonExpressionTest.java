/*
 * Drives two common-expression flows through the chat screens and checks the result on screen and
 * at the stub backend. In the first, a person opens a chat, goes from the common-expression dialog
 * to the managing screen, adds an entry, then reopens the dialog and sends it. In the second, a
 * company opens its chat, reaches the quick-message editor from the attach panel, adds a message
 * through an input dialog, then picks and confirms it. Both flows use dialogWith to find the
 * dialog on show that holds a given view.
 */
package net.sollavan.zhitong.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.im.ui.EaseEditMsgActivity;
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

/** Common expressions: one is added on the managing screen, then picked in the chat and sent. */
@RunWith(RobolectricTestRunner.class)
public class CommonExpressionTest {

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    /** The dialog now shown that holds the view id. */
    private static View dialogWith(int id) {
        // The lambda returns only the latest dialog, and only once it is showing and holds the
        // view; otherwise it yields null. Because of this, a dialog still being built or one that
        // holds other views is not returned.
        Dialog dialog = Chat.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
        // Callers search the returned decor view for ids and text.
        return Chat.laidOut(dialog.getWindow().getDecorView());
    }

    @Test
    public void personAddsExpressionThenSendsIt() {
        // Signs in as a new person. The second argument is false here and true where the company
        // signs in.
        Chat.as(Chat.person("13912349001"), false);
        // A bare Activity only serves as the context that starts the chat.
        Activity jobScreen = Chat.open(Activity.class, new Intent());
        PerChatActivity.gotoPerChatActivity(jobScreen, "201", "陈女士", "粤海软件", "", "101");
        PerChatActivity chat = Chat.follow(PerChatActivity.class);

        Chat.click(chat, R.id.iv_commonExpression_perChatInputMenu);
        // Tapping the dialog's manage area leads to CommonExpressionActivity, which the next line
        // follows.
        dialogWith(R.id.view_touchAreaForManage_commonExpressionDialog).findViewById(R.id.view_touchAreaForManage_commonExpressionDialog).performClick();
        CommonExpressionActivity manage = Chat.follow(CommonExpressionActivity.class);
        Chat.click(manage, R.id.tv_add_commonExpressionActivity);
        CommonExpressionEditActivity edit = Chat.follow(CommonExpressionEditActivity.class);
        Chat.type(edit, R.id.et_content_commonExpressionEditActivity, "您好，我对这个职位很感兴趣");
        Chat.click(edit, R.id.tv_save_commonExpressionEditActivity);
        // The lambda is non-null only once the edit screen is finishing, so the chat is reused
        // only after the save went through.
        Chat.waitFor(() -> edit.isFinishing() ? true : null);

        // The dialog is opened again so that its list includes the new entry.
        Chat.click(chat, R.id.iv_commonExpression_perChatInputMenu);
        // Matches a part of the saved text, and Chat.row gives the row holding it, so that this
        // row's own send button is clicked.
        View row = Chat.row(Chat.waitFor(() -> Chat.text(dialogWith(R.id.rv_list_commonExpressionDialog), "我对这个职位很感兴趣")));
        row.findViewById(R.id.iv_send_commonExpressionItem).performClick();
        assertNotNull(Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "我对这个职位很感兴趣")));
        // The person's request is matched on its raw text, with no decoding, unlike the company's
        // request below.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST per/chat/message") && c.contains("我对这个职位很感兴趣")));
    }

    @Test
    public void companyAddsShortMessageThenSendsIt() {
        // The person is created and given a resume before the company signs in. The company chat
        // addresses this person as "per_" plus their perUserId.
        LoginResult person = Chat.person("13912349002");
        Chat.resume(person);
        Chat.as(Chat.company(), true);
        EaseChatActivity chat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1)));
        Chat.click(chat, R.id.iv_more_perChatInputMenu);
        // The attach panel's entry is found by its string resource text, not by an id.
        Chat.text(chat.getWindow().getDecorView(), chat.getString(R.string.attach_quick_msg)).performClick();
        // The edit control in the picker dialog opens EaseEditMsgActivity.
        dialogWith(R.id.short_dialog_edit).findViewById(R.id.short_dialog_edit).performClick();
        EaseEditMsgActivity edit = Chat.follow(EaseEditMsgActivity.class);
        Chat.click(edit, R.id.ease_short_msg_add);
        View editDialog = dialogWith(R.id.short_msg_input);
        ((android.widget.TextView) editDialog.findViewById(R.id.short_msg_input)).setText("请问您什么时候方便面试");
        editDialog.findViewById(R.id.short_dialog_confirm).performClick();
        // Waits until the editor lists the new message, then finishes the editor by hand to return
        // to the chat.
        Chat.waitFor(() -> Chat.text(edit.getWindow().getDecorView(), "什么时候方便面试"));
        edit.finish();

        // The picker is opened again so that it lists the added message.
        Chat.text(chat.getWindow().getDecorView(), chat.getString(R.string.attach_quick_msg)).performClick();
        View pick = dialogWith(R.id.short_dialog_edit);
        Chat.row(Chat.waitFor(() -> Chat.text(pick, "什么时候方便面试"))).performClick();
        // Each attempt runs Chat.idle first, and yields non-null only once the selection label is
        // visible. Confirm is pressed only after the row is selected.
        Chat.waitFor(() -> { Chat.idle(); return pick.findViewById(R.id.short_msg_item_label).getVisibility() == View.VISIBLE ? true : null; });
        pick.findViewById(R.id.short_dialog_confirm).performClick();
        assertNotNull(Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "什么时候方便面试")));
        // The company's request is decoded as UTF-8 before the text is matched.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST com/chat/message") && URLDecoder.decode(c, StandardCharsets.UTF_8).contains("什么时候方便面试")));
    }
}
