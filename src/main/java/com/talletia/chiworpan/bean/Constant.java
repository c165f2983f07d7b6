package com.talletia.chiworpan.bean;

import android.text.TextUtils;

public class Constant {

    /**
     * Google Maps' street view at the point, on the given panorama when there is one.
     */
    public static String getGoogleStreetUrl(double latitude, double longitude, String panoId) {
        String url = "https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=" + latitude + "," + longitude;
        return TextUtils.isEmpty(panoId) ? url : url + "&pano=" + panoId;
    }
}
