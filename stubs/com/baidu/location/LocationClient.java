// Stand-in for the Baidu location SDK's client (a device): reports the device's fix (DeviceLocation)
// once on start and then every scan span until stopped.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import device.DeviceLocation;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(this::report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) return;
        BDLocation fix = fix();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
        if (started && option.scanSpan >= 1000) handler.postDelayed(this::report, option.scanSpan);
    }

    /**
     * The coordinate type given to setCoorType is ignored, so coordinates are the device's fix
     * unchanged; the real SDK converts them to the type set.
     */
    private BDLocation fix() {
        Location location = DeviceLocation.last(context);
        if (location == null) return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, null, null);
        android.location.Address place = DeviceLocation.place(context, location);
        return new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                place == null ? null : place.getLocality(), place == null ? null : place.getAddressLine(0));
    }
}
