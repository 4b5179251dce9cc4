/*
 * Start screen where the user picks job searching or hiring. Each choice logs a behaviour event,
 * records in SPUtils whether the company version is in use, points RetrofitClient at the matching
 * API host and then opens that side's login screen. The flag and base URL are set before the login
 * screen starts. This screen is not finished, so Back returns to it.
 */
package net.sollavan.zhitong.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.network.RetrofitClient;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.SPUtils;

public class LoginTypeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    public void initView() {
        TextView jobSearch = (TextView) findViewById(R.id.login_type_job_search);
        TextView hirePerson = (TextView) findViewById(R.id.login_type_hire_person);

        jobSearch.setOnClickListener(this);
        hirePerson.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_type_job_search:
                LogUtil.takeBehaviorLog("per:app:guide:job");
                SPUtils.getInstance().saveVersionTypeIsCom(false);
                RetrofitClient.resetBaseUrl("https://api.jobs.example/");
                ActivityUtil.startActivity(RegisterLoginActivity.class);
                break;
            case R.id.login_type_hire_person:
                LogUtil.takeBehaviorLog("per:app:guide:recruit");
                SPUtils.getInstance().saveVersionTypeIsCom(true);
                RetrofitClient.resetBaseUrl("https://hr.jobs.example/api/");
                ActivityUtil.startActivity(ComLoginActivity.class);
                break;
        }
    }

    /**
     * Gives the status bar the window background colour instead of the base class default.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.window_back_color;
    }
}
