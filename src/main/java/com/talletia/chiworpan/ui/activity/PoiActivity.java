/*
 * Opens the panorama screen for a found place and adds its name and address over the panorama. The
 * point and the place are packed into the intent together, and initView runs the inherited
 * panorama lookup before filling the texts.
 */
package com.talletia.chiworpan.ui.activity;

import android.content.Context;
import android.view.View;

import com.talletia.chiworpan.bean.PoiBean;

/**
 * A found place: its name and address over its street panorama.
 */
public class PoiActivity extends BaiduPanoramaActivity {

    public static void startIntent(Context context, PoiBean poi) {
        // The coordinates come from the PoiBean itself, so the panorama and the titles describe
        // the same place.
        context.startActivity(intent(context, PoiActivity.class, poi.getLatitude(), poi.getLongitude()).putExtra("poi", poi));
    }

    @Override
    public void initView() {
        // Runs the parent first: the back button and the panorama lookup start before the texts
        // are set.
        super.initView();
        PoiBean poi = (PoiBean) getIntent().getSerializableExtra("poi");
        viewBinding.tvTitle.setText(poi.getName());
        viewBinding.tvAddress.setText(poi.getAddress());
        // The address view is shown only here.
        viewBinding.tvAddress.setVisibility(View.VISIBLE);
    }
}
