/*
 * Implementers supply a PublishSubject through which LifeCycleEvent values are published to
 * subscribers.
 */
package net.sollavan.zhitong.network;

import net.sollavan.zhitong.common.LifeCycleEvent;

import rx.subjects.PublishSubject;

/**
 * AndroidRxLifeCycle
 *      核心类: 生命周期的控制类
 * */
public interface LifeCycleProvider  {
  PublishSubject<LifeCycleEvent> provideLifeCycle();
}
