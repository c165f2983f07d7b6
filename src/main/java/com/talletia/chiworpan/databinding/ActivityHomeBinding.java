/*
 * Exposes activity_home's tab row, title and web container, cast from indexes 1 to 3 of the
 * subclass's array.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_home.
 */
public abstract class ActivityHomeBinding extends NoVariablesBinding {
    public final android.widget.LinearLayout bottomTabLayout;
    public final android.widget.TextView tvTitle;
    public final android.widget.LinearLayout webContainer;

    protected ActivityHomeBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // A cast throws ClassCastException if the layout's view at that index has another class.
        bottomTabLayout = (android.widget.LinearLayout) bindings[1];
        tvTitle = (android.widget.TextView) bindings[2];
        webContainer = (android.widget.LinearLayout) bindings[3];
    }
}
