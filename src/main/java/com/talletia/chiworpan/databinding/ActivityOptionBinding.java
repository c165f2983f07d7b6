/*
 * Exposes activity_option's ad container, commit button and text field from indexes 1 to 3 of the
 * subclass's array.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_option.
 */
public abstract class ActivityOptionBinding extends NoVariablesBinding {
    public final android.widget.FrameLayout adContainer;
    public final android.widget.Button btCommit;
    public final android.widget.EditText etContent;

    protected ActivityOptionBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Fields run alphabetically, matching the subclass's id list; keep both in step.
        adContainer = (android.widget.FrameLayout) bindings[1];
        btCommit = (android.widget.Button) bindings[2];
        etContent = (android.widget.EditText) bindings[3];
    }
}
