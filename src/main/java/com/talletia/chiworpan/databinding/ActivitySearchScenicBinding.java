/*
 * Exposes the thirteen views of activity_search_scenic, each cast from the subclass's array at
 * indexes 1 to 13 in alphabetical field order, index 0 left unread; adding a view shifts every
 * index after it.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

/**
 * Views of activity_search_scenic.
 */
public abstract class ActivitySearchScenicBinding extends NoVariablesBinding {
    public final android.widget.FrameLayout adContainer;
    public final android.widget.Button btnSearch;
    public final android.view.View changeDivider;
    public final android.widget.EditText etSearch;
    public final android.widget.TextView ivBack;
    public final android.widget.TextView ivClear;
    public final android.widget.LinearLayout llChange;
    public final android.widget.LinearLayout llEmpty;
    public final android.widget.LinearLayout llResult;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView tvSearchRange;
    public final android.widget.TextView tvSearchTip;

    protected ActivitySearchScenicBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        adContainer = (android.widget.FrameLayout) bindings[1];
        // Paired by position with id btn_search; ivClear below likewise with iv_clear.
        btnSearch = (android.widget.Button) bindings[2];
        // Taken as a plain View, so any view class under changeDivider passes the cast.
        changeDivider = (android.view.View) bindings[3];
        etSearch = (android.widget.EditText) bindings[4];
        ivBack = (android.widget.TextView) bindings[5];
        ivClear = (android.widget.TextView) bindings[6];
        llChange = (android.widget.LinearLayout) bindings[7];
        // llEmpty and llResult must both be LinearLayouts in the layout, or these casts throw.
        llEmpty = (android.widget.LinearLayout) bindings[8];
        llResult = (android.widget.LinearLayout) bindings[9];
        // recyclerView and refreshLayout sit at the same indexes, 10 and 11, as in the address
        // search binding.
        recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11];
        tvSearchRange = (android.widget.TextView) bindings[12];
        tvSearchTip = (android.widget.TextView) bindings[13];
    }
}
