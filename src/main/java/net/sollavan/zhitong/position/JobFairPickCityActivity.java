/*
 * A BaseActivity subclass with empty initData and initView hooks that reports a layout id of 0.
 */
package net.sollavan.zhitong.position;

import android.os.Bundle;

import net.sollavan.zhitong.common.BaseActivity;

public class JobFairPickCityActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
