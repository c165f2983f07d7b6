package com.talletia.net;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talletia.net.constants.FeatureEnum;
import com.talletia.net.util.PublicUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The login data from the data server: its config values and the features this user may use.
 * Until the login answers, the config is empty and no feature is allowed.
 */
public class CacheUtils {
    private static volatile LoginData loginData = new LoginData();

    public static void login(Context context) {
        Http.baseUrl = PublicUtil.metadata(context, "DATA_SERVER_URL");
        AppExecutors.runNetworkIO(() -> {
            try {
                ApiResponse<LoginData> response = Http.get("login", new TypeToken<ApiResponse<LoginData>>() {
                });
                if (response.isSuccess() && response.getData() != null) {
                    loginData = response.getData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static LoginData getLoginData() {
        return loginData;
    }

    public static String getConfig(String key, String defaultValue) {
        return loginData.getConfig(key, defaultValue);
    }

    /**
     * The config's need_pay is a number; anything but 0 means paid features are locked for users
     * without them.
     */
    public static boolean isNeedPay() {
        return Integer.parseInt(getConfig("need_pay", "0")) != 0;
    }

    public static boolean canUse(FeatureEnum feature) {
        return loginData.features != null && loginData.features.contains(feature.name());
    }

    public static boolean isNeedPermission() {
        return Boolean.parseBoolean(getConfig("need_permission", "false"));
    }

    public static class LoginData {
        private Map<String, String> config = new HashMap<>();
        private Set<String> features = new HashSet<>();

        public String getConfig(String key, String defaultValue) {
            String value = config == null ? null : config.get(key);
            return value == null || value.isEmpty() ? defaultValue : value;
        }
    }
}
