package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_option.
 */
public abstract class ActivityOptionBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.Button btCommit;
    @NonNull
    public final android.widget.EditText etContent;

    protected ActivityOptionBinding(Object bindingComponent, View root, android.widget.FrameLayout adContainer, android.widget.Button btCommit, android.widget.EditText etContent) {
        super(bindingComponent, root);
        this.adContainer = adContainer;
        this.btCommit = btCommit;
        this.etContent = etContent;
    }
}
