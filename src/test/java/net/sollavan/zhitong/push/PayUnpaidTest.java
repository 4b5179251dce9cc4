package net.sollavan.zhitong.push;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.MyRightsActivity;
import net.sollavan.zhitong.me.RechargePointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay: buying SMS points through Alipay, which answers cancelled here, closes the page and leaves the order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayUnpaidTest {

    @Test
    public void alipayAttemptEndsUnpaid() throws Exception {
        Run.companySignIn("yuehai", "yuehai123");
        int before = orders(0).size(); // a run of this test again in the same JVM finds its earlier order
        MyRightsActivity rights = Run.open(MyRightsActivity.class);
        Run.waitFor(() -> rights.findViewById(R.id.my_rights_content).getVisibility() == android.view.View.VISIBLE ? rights : null);
        rights.findViewById(R.id.ll_sms_point).performClick();
        RechargePointActivity recharge = Run.follow(RechargePointActivity.class);
        TextView pay = recharge.findViewById(R.id.tv_pay);
        Run.waitFor(() -> pay.getText().toString().startsWith("支付：￥") ? pay : null);

        pay.performClick();
        Run.waitFor(() -> recharge.isFinishing() ? recharge : null);

        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        JSONArray unpaid = orders(0), paid = orders(1);
        assertEquals(before + 1, unpaid.size());
        assertEquals(pay.getText().toString(), "支付：￥" + unpaid.getJSONObject(before).getString("totalFee"));
        assertTrue(paid.isEmpty());
    }

    /** The signed-in company's orders with this status, as the bill list asks the server for them. */
    private static JSONArray orders(int status) {
        return JSON.parseObject(Run.call("GET", "com/services/orders?orderStatus=" + status))
                .getJSONObject("data").getJSONObject("orderList").getJSONArray("rows");
    }
}
