/*
 * Shows the account-management screen and routes its four clickable rows: back closes the page,
 * one row opens CloseAccountActivity, and the agreement and privacy rows open WebLinkActivity on
 * their fixed addresses.
 */
package com.talvoto.zhitong.me;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.util.ActivityUtil;

/**
 * 描述：用户管理页面
 */
public class UserManageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_manage;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The annotation attaches this one handler to all four ids, so the switch on the clicked
     * view's id picks the action.
     */
    @OnClick({R.id.head_title_back, R.id.close_account, R.id.user_agreement, R.id.privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.close_account:
                ActivityUtil.startActivity(CloseAccountActivity.class);
                break;
            case R.id.user_agreement:
                // The two true flags make WebLinkActivity show each page's own title in the header
                // and close on back instead of stepping through web history.
                ActivityUtil.startActivity(WebLinkActivity.newBundle(WebLinkActivity.USER_AGREEMENT, "示例平台用户协议", true, true), WebLinkActivity.class);
                break;
            case R.id.privacy_policy:
                ActivityUtil.startActivity(WebLinkActivity.newBundle(WebLinkActivity.PRIVACY_AGREEMENT, "示例平台隐私协议", true, true), WebLinkActivity.class);
                break;
        }
    }
}
