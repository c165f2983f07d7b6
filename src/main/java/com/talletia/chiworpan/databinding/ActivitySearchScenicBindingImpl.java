/*
 * Creates activity_search_scenic's binding; mapBindings gathers the thirteen listed ids into a
 * fourteen-slot array for the abstract class.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class ActivitySearchScenicBindingImpl extends ActivitySearchScenicBinding {
    /**
     * The order follows the abstract class's fields; btn_search and iv_clear keep their
     * underscored layout ids while the fields are camel case.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.adContainer, R.id.btn_search, R.id.changeDivider, R.id.etSearch, R.id.ivBack, R.id.iv_clear, R.id.llChange, R.id.llEmpty, R.id.llResult, R.id.recyclerView, R.id.refreshLayout, R.id.tvSearchRange, R.id.tvSearchTip);

    public ActivitySearchScenicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
}
