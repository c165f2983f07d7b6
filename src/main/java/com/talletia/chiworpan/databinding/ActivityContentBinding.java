/*
 * Exposes activity_content's ad container, cast from index 1 of the array its subclass builds;
 * index 0 is not read.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_content.
 */
public abstract class ActivityContentBinding extends NoVariablesBinding {
    public final android.widget.FrameLayout adContainer;

    protected ActivityContentBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        adContainer = (android.widget.FrameLayout) bindings[1];
    }
}
