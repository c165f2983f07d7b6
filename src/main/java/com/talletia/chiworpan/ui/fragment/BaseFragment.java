/*
 * Base for the app's fragments: inflates the layout through data binding, runs initView once per
 * created view either at once or at first start for lazy pages, and registers on EventBus when the
 * subclass has subscribers. It optionally wires the layout's refresh layout to the fragment,
 * collects Rx disposables to clear on destroy, and forwards progress and dialog calls to the
 * hosting BaseActivity.
 */
package com.talletia.chiworpan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.duoxuejiaoyu.earth.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talletia.chiworpan.ui.activity.BaseActivity;
import com.talletia.chiworpan.view.dialog.ConfirmDialog;
import com.talletia.chiworpan.view.dialog.PermissionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A page whose view is the layout from getLayoutId, bound into binding. initView runs when the
 * view is created, or for a lazy page when it first starts (after the subclass's onCreateView).
 * Pages with @Subscribe methods get EventBus events while they exist. A page with refresh enabled
 * hears its layout's refreshLayout, and loading ending ends the refresh or load-more.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment {
    protected VB binding;
    protected View rootView;
    protected Context mContext;
    /**
     * Holds the same context as mContext; both are set in onAttach.
     */
    protected Context context;
    /**
     * Guards initView to one run per view; reset in onCreateView so a recreated view is set up
     * again.
     */
    private boolean viewInitialized;
    /**
     * Stays null unless refresh is enabled, so hideLoading then only closes the progress dialog.
     */
    private RefreshLayout refreshLayout;
    /**
     * Cleared in onDestroy, disposing any subscriptions still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initView() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus throws EventBusException for a class with no @Subscribe methods.
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // Pages without @Subscribe methods take no events.
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        rootView = binding.getRoot();
        viewInitialized = false;
        // With refresh enabled the layout must contain R.id.refreshLayout; otherwise findViewById
        // returns null and setting the listener throws.
        if (isRefreshEnabled()) {
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            // Each listener is set only if the subclass implements that interface.
            if (this instanceof OnRefreshListener) refreshLayout.setOnRefreshListener((OnRefreshListener) this);
            if (this instanceof OnLoadMoreListener) refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        }
        // Non-lazy pages initialize here, which sets the flag so onStart skips; lazy pages are
        // initialized by the first onStart instead.
        if (!isLazyLoad()) {
            initialize();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Later starts on the same view see the flag set and do not run initView again.
        if (!viewInitialized) {
            initialize();
        }
    }

    private void initialize() {
        // Set before initView, so initView runs only once for this view.
        viewInitialized = true;
        initView();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Requires the hosting activity to be a BaseActivity; any other host fails the cast with
     * ClassCastException.
     */
    private BaseActivity<?> host() {
        return (BaseActivity<?>) requireActivity();
    }

    public void showLoading() {
        host().showProgress();
    }

    public void hideLoading() {
        // Loading ending also stops any refresh or load-more animation.
        host().closeProgress();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Cancelable, unlike a showPayDialog(false) call.
     */
    public void showVipDialog() {
        showPayDialog(true);
    }

    public void showPayDialog(boolean cancelable) {
        // Cancelable is applied after the dialog is already shown.
        host().showVipDialog().setCancelable(cancelable);
    }

    public void showConfirmDialog(String title, String message, String confirm, String cancel, ConfirmDialog.OnConfirmListener listener) {
        ConfirmDialog.show(requireActivity(), title, message, confirm, cancel, listener);
    }

    public void showPermissionDialog(String title, String message, String confirm, String cancel, PermissionDialog.PermissionDialogListener listener) {
        // Passes the listener where a ConfirmDialog.OnConfirmListener is expected, so it goes
        // through the same confirm dialog.
        showConfirmDialog(title, message, confirm, cancel, listener);
    }
}
