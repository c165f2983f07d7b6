package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Views of activity_search_scenic.
 */
public abstract class ActivitySearchScenicBinding extends NoVariablesBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.Button btnSearch;
    @NonNull
    public final android.view.View changeDivider;
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.TextView ivBack;
    @NonNull
    public final android.widget.TextView ivClear;
    @NonNull
    public final android.widget.LinearLayout llChange;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    @NonNull
    public final android.widget.LinearLayout llResult;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView tvSearchRange;
    @NonNull
    public final android.widget.TextView tvSearchTip;

    protected ActivitySearchScenicBinding(Object bindingComponent, View root, android.widget.FrameLayout adContainer, android.widget.Button btnSearch, android.view.View changeDivider, android.widget.EditText etSearch, android.widget.TextView ivBack, android.widget.TextView ivClear, android.widget.LinearLayout llChange, android.widget.LinearLayout llEmpty, android.widget.LinearLayout llResult, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvSearchRange, android.widget.TextView tvSearchTip) {
        super(bindingComponent, root);
        this.adContainer = adContainer;
        this.btnSearch = btnSearch;
        this.changeDivider = changeDivider;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.llChange = llChange;
        this.llEmpty = llEmpty;
        this.llResult = llResult;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvSearchRange = tvSearchRange;
        this.tvSearchTip = tvSearchTip;
    }
}
