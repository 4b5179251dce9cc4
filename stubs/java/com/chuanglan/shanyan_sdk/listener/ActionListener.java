// Stand-in for the Shanyan one-key login SDK (com.chuanglan, a carrier sign-in service, not here): receives the user's actions on the sign-in page.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
