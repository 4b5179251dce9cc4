/*
 * Walks one job intention from the manage list into its detail, changes its place through the area
 * picker, saves it and checks the list shows the new place. The manage screen is kept in a
 * controller so it can be paused and resumed after the save, and the picker's result is carried
 * back to the detail screen by hand through Robolectric shadows. A reflective helper reads the
 * detail presenter's default resume id, since the save is only attempted once that id has arrived.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job intentions: one listed on the manage screen, its place changed through the area picker, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class IntentionTest {

    @Test
    public void intentionPlaceChangedIsSavedAndListed() {
        Seeker.person();
        Seeker.intent("1101", "14030000");
        // Built through an ActivityController rather than Screens.open so the same screen can be
        // paused and resumed at the end to show the saved change.
        ActivityController<IntentionManageActivity> controller = Robolectric.buildActivity(IntentionManageActivity.class).setup();
        IntentionManageActivity manage = controller.get();
        RecyclerView intents = manage.findViewById(R.id.rv_intention);
        // The row text is pay range, province-city and work kind, separated by two spaces each;
        // the seeded intention is in Shenzhen.
        View row = Screens.waitFor(() -> Rows.showing(intents, "5000-8000  广东省-深圳市  全职"));
        assertTrue(Screens.text(manage, R.id.intent_num).startsWith("1"));

        row.performClick();
        IntentionDetailsActivity details = Screens.follow(IntentionDetailsActivity.class);
        assertEquals("深圳市", Screens.text(details, R.id.tv_address));
        Rows.click(details.findViewById(R.id.ll_address_layout));
        // The detail starts the area picker for a result; the test opens the picker itself with
        // that very intent and later feeds its result back.
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        IntentAreaActivity area = Screens.open(IntentAreaActivity.class, request.intent);

        // The picker: clear the old pick, then Guangdong, Dongguan, the whole city.
        Rows.click(area.findViewById(R.id.tv_clear_intentAreaActivity));
        // Clearing first drops the old Shenzhen pick; the province list loads later, hence the
        // wait, while the city list fills on the province click.
        Screens.waitFor(() -> Rows.showing(area.findViewById(R.id.rv_province_intentAreaActivity), "广东省")).performClick();
        Rows.showing(area.findViewById(R.id.rv_city_intentAreaActivity), "东莞市").performClick();
        // Lets the town list fill after the city click before its "whole city" row is looked up.
        TestApp.idle();
        Rows.showing(area.findViewById(R.id.rv_town_intentAreaActivity), "全东莞市").performClick();
        Rows.click(area.findViewById(R.id.tv_confirm_intentAreaActivity));
        // The picker must have set RESULT_OK on confirm; its result intent is then delivered to
        // the detail as if the picker had returned.
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("东莞市", Screens.text(details, R.id.tv_address));

        // Saving needs the resume id that the screen asks the server for when it opens.
        Screens.waitFor(() -> defaultResumeId(details) != 0 ? true : null);
        Rows.click(details.findViewById(R.id.save_intention));
        // A successful save closes the detail screen.
        Screens.waitFor(() -> details.isFinishing() ? true : null);
        // Pausing and resuming the manage screen is what the test relies on to bring its list up
        // to date with the saved place.
        controller.pause().resume();
        Screens.waitFor(() -> Rows.showing(intents, "5000-8000  广东省-东莞市  全职"));
    }

    /**
     * Reads the private mPresenter field by reflection; it returns 0 until the id is known, which
     * the caller treats as not ready, and any reflection failure is rethrown unchecked so it can
     * be used inside a lambda.
     */
    private static int defaultResumeId(IntentionDetailsActivity details) {
        try {
            java.lang.reflect.Field presenter = IntentionDetailsActivity.class.getDeclaredField("mPresenter");
            presenter.setAccessible(true);
            return ((net.sollavan.zhitong.position.contract.IntentionDetailsContract.Presenter) presenter.get(details)).getDefaultResumeId();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
