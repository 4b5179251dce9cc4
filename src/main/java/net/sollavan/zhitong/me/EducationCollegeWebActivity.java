package net.sollavan.zhitong.me;

import android.content.Context;
import android.content.Intent;

/**
 * Web page of the discovery courses' publishers and videos; a WebLinkActivity opened from a
 * link with its own back handling and title.
 */
public class EducationCollegeWebActivity extends WebLinkActivity {

    public static void gotoActivity(Context context, String url, boolean isForceBack, String title) {
        Intent intent = new Intent(context, EducationCollegeWebActivity.class);
        intent.putExtras(newBundle(url, title, false, isForceBack));
        context.startActivity(intent);
    }
}
