/*
 * Opens SplashActivity right away and then finishes itself in the same onCreate, so its own layout
 * is set but is never shown for long.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.login.SplashActivity;
import net.sollavan.zhitong.util.ActivityUtil;

public class DetailIntentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_intent);

        ActivityUtil.startActivity(SplashActivity.class);
        finish();
    }
}
