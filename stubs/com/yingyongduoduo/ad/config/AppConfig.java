// Stand-in for the ad SDK's app configuration: no host is set up to be fetched through the app.
package com.yingyongduoduo.ad.config;

public class AppConfig {

    public static boolean isProxyUrl(String url) {
        return false;
    }
}
