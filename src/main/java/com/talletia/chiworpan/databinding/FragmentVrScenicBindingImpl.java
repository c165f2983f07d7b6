/*
 * Builds FragmentVrScenicBinding by giving the list and refresh layout ids their slots and
 * scanning the inflated root for them.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class FragmentVrScenicBindingImpl extends FragmentVrScenicBinding {
    /**
     * recyclerView is slot 1, refreshLayout slot 2.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.recyclerView, R.id.refreshLayout);

    public FragmentVrScenicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus two views.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
}
