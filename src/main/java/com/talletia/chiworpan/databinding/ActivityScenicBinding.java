package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_scenic.
 */
public abstract class ActivityScenicBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.TextView ivBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.webkit.WebView webView;

    protected ActivityScenicBinding(Object bindingComponent, View root, android.widget.TextView ivBack, android.widget.TextView tvTitle, android.webkit.WebView webView) {
        super(bindingComponent, root);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
