package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of fragment_setting.
 */
public abstract class FragmentSettingBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.TextView tvFeedback;
    @NonNull
    public final android.widget.TextView tvShare;

    protected FragmentSettingBinding(Object bindingComponent, View root, android.widget.TextView tvFeedback, android.widget.TextView tvShare) {
        super(bindingComponent, root);
        this.tvFeedback = tvFeedback;
        this.tvShare = tvShare;
    }
}
