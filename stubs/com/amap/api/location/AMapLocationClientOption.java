// Stand-in for the AMap location SDK's options. The stand-in reads the device's own fix, so only
// the interval changes what it does.
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSensorEnable(boolean enable) {
    }
}
