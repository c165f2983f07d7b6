/*
 * Exposes activity_share_app's ad container and QR code image, cast from indexes 1 and 2 of the
 * subclass's array; index 0 is not read.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_share_app.
 */
public abstract class ActivityShareAppBinding extends NoVariablesBinding {
    public final android.widget.FrameLayout adContainer;
    public final android.widget.ImageView ivQrCode;

    protected ActivityShareAppBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        adContainer = (android.widget.FrameLayout) bindings[1];
        ivQrCode = (android.widget.ImageView) bindings[2];
    }
}
