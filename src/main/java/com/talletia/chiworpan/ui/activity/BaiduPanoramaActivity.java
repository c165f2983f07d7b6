/*
 * Shows the Baidu street panorama nearest a latitude and longitude passed in the intent. initView
 * reads the point, asks PanoramaRequest on a network thread whether a street panorama exists
 * there, then back on the UI thread either loads it by id or hides the panorama view and shows the
 * no-panorama text. PoiActivity reuses the same lookup through the intent helper.
 */
package com.talletia.chiworpan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.databinding.ActivityPanoramaBinding;
import com.talletia.net.AppExecutors;

/**
 * The Baidu street panorama at a point, or word that there is none there.
 */
public class BaiduPanoramaActivity extends BaseActivity<ActivityPanoramaBinding> {

    public static void startMe(Context context, double latitude, double longitude) {
        context.startActivity(intent(context, BaiduPanoramaActivity.class, latitude, longitude));
    }

    /**
     * Shared with PoiActivity so both screens write the "latitude" and "longitude" extras under
     * the same keys that initView reads.
     */
    static Intent intent(Context context, Class<?> screen, double latitude, double longitude) {
        return new Intent(context, screen).putExtra("latitude", latitude).putExtra("longitude", longitude);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }

    @Override
    public void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        // A missing extra reads as 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        PanoramaRequest request = PanoramaRequest.getInstance(this);
        AppExecutors.runNetworkIO(() -> {
            // The Baidu call takes longitude first, then latitude; it blocks, which is why it runs
            // on the network executor.
            BaiduPanoData panorama = request.getPanoramaInfoByLatLon(longitude, latitude);
            // View changes must happen on the main thread, so the result is handed back there.
            runOnUiThread(() -> {
                // With a street panorama its pid is loaded; otherwise the view is hidden and
                // tvNoPano shown instead.
                if (panorama.hasStreetPano()) {
                    viewBinding.panoramaView.setPanorama(panorama.getPid());
                } else {
                    viewBinding.panoramaView.setVisibility(View.GONE);
                    viewBinding.tvNoPano.setVisibility(View.VISIBLE);
                }
            });
        });
    }
}
