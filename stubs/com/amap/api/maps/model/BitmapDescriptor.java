// Stand-in for the AMap SDK's marker image: the drawable it comes from.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
