/*
 * Delivers a new person's resume to position 3001, signs in as the company and opens its home on
 * tab 2. It then finds the platform notice row through its title text and waits until the row's
 * content line has loaded. The content must be the new-resume notice and the time must be visible.
 */
package net.sollavan.zhitong.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.login.IndexComActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A resume delivered to the company: the platform notice row heading the company's notice tab shows the latest notice. */
@RunWith(RobolectricTestRunner.class)
public class RecentNoticeTest {

    @Rule
    public final TestRule app = Chat.startAndCleanUp();

    @Test
    public void latestNoticeHeadsCompanyNoticeTab() {
        // Each run gets a fresh 11-digit mobile: for example, nanoTime % 100000000 = 12345678
        // gives 13512345678.
        LoginResult person = Chat.person(String.valueOf(13500000000L + System.nanoTime() % 100000000L));
        Chat.resume(person);
        Chat.call("POST", "per/pos/apply?posId=3001&resumeId=" + person.getPerResumeId(), "per=" + person.getToken(), null);

        Chat.as(Chat.company(), true);
        IndexComActivity home = Chat.open(IndexComActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(2)));
        // Chat.row turns the title text into its whole header row, whose children are read next.
        View header = Chat.row(Chat.waitFor(() -> Chat.text(home.getWindow().getDecorView(), "通通")));
        TextView latest = header.findViewById(R.id.ease_chat_item_content);
        // The content fills in after loading, so it is polled until it is non-empty.
        Chat.waitFor(() -> latest.getText().length() > 0 ? true : null);
        assertEquals("收到新简历", latest.getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ease_chat_item_time).getVisibility());
    }
}
