package net.sollavan.zhitong.me;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Position management, opened from the company's mine tab: its first page lists the company's ongoing positions. */
@RunWith(RobolectricTestRunner.class)
public class PosManageTest {

    @Before
    public void setUp() {
        Mine.startServer();
        Mine.company("yuehai", "yuehai123");
    }

    @Test
    public void mineTabOpensPositionManagement() {
        PosManageActivity manage = Mine.open(PosManageActivity.class, null);

        RecyclerView list = Mine.waitFor(() -> manage.findViewById(R.id.recycleview));
        TextView first = Mine.waitFor(() -> list.findViewById(R.id.tv_pos_name));
        assertEquals("Java开发工程师", first.getText().toString());
    }
}
