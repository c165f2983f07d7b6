package com.talletia.chiworpan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.duoxuejiaoyu.earth.R;

public class ActivitySearchScenicBindingImpl extends ActivitySearchScenicBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the slot in the bindings array that the constructor casts; slot 0 is the root.
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.btn_search, 2);
        sViewsWithIds.put(R.id.changeDivider, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.llChange, 7);
        sViewsWithIds.put(R.id.llEmpty, 8);
        sViewsWithIds.put(R.id.llResult, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.tvSearchRange, 12);
        sViewsWithIds.put(R.id.tvSearchTip, 13);
    }

    public ActivitySearchScenicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivitySearchScenicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[1], (android.widget.Button) bindings[2], (android.view.View) bindings[3], (android.widget.EditText) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[10], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13]);
    }
}
