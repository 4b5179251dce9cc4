package net.sollavan.zhitong.me;

import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

/** The app's version is the latest the server offers: the home offers no update and the settings say so. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void latestVersionOffersNoUpdate() {
        Mine.startServer();
        Mine.person();
        IndexActivity home = Mine.mineTab();
        Mine.click(home, R.id.iv_setting);
        TextView version = Mine.follow(SettingActivity.class).findViewById(R.id.tv_versionCode_settingActivity);
        Mine.waitFor(() -> "已是最新版本 V1.0.0".equals(version.getText().toString()) ? version : null);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("checkVersion"));
    }
}
