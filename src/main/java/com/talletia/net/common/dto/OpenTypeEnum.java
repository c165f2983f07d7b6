package com.talletia.net.common.dto;

/**
 * How a scenic spot opens: Google street view at its point, a Baidu panorama page, or any page.
 */
public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
