// Stand-in for the ad SDK's configuration: no ad entry, no notice, and the map approval number shown.
package com.yingyongduoduo.ad.config;

import android.app.Activity;

public class AdConfig {

    public static boolean isShowAdEntry() {
        return false;
    }

    public static String getNoticeText() {
        return null;
    }

    public static boolean isShowMapNo() {
        return true;
    }

    /** The ad SDK asks for the permissions its ads need; without ads there are none. */
    public static void initPermission(Activity activity) {
    }
}
