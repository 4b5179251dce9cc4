// Stand-in for the vivo push SDK (a push service not here): turning push on and messages handed to deliver() reach the app's OpenClientPushMessageReceiver.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
