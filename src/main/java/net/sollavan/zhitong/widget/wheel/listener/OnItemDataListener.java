/*
 * Callback that hands a single item of type T to its receiver.
 */
package net.sollavan.zhitong.widget.wheel.listener;

/**
 * 带参数的回调
 */
public interface OnItemDataListener<T> {
    void OnItemDataClick(T t);
}
