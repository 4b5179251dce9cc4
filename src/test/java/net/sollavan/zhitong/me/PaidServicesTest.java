/*
 * Exercises the paid-service screens reached from a company's mine tab, using freshly created
 * companies that have no consultant and no payments. One test reads the member-services page and
 * dials the number shown through the contact dialog. Another orders the second refresh-point
 * package, cancels the payment, and checks the server's order lists by status. A third checks that
 * the resume-download row opens the download recharge. The last places an order through the API,
 * then checks the consultant toast and the empty bill list. The orders helper reads order rows by
 * status with the company cookie.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paid services from the company's mine tab, with no consultant assigned and nothing ever paid. */
@RunWith(RobolectricTestRunner.class)
public class PaidServicesTest {

    /** Member services: an ordinary member with no end date; the service desk stands in for the consultant and is dialled. */
    @Test
    public void memberServicesOfferTheServiceDesk() {
        // The cookie returned by company is not needed here, since every check goes through the
        // UI.
        ComMine.company("会员科技");
        Mine.click(ComMine.mineTab().get(), R.id.tv_assets);
        MemberServicesActivity services = ComMine.follow(MemberServicesActivity.class).get();
        TextView type = services.findViewById(R.id.member_services_type);
        // Both the member type and the end date come from one server reply, so waiting for the
        // type to appear also covers the date checked next.
        Mine.waitFor(() -> type.getText().length() > 0 ? type : null);
        assertEquals("普通会员", type.getText().toString());
        assertEquals("无", ((TextView) services.findViewById(R.id.member_services_time)).getText().toString());
        TextView mobile = services.findViewById(R.id.member_services_sales_mobile);
        // The sales mobile fills in on its own, later than the type, so it needs its own wait
        // before the dial check compares against it.
        Mine.waitFor(() -> mobile.getText().length() > 0 ? mobile : null);
        assertEquals("客服专员", ((TextView) services.findViewById(R.id.member_services_sales_name)).getText().toString());

        Mine.click(services, R.id.member_services_sales_contact);
        // The contact choice is a dialog fragment registered under the tag pickContact, and its
        // first entry shows the same number as the page.
        DialogFragment contact = (DialogFragment) services.getSupportFragmentManager().findFragmentByTag("pickContact");
        TextView first = contact.getDialog().findViewById(R.id.pick_contact_first);
        assertEquals(mobile.getText().toString(), first.getText().toString());
        first.performClick();
        // Taking the next started activity from the application consumes it, so this reads the
        // dial intent the tap just fired.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile.getText(), dial.getDataString());
    }

    /** Refresh points: the second package picked is the one ordered, and Alipay (cancelled here) leaves it unpaid. */
    @Test
    public void pickedRefreshPackageOrderedAndLeftUnpaid() {
        // The cookie is kept to query this company's orders from the server after the UI flow.
        String cookie = ComMine.company("刷新科技");
        Mine.click(ComMine.mineTab().get(), R.id.tv_my_rights);
        MyRightsActivity rights = ComMine.follow(MyRightsActivity.class).get();
        Mine.waitFor(() -> rights.findViewById(R.id.my_rights_content).isShown() ? rights : null);
        Mine.click(rights, R.id.ll_pos_point);
        RechargePointActivity recharge = ComMine.follow(RechargePointActivity.class).get();
        assertEquals("充值刷新点数", ((TextView) recharge.findViewById(R.id.head_title_content)).getText().toString());
        androidx.recyclerview.widget.RecyclerView packages = recharge.findViewById(R.id.services_recycleView);
        // The list has to hold exactly two rows before the second one, at index 1, is tapped.
        Mine.waitFor(() -> packages.getChildCount() == 2 ? packages : null);
        packages.getChildAt(1).performClick();
        TextView pay = recharge.findViewById(R.id.tv_pay);
        // Picking the second package sets the pay button to its price, 80 here, and the order
        // checked below records 50 points for it.
        assertEquals("支付：￥80", pay.getText().toString());

        pay.performClick();
        // The payment is cancelled here, and the recharge screen is expected to close on its own
        // once that happens.
        Mine.waitFor(() -> recharge.isFinishing() ? recharge : null);
        // The order shows up under status 0 but not under status 1, which is how this test tells
        // an unpaid order apart.
        JSONObject order = orders(cookie, 0).getJSONObject(0);
        assertEquals("posRefresh", order.getString("serviceType"));
        assertEquals(50, order.getIntValue("serviceNum"));
        assertEquals(0, orders(cookie, 1).size());
    }

    /** Download points: the resume-download row opens the download-point recharge. */
    @Test
    public void resumePointRowOpensDownloadRecharge() {
        ComMine.company("下载科技");
        Mine.click(ComMine.mineTab().get(), R.id.tv_my_rights);
        MyRightsActivity rights = ComMine.follow(MyRightsActivity.class).get();
        Mine.waitFor(() -> rights.findViewById(R.id.my_rights_content).isShown() ? rights : null);
        Mine.click(rights, R.id.ll_resume_point);
        RechargePointActivity recharge = ComMine.follow(RechargePointActivity.class).get();
        assertEquals("充值下载点数", ((TextView) recharge.findViewById(R.id.head_title_content)).getText().toString());
    }

    /**
     * Returns the rows of the company's orders filtered by the given orderStatus query value,
     * reading them from orderList.
     */
    private static com.alibaba.fastjson.JSONArray orders(String cookie, int status) {
        return ComMine.call("GET", "com/services/orders?orderStatus=" + status, cookie, null).getJSONObject("orderList").getJSONArray("rows");
    }

    /** My assets: an order left unpaid is no bill, and buying a package without a consultant says why. */
    @Test
    public void unpaidOrderIsNoBillAndPackagesNeedAConsultant() {
        String cookie = ComMine.company("资产科技");
        // The SMS service listing supplies both the first item's serviceId and a token, and the
        // order request below needs both.
        JSONObject sms = ComMine.call("GET", "com/services?serviceType=sms", cookie, null);
        ComMine.call("POST", "com/services/orders", cookie, "{\"serviceId\":"
                + sms.getJSONArray("comServiceItemList").getJSONObject(0).getIntValue("serviceId") + ",\"token\":\"" + sms.getString("token") + "\"}");

        Mine.click(ComMine.mineTab().get(), R.id.tv_my_rights);
        MyRightsActivity rights = ComMine.follow(MyRightsActivity.class).get();
        Mine.waitFor(() -> rights.findViewById(R.id.my_rights_content).isShown() ? rights : null);
        // With no consultant assigned, the header's extra button only shows a toast saying no
        // recruiting consultant is assigned.
        Mine.click(rights, R.id.head_title_other);
        Mine.waitFor(() -> "暂未分配招聘顾问".equals(ShadowToast.getTextOfLatestToast()) ? rights : null);

        Mine.click(rights, R.id.ll_my_bill);
        BillRecordActivity bills = ComMine.follow(BillRecordActivity.class).get();
        androidx.recyclerview.widget.RecyclerView list = bills.findViewById(R.id.bill_record_recycleView);
        // The bill list shows its empty text even though an unpaid order exists, so an unpaid
        // order does not count as a bill.
        Mine.waitFor(() -> ComMine.shows(list, "暂无账单记录") ? list : null);
    }
}
