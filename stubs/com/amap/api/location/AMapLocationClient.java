// Stand-in for the AMap location SDK's client (a device): reports the device's fix (DeviceLocation)
// once on start and then every interval until stopped; without a fix, a failure code.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import device.DeviceLocation;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(this::report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The real client frees its resources here and has to be created again before it can be used;
     * this stub only stops, so a later startLocation still works.
     */
    public void onDestroy() {
        stopLocation();
    }

    private void report() {
        if (!started) return;
        Location fix = DeviceLocation.last(context);
        Address place = fix == null ? null : DeviceLocation.place(context, fix);
        listener.onLocationChanged(fix == null ? new AMapLocation(new Location("amap"), AMapLocation.ERROR_CODE_FAILURE_LOCATION, null, null)
                : new AMapLocation(fix, AMapLocation.LOCATION_SUCCESS, place == null ? null : place.getLocality(), place == null ? null : place.getAddressLine(0)));
        handler.postDelayed(this::report, option.interval);
    }
}
