package net.sollavan.zhitong.common;

/**
 * A view with a default (empty or error) state that replaces its content.
 */
public interface DefaultImpl {
    void showDefaultView();

    void hideDefaultView();
}
