/*
 * Robolectric tests drive chats between fresh SMS-signed-in job seekers and the seeded company
 * user on one device. They switch sides with Chat.as and open screens through the Chat helper,
 * then check three things: what the screens show, what the backend stub received, and how many
 * messages the IM client keeps. Several tests pin a conversation to a job with a PUT before
 * opening it, then check the chat's position label after new intents or recreation. The private
 * helpers at the end send text, wait for photo bubbles, fake IM connection changes and count the
 * messages kept with a chat user.
 */
package net.sollavan.zhitong.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.im.data.InviteParams;
import net.sollavan.zhitong.im.data.SyncConversationItem;
import net.sollavan.zhitong.im.ui.EaseChatActivity;
import net.sollavan.zhitong.im.ui.EasePerChatActivity;
import net.sollavan.zhitong.im.ui.EaseReportActivity;
import net.sollavan.zhitong.im.widget.EaseChatMessageList;
import net.sollavan.zhitong.im.widget.chatrow.EaseChatRowPhoto;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.position.JobItemListActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chats between a job seeker and the seeded company user (com_201), and the seeker's notices. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Starts the app before each test. Afterwards it closes the opened screens and ends any jobs
     * Chat.post created.
     */
    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    /**
     * Each test instance signs the company in afresh. Chat.company stores that login as the app's
     * company sign-in.
     */
    private final LoginResult company = Chat.company();

    /** The person opens the chat with the company's HR the way the job and contact screens do. */
    private PerChatActivity chatWithCompany(LoginResult person) {
        // The seeker side goes first: this saves the person's login and signs them in to the IM
        // client. A bare Activity then acts as the caller of gotoPerChatActivity. Chat.follow
        // asserts that PerChatActivity was started and opens it.
        Chat.as(person, false);
        Activity jobScreen = Chat.open(Activity.class, new Intent());
        PerChatActivity.gotoPerChatActivity(jobScreen, "201", "陈女士", "粤海软件", "", "101");
        return Chat.follow(PerChatActivity.class);
    }

    /**
     * The text is typed before the click, because with an empty input the send button is GONE (see
     * emptyInputOffersNoSend).
     */
    private void send(Activity chat, String text) {
        Chat.type(chat, R.id.et_content_perChatInputMenu, text);
        Chat.click(chat, R.id.tv_sendMsg_perChatInputMenu);
    }

    @Test
    public void personTextShowsInCompanyConversationAndChat() {
        // Each test uses its own phone number, so each gets its own seeker and conversation with
        // com_201.
        LoginResult person = Chat.person("13912347001");
        PerChatActivity chat = chatWithCompany(person);
        send(chat, "您好，请问职位还招人吗");
        Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "您好，请问职位还招人吗"));

        Chat.as(company, true);
        IndexComActivity home = Chat.open(IndexComActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(2)));
        // The company's conversation list shows the seeker's last message, which is how its row is
        // found.
        View row = Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "您好，请问职位还招人吗"));
        while (row.getId() != R.id.ease_chat_content_layout) row = (View) row.getParent(); // the row's tap area
        row.performClick();
        EaseChatActivity comChat = Chat.follow(EaseChatActivity.class);
        assertNotNull(Chat.waitFor(() -> Chat.text(comChat.getWindow().getDecorView(), "您好，请问职位还招人吗")));
    }

    @Test
    public void positionCardFromJobDetailShowsInCompanyChat() {
        LoginResult person = Chat.person("13912347007");
        Chat.resume(person);
        Chat.as(person, false);
        // The job screen opens on the list holding only job id "3001", starting at index 0.
        JobItemListActivity job = Chat.open(JobItemListActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobItemListActivity.class)
                .putExtras(JobItemListActivity.getBundle(new ArrayList<>(Arrays.asList("3001")), 0, false, false)));
        Chat.waitFor(() -> Chat.text(job.getWindow().getDecorView(), "Java开发工程师"));
        Chat.click(job, R.id.btn_chat_jobDetailFragment);
        // The chat button is expected to send the job card. The wait ends once the IM client keeps
        // at least one message with com_201.
        Chat.waitFor(() -> sentTo("com_201") > 0 ? true : null);
        Chat.as(company, true);
        // The company opens the chat with the seeker directly by the "per_" IM name rather than
        // through its home list.
        EaseChatActivity comChat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1)));
        // Chat.shown requires the card's text to be visibly inside the 1080x1920 window, not just
        // present in the view tree.
        assertTrue(Chat.shown(Chat.waitFor(() -> Chat.text(comChat.getWindow().getDecorView(), "Java开发工程师"))));
    }

    @Test
    public void photoPickedInChatShowsAsPhotoRow() throws Exception {
        LoginResult person = Chat.person("13912347002");
        PerChatActivity chat = chatWithCompany(person);
        // Opening the more panel makes the attach-picture entry appear, which is then found by its
        // text.
        Chat.click(chat, R.id.iv_more_perChatInputMenu);
        Chat.text(chat.getWindow().getDecorView(), chat.getString(R.string.attach_picture)).performClick();
        Chat.idle();

        // The picker request must be a GET_CONTENT intent started for a result.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written to the cache, so the returned Uri points to a file the
            // app can read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // At this point the result is handed back as if the user had picked the file.
        photoInBubble(chat); // the sent bubble
        // The upload must reach the per/chat/message endpoint and carry the IMAGE type.
        assertTrue(BackendServer.received().stream().anyMatch(c -> c.startsWith("POST per/chat/message") && c.contains("IMAGE")));

        Chat.as(company, true);
        EaseChatActivity comChat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1)));
        photoInBubble(comChat); // the received bubble
    }

    /** Waits until the chat's photo row shows the picture cut to its 160x160 bubble. */
    private static void photoInBubble(Activity chat) {
        // Each poll lays the screen out again so the ListView makes its rows. It then scans those
        // rows for a photo row whose bitmap is exactly 160x160. The source image is 40x30, so a
        // match shows the picture was fitted to the bubble rather than shown at its own size.
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        Chat.waitFor(() -> {
            Chat.laidOut(chat.getWindow().getDecorView());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (!(list.getChildAt(i) instanceof EaseChatRowPhoto)) continue;
                Drawable image = ((ImageView) list.getChildAt(i).findViewById(R.id.image)).getDrawable();
                if (image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getWidth() == 160
                        && ((BitmapDrawable) image).getBitmap().getHeight() == 160) return true;
            }
            return null;
        });
    }

    @Test
    public void newIntentForAnotherChatShowsItsPosition() {
        LoginResult person = Chat.person("13912347009");
        Chat.resume(person);
        // Both conversations are pinned before the chat opens: the one with 201 to job 3001, the
        // one with 202 to job 3003.
        Chat.call("PUT", "per/chat/conversation/201_" + person.getPerUserId() + "?posId=3001", "per=" + person.getToken(), null);
        Chat.call("PUT", "per/chat/conversation/202_" + person.getPerUserId() + "?posId=3003", "per=" + person.getToken(), null);
        Chat.as(person, false);
        EasePerChatActivity chat = Chat.open(EasePerChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EasePerChatActivity.class)
                .putExtras(EasePerChatActivity.newBundle("com_201", "陈女士·粤海软件", "", "101")));
        TextView pos = chat.findViewById(R.id.chat_pos);
        // The label shows the job name cut short, here "Java...". The poll waits for the chat's
        // session to come back.
        Chat.waitFor(() -> "Java...".contentEquals(pos.getText()) ? true : null);

        // Chat.newIntent delivers the intent to the chat already open, as when it is started again
        // while on top.
        Chat.newIntent(chat, new Intent(RuntimeEnvironment.getApplication(), EasePerChatActivity.class)
                .putExtras(EasePerChatActivity.newBundle("com_202", "李先生·东江电子", "", "102")));
        // The label must follow the new conversation's job and not keep the first one.
        Chat.waitFor(() -> "销售代表".contentEquals(pos.getText()) ? true : null);
        Chat.click(chat, R.id.chat_pos_layout);
        // Tapping the label must start the job screen with a list holding only the job pinned to
        // the 202 conversation.
        assertEquals(Collections.singletonList("3003"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringArrayListExtra("jobList"));
    }

    @Test
    public void newIntentForAnotherCompanyChatShowsItsPosition() {
        LoginResult first = Chat.person("13912347010"), second = Chat.person("13912347011");
        // The company-side variant: two seekers, each pinned to a different job in their
        // conversation with 201.
        Chat.call("PUT", "per/chat/conversation/201_" + first.getPerUserId() + "?posId=3001", "per=" + first.getToken(), null);
        Chat.call("PUT", "per/chat/conversation/201_" + second.getPerUserId() + "?posId=3002", "per=" + second.getToken(), null);
        Chat.as(company, true);
        EaseChatActivity chat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + first.getPerUserId(), "李明", "", 1)));
        TextView pos = chat.findViewById(R.id.chat_pos);
        Chat.waitFor(() -> "Java...".contentEquals(pos.getText()) ? true : null);

        Chat.newIntent(chat, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + second.getPerUserId(), "王芳", "", 2)));
        // After the new intent the label must show the second seeker's job, "Andr...", instead of
        // the first seeker's.
        Chat.waitFor(() -> "Andr...".contentEquals(pos.getText()) ? true : null);
    }

    @Test
    public void newIntentForAnotherContactShowsThatContact() {
        Chat.as(Chat.person("13912347012"), false);
        // The empty company short name is the first contact's case. The second contact below has
        // one, which must then appear.
        PerChatActivity.gotoPerChatActivity(Chat.open(Activity.class, new Intent()), "201", "陈女士", "", "", "101"); // no company short name
        PerChatActivity chat = Chat.follow(PerChatActivity.class);
        // The chat itself starts the next chat. The started intent is taken from the application
        // and delivered as a new intent, because the chat is on top.
        PerChatActivity.gotoPerChatActivity(chat, "202", "李先生", "东江电子", "", "102");
        Chat.newIntent(chat, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("李先生", ((TextView) chat.findViewById(R.id.fbtv_name_perChatActivity)).getText().toString());
        assertNotNull(Chat.text(chat.getWindow().getDecorView(), "东江电子"));
    }

    @Test
    public void newIntentAfterALinkOpensTheNewChat() {
        Chat.as(Chat.person("13912347013"), false);
        // This chat is opened from a link Uri whose query carries the contact, not from extras.
        // The bundled new intent must still replace it.
        EasePerChatActivity chat = Chat.open(EasePerChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EasePerChatActivity.class)
                .setData(Uri.parse("app://per/chat?comUserId=201&nickName=陈女士&comName=粤海软件&comLogoUrl=&comId=101")));
        Chat.newIntent(chat, new Intent(RuntimeEnvironment.getApplication(), EasePerChatActivity.class)
                .putExtras(EasePerChatActivity.newBundle("com_202", "李先生·东江电子", "", "102")));
        assertEquals("李先生", ((TextView) chat.findViewById(R.id.head_title_content)).getText().toString());
    }

    @Test
    public void newIntentAfterALinkOpensTheNewCompanyChat() {
        LoginResult first = Chat.person("13912347014"), second = Chat.person("13912347015");
        Chat.as(company, true);
        // The company-side link variant names the seeker by chatUserId in the query.
        EaseChatActivity chat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .setData(Uri.parse("app://com/chat?chatUserId=" + first.getPerUserId() + "&chatUserName=李明&chatUserPhoto=")));
        Chat.newIntent(chat, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + second.getPerUserId(), "王芳", "", 2)));
        assertEquals("王芳", ((TextView) chat.findViewById(R.id.ease_chat_head_title_content)).getText().toString());
    }

    @Test
    public void newIntentWithAnInvitationShowsItsPosition() {
        LoginResult first = Chat.person("13912347016"), second = Chat.person("13912347017");
        Chat.as(company, true);
        EaseChatActivity chat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + first.getPerUserId(), "李明", "", 1)));
        // Neither seeker's conversation is pinned here. The job comes only from the InviteParams
        // the new intent carries, so the label must show job 3002 from the invitation.
        SyncConversationItem item = new SyncConversationItem();
        item.setPerUserId(String.valueOf(second.getPerUserId()));
        item.setUserName("王芳");
        InviteParams invite = new InviteParams();
        invite.setChatPosId("3002");
        Bundle extras = EaseChatActivity.newBundle(item);
        extras.putSerializable(EaseChatActivity.BUNDLE_KEY_INVITE_PARAMS, invite);
        Chat.newIntent(chat, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class).putExtras(extras));
        TextView pos = chat.findViewById(R.id.chat_pos);
        Chat.waitFor(() -> "Andr...".contentEquals(pos.getText()) ? true : null);
    }

    @Test
    public void recreatedChatKeepsOneChatThatShowsItsPosition() {
        LoginResult person = Chat.person("13912347018");
        Chat.resume(person);
        Chat.call("PUT", "per/chat/conversation/201_" + person.getPerUserId() + "?posId=3001", "per=" + person.getToken(), null);
        Chat.as(person, false);
        // The chat is recreated straight after opening. Chat.recreate returns the new activity,
        // which must hold one fragment, not a restored one plus a new one.
        EasePerChatActivity chat = Chat.recreate(Chat.open(EasePerChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EasePerChatActivity.class)
                .putExtras(EasePerChatActivity.newBundle("com_201", "陈女士·粤海软件", "", "101"))));
        assertEquals(1, chat.getSupportFragmentManager().getFragments().size());
        TextView pos = chat.findViewById(R.id.chat_pos);
        Chat.waitFor(() -> "Java...".contentEquals(pos.getText()) ? true : null);
    }

    @Test
    public void recreatedCompanyChatKeepsOneChatThatShowsItsPosition() {
        LoginResult person = Chat.person("13912347019");
        Chat.call("PUT", "per/chat/conversation/201_" + person.getPerUserId() + "?posId=3001", "per=" + person.getToken(), null);
        Chat.as(company, true);
        EaseChatActivity chat = Chat.recreate(Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1))));
        assertEquals(1, chat.getSupportFragmentManager().getFragments().size());
        TextView pos = chat.findViewById(R.id.chat_pos);
        Chat.waitFor(() -> "Java...".contentEquals(pos.getText()) ? true : null);
    }

    @Test
    public void emptyInputOffersNoSend() {
        PerChatActivity chat = chatWithCompany(Chat.person("13912347003"));
        // The message count kept with com_201 is taken first, so the test can show that typing and
        // clearing sends nothing.
        int before = sentTo("com_201");
        Chat.type(chat, R.id.et_content_perChatInputMenu, "在吗");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_sendMsg_perChatInputMenu).getVisibility());
        // Clearing the input must switch the send button back to the more icon.
        Chat.type(chat, R.id.et_content_perChatInputMenu, "");

        assertEquals(View.GONE, chat.findViewById(R.id.tv_sendMsg_perChatInputMenu).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_more_perChatInputMenu).getVisibility());
        assertEquals(before, sentTo("com_201"));
    }

    @Test
    public void moreIconFollowsThePanelAfterTyping() {
        PerChatActivity chat = chatWithCompany(Chat.person("13912347008"));
        ImageView more = chat.findViewById(R.id.iv_more_perChatInputMenu);
        // The more panel is opened and then the input is tapped before typing, so the icon has to
        // survive the change of focus.
        Chat.click(chat, R.id.iv_more_perChatInputMenu);
        Chat.click(chat, R.id.et_content_perChatInputMenu);
        Chat.type(chat, R.id.et_content_perChatInputMenu, "在吗");
        Chat.type(chat, R.id.et_content_perChatInputMenu, "");
        Chat.click(chat, R.id.iv_more_perChatInputMenu);

        // Shadows record the resource a drawable came from. After the second tap on more, the icon
        // must be the close-more one.
        assertEquals(R.mipmap.per_chat_inputmenu_close_more_icon, shadowOf(more.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportFromChatSettingsReachesServer() {
        PerChatActivity chat = chatWithCompany(Chat.person("13912347004"));
        Chat.click(chat, R.id.iv_setting_perChatActivity);
        PerChatSettingActivity setting = Chat.follow(PerChatSettingActivity.class);
        // The report entry is a touch area over the settings row, not the row's own text.
        Chat.click(setting, R.id.view_touchAreaForReport_perChatSettingActivity);
        EaseReportActivity report = Chat.follow(EaseReportActivity.class);
        Chat.row(Chat.text(report.getWindow().getDecorView(), "骚扰")).performClick();
        // The title bar's right button submits the report with the picked row.
        Chat.click(report, R.id.head_title_other);

        Chat.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // The feedback body arrives URL-encoded, so it is decoded before looking for the picked
        // reason. On failure, the whole received list serves as the assertion message.
        assertTrue(BackendServer.received().toString(), BackendServer.received().stream().anyMatch(c -> c.startsWith("POST per/feedback") && URLDecoder.decode(c, StandardCharsets.UTF_8).contains("骚扰")));
        assertTrue(report.isFinishing());
    }

    @Test
    public void blockedCompanyMessageIsNotDelivered() {
        LoginResult person = Chat.person("13912347005");
        PerChatActivity chat = chatWithCompany(person);
        Chat.click(chat, R.id.iv_setting_perChatActivity);
        PerChatSettingActivity setting = Chat.follow(PerChatSettingActivity.class);
        // The seeker turns off messages from this company in the chat settings.
        Chat.click(setting, R.id.switch_sendMsg_perChatSettingActivity);
        Chat.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null); // the call runs off the UI thread

        Chat.as(company, true);
        EaseChatActivity comChat = Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "求职者", "", 1)));
        send(comChat, "请来面试");
        // The company's own chat must mark the text as failed.
        assertNotNull(Chat.waitFor(() -> Chat.text(comChat.getWindow().getDecorView(), "发送失败")));

        Chat.as(person, false);
        // Back on the seeker side, the IM client must keep no message from com_201. It may hold no
        // conversation at all, which getConversation reports as null.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("com_201");
        assertTrue(conversation == null || conversation.getAllMessages().isEmpty());
    }

    @Test
    public void interviewNoticeOpensItsDetail() {
        LoginResult person = Chat.person("13912347006");
        Chat.resume(person);
        // The company invites the seeker's resume to an interview for job 3001, starting one day
        // later (86400000 ms is 24 hours). The address checked on the detail screen is set here.
        Chat.call("POST", "com/interview/1/0", "com=" + company.getToken(), "{\"resumeId\":" + person.getPerResumeId()
                + ",\"posId\":3001,\"start\":" + (System.currentTimeMillis() + 86400000L)
                + ",\"interviewAddress\":\"深圳市南山区科技园\",\"contactPerson\":\"陈女士\",\"contactPhone\":\"075512345678\",\"contactMobile\":\"13800000101\"}");

        Chat.as(person, false);
        IndexActivity home = Chat.open(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtras(IndexActivity.newBundle(2)));
        // The interview tab opens the invitation list, whose rows are found by the company name.
        Chat.click(home, R.id.interview_layout);
        View row = Chat.row(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "粤海软件")));
        assertEquals("12000-18000", ((android.widget.TextView) row.findViewById(R.id.recommend_pos_salary)).getText().toString()); // the job is open
        row.performClick();
        InterviewDetailsActivity detail = Chat.follow(InterviewDetailsActivity.class);
        assertNotNull(Chat.waitFor(() -> Chat.text(detail.getWindow().getDecorView(), "深圳市南山区科技园")));
        // The detail screen must also show the company's profile line, not only the address.
        assertNotNull(Chat.text(detail.getWindow().getDecorView(), "民营企业 | 100-499人 | 互联网/IT"));
    }

    @Test
    public void interviewListRefreshedAfterItsLastInviteIsGoneShowsNone() {
        LoginResult person = Chat.person("13912347020");
        Chat.resume(person);
        // The invitation is created as in the test above, but without contact fields.
        Chat.call("POST", "com/interview/1/0", "com=" + company.getToken(), "{\"resumeId\":" + person.getPerResumeId()
                + ",\"posId\":3001,\"start\":" + (System.currentTimeMillis() + 86400000L) + ",\"interviewAddress\":\"深圳市南山区科技园\"}");

        Chat.as(person, false);
        IndexActivity home = Chat.open(IndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtras(IndexActivity.newBundle(2)));
        Chat.click(home, R.id.interview_layout);
        View row = Chat.row(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "粤海软件")));
        // The adapter is kept now so its data can be checked after the refresh, when the row
        // itself may be gone.
        BaseQuickAdapter<?, ?> invites = (BaseQuickAdapter<?, ?>) ((RecyclerView) row.getParent()).getAdapter();

        net.sollavan.zhitong.TestApp.settle(); // the list's loads have come back
        Chat.idle();

        // The invite is deleted on another device; a pull on the list refreshes it.
        String id = com.alibaba.fastjson.JSON.parseObject(Chat.call("GET", "per/invite?pn=1", "per=" + person.getToken(), null))
                .getJSONObject("data").getJSONArray("perInviteList").getJSONObject(0).getString("id");
        // Deleting by id through the API stands in for another device. The id is the first
        // invitation in the seeker's list.
        Chat.call("DELETE", "per/invite/" + id, "per=" + person.getToken(), null);
        // The loop below climbs from the row to the SmartRefreshLayout. It then reads the layout's
        // private listener and calls onRefresh, as a pull would.
        View refresh = row;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "mRefreshListener")).onRefresh((SmartRefreshLayout) refresh);
        // The refreshed list must drop the deleted invitation and end empty.
        Chat.waitFor(() -> invites.getData().isEmpty() ? true : null);
    }

    @Test
    public void offlineSendShowsReconnectPromptAndKeepsTheGreeting() {
        net.sollavan.zhitong.util.SPUtils.getInstance().setSayHi(0); // the day's greeting is due
        promptBesideGreeting(chatWithCompany(Chat.person("13912347021")), "com_201");
    }

    @Test
    public void offlineCompanySendShowsReconnectPromptAndKeepsTheGreeting() {
        LoginResult person = Chat.person("13912347022");
        Chat.as(company, true);
        net.sollavan.zhitong.util.SPUtils.getInstance().setSayHi(0); // the day's greeting is due
        // The company side opens the chat directly, with the greeting due as in the seeker test.
        promptBesideGreeting(Chat.open(EaseChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), EaseChatActivity.class)
                .putExtras(EaseChatActivity.newBundle("per_" + person.getPerUserId(), "李明", "", 1))), "per_" + person.getPerUserId());
    }

    /** A text sent offline in the open chat shows the reconnect prompt beside the greeting, which stays until the chat is left. */
    private void promptBesideGreeting(Activity chat, String user) {
        View screen = chat.getWindow().getDecorView();
        // The greeting prompt must show before the connection drops.
        Chat.waitFor(() -> Chat.text(screen, "设置你的招呼语"));
        connection(false);
        send(chat, "在吗");
        // Sending while disconnected must add the reconnect prompt and leave the greeting prompt
        // in place.
        Chat.waitFor(() -> Chat.text(screen, "当前信号源不稳定"));
        assertNotNull(Chat.text(screen, "设置你的招呼语"));

        connection(true);
        // Once the connection is back, the reconnect prompt must go while the greeting prompt
        // stays.
        Chat.waitFor(() -> Chat.text(screen, "当前信号源不稳定") == null ? true : null);
        assertNotNull(Chat.text(screen, "设置你的招呼语"));
        Chat.closeAll(); // leaving the chat takes the greeting out again
        // After the screens close, the IM client must keep no message with this user: neither the
        // greeting nor the text sent offline.
        Chat.waitFor(() -> sentTo(user) == 0 ? true : null);
    }

    /** The IM connection drops or comes back, as the IM client tells its listeners. */
    private static void connection(boolean up) {
        // The IM client's private listener list is read by reflection, and each listener is called
        // directly instead of dropping a real connection. The idle that follows lets the UI
        // updates they post run.
        for (com.hyphenate.EMConnectionListener l : ReflectionHelpers.<java.util.List<com.hyphenate.EMConnectionListener>>getField(EMClient.getInstance(), "connectionListeners")) {
            if (up) l.onConnected();
            else l.onDisconnected(2);
        }
        Chat.idle();
    }

    /** The messages this device keeps with a chat user. */
    private static int sentTo(String user) {
        // A user with no conversation on this device counts as 0 messages.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(user);
        return conversation == null ? 0 : conversation.getAllMessages().size();
    }
}
