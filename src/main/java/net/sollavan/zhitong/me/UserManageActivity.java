/*
 * Offers the user-management entries: back, closing the account, and the user agreement and
 * privacy policy pages. The binding class routes each click into onViewClicked, which starts the
 * matching screen.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.util.ActivityUtil;

/**
 * - 用户管理模块
 */
public class UserManageActivity extends BaseActivity {

    /**
     * One handler serves all four ids, and the annotation makes the binding class attach it to
     * each view.
     */
    @OnClick({R.id.head_title_back, R.id.close_account, R.id.user_agreement, R.id.privacy_policy})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.close_account:
                CloseAccountActivity.gotoActivity(getContext(), CloseAccountActivity.FROM_others);
                break;
            case R.id.user_agreement:
                // Both policy pages open in WebLinkActivity, which gets the page URL and the title
                // to show for it.
                ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.recruit.example/user/protocol", "示例招聘网用户协议", true, true), WebLinkActivity.class);
                break;
            case R.id.privacy_policy:
                ActivityUtil.startActivity(WebLinkActivity.newBundle("http://m.recruit.example/user/private/protocol", "示例招聘网隐私协议", true, true), WebLinkActivity.class);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_manage;
    }
}
