/*
 * Activity that only supplies the expected-region layout to BaseActivity; initView and initData do
 * nothing.
 */
package net.sollavan.zhitong.register;

import android.os.Bundle;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

public class ExpectedRegionActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle paramBundle) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expected_region;
    }
}
