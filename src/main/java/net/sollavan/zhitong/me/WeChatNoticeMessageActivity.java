/*
 * Shows the WeChat notice screen with its title and a back button. The binding class fills
 * mTvTitle and initView writes the title into it, so binding must happen before initView runs.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

public class WeChatNoticeMessageActivity extends BaseActivity {
    @BindView(R.id.head_title_content)
    TextView mTvTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        mTvTitle.setText("微信通知");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_notice_manager;
    }

    @OnClick(R.id.head_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }
}
