package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/** Shielded companies: a company found by name is added to the person's shield list on the server. */
@RunWith(RobolectricTestRunner.class)
public class ShieldComTest {

    private String token;

    @Before
    public void setUp() {
        Mine.startServer();
        token = Mine.person();
    }

    @Test
    public void companyFoundByNameIsShielded() {
        ShieldComAddActivity add = Mine.open(ShieldComAddActivity.class, ShieldComAddActivity.newBundle(new ArrayList<>()));
        EditText input = add.findViewById(R.id.shield_com_add_input);
        input.requestFocusFromTouch();
        input.setText("东江");
        Mine.click(add, R.id.shield_com_add_input_search);
        RecyclerView list = add.findViewById(R.id.shield_com_add_list);
        View row = Mine.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        row.performClick();
        Mine.idle();
        Mine.click(add, R.id.shield_com_add);

        Mine.waitFor(() -> add.isFinishing() ? true : null);
        assertTrue(Mine.call("GET", "per/com/shield", token, null).contains("东江电子制造有限公司"));
    }
}
