/*
 * Callback contract for a permission request: success, failure, and whether to show a tip.
 */
package net.sollavan.zhitong.util.permission.imp;

public interface IPermission {
    // 请求成功
    void requestSuccess();
    // 请求失败
    void requestFail();
    // 是否展示提示
    boolean isShowTip();
}
