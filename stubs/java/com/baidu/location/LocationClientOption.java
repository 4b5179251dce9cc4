// Stand-in for the Baidu location SDK (native, needs a device): the fix comes from the setting read by LocationSetting.
package com.baidu.location;

/** Accepted for the callers; the stand-in's fix does not depend on mode, coordinates, GPS, caches or span. */
public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public void setLocationMode(LocationMode mode) { }
    public void setIsNeedAddress(boolean value) { }
    public void setCoorType(String value) { }
    public void setOpenGps(boolean value) { }
    public void setLocationNotify(boolean value) { }
    public void setIgnoreKillProcess(boolean value) { }
    public void SetIgnoreCacheException(boolean value) { }
    public void setWifiCacheTimeOut(int value) { }
    public void setEnableSimulateGps(boolean value) { }
    public void setScanSpan(int value) { }
}
