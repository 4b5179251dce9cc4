package net.sollavan.zhitong.common;

/**
 * Base of every contract's view: the presenter hands itself in through setPresenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
