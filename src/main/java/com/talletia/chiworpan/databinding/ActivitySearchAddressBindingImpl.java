/*
 * Creates activity_search_address's binding; mapBindings gathers the fourteen listed ids into a
 * fifteen-slot array for the abstract class.
 */
package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class ActivitySearchAddressBindingImpl extends ActivitySearchAddressBinding {
    /**
     * btn_search and iv_clear keep underscored layout ids while their fields are camel case; the
     * abstract class pairs them by position, not name.
     */
    private static final SparseIntArray sViewsWithIds = slots(R.id.adContainer, R.id.btn_search, R.id.cbCurrentCity, R.id.etSearch, R.id.ivBack, R.id.iv_clear, R.id.llChange, R.id.llChangeCity, R.id.llCity, R.id.recyclerView, R.id.refreshLayout, R.id.tvCity, R.id.tvSearchRange, R.id.tvSearchTip);

    public ActivitySearchAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
}
