/*
 * Opens company 102's detail, waits for its name to load, then clicks the business-information
 * entry and checks the name, address and ownership type that page shows.
 */
package net.sollavan.zhitong.position;

import net.sollavan.zhitong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A company's detail opens its business information. */
@RunWith(RobolectricTestRunner.class)
public class ComMixInfoTest {

    @Test
    public void companyDetailOpensItsBusinessInformation() {
        JobComDetailActivity company = Screens.open(JobComDetailActivity.class, JobComDetailActivity.newBundle("102"));
        // The name is awaited before clicking, so the detail has finished loading.
        Screens.waitFor(() -> "东江电子制造有限公司".equals(Screens.text(company, R.id.job_detail_com_name)) ? true : null);
        company.findViewById(R.id.job_com_detail_cha).performClick();

        ComMixInfoActivity info = Seeker.follow(ComMixInfoActivity.class);
        assertEquals("东江电子制造有限公司", Screens.text(info, R.id.mComName));
        assertEquals("东莞市南城街道", Screens.text(info, R.id.mAddress));
        assertEquals("外资企业", Screens.text(info, R.id.mProperty));
    }
}
