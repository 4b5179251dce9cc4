/*
 * Signs a new person in through Seeker, saves a pick area, opens the job search screen and
 * searches "Java" with the keyboard's search action, then waits until the results list shows a
 * "Java开发工程师" row. A second copy of the screen must show "Java" among the visible views of its
 * history. Typing "Android" there must fill the suggestion list, and a tap on the "Android开发工程师"
 * suggestion must put that text in the box and list that one job only.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job search: a searched word comes back in the history, and a typed word's suggestion searches when tapped. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void searchedWordIsInHistoryAndSuggestionSearches() {
        Seeker.person();
        // Saved before the screen is opened, so the kept area is already in place when the screen
        // starts.
        SPUtils.getInstance().savePickAreaResult(new LocationData("深圳", 14030000, 14030000));
        JobResearchActivity first = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        EditText input = first.findViewById(R.id.job_research_input);
        input.setText("Java");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search
        // key, which Robolectric has no keyboard for.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = first.findViewById(R.id.job_research_result_recycleView);
        // The returned row is not used: the wait is the check that the search results have
        // arrived.
        Screens.waitFor(() -> Rows.showing(results, "Java开发工程师"));

        // Opened again, the search screen lists the word among the history tags.
        JobResearchActivity again = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        View history = again.findViewById(R.id.job_search_history);
        // Rows.find skips views that are not VISIBLE, so a hidden tag reading "Java" would not
        // pass.
        assertNotNull(Screens.waitFor(() -> Rows.find(history, "Java")));

        // Typing suggests the job types named so; a tap on one searches it.
        EditText box = again.findViewById(R.id.job_research_input);
        box.setText("Android");
        RecyclerView suggestions = again.findViewById(R.id.job_research_association);
        // The item count is checked first so that no layout is done while the adapter is still
        // empty; the wait yields the row view that is then clicked.
        View suggestion = Screens.waitFor(() -> suggestions.getAdapter().getItemCount() > 0 ? Rows.showing(suggestions, "Android开发工程师") : null);
        suggestion.performClick();
        RecyclerView found = again.findViewById(R.id.job_research_result_recycleView);
        Screens.waitFor(() -> Rows.showing(found, "Android开发工程师"));
        assertEquals("Android开发工程师", box.getText().toString());
        // Comparing with a one-entry list means the search must return that job and nothing else.
        assertEquals(Arrays.asList("Android开发工程师"), HomeJobListTest.listed(found));
    }
}
