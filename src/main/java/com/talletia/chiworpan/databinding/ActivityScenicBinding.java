/*
 * Exposes activity_scenic's ivBack, title and web view, cast from indexes 1 to 3 of the subclass's
 * array.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_scenic.
 */
public abstract class ActivityScenicBinding extends NoVariablesBinding {
    public final android.widget.TextView ivBack;
    public final android.widget.TextView tvTitle;
    public final android.webkit.WebView webView;

    protected ActivityScenicBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // ivBack is cast as a TextView, so the layout's view with that id must be one.
        ivBack = (android.widget.TextView) bindings[1];
        tvTitle = (android.widget.TextView) bindings[2];
        webView = (android.webkit.WebView) bindings[3];
    }
}
