// Stand-in for the AMap location SDK's fix: a device fix with its place, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    private final int errorCode;
    private final String city;
    private final String address;

    AMapLocation(Location fix, int errorCode, String city, String address) {
        super(fix);
        this.errorCode = errorCode;
        this.city = city;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
