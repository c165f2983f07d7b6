/*
 * Settings page whose two rows open the feedback screen and the share screen. Click listeners are
 * set in initView, which runs when the view is created because the page is not lazy, and onClick
 * picks the screen by the tapped view's id.
 */
package com.talletia.chiworpan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.databinding.FragmentSettingBinding;
import com.talletia.chiworpan.ui.activity.OptionActivity;
import com.talletia.chiworpan.ui.activity.ShareAppActivity;

/**
 * 我的中心: opens the feedback and the share screens.
 */
public class SettingFragment extends BaseFragment<FragmentSettingBinding> implements View.OnClickListener {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        // The fragment itself handles both taps in onClick.
        binding.tvFeedback.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id does nothing.
        switch (v.getId()) {
            case R.id.tvFeedback:
                // mContext was set in onAttach, so it is available whenever the page's views can
                // be tapped.
                startActivity(new Intent(mContext, OptionActivity.class));
                break;
            case R.id.tvShare:
                startActivity(new Intent(mContext, ShareAppActivity.class));
                break;
        }
    }
}
