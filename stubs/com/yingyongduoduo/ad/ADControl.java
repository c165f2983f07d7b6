// Stand-in for the ad SDK's ad control: no ad network is reached and no ad is shown, so the space
// kept for an ad is emptied and hidden.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ADControl {

    public void showAd(ViewGroup container, Activity activity) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void bindAd(ViewGroup container, Activity activity) {
        showAd(container, activity);
    }
}
