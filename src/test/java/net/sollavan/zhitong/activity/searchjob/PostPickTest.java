/*
 * Drives the Post screen under Robolectric with a Main object whose four lists form two groups of
 * two sub posts, set on HQCHApplication.main before the screen is built. open leaves group 0
 * expanded, and expandOnly swaps which group is open. tap clicks a row by its flat position, which
 * counts group headers and the children of open groups. row maps that position to the child view
 * on screen. Each helper runs the main looper afterwards so the list has laid out its rows before
 * the next step reads them.
 */
package net.sollavan.zhitong.activity.searchjob;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import net.sollavan.zhitong.HQCHApplication;
import net.sollavan.zhitong.Main;
import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sub post picker: group 01 has 技术一 and 技术二, group 02 has 销售一 and 销售二. */
@RunWith(RobolectricTestRunner.class)
public class PostPickTest {

    @Test
    public void anotherGroupOpenedAfterACollapseShowsItsOwnNames() {
        Post post = open();
        ExpandableListView elv = post.findViewById(R.id.post_elv);
        expandOnly(elv, 0, 1);
        // With only group 1 open, row 0 is group 0's header, row 1 is group 1's header, and rows 2
        // and 3 are its children. These reused rows must show the sales names.
        assertEquals("销售一", ((TextView) row(elv, 2).findViewById(R.id.post_child_tv)).getText().toString());
        assertEquals("销售二", ((TextView) row(elv, 3).findViewById(R.id.post_child_tv)).getText().toString());
    }

    @Test
    public void aPickTappedAgainAfterItsGroupWasReopenedIsDropped() {
        Post post = open();
        ExpandableListView elv = post.findViewById(R.id.post_elv);
        // Group 0 is open, so row 1 is 技术一.
        tap(elv, 1);
        expandOnly(elv, 0, 1);
        // With group 1 now open, row 2 is 销售一.
        tap(elv, 2);
        expandOnly(elv, 1, 0);
        // Back on group 0, row 1 is 技术一 again; tapping it a second time removes that pick and
        // leaves only 销售一.
        tap(elv, 1);
        // The counter shows a single pick, so the first 技术一 is no longer counted.
        assertEquals("1/5", ((TextView) post.findViewById(R.id.post_rate_tv)).getText().toString());
        post.findViewById(R.id.top_menu_right_ll).performClick();
        assertEquals("销售一", shadowOf(post).getResultIntent().getStringExtra("post"));
    }

    private static void tap(ExpandableListView elv, int flatPosition) {
        // Passes the list's own id for that position, as a real tap would report it.
        elv.performItemClick(row(elv, flatPosition), flatPosition, elv.getItemIdAtPosition(flatPosition));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Post open() {
        Main main = new Main();
        main.postCodeList = new ArrayList<>(Arrays.asList("0100", "0200"));
        main.postNameList = new ArrayList<>(Arrays.asList("技术", "销售"));
        main.sePostCodeList = new ArrayList<>(Arrays.asList("0101", "0102", "0201", "0202"));
        main.sePostNameList = new ArrayList<>(Arrays.asList("技术一", "技术二", "销售一", "销售二"));
        HQCHApplication.main = main;
        Post post = Robolectric.buildActivity(Post.class).setup().get();
        ExpandableListView elv = post.findViewById(R.id.post_elv);
        elv.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        return post;
    }

    /** Collapses group from and expands group to, so to's rows are the ones from gave back. */
    private static void expandOnly(ExpandableListView elv, int from, int to) {
        elv.collapseGroup(from);
        elv.expandGroup(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ExpandableListView elv, int flatPosition) {
        // getChildAt counts only the views on screen, so the flat position is shifted by the first
        // visible one.
        return elv.getChildAt(flatPosition - elv.getFirstVisiblePosition());
    }
}
