/*
 * Typed references to the VR scenic page's list and the pull-to-refresh layout around it.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of fragment_vr_scenic.
 */
public abstract class FragmentVrScenicBinding extends NoVariablesBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    /**
     * Slot 1 must be the RecyclerView and slot 2 the SmartRefreshLayout, as ordered in the Impl;
     * BaseFragment also looks the refresh layout up by id.
     */
    protected FragmentVrScenicBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2];
    }
}
