package com.talletia.chiworpan;

import android.app.Application;

import com.talletia.chiworpan.bean.PoiBean;
import com.talletia.net.CacheUtils;
import com.talletia.net.util.SharePreferenceUtils;

public class BaseApplication extends Application {
    /** The user's last known place, set by the map screens; the three names are one place. */
    public static final PoiBean locationInfo = new PoiBean();
    public static final PoiBean currentLocation = locationInfo;
    public static final PoiBean riderPrestore = locationInfo;
    private static BaseApplication app;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SharePreferenceUtils.init(this);
        CacheUtils.login(this);
    }
}
