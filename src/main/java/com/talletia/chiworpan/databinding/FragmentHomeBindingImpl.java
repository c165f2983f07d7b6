/*
 * Builds FragmentHomeBinding by mapping each view id of the home layout to its bindings slot and
 * then scanning the inflated root.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    /**
     * Order sets the slots: adEntry gets 1 and tvNotice gets 11, matching the casts in
     * FragmentHomeBinding.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.adEntry, R.id.bottomSheet, R.id.ivCompass, R.id.ivMapMinus, R.id.ivMapPlus, R.id.ivMapType, R.id.ivMyLocation, R.id.ivPanorama, R.id.mapView, R.id.searchCard, R.id.tvNotice);

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root in slot 0 plus the eleven views.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
}
