/*
 * Shows one scenic spot in a WebView under its title. The spot arrives serialized in the intent;
 * for the GOOGLE open type the URL is built from its coordinates and panorama id, for any other
 * type its own URL is loaded. The WebView is destroyed with the activity.
 */
package com.talletia.chiworpan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.bean.Constant;
import com.talletia.chiworpan.databinding.ActivityScenicBinding;
import com.talletia.net.common.dto.OpenTypeEnum;
import com.talletia.net.common.vo.ScenicSpotVO;

/**
 * A scenic spot's page: Google street view at its point for GOOGLE spots, else its own URL.
 */
public class ScenicActivity extends BaseActivity<ActivityScenicBinding> {

    public static void startMe(Context context, ScenicSpotVO spot) {
        Intent intent = new Intent(context, ScenicActivity.class);
        intent.putExtra("spot", spot);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_scenic;
    }

    @Override
    public void initView() {
        // The spot must be in the intent; without it getTitle throws.
        ScenicSpotVO spot = (ScenicSpotVO) getIntent().getSerializableExtra("spot");
        viewBinding.tvTitle.setText(spot.getTitle());
        viewBinding.ivBack.setOnClickListener(v -> finish());
        // JavaScript and DOM storage are turned on for the panorama and VR pages loaded here.
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        viewBinding.webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(spot.getOpenType() == OpenTypeEnum.GOOGLE
                ? Constant.getGoogleStreetUrl(spot.getLatitude(), spot.getLongitude(), spot.getPanoId())
                : spot.getUrl());
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
