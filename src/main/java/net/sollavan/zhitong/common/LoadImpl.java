package net.sollavan.zhitong.common;

/**
 * A view with a loading dialog, driven by SimpleCallBack around a request.
 */
public interface LoadImpl {
    void showLoadDialog();

    void dismissLoadDialog();
}
