/*
 * Exposes activity_scenic_list's five views, among them a RecyclerView and a SmartRefreshLayout,
 * cast from indexes 1 to 5 of the subclass's array.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_scenic_list.
 */
public abstract class ActivityScenicListBinding extends NoVariablesBinding {
    public final android.widget.TextView ivBack;
    public final android.widget.TextView ivSearch;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView tvTitle;

    protected ActivityScenicListBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ivBack = (android.widget.TextView) bindings[1];
        ivSearch = (android.widget.TextView) bindings[2];
        recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        // SmartRefreshLayout comes from the com.scwang.smart package; a view of another class
        // under refreshLayout makes this cast throw.
        refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4];
        tvTitle = (android.widget.TextView) bindings[5];
    }
}
