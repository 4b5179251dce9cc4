package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Application records: a delivery the company has read is listed under "viewed", and not under "invited". */
@RunWith(RobolectricTestRunner.class)
public class RecordItemTest {

    @Test
    public void readDeliveryListedAsViewedOnly() {
        String com = ComMine.company("记录科技");
        int posId = ComMine.post(com, "记录岗");
        JSONObject person = ComMine.person("孙记录");
        ComMine.call("POST", "per/pos/apply?posId=" + posId + "&resumeId=" + person.getIntValue("resumeId"), person.getString("cookie"), null);
        ComMine.call("GET", "com/resume/" + person.getIntValue("resumeId"), com, null);
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        SPUtils.getInstance().saveLoginResult(person.getJSONObject("login").toJavaObject(LoginResult.class));

        RecordPosListActivity records = Mine.open(RecordPosListActivity.class, null);
        ViewPager pager = records.findViewById(R.id.record_pos_list_viewPager);
        pager.setCurrentItem(1);
        Mine.idle();
        TextView viewed = Mine.waitFor(() -> shown(records, 1, R.id.record_item_posName));
        assertEquals("记录岗", viewed.getText().toString());

        pager.setCurrentItem(2);
        Mine.idle();
        Mine.waitFor(() -> shown(records, 2, R.id.tv_empty_title));
        assertNull(shown(records, 2, R.id.record_item_posName));
    }

    private static View page(RecordPosListActivity records, int type) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("BUNDLE_KEY_RECORD_TYPE", -1) == type) return f.getView();
        }
        return null;
    }

    private static TextView shown(RecordPosListActivity records, int type, int id) {
        View page = page(records, type);
        return page == null ? null : page.findViewById(id);
    }
}
