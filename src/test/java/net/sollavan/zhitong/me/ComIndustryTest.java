/*
 * Opens the company info editor, picks an industry from its wheel dialog and saves. Then it
 * reloads the info screen to see the picked industry read back from the server.
 */
package net.sollavan.zhitong.me;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The company info editor's industry wheel: the industries' children listed, one picked, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class ComIndustryTest {

    @Test
    public void industryPickedSavedAndReadBack() {
        ComMine.company("行业科技");
        Mine.click(ComMine.mineTab().get(), R.id.tv_com_info);
        ActivityController<CompanyInfoActivity> info = ComMine.follow(CompanyInfoActivity.class);
        Mine.click(info.get(), R.id.head_title_right_icon);
        ModifyComInfoActivity modify = ComMine.follow(ModifyComInfoActivity.class).get();

        Mine.click(modify, R.id.ll_industry);
        // The wheel sits in a DialogFragment found with no known tag, so the fragments are scanned
        // for the first DialogFragment whose dialog exists.
        Dialog wheel = Mine.waitFor(() -> {
            for (Fragment f : modify.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog();
            }
            return null;
        });
        // the user turns the wheel to the fifth child industry (制造业's 电子/半导体) and confirms
        ((WheelView) wheel.findViewById(R.id.superWheel_top)).setCurrentItem(4);
        wheel.findViewById(R.id.superWheel_sure).performClick();
        // Lets the pick reach the editor's industry field before it is read.
        Mine.idle();
        assertEquals("电子/半导体", ((TextView) modify.findViewById(R.id.tv_industry)).getText().toString());
        Mine.click(modify, R.id.head_title_other);
        Mine.waitFor(() -> modify.isFinishing() ? modify : null);

        // Pausing and resuming the info screen makes it load again, and the wait covers that
        // request. The read-back value is shown with the 行业： prefix.
        info.pause().resume();
        TextView industry = info.get().findViewById(R.id.tv_industry);
        Mine.waitFor(() -> industry.getText().toString().equals("行业：电子/半导体") ? industry : null);
    }
}
