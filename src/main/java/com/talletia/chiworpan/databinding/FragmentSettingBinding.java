/*
 * Typed references to the two tappable rows of the settings layout: feedback and share.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of fragment_setting.
 */
public abstract class FragmentSettingBinding extends NoVariablesBinding {
    public final android.widget.TextView tvFeedback;
    public final android.widget.TextView tvShare;

    /**
     * Slot 0 holds the root; tvFeedback and tvShare must stay in slots 1 and 2, the order the Impl
     * passes to slots.
     */
    protected FragmentSettingBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        tvFeedback = (android.widget.TextView) bindings[1];
        tvShare = (android.widget.TextView) bindings[2];
    }
}
