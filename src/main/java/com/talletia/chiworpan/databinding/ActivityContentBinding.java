package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_content.
 */
public abstract class ActivityContentBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;

    protected ActivityContentBinding(Object bindingComponent, View root, android.widget.FrameLayout adContainer) {
        super(bindingComponent, root);
        this.adContainer = adContainer;
    }
}
