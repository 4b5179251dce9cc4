package net.sollavan.zhitong.me;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.SwitchTypeButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The company's settings, from the mine tab: the message push switch is saved and read back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class SettingComTest {

    @Test
    public void messagePushSwitchSavedAndReadBack() {
        String cookie = ComMine.company("设置科技");
        Mine.click(ComMine.mineTab().get(), R.id.iv_setting);
        SettingComActivity setting = ComMine.follow(SettingComActivity.class).get();
        SwitchTypeButton push = setting.findViewById(R.id.btn_msg_push);
        Mine.waitFor(() -> push.isEnabled() ? push : null); // enabled once the saved setting is shown
        assertTrue(push.isChecked());

        push.performClick();
        Mine.waitFor(() -> !ComMine.call("GET", "com/setting", cookie, null).getBooleanValue("publishMsgAllow") ? push : null);

        SettingComActivity again = Mine.open(SettingComActivity.class, null);
        SwitchTypeButton pushAgain = again.findViewById(R.id.btn_msg_push);
        Mine.waitFor(() -> pushAgain.isEnabled() ? pushAgain : null);
        assertFalse(pushAgain.isChecked());
    }
}
