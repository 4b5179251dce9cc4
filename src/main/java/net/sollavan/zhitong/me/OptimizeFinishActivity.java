/*
 * Static screen shown once every resume optimization is done; its only behavior is closing itself
 * when the back icon, wired up by its binding, is tapped.
 */
package net.sollavan.zhitong.me;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

public class OptimizeFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false here, where OptimizeActivity passes true.
        setUINoActionBar(false);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optimize_finish;
    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    @OnClick(R.id.iv_back_optimizeFinishActivity)
    public void onClick(View view) {
        // Clicks from any other view id are ignored.
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back_optimizeFinishActivity:
                finish();
                break;
        }
    }
}
