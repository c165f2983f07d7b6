// Stand-in for the AMap SDK's my-location display: kept for the map, which draws the dot in the
// fill colour.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public int fillColor;
    public BitmapDescriptor icon;

    public MyLocationStyle interval(long interval) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        fillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
