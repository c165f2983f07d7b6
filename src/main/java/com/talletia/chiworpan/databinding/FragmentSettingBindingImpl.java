/*
 * Builds FragmentSettingBinding by finding the feedback and share views in the inflated settings
 * layout.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {
    /**
     * tvFeedback takes slot 1 and tvShare slot 2.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.tvFeedback, R.id.tvShare);

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two views.
        super(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
}
