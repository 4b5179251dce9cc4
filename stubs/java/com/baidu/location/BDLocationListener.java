// Stand-in for the Baidu location SDK (native, needs a device): the fix comes from the setting read by LocationSetting.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** The old 2.x SDK's point-of-interest fix; this stand-in never sends one. */
    default void onReceivePoi(BDLocation poiLocation) {
    }
}
