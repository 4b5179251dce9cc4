package net.sollavan.zhitong.talents;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexComActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The received resumes narrowed to one position through the filter bar's position pop. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedByPositionTest {

    @After
    public void tearDown() {
        Backend.endPositions();
    }

    @Test
    public void pickedPositionKeepsItsDeliveries() {
        Backend.start();
        String com = Backend.newCompany("recv" + System.nanoTime());
        int dev = Backend.position(com, "Java开发", 1101, 14030100);
        int sales = Backend.position(com, "销售代表", 2101, 14010100);
        JSONObject a = Backend.person(Backend.mobile(), "施开发", 5);
        Backend.call("POST", "per/pos/apply?posId=" + dev + "&resumeId=" + a.getIntValue("resumeId"), a.getString("cookie"), null);
        JSONObject b = Backend.person(Backend.mobile(), "孔销售", 4);
        Backend.call("POST", "per/pos/apply?posId=" + sales + "&resumeId=" + b.getIntValue("resumeId"), b.getString("cookie"), null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        View root = home.getWindow().getDecorView();
        Backend.waitFor(() -> BoughtResumeTest.shownNames(root).containsAll(java.util.Arrays.asList("施开发", "孔销售")) ? true : null);

        // The position pop lists the open positions after 不限; 销售代表 is picked.
        home.findViewById(R.id.ll_pos).performClick();
        View row = Backend.waitFor(() -> {
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView rows = pop == null || !pop.isShowing() ? null : ResumeSearchFilterTest.layout(pop).findViewById(R.id.recycleView);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.tv_content);
                if (name != null && name.getText().toString().startsWith("销售代表")) return name;
            }
            return null;
        });
        row.performClick();

        Backend.waitFor(() -> {
            List<String> n = BoughtResumeTest.shownNames(root);
            return n.contains("孔销售") && !n.contains("施开发") ? n : null;
        });
    }
}
