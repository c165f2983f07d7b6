// The device side shared by the location SDK stand-ins: the freshest last known fix of Android's
// LocationManager, and its place from Android's Geocoder.
package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

@SuppressLint("MissingPermission")
public class DeviceLocation {

    /** The freshest last known fix, or null without one or without the permission. */
    public static Location last(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) location = last;
            }
        } catch (SecurityException notGranted) {
            return null;
        }
        return location;
    }

    /** The place at the fix, or null when the geocoder knows none. */
    public static Address place(Context context, Location location) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception noGeocoder) {
            return null;
        }
    }
}
