/*
 * Posts a job as a company through the four post steps, then searches for it as a new person with
 * a salary filter and opens its detail. Each step's view is the visible fragment tagged "0" to
 * "3". Wheel dialogs are confirmed on what they offer, and sub-screens are opened from the next
 * recorded start of their class and their result handed back with receiveResult. The person side
 * searches in the city saved in setUp, then checks that the salary filter keeps the posted job and
 * drops the seeded one, and that the detail shows the posted fields.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.wheel.data.source.LocationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A job a company posts through its post screens is found by a person's keyword search with a salary filter. */
@RunWith(RobolectricTestRunner.class)
public class PostedJobSearchTest {

    /**
     * The posted job's name; it contains the seeded job's name, so one keyword search finds both.
     */
    private static final String NAME = "校园招聘专员";

    @Before
    public void setUp() {
        SPUtils.getInstance().saveIsShowAgreementTip(false);
        // The picked city the search is limited to.
        SPUtils.getInstance().savePickAreaResult(new LocationData("广州", 14020000, 14020000));
    }

    @Test
    public void postedJobIsFoundWithSalaryFilterAndOpensItsDetail() {
        // nanoTime makes the duty text unique to this run, so finding it on the detail proves the
        // detail is this run's job.
        String duty = "负责校园招聘的组织与宣讲，编号" + System.nanoTime() + "。";
        Screens.company("yuehai", "yuehai123");
        PostJobActivity post = Screens.open(PostJobActivity.class, (android.os.Bundle) null);

        // Step 1: name, department, the job type the screen guesses from the name, work address, salary, head count.
        View base = step(post, "0");
        type(base, R.id.et_pos_name, NAME);
        type(base, R.id.et_number, "2");
        click(base, R.id.ll_department);
        // Confirms the department wheel on whatever it offers first.
        confirmWheel(post, "pos_dialog");
        click(base, R.id.ll_pos_type);
        // Picks the first guessed job type that shows the seeded job's name, once the guesses list
        // has it.
        result(post, PosTypeSelectActivity.class, types -> {
            RecyclerView guesses = types.findViewById(R.id.rv_pos_type_recommend);
            Screens.waitFor(() -> row(guesses, "招聘专员")).performClick();
        });
        click(base, R.id.ll_work_address);
        result(post, WorkAddressActivity.class, address -> {
            // Locating opens the city wheel, which is confirmed on its first choices before the
            // street is typed and the address confirmed.
            address.findViewById(R.id.rl_locate).performClick();
            confirmWheel(address, "city_select_dialog"); // 广东省, 广州市, its first district
            ((EditText) address.findViewById(R.id.et_address)).setText("天河路");
            address.findViewById(R.id.head_title_other).performClick();
        });
        click(base, R.id.ll_salary);
        confirmWheel(post, "salary_dialog"); // the offered 2千-3千 a month
        // The confirmed salary shows in short form on the form.
        assertEquals("2-3千/月", ((TextView) base.findViewById(R.id.tv_salary)).getText().toString());
        click(base, R.id.btn_next_step);

        // Step 2: the description; step 3: a highlight; step 4: contacts (the chat contact is the signed-in user).
        View demand = step(post, "1");
        click(demand, R.id.ll_description);
        result(post, DescriptionActivity.class, d -> {
            ((EditText) d.findViewById(R.id.et_description)).setText(duty);
            d.findViewById(R.id.head_title_other).performClick();
        });
        click(demand, R.id.btn_next_step);
        View highlights = step(post, "2");
        ((ViewGroup) highlights.findViewById(R.id.flowLayout_social_security)).getChildAt(0).performClick(); // 五险一金
        click(highlights, R.id.btn_next_step);
        View contacts = step(post, "3");
        // The chat contact is filled in by the screen; the wait is for any text in that field.
        Screens.waitFor(() -> ((TextView) contacts.findViewById(R.id.tv_chat_com_user)).length() > 0 ? true : null);
        type(contacts, R.id.et_contacts, "陈女士");
        type(contacts, R.id.et_email, "hr@yuehai.test");
        click(contacts, R.id.ll_contact_number);
        result(post, InputContactNumberActivity.class, n -> {
            ((EditText) n.findViewById(R.id.et_mobile)).setText("13800138000");
            n.findViewById(R.id.head_title_other).performClick();
        });
        click(contacts, R.id.btn_submit);
        // Submitting finishes the post screen; that is the sign the job was sent.
        Screens.waitFor(() -> post.isFinishing() ? true : null);

        // A person searches the keyword: the posted job and the seeded one of the picked city are listed.
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        // A fresh person per run: 139 plus nanoTime modulo 10^8, zero-padded to eight digits; for
        // example 1234567 gives 13901234567.
        Screens.person("139" + String.format("%08d", System.nanoTime() % 100000000L), "王五");
        JobResearchActivity search = Screens.open(JobResearchActivity.class, (android.os.Bundle) null);
        EditText input = search.findViewById(R.id.job_research_input);
        input.setText("招聘专员");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.job_research_result_recycleView);
        // Both names must be listed before the filter is applied.
        Screens.waitFor(() -> listed(list).contains(NAME) && listed(list).contains("招聘专员") ? true : null);

