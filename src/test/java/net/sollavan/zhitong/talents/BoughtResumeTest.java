/*
 * Each scenario is set up on the backend through Backend helpers: a freshly named company, a
 * posted position and a person's resume, with matching intent and paid points where needed. The
 * company screens are then driven to a resume's detail page or to the resume tab's bought list.
 * Checks combine the shown phone number, the point dialog's words and BackendServer.received(),
 * read from an index taken before a tap. Backend.waitFor polls its supplier until it returns
 * non-null. rowOf and shownNames walk the view tree recursively and are also used by
 * ReceivedByPositionTest.
 */
package net.sollavan.zhitong.talents;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.TalentsItem;
import net.sollavan.zhitong.login.IndexComActivity;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

/** Buying a recommended resume's contact with the company's points, and the resume tab's bought list. */
@RunWith(RobolectricTestRunner.class)
public class BoughtResumeTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so posted positions are ended even when an
        // assertion throws.
        Backend.endPositions();
    }

    @Test
    public void contactBoughtWithPointsShowsAndIsListedAsBought() {
        Backend.start();
        // A nanoTime suffix keeps the username distinct from companies registered by earlier
        // tests.
        String com = Backend.newCompany("buy" + System.nanoTime());
        Backend.position(com, "前端开发", 1103, 14030100);
        // The number is kept to compare with what the detail screen shows before and after buying.
        String mobile = Backend.mobile();
        JSONObject per = Backend.person(mobile, "冯已购", 5);
        // Gives the resume the same job type and place as the posted position, the match under
        // which its card is expected on the home screen.
        Backend.intent(per, 1103, 14030100);
        Backend.paidPoints(com, "resumeView", 321); // ten resume points

        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        ResumeDetailActivity detail = RecommendResumeTest.detailFromCard(home, "冯已购");
        TextView shown = detail.findViewById(R.id.tv_mobile);
        // Before anything is bought, the shown text must not be the full number.
        assertFalse(mobile.equals(shown.getText().toString()));

        // Viewing the contact asks to spend one of the ten points; confirmed, the number shows.
        detail.findViewById(R.id.tv_view_contact_info).performClick();
        // confirm polls until the latest showing dialog's combined text contains these words.
        Dialog ask = confirm("还剩10点");
        ask.findViewById(R.id.dialog_positive).performClick();
        // The number appears only after the purchase answer arrives, so it is polled for.
        Backend.waitFor(() -> mobile.equals(shown.getText().toString()) ? true : null);

        // The resume tab's bought list holds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        // newBundle(1) opens the home screen on the resume tab, as in ReceivedByPositionTest.
        IndexComActivity resumes = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        // The bought filter button may appear only after the tab loads, so it is waited for before
        // the click.
        Backend.<View>waitFor(() -> resumes.findViewById(R.id.rb_bought)).performClick();
        // shownNames reads adapter data, so the name is found even when its row is not laid out.
        Backend.waitFor(() -> shownNames(resumes.getWindow().getDecorView()).contains("冯已购") ? true : null);
    }

    @Test
    public void contactNotShownWithoutPaidPoints() {
        Backend.start();
        String com = Backend.newCompany("nopay" + System.nanoTime());
        Backend.position(com, "前端开发", 1103, 14030100);
        String mobile = Backend.mobile();
        JSONObject per = Backend.person(mobile, "褚未购", 5);
        Backend.intent(per, 1103, 14030100);

        IndexComActivity home = Robolectric.buildActivity(IndexComActivity.class).setup().get();
        ResumeDetailActivity detail = RecommendResumeTest.detailFromCard(home, "褚未购");
        // Only requests logged after this index are examined below.
        int before = BackendServer.received().size();

        // With no paid order the company has no point: the dialog only tells so and nothing is bought.
        detail.findViewById(R.id.tv_view_contact_info).performClick();
        confirm("无法查看").findViewById(R.id.dialog_positive).performClick();
        Backend.waitFor(() -> true);
        // None of the requests sent after the tap may be a contact purchase.
        for (String call : BackendServer.received().subList(before, BackendServer.received().size())) {
            assertFalse(call, call.startsWith("POST com/resume/contact"));
        }
        assertFalse(mobile.equals(((TextView) detail.findViewById(R.id.tv_mobile)).getText().toString()));
    }

    @Test
    public void rejectingBoughtResumeMarksItInappropriate() {
        Backend.start();
        String com = Backend.newCompany("rej" + System.nanoTime());
        Backend.position(com, "前端开发", 1103, 14030100);
        JSONObject per = Backend.person(Backend.mobile(), "卫不合适", 5);
        Backend.paidPoints(com, "resumeView", 321);
        // The contact is bought straight through the API, so the resume is already on the bought
        // list when the screen opens.
        Backend.call("POST", "com/resume/contact", com, "{\"resumeIds\":[" + per.getIntValue("resumeId") + "]}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexComActivity.class).putExtras(IndexComActivity.newBundle(1));
        IndexComActivity resumes = Robolectric.buildActivity(IndexComActivity.class, intent).setup().get();
        Backend.<View>waitFor(() -> resumes.findViewById(R.id.rb_bought)).performClick();
        // rowOf returns the row view itself, so the button inside it can be clicked.
        View row = Backend.waitFor(() -> rowOf(resumes.getWindow().getDecorView(), "卫不合适"));

        // 不合适 on the bought resume's row marks it inappropriate (deal type 3).
        int before = BackendServer.received().size();
        row.findViewById(R.id.tv_inappropriate).performClick();
        // Polls the request log until a state request carries both dealType 3 and this resume's
        // id.
        Backend.waitFor(() -> {
            for (String call : BackendServer.received().subList(before, BackendServer.received().size())) {
                if (call.startsWith("POST com/resume/state") && call.contains("\"dealType\":3")
                        && call.contains("\"resumeId\":" + per.getIntValue("resumeId"))) return true;
            }
            return null;
        });
    }

    /** The shown resume row under the view whose name is this. */
    static View rowOf(View v, String name) {
        // Only shown RecyclerViews are searched, so lists on hidden tabs are skipped; only
        // laid-out children are checked, so a row scrolled out of view is not found.
        if (v instanceof RecyclerView && v.isShown()) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                TextView n = ((RecyclerView) v).getChildAt(i).findViewById(R.id.tv_name);
                if (n != null && name.equals(n.getText().toString())) return ((RecyclerView) v).getChildAt(i);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) v).getChildAt(i), name);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The shown point dialog, once its words hold the text. */
    private static Dialog confirm(String words) {
        return Backend.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Stays null until the latest dialog is showing and its text holds the words.
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(words) ? d : null;
        });
    }

    private static String texts(View v) {
        // A TextView gives its own text, and a group joins its children's texts with a '|' after
        // each; for example, a group of "a" and "b" gives "a|b|". Any other view gives an empty
        // string.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    /** The names in the shown resume lists under the view. */
    static List<String> shownNames(View v) {
        List<String> names = new ArrayList<>();
        // Only BaseQuickAdapter lists are read, and any item that is not a TalentsItem is skipped.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                if (item instanceof TalentsItem) names.add(((TalentsItem) item).getUserName());
            }
        } else if (v instanceof ViewGroup) {
            // Names from nested lists are concatenated in tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) names.addAll(shownNames(((ViewGroup) v).getChildAt(i)));
        }
        return names;
    }
}
