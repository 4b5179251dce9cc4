/*
 * Checks that a job-seeker whose intention sits in a town sees jobs posted for both that town and
 * its whole city, and that submitting the town pop narrows the list to the town alone. The test
 * posts two jobs under one new company, one at the town's location code and one at the city's,
 * signs in a fresh person with that town intention and then drives the home screen. The finally
 * block ends both postings whether or not the asserts pass, so later tests don't see them.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.PopupWindow;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person home's job list for an intention in a town of 东莞: the list asks for the whole city (14010000), the town pop
 * opens on the intention's town and its submit narrows the list to that town.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTownListTest {

    @Test
    public void townIntentListsItsCityThenTownPopNarrowsToTheTown() {
        String com = Screens.newCompany();
        // nanoTime modulo 10^8 gives at most eight digits; they tag both job names so this run's
        // rows can't be mistaken for rows left by other runs, and they fill the %08d slot of the
        // phone number, e.g. n = 1234 gives 13200001234.
        long n = System.nanoTime() % 100000000;
        String inTown = "南城理货员" + n, inCity = "东莞理货员" + n;
        // Same position type for both jobs; only the location differs (town code vs. city code),
        // and the returned ids are kept for ending the postings in finally.
        int town = Screens.post(com, inTown, "\"posTypeList\":[3101],\"workLocationList\":[14010100]");
        int city = Screens.post(com, inCity, "\"posTypeList\":[3101],\"workLocationList\":[14010000]");
        try {
            // Set before the person signs in, so the app runs as the person side and opens the
            // person home.
            SPUtils.getInstance().saveVersionTypeIsCom(false);
            Screens.person(String.format("132%08d", n), "莞工");
            Seeker.intent("3101", "14010100");
            IndexActivity home = Screens.open(IndexActivity.class, (android.os.Bundle) null);
            // The lambda yields true only once both names are listed, null otherwise; a town
            // intention must pull in the city-wide job as well as the town one.
            Screens.waitFor(() -> {
                List<String> jobs = HomeJobListTest.listed(home.findViewById(R.id.index_layout_recycleView));
                return jobs != null && jobs.contains(inTown) && jobs.contains(inCity) ? true : null;
            });
            // Although the list covers the whole city, the place label still shows the intention's
            // town.
            assertEquals("南城街道", Screens.text(home, R.id.tv_city));

            Rows.click(home.findViewById(R.id.city_layout));
            // Only a showing pop whose content holds R.id.industrial is accepted, so an older
            // popup window can't be taken for the town pop.
            View pop = Screens.waitFor(() -> {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() && p.getContentView().findViewById(R.id.industrial) != null ? p.getContentView() : null;
            });
            Rows.click(pop.findViewById(R.id.submit));
            // After submit the city-wide job has to drop out while the town job stays.
            Screens.waitFor(() -> {
                List<String> jobs = HomeJobListTest.listed(home.findViewById(R.id.index_layout_recycleView));
                return jobs != null && jobs.contains(inTown) && !jobs.contains(inCity) ? true : null;
            });
            assertEquals("南城街道", Screens.text(home, R.id.tv_city));
        } finally {
            Screens.end(com, town);
            Screens.end(com, city);
        }
    }
}
