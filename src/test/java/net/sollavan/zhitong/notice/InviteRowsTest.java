/*
 * Tests the rows that invites leave in both sides' chats. The first test posts a job under a
 * district code and creates a seeker who wants it. The company invites that seeker, and the test
 * waits until the backend has both the request message and the conversation's PUT. The seeker then
 * delivers by tapping the request bubble. Next, the company opens InviteInterviewActivity from its
 * chat, fills in the address and two wheel pickers, and the result is handed back to the chat by
 * hand; both chats must then show the address. The second test builds an interview invite message
 * directly, with a 16-digit source id, and checks that the seeker's chat shows it. The pick helper
 * drives each wheel dialog.
 */
package net.sollavan.zhitong.notice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.EaseProperty;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.talents.InviteInterviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The company invites a recommended seeker to deliver: the seeker's chat shows the request row, and tapping it
 * delivers to that job; the company then invites him to an interview from its chat, and both chats show the invite row.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteRowsTest {

    /**
     * The request text is matched both in the backend's received calls and in the seeker's chat
     * bubble.
     */
    private static final String REQUEST = "您好，请问可以投递详细简历吗？";

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    @Test
    public void seekerDeliversFromRequestRowAndGetsInterviewInviteRow() {
        LoginResult company = Chat.company();
        // The tag is the last eight digits of nanoTime, for example 1234567890123 % 100000000 =
        // 67890123. Appended to names and the address, it keeps this run's job, seeker and address
        // apart from those of other runs.
        String tag = String.valueOf(System.nanoTime() % 100000000L);
        // a new job in Beijing's 朝阳区, which only this test's seekers want
        int posId = Chat.post(company, "邀约专员" + tag, 11010100);
        // The seeker is created with the same district code as the job, so the invite can find
        // them by the name "丙" plus the tag.
        LoginResult person = Chat.seeker("丙" + tag, 11010100);
        Chat.inviteToDeliver(company, posId, "丙" + tag);
        // The backend addresses the seeker as "PER_" plus their perUserId, in upper case, unlike
        // the "per_" that the chat screens use.
        Chat.waitFor(() -> BackendServer.received().stream().anyMatch(c -> c.startsWith("POST com/chat/message")
                && c.contains("PER_" + person.getPerUserId()) && c.contains(REQUEST)) ? true : null);
        // the chat's job, which the seeker's 发简历 is for, is saved apart from the messages
        Chat.waitFor(() -> BackendServer.received().stream().anyMatch(c -> c.startsWith("PUT com/chat/conversation/201_" + person.getPerUserId())) ? true : null);

        Chat.as(person, false);
        PerChatActivity.gotoPerChatActivity(Chat.open(Activity.class, new Intent()), "201", "陈女士", "粤海软件", "", "101");
        PerChatActivity chat = Chat.follow(PerChatActivity.class);
        // Holds the view with the request text, which is later climbed to its bubble.
        View bubble = Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), REQUEST));
        TextView delivery = chat.findViewById(R.id.tv_topMenuDelivery_perChatActivity);
        Chat.session(chat); // the request applies to the chat's job
        // Before the tap, the label must read 发简历, showing the job is not yet delivered.
        Chat.waitFor(() -> "发简历".equals(delivery.getText().toString()) ? true : null);
        while (bubble.getId() != R.id.bubble) bubble = (View) bubble.getParent();
        // The bubble view is clicked, not the text inside it.
        bubble.performClick();
        // The label turns to 已投递, and the backend must have received the apply call with this
        // job's posId and the seeker's resumeId.
        Chat.waitFor(() -> "已投递".equals(delivery.getText().toString()) ? true : null);
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST per/pos/apply")
                && c.contains("posId=" + posId) && c.contains("resumeId=" + person.getPerResumeId())));
        Chat.closeAll();

        Chat.as(company, true);
        EaseChatActivity comChat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "丙" + tag, "", 1)));
        // The company's chat shows the row it left when it asked for the resume.
        Chat.waitFor(() -> Chat.text(comChat.getWindow().getDecorView(), "已向对方申请获取简历"));
        Chat.session(comChat); // 约面试 reads the chat's session
        Chat.click(comChat, R.id.quick_msg_layout);
        // Each attempt takes started-for-result intents until one targets InviteInterviewActivity.
        // If the queue runs out first, it returns null and the wait goes on.
        ShadowActivity.IntentForResult toInvite = Chat.waitFor(() -> { // the screens started before it are passed over
            ShadowActivity.IntentForResult next = shadowOf(comChat).getNextStartedActivityForResult();
            while (next != null && !next.intent.getComponent().getClassName().equals(InviteInterviewActivity.class.getName())) {
                next = shadowOf(comChat).getNextStartedActivityForResult();
            }
            return next;
        });
        // The invite screen is opened by hand with the exact intent that the chat asked for.
        InviteInterviewActivity invite = Chat.open(InviteInterviewActivity.class, toInvite.intent);
        // Waiting for 陈女士 to show makes sure the screen's data is loaded before it is filled in.
        Chat.waitFor(() -> Chat.text(invite.getWindow().getDecorView(), "陈女士"));
        String address = "北京市朝阳区建国路" + tag + "号";
        Chat.type(invite, R.id.et_address, address);
        pick(invite, R.id.tv_time, "time_dialog");
        pick(invite, R.id.tv_hour, "hour_dialog");
        Chat.click(invite, R.id.btn_invite);
        Chat.waitFor(() -> invite.isFinishing() ? true : null);
        // The invite screen's result code and intent are delivered to the chat against the
        // original request, so the chat handles the result as if it had come back on its own.
        shadowOf(comChat).receiveResult(toInvite.intent, shadowOf(invite).getResultCode(), shadowOf(invite).getResultIntent());
        Chat.back(comChat);
        // The address in the company chat shows that the invite row was added.
        assertNotNull(Chat.waitFor(() -> Chat.text(comChat.getWindow().getDecorView(), address)));

        Chat.as(person, false);
        PerChatActivity.gotoPerChatActivity(Chat.open(Activity.class, new Intent()), "201", "陈女士", "粤海软件", "", "101");
        PerChatActivity again = Chat.follow(PerChatActivity.class);
        // The seeker's chat shows the same invite row with the address.
        assertNotNull(Chat.waitFor(() -> Chat.text(again.getWindow().getDecorView(), address)));
    }

    @Test
    public void inviteWithSourceIdOfTheServersSizeShowsItsRow() {
        LoginResult company = Chat.company();
        String tag = String.valueOf(System.nanoTime() % 100000000L);
        // No job is posted here; the invite names posId 3001 directly.
        LoginResult person = Chat.seeker("丁" + tag, 11010100);

        // An invite as the company sends it, its source id as long as the ones the server gives.
        Chat.as(company, true);
        String address = "北京市朝阳区光华路" + tag + "号";
        // The text message is addressed to "per_" plus the seeker's perUserId.
        EMMessage message = EMMessage.createTxtSendMessage("[邀请面试信息]", "per_" + person.getPerUserId());
        EaseProperty invite = new EaseProperty();
        invite.setChatType(5);
        // The sourceId 1439913104412612 is larger than the int maximum of 2147483647, so it can
        // only be held as a long. The start is now plus 86400000 ms, which is one day ahead.
        invite.setExtra("{\"sourceId\":1439913104412612,\"resumeId\":" + person.getPerResumeId() + ",\"perUserId\":" + person.getPerUserId()
                + ",\"posId\":3001,\"posName\":\"Java开发工程师\",\"start\":" + (System.currentTimeMillis() + 86400000L)
                + ",\"interviewAddress\":\"" + address + "\",\"contactPerson\":\"陈女士\",\"contactPhone\":\"\",\"contactMobile\":\"13800000101\",\"inviteType\":3}");
        // The row's data travels in the message's "extra_params" attribute as a JSON object.
        message.setAttribute("extra_params", invite.parseToJsonObject());
        // The message is sent through the IM client while signed in as the company, with no screen
        // involved.
        EMClient.getInstance().chatManager().sendMessage(message);

        Chat.as(person, false);
        PerChatActivity.gotoPerChatActivity(Chat.open(Activity.class, new Intent()), "201", "陈女士", "粤海软件", "", "101");
        PerChatActivity chat = Chat.follow(PerChatActivity.class);
        // The address must show in the seeker's chat, which proves the invite row renders with
        // such a long id.
        assertNotNull(Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), address)));
    }

    /** Opens the field's wheel dialog and takes its choice. */
    private static void pick(InviteInterviewActivity activity, int field, String tag) {
        // Each attempt clicks the field again and looks up the dialog fragment by its tag. It
        // yields null until that fragment has been added.
        DialogFragment dialog = Chat.waitFor(() -> {
            Chat.click(activity, field);
            return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        });
        // The fragment may exist before its Dialog does, so this waits for the Dialog too.
        Dialog shown = Chat.waitFor(dialog::getDialog);
        // The sure button takes the wheel's current choice.
        shown.findViewById(R.id.superWheel_sure).performClick();
        // Running Chat.idle lets the choice reach the field before the next step.
        Chat.idle();
    }
}
