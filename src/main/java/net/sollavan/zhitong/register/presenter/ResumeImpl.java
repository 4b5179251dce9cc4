/*
 * Contract with one operation, dropOutAccount, that implementers must supply.
 */
package net.sollavan.zhitong.register.presenter;

public interface ResumeImpl {

    void dropOutAccount();
}