        // The filter "3k以下" keeps the posted job (2000-3000) and drops the seeded one (4500-6000).
        search.findViewById(R.id.search_btn_layout).performClick();
        PopupWindow pop = Screens.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.filter_con_payRoll) != null ? p : null;
        });
        ((ViewGroup) pop.getContentView().findViewById(R.id.filter_con_payRoll)).getChildAt(1).performClick();
        pop.getContentView().findViewById(R.id.filter_con_sure).performClick();
        Screens.waitFor(() -> listed(list).contains(NAME) && !listed(list).contains("招聘专员") ? true : null);

        // Its detail shows what the company posted.
        Screens.waitFor(() -> row(list, NAME)).performClick();
        JobItemListActivity detail = started(JobItemListActivity.class);
        View root = detail.getWindow().getDecorView();
        Screens.waitFor(() -> Rows.find(root, duty));
        // The detail shows the posted salary range and head count, along with the name.
        assertTrue(Rows.find(root, NAME) != null && Rows.find(root, "2000-3000") != null && Rows.find(root, "招聘人数：2人") != null);
    }

    // ---------------------------------------------------------------- driving the screens

    /** The view of the post step tagged tag, once shown. */
    private static View step(FragmentActivity post, String tag) {
        // Idles first so a pending fragment transaction has run, then waits for the fragment with
        // that tag to be visible and returns its view.
        Screens.idle();
        return Screens.waitFor(() -> {
            androidx.fragment.app.Fragment f = post.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isVisible() ? f.getView() : null;
        });
    }

    /**
     * Each input is followed by Screens.idle so the screen can respond before the next step.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        Screens.idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        Screens.idle();
    }

    /** Confirms what the wheel dialog shown under tag offers. */
    private static void confirmWheel(FragmentActivity host, String tag) {
        // Waits until the dialog fragment with that tag exists and has a dialog, then presses the
        // wheel's confirm button.
        Dialog dialog = Screens.waitFor(() -> {
            DialogFragment d = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
            return d == null ? null : d.getDialog();
        });
        dialog.findViewById(R.id.superWheel_sure).performClick();
        Screens.idle();
    }

    /** Opens the screen that host started for a result, drives it, and hands what it returns back to host. */
    private static <T extends Activity> void result(Activity host, Class<T> cls, Consumer<T> drive) {
        // The request intent is both opened here and replayed into receiveResult, so host receives
        // it as the answer to its own request.
        Intent request = next(cls);
        T screen = Screens.open(cls, request);
        drive.accept(screen);
        // The result is read only after the screen finishes, once drive has set it.
        Screens.waitFor(() -> screen.isFinishing() ? true : null);
        shadowOf(host).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Screens.idle();
    }

    private static <T extends Activity> T started(Class<T> cls) {
        return Screens.open(cls, next(cls));
    }

    /** The next start of a cls screen (other starts are passed over). */
    private static Intent next(Class<? extends Activity> cls) {
        // getNextStartedActivity removes each intent it returns, so starts of other classes met
        // here are passed over and lost.
        return Screens.waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && cls.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    /**
     * Unlike the PositionJobsTest helper, this one assumes RecommendJobItem items, keeps list
     * order and returns an empty list rather than null, so callers test with contains.
     */
    private static List<String> listed(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((RecommendJobItem) item).getPosName());
        return names;
    }

    /** The list row that shows text, or null. */
    private static View row(RecyclerView list, String text) {
        // Null when no laid-out row shows the text, so it serves directly as a waitFor condition.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Rows.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }
}
