package net.sollavan.zhitong.common;

import android.os.Bundle;

/**
 * The three steps a screen goes through when it is built: its layout, its views, its data.
 */
public interface ViewImpl {
    int getLayoutId();

    void initView();

    void initData(Bundle bundle);
}
