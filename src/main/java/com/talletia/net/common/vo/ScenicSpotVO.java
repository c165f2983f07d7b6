/*
 * A read-only spot record filled from the server's JSON, with getters only. It is Serializable, so
 * it can be put in an Intent or Bundle as a whole.
 */
package com.talletia.net.common.vo;

import com.talletia.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

/**
 * A scenic spot as the data server lists it. The poster is a path under the config's
 * mapvr_image_url_prefix.
 */
public class ScenicSpotVO implements Serializable {
    private String title;
    private String tags;
    private String url;
    private String poster;
    /**
     * Decides how the spot is opened. For GOOGLE, latitude and longitude give the street view
     * point, as in viewpoint=48.8584,2.2945.
     */
    private OpenTypeEnum openType;
    private double latitude;
    private double longitude;
    private String panoId;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }

    public boolean isVip() {
        return vip;
    }
}
