/*
 * Builds activity_content's binding: mapBindings scans the root view for the listed id and the
 * filled array goes to the abstract class.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class ActivityContentBindingImpl extends ActivityContentBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.adContainer);

    public ActivityContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the one listed id plus index 0.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
}
