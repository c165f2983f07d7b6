// Stand-in for the Baidu panorama SDK's manager: there is no key to check, so init succeeds.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {

    public interface MKGeneralListener {
        void onGetPermissionState(int error);
    }

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }
}
