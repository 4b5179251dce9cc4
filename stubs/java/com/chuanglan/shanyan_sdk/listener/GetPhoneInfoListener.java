// Stand-in for the Shanyan one-key login SDK (com.chuanglan, a carrier sign-in service, not here): receives a status code and its message.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
