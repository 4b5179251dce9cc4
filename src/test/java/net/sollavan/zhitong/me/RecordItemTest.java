/*
 * Sets up application records through the API, then switches the app to the person and opens the
 * record list. In the first test the company fetches the person's resume after the application.
 * The viewed page must then list the job, and the invited page must stay empty. In the second test
 * the person applies to two jobs, but only one gets an interview invite, and only that job may
 * appear on the invited page. The page and shown helpers find a pager page by its record-type
 * argument.
 */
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Application records: a delivery the company has read is listed under "viewed", and not under "invited". */
@RunWith(RobolectricTestRunner.class)
public class RecordItemTest {

    @Test
    public void readDeliveryListedAsViewedOnly() {
        String com = ComMine.company("记录科技");
        int posId = ComMine.post(com, "记录岗");
        JSONObject person = ComMine.person("孙记录");
        // The person applies with their own cookie and resume id, which is what creates the
        // delivery.
        ComMine.call("POST", "per/pos/apply?posId=" + posId + "&resumeId=" + person.getIntValue("resumeId"), person.getString("cookie"), null);
        // The company reading the resume is what the test relies on to mark the delivery as
        // viewed.
        ComMine.call("GET", "com/resume/" + person.getIntValue("resumeId"), com, null);
        // The app is switched from company to person mode, and the person's login is stored, so
        // the record screen loads that person's records.
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        SPUtils.getInstance().saveLoginResult(person.getJSONObject("login").toJavaObject(LoginResult.class));

        RecordPosListActivity records = Mine.open(RecordPosListActivity.class, null);
        ViewPager pager = records.findViewById(R.id.record_pos_list_viewPager);
        // Page 1 is the viewed list and page 2 the invited list. Idling lets each page switch
        // attach its fragment.
        pager.setCurrentItem(1);
        Mine.idle();
        TextView viewed = Mine.waitFor(() -> shown(records, 1, R.id.record_item_posName));
        assertEquals("记录岗", viewed.getText().toString());

        pager.setCurrentItem(2);
        Mine.idle();
        Mine.waitFor(() -> shown(records, 2, R.id.tv_empty_title));
        // The invited page shows its empty title and has no job row.
        assertNull(shown(records, 2, R.id.record_item_posName));
    }

    /** Two jobs of one company delivered to and an interview invite for one of them: "invited" lists that job alone. */
    @Test
    public void invitedListsOnlyTheJobInvitedFor() {
        String com = ComMine.company("邀约科技");
        int invited = ComMine.post(com, "邀约岗"), other = ComMine.post(com, "未邀岗");
        JSONObject person = ComMine.person("周邀约");
        for (int posId : new int[]{invited, other}) {
            ComMine.call("POST", "per/pos/apply?posId=" + posId + "&resumeId=" + person.getIntValue("resumeId"), person.getString("cookie"), null);
        }
        // Only the invited job gets the interview invite; the other application stays plain.
        ComMine.call("POST", "com/interview/1/0", com, "{\"resumeId\":" + person.getIntValue("resumeId") + ",\"posId\":" + invited + "}");
        SPUtils.getInstance().saveVersionTypeIsCom(false);
        SPUtils.getInstance().saveLoginResult(person.getJSONObject("login").toJavaObject(LoginResult.class));

        RecordPosListActivity records = Mine.open(RecordPosListActivity.class, null);
        ((ViewPager) records.findViewById(R.id.record_pos_list_viewPager)).setCurrentItem(2);
        Mine.idle();
        assertEquals("邀约岗", Mine.waitFor(() -> shown(records, 2, R.id.record_item_posName)).getText().toString());
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Gathers the invited page's texts into a list, which the assertion also prints if it
        // fails, so the uninvited job's title can be checked as absent.
        net.sollavan.zhitong.AppRun.collect(page(records, 2), texts);
        assertFalse(texts.toString(), texts.contains("未邀岗"));
    }

    /**
     * Matches a fragment by its BUNDLE_KEY_RECORD_TYPE argument. The default of -1 means fragments
     * without that argument never match, and the result is null until a matching fragment has a
     * view.
     */
    private static View page(RecordPosListActivity records, int type) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("BUNDLE_KEY_RECORD_TYPE", -1) == type) return f.getView();
        }
        return null;
    }

    /**
     * Returns null while the page or the view is missing, so it can be used directly inside
     * waitFor.
     */
    private static TextView shown(RecordPosListActivity records, int type, int id) {
        View page = page(records, type);
        return page == null ? null : page.findViewById(id);
    }
}
