// Stand-in for the Baidu location SDK's client (a device): reports the device's last known fix
// from Android's LocationManager, with its city and address from Android's Geocoder, once on start
// and then every scan span until stopped.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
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

    private BDLocation fix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (SecurityException notGranted) {
            location = null;
        }
        if (location == null) return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, 0, null, null);
        String city = null, address = null;
        try {
            List<android.location.Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                city = found.get(0).getLocality();
                address = found.get(0).getAddressLine(0);
            }
        } catch (Exception noGeocoder) {
            city = null;
        }
        return new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy(), city, address);
    }
}
