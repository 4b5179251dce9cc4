/*
 * Shows the legal agreements screen without an action bar. Its back control closes the screen. Two
 * touch areas open WebLinkActivity, one on the privacy agreement page and one on the user
 * agreement page, each with its own page title.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.util.ActivityUtil;

/**
 * @Title : LawAgreementActivity.java
 * @Description : 法律协议条款
 */

public class LawAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_agreement;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Reached through the click bindings for the three ids. Each agreement case passes its URL,
     * title and two true flags to WebLinkActivity.newBundle and starts WebLinkActivity with that
     * bundle. Any other id does nothing.
     */
    @Override
    @OnClick({R.id.iv_back_lawAgreementActivity, R.id.view_touchAreaForPrivacy_lawAgreementActivity, R.id.view_touchAreaForUserAgreement_lawAgreementActivity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_lawAgreementActivity: {
                finish();
                break;
            }
            case R.id.view_touchAreaForPrivacy_lawAgreementActivity: {
                ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobportal.example/user/private/protocol", "示例招聘平台隐私协议",
                        true, true), WebLinkActivity.class);
                break;
            }
            case R.id.view_touchAreaForUserAgreement_lawAgreementActivity: {
                ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.jobportal.example/user/protocol", "示例招聘平台用户协议",
                        true, true), WebLinkActivity.class);
                break;
            }
        }
    }


}
