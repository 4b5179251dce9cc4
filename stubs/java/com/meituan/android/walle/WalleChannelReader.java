// Stand-in for the walle channel reader (com.meituan.android.walle, not served at 1.1.7): reads no channel
// block; answers as for an APK signed without one.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The channel written into the APK signature block: none here, so null. */
    public static String getChannel(Context context) {
        return null;
    }
}
