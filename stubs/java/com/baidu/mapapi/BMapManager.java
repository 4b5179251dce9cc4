// Stand-in for the old Baidu map SDK 2.x (native, not served): the engine manager; it starts nothing, and init accepts any key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private MKGeneralListener listener;

    public BMapManager(Context context) {
    }

    /** Always succeeds; the listener hears of no network or key error, as none can arise here. */
    public boolean init(String key, MKGeneralListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
