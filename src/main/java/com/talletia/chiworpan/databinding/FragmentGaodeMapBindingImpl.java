/*
 * Connects the views of the fragment_gaode_map layout to the typed fields of
 * FragmentGaodeMapBinding. The public constructor collects 19 views into an array, and the private
 * one casts each slot to its widget type. Nothing is bound to variables: the dirty flags are only
 * set, checked and cleared, so executeBindings has no expressions to apply.
 */
package com.talletia.chiworpan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.duoxuejiaoyu.earth.R;

public class FragmentGaodeMapBindingImpl extends FragmentGaodeMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here
     * because the layout tags fill them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchCard, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.ivMapType, 4);
        sViewsWithIds.put(R.id.llMapNoContainer, 5);
        sViewsWithIds.put(R.id.tvMapNo, 6);
        sViewsWithIds.put(R.id.llZoom, 7);
        sViewsWithIds.put(R.id.ivScaleIn, 8);
        sViewsWithIds.put(R.id.ivScaleOut, 9);
        sViewsWithIds.put(R.id.llLocation, 10);
        sViewsWithIds.put(R.id.ivLocation, 11);
        sViewsWithIds.put(R.id.ivPanorama, 12);
        sViewsWithIds.put(R.id.cardChina, 13);
        sViewsWithIds.put(R.id.ivChinaImage, 14);
        sViewsWithIds.put(R.id.cardWorld, 15);
        sViewsWithIds.put(R.id.ivWorldImage, 16);
        sViewsWithIds.put(R.id.cardVR, 17);
        sViewsWithIds.put(R.id.ivVRImage, 18);
    }

    /**
     * Starts non-zero so the binding counts as pending until the first executeBindings.
     * invalidateAll then sets it to 1 and executeBindings clears it to 0, always under the
     * instance lock.
     */
    private long mDirtyFlags = -1L;

    public FragmentGaodeMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length, which covers slot indices 0 to 18. It must stay one more than
        // the highest index put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentGaodeMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot registered for that view. For example, map is put at 3 and
        // bindings[3] is cast to TextureMapView, so renumbering an id above means changing the
        // matching index here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (com.amap.api.maps.TextureMapView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // These two views were found by their layout tags. Clearing the tags after mapping leaves
        // them untagged like the other views.
        this.rlTop.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the object reports pending bindings
        // until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including the initial -1 and the 1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, because the layout declares no
        // variables to keep.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since there are no observable fields or
            // expressions. onFieldChange likewise always reports no change.
            mDirtyFlags = 0;
        }
    }
}
