// Stand-in for the Baidu location SDK (native, needs a device): the fix comes from the setting read by LocationSetting.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
