/*
 * Turns a layout resource id into a new binding over that layout's inflated view, one case per app
 * layout, thirteen in all. Only single-root views are handled; tag lookups and BR id names give
 * empty answers.
 */
package androidx.databinding;

import android.view.View;

import com.duoxuejiaoyu.earth.R;
import com.talletia.chiworpan.databinding.*;

/**
 * The mapper DataBindingUtil loads: the binding class of each of the app's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be compile-time constants, which is why the build keeps the app's R
        // fields static final.
        switch (layoutId) {
            case R.layout.activity_content:
                // Each case builds a fresh binding; nothing is cached between calls.
                return new ActivityContentBindingImpl(component, view);
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(component, view);
            case R.layout.activity_option:
                return new ActivityOptionBindingImpl(component, view);
            case R.layout.activity_panorama:
                return new ActivityPanoramaBindingImpl(component, view);
            case R.layout.activity_scenic:
                return new ActivityScenicBindingImpl(component, view);
            case R.layout.activity_scenic_list:
                return new ActivityScenicListBindingImpl(component, view);
            case R.layout.activity_search_scenic:
                return new ActivitySearchScenicBindingImpl(component, view);
            case R.layout.activity_search_address:
                return new ActivitySearchAddressBindingImpl(component, view);
            case R.layout.activity_share_app:
                return new ActivityShareAppBindingImpl(component, view);
            case R.layout.fragment_gaode_map:
                return new FragmentGaodeMapBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_vr_scenic:
                return new FragmentVrScenicBindingImpl(component, view);
            case R.layout.fragment_setting:
                return new FragmentSettingBindingImpl(component, view);
        }
        // Any id without a case, a library layout included, yields null rather than an exception.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 for every tag, so no layout is ever found by tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id has a name here; every id maps to null.
        return null;
    }
}
