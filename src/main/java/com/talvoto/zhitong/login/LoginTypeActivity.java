/*
 * Lets the user choose between the job-seeker and employer flows: each click saves the choice in
 * SPUtils, points RetrofitClient at that side's base API address and opens the matching login
 * screen. The base URL is reset before the next activity starts, so that screen's requests go to
 * the chosen server.
 */
package com.talvoto.zhitong.login;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.network.RetrofitClient;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.SPUtils;

public class LoginTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Both cards use this activity as their listener, and onClick tells them apart by view id.
        FrameLayout jobSearch = findViewById(R.id.login_type_job_search);
        FrameLayout hirePerson = findViewById(R.id.login_type_hire_person);
        jobSearch.setOnClickListener(this);
        hirePerson.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.window_back_color;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.login_type_job_search:
                SPUtils.getInstance().saveVersionTypeIsCom(false);
                RetrofitClient.resetBaseUrl("https://eyasapi.jobsite.example/");
                ActivityUtil.startActivity(RegisterLoginActivity.class);
                break;
            case R.id.login_type_hire_person:
                SPUtils.getInstance().saveVersionTypeIsCom(true);
                RetrofitClient.resetBaseUrl("https://hr.jobsite.example/api/");
                ActivityUtil.startActivity(ComLoginActivity.class);
                break;
        }
    }
}
