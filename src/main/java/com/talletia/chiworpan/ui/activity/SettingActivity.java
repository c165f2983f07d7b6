/*
 * Settings screen that places SettingFragment in the content container and binds an ad on each
 * resume.
 */
package com.talletia.chiworpan.ui.activity;

import android.os.Bundle;

import com.talletia.chiworpan.databinding.ActivityContentBinding;
import com.talletia.chiworpan.ui.fragment.SettingFragment;
import com.duoxuejiaoyu.earth.R;

public class SettingActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_content;
    }

    @Override
    public void initView() {
        // Unlike the search screens, this does not call super.initView(). commitAllowingStateLoss
        // lets the commit go ahead even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new SettingFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Binds the ad to adContainer again every time the screen resumes.
        mAD.bindAd(viewBinding.adContainer, this);
    }

    @Override
    public boolean initADControl() {
        return true;
    }
}
