/*
 * Checks the town pop on the person home screen against jobs posted on the test backend. Each test
 * registers a company, posts jobs with different work locations and creates a job seeker whose
 * resume and intent point at one city. It saves that login in SPUtils and opens IndexActivity. It
 * opens the pop, reads its lists after laying them out by hand, and picks towns, industrial areas
 * or another city. It then waits for the home job list to keep some posts and drop others. The
 * finally blocks end the posted jobs through com/pos/end, so later runs do not see them.
 */
package net.sollavan.zhitong.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The person home's town pop: the picked city's towns, its industrial areas by town, the city pop that changes its city, and a pick that narrows the job list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTownPopTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void industrialAreaPickNarrowsHomeJobsToItsTown() {
        // One n serves the company, its mobile and the seeker's mobile; "137%08d" pads it to
        // eleven digits, for example 4321 gives "13700004321".
        long n = System.nanoTime() % 100000000;
        String com = Drive.company("town" + n, "pw123456", String.format("137%08d", n));
        // post returns the new job's id, which the finally block needs to end it.
        int pudong = post(com, "浦东质检员", 31010100);
        int minhang = post(com, "闵行装配工", 31010200);
        try {
            IndexActivity home = seekerHome(n, "沪上人", 31010100, "31010000");
            RecyclerView list = Drive.waitFor(() -> home.findViewById(R.id.index_layout_recycleView));
            // Both posts must show before any pick, so that a later absence can only come from the
            // filter.
            Drive.waitFor(() -> jobs(list).contains("浦东质检员") && jobs(list).contains("闵行装配工") ? true : null);

            Drive.click(home, R.id.city_layout);
            // The town pop is told from other pops by its industrial button.
            View pop = Drive.waitFor(() -> {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.industrial) != null ? p.getContentView() : null;
            });
            // The towns of the intent's city.
            assertEquals(List.of("全上海市", "浦东新区", "闵行区"), texts(pop, R.id.area_list));

            // Its industrial areas: the towns that hold them, then a town's areas.
            click(pop, R.id.industrial);
            // In industrial-area mode the first row changes from the whole-city entry to the
            // city's name.
            assertEquals(List.of("上海市", "浦东新区", "闵行区"), texts(pop, R.id.area_list));
            click(row(pop, R.id.area_list, "浦东新区"));
            assertEquals(List.of("张江高科技园区", "金桥出口加工区"), texts(pop, R.id.industrial_area));
            click(row(pop, R.id.industrial_area, "张江高科技园区"));
            // After one area is picked, the industrial button shows that count: "工业区·1".
            assertEquals("工业区·1", ((TextView) pop.findViewById(R.id.industrial)).getText().toString());

            click(pop, R.id.submit);
            // Only the post whose location falls in the picked town may remain.
            Drive.waitFor(() -> jobs(list).contains("浦东质检员") && !jobs(list).contains("闵行装配工") ? true : null);
            assertEquals("浦东新区", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so both posts are ended either way.
            Drive.call("PUT", "com/pos/end", com, "{\"posIds\":[" + pudong + "," + minhang + "]}");
        }
    }

    @Test
    public void cityPopPickThenTownPickNarrowsHomeJobs() {
        long n = System.nanoTime() % 100000000;
        String com = Drive.company("gd" + n, "pw123456", String.format("137%08d", n));
        int nancheng = post(com, "南城仓管员", 14010100);
        int nanshan = post(com, "南山测试员", 14030100);
        int futian = post(com, "福田测试员", 14030200);
        try {
            IndexActivity home = seekerHome(n, "莞人", 14010100, "14010000");
            RecyclerView list = Drive.waitFor(() -> home.findViewById(R.id.index_layout_recycleView));
            // At first the list holds the intent city's post but not the post in another city.
            Drive.waitFor(() -> jobs(list).contains("南城仓管员") && !jobs(list).contains("南山测试员") ? true : null);

            Drive.click(home, R.id.city_layout);
            View town = pop(R.id.industrial);
            assertEquals(List.of("全东莞市", "南城街道"), texts(town, R.id.area_list));

            // The city pop: 深圳 from the common cities, 东莞 (the intent's) dropped under 广东省.
            click(town, R.id.select_city);
            // The city pop is the one that holds the tag flow; the town pop stays open beneath it
            // and is read again afterwards.
            View city = pop(R.id.tag_flow);
            click(tag(city, "深圳市"));
            click(row(city, R.id.province_list, "广东省"));
            click(tag(city, "东莞市"));
            click(city, R.id.submit);

            // After the city pop is confirmed, the town list shows the new city's towns with its
            // whole-city row first.
            assertEquals(List.of("全深圳市", "南山区", "福田区"), texts(town, R.id.area_list));
            click(row(town, R.id.area_list, "南山区"));
            click(town, R.id.submit);
            // Narrowing to one town must drop both the sibling town's post and the earlier city's
            // post.
            Drive.waitFor(() -> jobs(list).contains("南山测试员") && !jobs(list).contains("福田测试员") && !jobs(list).contains("南城仓管员") ? true : null);
            assertEquals("南山区", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        } finally {
            Drive.call("PUT", "com/pos/end", com, "{\"posIds\":[" + nancheng + "," + nanshan + "," + futian + "]}");
        }
    }

    /** The content of the latest shown pop that holds this view. */
    private static View pop(int id) {
        // Only the latest popup window is checked, so a pop stays hidden from this search once a
        // newer one shows.
        return Drive.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null ? p.getContentView() : null;
        });
    }

    private static View tag(View pop, String text) {
        // Tags are matched by the text of their item view; the pop is laid out first so the tags
        // have been added.
        ViewGroup tags = layout(pop).findViewById(R.id.tag_flow);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (text.equals(((TextView) tags.getChildAt(i).findViewById(R.id.layout_pick_item)).getText().toString())) return tags.getChildAt(i);
        }
        // No tag with that text means the city is not offered in the pop.
        throw new AssertionError("no city " + text);
    }

    private static int post(String cookie, String name, int place) {
        // Posts one job at a single work location and returns the first id in the answer's
        // succPosIds.
        return data(Drive.call("POST", "com/pos", cookie, "{\"posName\":\"" + name + "\",\"posTypeList\":[1101],\"workLocationList\":["
                + place + "],\"reqDegree\":4}")).getJSONArray("succPosIds").getIntValue(0);
    }

    private static JSONObject data(String body) {
        return JSON.parseObject(body).getJSONObject("data");
    }

    private static List<String> jobs(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Empty until the list has an adapter; after that every item is read as a RecommendJobItem
        // from the BaseQuickAdapter's data.
        if (list.getAdapter() == null) return names;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((RecommendJobItem) item).getPosName());
        return names;
    }

    /** The pop laid out as the screen would, so that its lists bind their rows. */
    private static View layout(View pop) {
        // Idles first so pending list updates land before measuring; the exact 1080 by 1920 size
        // makes the lists bind their rows.
        Drive.idle();
        pop.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 1080, 1920);
        return pop;
    }

    /** The texts that a list of the pop shows, one a row. */
    private static List<String> texts(View pop, int listId) {
        ViewGroup rows = layout(pop).findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Only the rows that are child views count, so rows beyond the laid-out height would be
        // missing.
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        return texts;
    }

    private static View row(View pop, int listId, String text) {
        ViewGroup rows = layout(pop).findViewById(listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString())) return rows.getChildAt(i);
        }
        // The error lists the rows that are shown, to make a missing row easy to see.
        throw new AssertionError("no row " + text + " in " + texts(pop, listId));
    }

    private static void click(View pop, int id) {
        // The pop is laid out again before each lookup, because an earlier click may have changed
        // its lists.
        click(layout(pop).findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        Drive.idle();
    }

    /** A person signed up by SMS with a resume living at location and an intent for city, on the person home. */
    private static IndexActivity seekerHome(long n, String name, int location, String city) {
        // The seeker's mobile uses the same n as the company with a "138" prefix, so the two never
        // share a number.
        String mobile = String.format("138%08d", n);
        Drive.call("GET", "verify/dynamic/login?mobile=" + mobile);
        // Signs in by SMS straight on the backend, and keeps the login result to save for the app.
        LoginResult login = JSON.parseObject(Drive.call("POST", "session/per/dynamic?mobile=" + mobile + "&dynamicCode="
                + BackendServer.smsCode(mobile))).getJSONObject("data").toJavaObject(LoginResult.class);
        String per = "per=" + login.getToken();
        // The returned resumeId is needed for the intent path that follows.
        int resumeId = data(Drive.call("POST", "per/resume/basicInfo", per, "{\"userName\":\"" + name + "\",\"sex\":1,\"location\":" + location + "}"))
                .getIntValue("resumeId");
        Drive.call("POST", "per/resume/" + resumeId + "/intentInfoV2", per,
                "{\"jobCode\":\"1100\",\"jobLocation\":\"" + city + "\",\"jobTypeArr\":[1],\"salary\":3}");
        // Saving the login makes IndexActivity open as this person, with the intent city set
        // above.
        SPUtils.getInstance().saveLoginResult(login);
        return Drive.open(IndexActivity.class);
    }
}
