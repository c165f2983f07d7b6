/*
 * Shows a GaoDeMapFragment in R.id.content, and shows an ad in adContainer from mAD on every
 * resume.
 */
package com.talletia.chiworpan.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.talletia.chiworpan.databinding.ActivityContentBinding;
import com.talletia.chiworpan.ui.fragment.GaoDeMapFragment;
import com.duoxuejiaoyu.earth.R;

@SuppressLint("MissingPermission")
public class HometownActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }

    @Override
    public void initView() {
        // replace removes any fragment already in the container, so repeated calls leave one map
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.content
                , new GaoDeMapFragment()).commitAllowingStateLoss();
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAD.showAd(viewBinding.adContainer, this);
    }
}
