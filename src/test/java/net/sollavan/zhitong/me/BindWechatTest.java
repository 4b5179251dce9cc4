package net.sollavan.zhitong.me;

import android.widget.TextView;

import net.sollavan.zhitong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Settings' account binding: with no WeChat account bound the row offers to bind one, and a tap says WeChat is missing. */
@RunWith(RobolectricTestRunner.class)
public class BindWechatTest {

    @Before
    public void setUp() {
        Mine.startServer();
        Mine.person();
    }

    @Test
    public void unboundWechatOffersBinding() {
        SettingActivity settings = Mine.settings();
        TextView wechat = settings.findViewById(R.id.tv_wechat_settingActivity);
        Mine.waitFor(() -> "去绑定".contentEquals(wechat.getText()) ? true : null);
        Mine.click(settings, R.id.llayout_bindWechat_settingActivity);
        assertEquals("您手机未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
