/*
 * Creates activity_home's binding by having mapBindings collect the three listed ids into an array
 * for the abstract class.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.bottomTabLayout, R.id.tvTitle, R.id.webContainer);

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the three ids after index 0, which the abstract class never reads.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
}
