// Stand-in for the old Baidu map SDK 2.x (native, not served): the engine's network and key-check events.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
