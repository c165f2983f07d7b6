package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_scenic_list.
 */
public abstract class ActivityScenicListBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.TextView ivBack;
    @NonNull
    public final android.widget.TextView ivSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected ActivityScenicListBinding(Object bindingComponent, View root, android.widget.TextView ivBack, android.widget.TextView ivSearch, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvTitle) {
        super(bindingComponent, root);
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
    }
}
