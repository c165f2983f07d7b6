/*
 * Exposes activity_panorama's five views, ivBack through tvTitle, cast from indexes 1 to 5 of the
 * subclass's array in alphabetical field order.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_panorama.
 */
public abstract class ActivityPanoramaBinding extends NoVariablesBinding {
    public final android.widget.TextView ivBack;
    public final com.baidu.lbsapi.panoramaview.PanoramaView panoramaView;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvNoPano;
    public final android.widget.TextView tvTitle;

    protected ActivityPanoramaBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ivBack = (android.widget.TextView) bindings[1];
        // This cast needs the Baidu panorama library's class at run time; without it the class
        // fails to load.
        panoramaView = (com.baidu.lbsapi.panoramaview.PanoramaView) bindings[2];
        tvAddress = (android.widget.TextView) bindings[3];
        tvNoPano = (android.widget.TextView) bindings[4];
        tvTitle = (android.widget.TextView) bindings[5];
    }
}
