package net.sollavan.zhitong.notice;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.position.JobItemListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 沟通 on a job's detail opens the chat with its recruiter, about that job, where the person may mark the job 不感兴趣. */
@RunWith(RobolectricTestRunner.class)
public class JobChatTest {

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    @Test
    public void chatButtonOpensChatOnTheJob() {
        chatOnJob();
        // the job's detail opened again offers to go on with that chat
        Chat.waitFor(() -> net.sollavan.zhitong.stub.BackendServer.received().stream().anyMatch(c -> c.startsWith("PUT per/chat/conversation/")) ? true : null);
        JobItemListActivity again = Chat.open(JobItemListActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobItemListActivity.class)
                .putExtras(JobItemListActivity.getBundle(new ArrayList<>(Collections.singletonList("3004")), 0, false, true)));
        Chat.waitFor(() -> {
            Button b = again.findViewById(R.id.btn_chat_jobDetailFragment);
            return b != null && "继续沟通".contentEquals(b.getText()) ? b : null;
        });
    }

    @Test
    public void uninterestReasonPickedMarksTheChat() {
        PerChatActivity chat = chatOnJob();
        // the user taps once the chat's information on the job is in (the layout already reads 发简历)
        Chat.waitFor(() -> ((PerChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.flayout_msgList_perChatActivity)).getUninterestedList());
        Chat.click(chat, R.id.view_touchAreaForNoInterest_perChatActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Chat.row(Chat.text(dialog.getWindow().getDecorView(), "离家太远")).performClick();
        dialog.findViewById(R.id.tv_submit_unInterestDialog).performClick();
        assertTrue(Chat.shown(Chat.waitFor(() -> Chat.text(chat.getWindow().getDecorView(), "已标记为：暂不考虑(离家太远)"))));
    }

    @Test
    public void deliveryAfterNewIntentMarksTheChatDelivered() {
        PerChatActivity chat = chatOnJob();
        // the chat's information on the job is in before the new intent, so no late reply undoes the delivery's mark
        Chat.waitFor(() -> ((PerChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.flayout_msgList_perChatActivity)).getUninterestedList());
        Chat.newIntent(chat, new Intent(chat.getIntent()));
        Chat.session(chat);
        Chat.click(chat, R.id.view_touchAreaForDelivery_perChatActivity);
        TextView delivery = chat.findViewById(R.id.tv_topMenuDelivery_perChatActivity);
        Chat.waitFor(() -> "已投递".equals(delivery.getText().toString()) ? true : null);
    }

    @Test
    public void recreatedChatKeepsOneChatThatMarksDelivery() {
        PerChatActivity chat = Chat.recreate(chatOnJob());
        assertEquals(1, chat.getSupportFragmentManager().getFragments().size());
        // the chat's information on the job is in again (it comes once the chat reports its session)
        Chat.waitFor(() -> ((PerChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.flayout_msgList_perChatActivity)).getUninterestedList());
        Chat.click(chat, R.id.view_touchAreaForDelivery_perChatActivity);
        TextView delivery = chat.findViewById(R.id.tv_topMenuDelivery_perChatActivity);
        Chat.waitFor(() -> "已投递".equals(delivery.getText().toString()) ? true : null);
    }

    /** The chat that 沟通一下 on the job's detail opens, once it knows the job (its 发简历 shows). */
    private static PerChatActivity chatOnJob() {
        LoginResult person = Chat.person(String.valueOf(13600000000L + System.nanoTime() % 100000000L));
        Chat.resume(person);
        Chat.as(person, false);
        // the detail pager as a home list row opens it, on the seeded 招聘专员 of 东江电子
        JobItemListActivity detail = Chat.open(JobItemListActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobItemListActivity.class)
                .putExtras(JobItemListActivity.getBundle(new ArrayList<>(Collections.singletonList("3004")), 0, false, true)));
        Button chat = Chat.waitFor(() -> {
            Button b = detail.findViewById(R.id.btn_chat_jobDetailFragment);
            return b != null && "沟通一下".contentEquals(b.getText()) ? b : null;
        });
        chat.performClick();
        PerChatActivity opened = Chat.follow(PerChatActivity.class);
        TextView delivery = opened.findViewById(R.id.tv_topMenuDelivery_perChatActivity);
        Chat.waitFor(() -> "发简历".equals(delivery.getText().toString()) ? true : null);
        return opened;
    }
}
