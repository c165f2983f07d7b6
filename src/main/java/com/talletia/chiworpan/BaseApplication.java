package com.talletia.chiworpan;

import android.app.Application;

import com.talletia.chiworpan.bean.PoiBean;
import com.talletia.net.CacheUtils;
import com.talletia.net.util.SharePreferenceUtils;

public class BaseApplication extends Application {
    /** The user's last known place, set by the map screens. */
    public static final PoiBean currentLocation = new PoiBean();

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreferenceUtils.init(this);
        CacheUtils.login(this);
    }
}
