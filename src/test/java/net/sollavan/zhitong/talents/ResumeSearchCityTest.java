/*
 * Checks that picking a city in the resume search's city pop, or a district in its area pop, sends
 * a new search and narrows the shown resumes to the person wanting that place. Each test seeds
 * persons with and without a matching intent, opens the search through
 * ResumeSearchFilterTest.openSearch, and counts search requests before and after the pick, so the
 * rows read come from the new answer. pop lays out the latest popup so its rows exist as views;
 * withText and clickable find a row by its text and the view that takes the click.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The resume search's place pickers: the city pop lists the seed's cities by letter, the district pop the picked city's districts. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSearchCityTest {

    @Test
    public void cityPickedInCityPopNarrowsTheSearch() {
        Backend.start();
        Backend.company();
        // This person gets no intent; the test expects it gone once the city is picked.
        Backend.person(Backend.mobile(), "卫深居", 5);
        JSONObject wantsGuangzhou = Backend.person(Backend.mobile(), "韩向穗", 5);
        Backend.intent(wantsGuangzhou, 1100, 14020100);
        // Shanghai first: neither lives or wants to work there.
        Backend.pickedCity("上海市", 31010000);
        // The first search's answer must land before the pick, or it could replace the narrowed
        // rows.
        long opened = ResumeSearchFilterTest.searches();
        ResumeSearchActivity search = ResumeSearchFilterTest.openSearch();
        Backend.waitFor(() -> ResumeSearchFilterTest.searches() > opened ? true : null);

        search.findViewById(R.id.ll_locate).performClick();
        View content = pop(R.id.resume_pick_city_recycleView);
        // The city under its letter (G), after the hot cities' row.
        List<View> guangzhou = Backend.waitFor(() -> {
            // The city shows once in the hot row and again under its letter; more than one match
            // means the lettered entry is bound too.
            List<View> found = withText(content, "广州市");
            return found.size() > 1 ? found : null;
        });
        long before = ResumeSearchFilterTest.searches();
        // withText walks children in order, so the last match is the lettered entry, and clickable
        // climbs to the view holding the listener.
        clickable(guangzhou.get(guangzhou.size() - 1)).performClick();

        // A new search request proves the pick took effect before the rows are checked.
        Backend.waitFor(() -> ResumeSearchFilterTest.searches() > before ? true : null);
        Backend.waitFor(() -> shown(search).contains("韩向穗") && !shown(search).contains("卫深居") ? true : null);
        assertEquals("广州市", ((TextView) search.findViewById(R.id.tv_locate)).getText().toString());
    }

    @Test
    public void districtPickedInAreaPopNarrowsTheSearch() {
        Backend.start();
        Backend.company();
        JSONObject tianhe = Backend.person(Backend.mobile(), "褚天河", 5);
        Backend.intent(tianhe, 1100, 14020100);
        JSONObject yuexiu = Backend.person(Backend.mobile(), "许越秀", 5);
        Backend.intent(yuexiu, 1100, 14020200);
        Backend.pickedCity("广州市", 14020000);
        ResumeSearchActivity search = ResumeSearchFilterTest.openSearch();
        // Before any district is picked, both persons are expected to show.
        Backend.waitFor(() -> shown(search).contains("褚天河") && shown(search).contains("许越秀") ? true : null);

        search.findViewById(R.id.ll_district).performClick();
        View content = pop(R.id.filter_address_area);
        // Returns the first matching text view once the pop has bound the district rows.
        View row = Backend.waitFor(() -> withText(content, "越秀区").isEmpty() ? null : withText(content, "越秀区").get(0));
        // Exactly one 天河区 entry is required, unlike the city pop where a city appears twice.
        assertEquals(1, withText(content, "天河区").size());
        long before = ResumeSearchFilterTest.searches();
        clickable(row).performClick();

        Backend.waitFor(() -> ResumeSearchFilterTest.searches() > before ? true : null);
        Backend.waitFor(() -> shown(search).contains("许越秀") && !shown(search).contains("褚天河") ? true : null);
        assertEquals("越秀区", ((TextView) search.findViewById(R.id.tv_district)).getText().toString());
    }

    private static List<String> shown(ResumeSearchActivity search) {
        return BoughtResumeTest.shownNames(search.findViewById(R.id.recycleview_talents));
    }

    /** The latest pop once it shows the view of this id, laid out as the screen would. */
    private static View pop(int id) {
        return Backend.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Null while no pop shows or while the latest pop is another one, so the city and area
            // pops are told apart by the id.
            if (p == null || !p.isShowing() || p.getContentView().findViewById(id) == null) return null;
            // Tall enough that every letter's row is bound.
            View content = p.getContentView();
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 8000);
            return content;
        });
    }

    private static List<View> withText(View v, String text) {
        List<View> found = new ArrayList<>();
        // contentEquals compares the characters, whatever CharSequence type the TextView holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        // Recurses into every child, so matches come back in depth-first, child-order sequence.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(withText(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
