/*
 * Checks that collecting a recommended resume from its detail puts it on the company's collected
 * list, reached from the mine tab, together with the position it was collected for. The test
 * reuses detailFromCard from RecommendResumeTest and shownNames from BoughtResumeTest, and calls
 * Backend.endPositions after each test.
 */
package net.sollavan.zhitong.talents;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.me.ResumeCollectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Collecting a recommended resume from its detail, and the mine tab's list of collected resumes. */
@RunWith(RobolectricTestRunner.class)
public class ResumeCollectTest {

    @After
    public void tearDown() {
        Backend.endPositions();
    }

    @Test
    public void resumeCollectedFromDetailIsListed() {
        // This class has no setUp, so the test starts the backend and seeds its own company,
        // position and person whose intent matches that position.
        Backend.start();
        String com = Backend.newCompany("col" + System.nanoTime());
        Backend.position(com, "软件测试", 1201, 14030100);
        JSONObject per = Backend.person(Backend.mobile(), "郑收藏", 5);
        Backend.intent(per, 1201, 14030100);

        // The recommended card's "view resume" opens the detail; a resume not delivered nor bought offers collecting.
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        ResumeDetailActivity detail = RecommendResumeTest.detailFromCard(home, "郑收藏");
        View collect = detail.findViewById(R.id.iv_collect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        collect.performClick();
        // The toast is awaited because the collect request answers asynchronously.
        Backend.waitFor(() -> "感兴趣".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);

        // The mine tab's collected resumes list it.
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(3));
        IndexComActivity home2 = Robolectric.buildActivity(IndexComActivity.class, mine).setup().get();
        Backend.<View>waitFor(() -> home2.findViewById(R.id.tv_resume_collect)).performClick();
        // The collected list is built from the intent the click started, as Robolectric does not
        // launch it.
        Intent next = Backend.started(ResumeCollectActivity.class);
        ResumeCollectActivity list = Robolectric.buildActivity(ResumeCollectActivity.class, next).setup().get();
        // Searches the whole window for the name, so the row is found wherever it sits among the
        // list's views.
        Backend.waitFor(() -> BoughtResumeTest.shownNames(list.getWindow().getDecorView()).contains("郑收藏") ? true : null);
        // Its row names the position it was collected for.
        TextView pos = Backend.waitFor(() -> list.findViewById(R.id.tv_pos_name));
        // The position is the one made above, after the 投递职位 prefix.
        assertEquals("投递职位：软件测试", pos.getText().toString());
    }
}
