package net.sollavan.zhitong.common;

import net.sollavan.zhitong.network.LifeCycleProvider;

/**
 * A view that shows the server's messages (ResultProcess toasts through it) and whose lifecycle
 * ends the requests it starts.
 */
public interface ContractImpl extends LifeCycleProvider {
    void showToastTips(CharSequence tips);
}
