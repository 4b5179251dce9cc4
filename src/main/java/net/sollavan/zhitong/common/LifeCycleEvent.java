package net.sollavan.zhitong.common;

/**
 * Lifecycle steps a LifeCycleProvider publishes; requests are bound to one of them.
 */
public enum LifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
