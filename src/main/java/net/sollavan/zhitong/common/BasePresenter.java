package net.sollavan.zhitong.common;

/**
 * Base of every contract's presenter: bindPresenter starts its first loads once the view holds it,
 * onDetach drops the view when the screen goes away.
 */
public interface BasePresenter {
    void bindPresenter();

    void onDetach();
}
