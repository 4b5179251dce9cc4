/*
 * Checks that AboutActivity's showDefaultView puts the empty-state view in place of the screen's
 * content, and that hideDefaultView gives the content back.
 */
package net.sollavan.zhitong.me;

import android.view.View;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A screen's default view: shown in place of its content, then hidden to give the content back. */
@RunWith(RobolectricTestRunner.class)
public class DefaultViewTest {

    @Test
    public void defaultViewReplacesTheContentAndGivesItBack() {
        Mine.startServer();
        // A person is signed in before AboutActivity opens, and the call-phone layout serves as
        // the content.
        Mine.person();
        AboutActivity about = Mine.open(AboutActivity.class, null);
        View content = about.findViewById(R.id.about_call_phone_layout);

        about.showDefaultView();
        // isShown is used here because it is false when the view or any of its parents is hidden.
        assertTrue(about.findViewById(R.id.tv_empty_title).isShown());
        assertFalse(content.isShown());

        about.hideDefaultView();
        assertFalse(about.findViewById(R.id.tv_empty_title).isShown());
        assertTrue(content.isShown());
    }
}
