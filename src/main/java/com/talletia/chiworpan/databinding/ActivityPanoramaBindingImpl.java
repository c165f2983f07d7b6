/*
 * Creates activity_panorama's binding, letting mapBindings find the five listed ids under the root
 * and pass them up as an array.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class ActivityPanoramaBindingImpl extends ActivityPanoramaBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.ivBack, R.id.panoramaView, R.id.tvAddress, R.id.tvNoPano, R.id.tvTitle);

    public ActivityPanoramaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five ids after index 0; the list order matches the fields read from index 1.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
}
