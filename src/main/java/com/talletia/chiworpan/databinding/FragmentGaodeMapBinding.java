/*
 * Declares fragment_gaode_map's nineteen views as final fields that a subclass passes in through
 * the constructor, instead of casting them from an array as the other bindings do. It extends
 * ViewDataBinding directly and forwards localFieldCount, so its subclass fixes how many observed
 * fields the binding tracks.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_gaode_map.
 */
public abstract class FragmentGaodeMapBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardChina;
    public final androidx.cardview.widget.CardView cardVR;
    public final androidx.cardview.widget.CardView cardWorld;
    public final android.widget.ImageView ivChinaImage;
    public final android.widget.ImageView ivLocation;
    public final android.widget.ImageView ivMapType;
    public final android.widget.TextView ivPanorama;
    public final android.widget.ImageView ivScaleIn;
    public final android.widget.ImageView ivScaleOut;
    public final android.widget.ImageView ivVRImage;
    public final android.widget.ImageView ivWorldImage;
    public final android.widget.LinearLayout llLocation;
    public final android.widget.LinearLayout llMapNoContainer;
    public final android.widget.LinearLayout llZoom;
    public final com.amap.api.maps.TextureMapView map;
    public final android.widget.RelativeLayout rlTop;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Typed as plain View, so any view class under searchCard is accepted.
     */
    public final View searchCard;
    public final android.widget.TextView tvMapNo;

    /**
     * Parameters follow the alphabetical field order; neighbours share types, e.g. cardChina,
     * cardVR and cardWorld, so swapping two in a subclass call still compiles but wires the wrong
     * view.
     */
    protected FragmentGaodeMapBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.cardview.widget.CardView cardChina, androidx.cardview.widget.CardView cardVR,
            androidx.cardview.widget.CardView cardWorld, android.widget.ImageView ivChinaImage,
            android.widget.ImageView ivLocation, android.widget.ImageView ivMapType, android.widget.TextView ivPanorama,
            android.widget.ImageView ivScaleIn, android.widget.ImageView ivScaleOut, android.widget.ImageView ivVRImage,
            android.widget.ImageView ivWorldImage, android.widget.LinearLayout llLocation,
            android.widget.LinearLayout llMapNoContainer, android.widget.LinearLayout llZoom,
            com.amap.api.maps.TextureMapView map, android.widget.RelativeLayout rlTop,
            androidx.constraintlayout.widget.ConstraintLayout rootLayout, View searchCard, android.widget.TextView tvMapNo) {
        // Fields are assigned only after super returns, so ViewDataBinding's constructor sees each
        // of them still null.
        super(bindingComponent, root, localFieldCount);
        // A null argument is stored as is; nothing here checks the views.
        this.cardChina = cardChina;
        this.cardVR = cardVR;
        this.cardWorld = cardWorld;
        this.ivChinaImage = ivChinaImage;
        this.ivLocation = ivLocation;
        this.ivMapType = ivMapType;
        this.ivPanorama = ivPanorama;
        this.ivScaleIn = ivScaleIn;
        this.ivScaleOut = ivScaleOut;
        this.ivVRImage = ivVRImage;
        this.ivWorldImage = ivWorldImage;
        this.llLocation = llLocation;
        this.llMapNoContainer = llMapNoContainer;
        this.llZoom = llZoom;
        this.map = map;
        this.rlTop = rlTop;
        this.rootLayout = rootLayout;
        this.searchCard = searchCard;
        this.tvMapNo = tvMapNo;
    }
}
