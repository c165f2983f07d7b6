/*
 * Share screen that shows a QR code of a configured download link and binds an ad each time it
 * resumes.
 */
package com.talletia.chiworpan.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.talletia.chiworpan.databinding.ActivityShareAppBinding;
import com.talletia.chiworpan.utils.QrCodeUtils;
import com.talletia.net.CacheUtils;
import com.talletia.net.util.PublicUtil;
import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class ShareAppActivity extends BaseActivity<ActivityShareAppBinding> implements View.OnClickListener {
    @Override
    public void initView() {
        super.initView();

        // The QR code encodes the login config value under app_download_url, with the app name
        // passed as the second argument. Both sides are 120 dp.
        viewBinding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(CacheUtils.getLoginData().getConfig("app_download_url", PublicUtil.getAppName(this)), SmartUtil.dp2px(120.0F), SmartUtil.dp2px(120.0F), null));
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_share_app;
    }

    @Override
    public boolean initADControl() {
        // Returns true; onResume uses mAD to bind the ad container.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds the ad again on every resume, separately from the QR code, which is drawn once in
        // initView.
        mAD.bindAd(viewBinding.adContainer, this);
    }

    @Override
    public void onClick(View v) {
    }
}
