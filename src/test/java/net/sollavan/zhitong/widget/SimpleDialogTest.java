/*
 * Runs under Robolectric so that a real Activity can host the dialog, and checks that one
 * SimpleDialog.Builder can show its dialog again after the first one was dismissed.
 */
package net.sollavan.zhitong.widget;

import android.app.Activity;

import net.sollavan.zhitong.widget.dialog.SimpleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The prompt dialog that screens build with SimpleDialog.Builder. */
@RunWith(RobolectricTestRunner.class)
public class SimpleDialogTest {

    @Test
    public void sameBuilderShowsItsPromptAgain() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleDialog.Builder prompt = new SimpleDialog.Builder(screen).title("提示信息")
                .withPositiveContent("确定", (dialog, which) -> dialog.dismiss());
        // The first dialog is dismissed at once, so the second show() starts from a closed dialog.
        prompt.show().dismiss();
        assertTrue(prompt.show().isShowing());
    }
}
