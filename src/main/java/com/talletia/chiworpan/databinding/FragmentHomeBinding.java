/*
 * Typed references to the eleven views of the home layout (the map, its control buttons, the
 * bottom sheet, the search card and the notice), pulled once from the bindings array that
 * FragmentHomeBindingImpl builds.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of fragment_home.
 */
public abstract class FragmentHomeBinding extends NoVariablesBinding {
    public final android.widget.TextView adEntry;
    public final android.widget.LinearLayout bottomSheet;
    public final android.widget.TextView ivCompass;
    public final android.widget.TextView ivMapMinus;
    public final android.widget.TextView ivMapPlus;
    public final android.widget.TextView ivMapType;
    public final android.widget.TextView ivMyLocation;
    public final android.widget.TextView ivPanorama;
    public final com.baidu.mapapi.map.MapView mapView;
    public final android.widget.TextView searchCard;
    public final android.widget.TextView tvNotice;

    /**
     * Slot 0 of bindings is the root, so views start at slot 1; each index must match its id's
     * position in the Impl's slots call, and a view of another type in the layout fails the cast
     * with ClassCastException here.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        adEntry = (android.widget.TextView) bindings[1];
        bottomSheet = (android.widget.LinearLayout) bindings[2];
        ivCompass = (android.widget.TextView) bindings[3];
        ivMapMinus = (android.widget.TextView) bindings[4];
        ivMapPlus = (android.widget.TextView) bindings[5];
        ivMapType = (android.widget.TextView) bindings[6];
        ivMyLocation = (android.widget.TextView) bindings[7];
        ivPanorama = (android.widget.TextView) bindings[8];
        mapView = (com.baidu.mapapi.map.MapView) bindings[9];
        searchCard = (android.widget.TextView) bindings[10];
        tvNotice = (android.widget.TextView) bindings[11];
    }
}
