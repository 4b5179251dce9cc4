// Stand-in for the Baidu location SDK (native, needs a device): the fix comes from the setting read by LocationSetting.
package com.baidu.location;

public abstract class BDNotifyListener {
    public void onNotify(BDLocation location, float distance) {
    }
}
