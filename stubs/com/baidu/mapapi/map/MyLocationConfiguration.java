// Stand-in for the Baidu map SDK's my-location display settings; the stand-in map does not follow
// the dot in any mode.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Object customMarker, int accuracyCircleFillColor, int accuracyCircleStrokeColor) {
        this.locationMode = mode;
    }
}
