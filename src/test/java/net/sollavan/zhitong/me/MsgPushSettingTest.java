package net.sollavan.zhitong.me;

import android.widget.Switch;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** New-message settings: a push switch turned off under the notice settings is saved and shows off on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class MsgPushSettingTest {

    @Before
    public void setUp() {
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void pushSwitchIsSavedAndReadBack() {
        SettingActivity settings = Mine.settings();
        Mine.click(settings, R.id.setting_layout_modify_notification);
        NoticeManagerActivity notices = Mine.follow(NoticeManagerActivity.class);
        Mine.click(notices, R.id.notice_manager_custom_layout);
        MsgPushSettingActivity push = Mine.follow(MsgPushSettingActivity.class);
        Switch seen = push.findViewById(R.id.switch_whoSeenMe_msgPushSettingActivity);
        Mine.waitFor(() -> seen.isChecked() ? true : null);
        int calls = BackendServer.received().size();
        seen.performClick();
        Mine.received(calls, "PUT per/msgSetting");

        MsgPushSettingActivity again = Mine.open(MsgPushSettingActivity.class, null);
        Switch chat = again.findViewById(R.id.switch_receiveChatMsg_msgPushSettingActivity);
        // the settings arrive together: the chat switch (on by default) shows they are read
        Mine.waitFor(() -> chat.isChecked() ? true : null);
        assertFalse(((Switch) again.findViewById(R.id.switch_whoSeenMe_msgPushSettingActivity)).isChecked());
    }
}
