// Stand-in for the Shanyan one-key login SDK (com.chuanglan, a carrier sign-in service, not here): receives a status code and its message.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
