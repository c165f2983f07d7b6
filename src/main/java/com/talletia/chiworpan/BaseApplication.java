package com.talletia.chiworpan;

import android.app.Application;

import com.talletia.net.CacheUtils;
import com.talletia.net.util.SharePreferenceUtils;

public class BaseApplication extends Application {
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
