package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_share_app.
 */
public abstract class ActivityShareAppBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.ImageView ivQrCode;

    protected ActivityShareAppBinding(Object bindingComponent, View root, android.widget.FrameLayout adContainer, android.widget.ImageView ivQrCode) {
        super(bindingComponent, root);
        this.adContainer = adContainer;
        this.ivQrCode = ivQrCode;
    }
}
