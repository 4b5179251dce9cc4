package net.sollavan.zhitong.me;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.stub.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Collected positions: the one the person collected is listed, and removing it takes it off the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectPosTest {

    @Before
    public void setUp() {
        Mine.startServer();
        String token = Mine.person();
        Mine.call("POST", "per/pos/favorite?posId=3002", token, null);
    }

    @Test
    public void collectedPositionIsListedAndRemoved() {
        CollectPosActivity collect = Mine.open(CollectPosActivity.class, null);
        RecyclerView list = collect.findViewById(R.id.collect_pos_recycleView);
        TextView name = Mine.waitFor(() -> list.findViewById(R.id.recommend_pos_name));
        assertEquals("Android开发工程师", name.getText().toString());

        int calls = BackendServer.received().size();
        list.findViewById(R.id.recommend_pos_un_collect).performClick();
        Dialog confirm = Mine.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.dialog_positive).performClick();

        Mine.waitFor(() -> BackendServer.received().stream().skip(calls).anyMatch(c -> c.startsWith("DELETE per/pos/favorite/3002")) ? true : null);
        Mine.waitFor(() -> list.findViewById(R.id.recommend_pos_name) == null ? true : null);
    }
}
