/*
 * Tests shielding a company under Robolectric against the backend stub. The shield list opens the
 * add screen for a result; the test searches by part of a company name, picks the first result and
 * adds it. It then delivers the add screen's result to the list by hand and waits for the shielded
 * company's name to appear.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shielded companies: a company found by name is added, and the shield list shows it on return. */
@RunWith(RobolectricTestRunner.class)
public class ShieldComTest {

    @Before
    public void setUp() {
        // The server starts before person() signs a person in.
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void companyFoundByNameIsShielded() {
        ShieldComActivity shields = Mine.open(ShieldComActivity.class, null);
        Mine.click(shields, R.id.shield_com_add_layout);
        // Kept so the add screen's result can be delivered as the answer to this request.
        Intent request = shadowOf(shields).peekNextStartedActivity();
        ShieldComAddActivity add = Mine.follow(ShieldComAddActivity.class);

        EditText input = add.findViewById(R.id.shield_com_add_input);
        // The field takes focus before the search action is sent.
        input.requestFocus();
        // Robolectric's activity reports a focused view only when told which one it is.
        shadowOf(add).setCurrentFocus(input);
        // Part of a name; the search is expected to find the full company name asserted at the
        // end.
        input.setText("东江");
        // The keyboard's search action starts the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = add.findViewById(R.id.shield_com_add_list);
        // Waits for the first search result.
        View row = Mine.waitFor(() -> found.getChildCount() > 0 ? found.getChildAt(0) : null);
        row.performClick();
        // Lets the work posted by the row's click run before adding.
        Mine.idle();
        Mine.click(add, R.id.shield_com_add);
        // Waits until the add screen finishes, when its result is set.
        Mine.waitFor(() -> add.isFinishing() ? true : null);

        // Robolectric does not pass the result back on its own, so it is handed to the list here.
        shadowOf(shields).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = shields.findViewById(R.id.shield_com_recycleView);
        // Polls until the list shows a company name view.
        TextView name = Mine.waitFor(() -> list.findViewById(R.id.shield_com_list_com_name));
        assertEquals("东江电子制造有限公司", name.getText().toString());
    }
}
