/*
 * Base of the app's activities: sets the content view through data binding, then optionally
 * creates the ad control and registers on EventBus, and only then calls initView. It also owns one
 * reusable progress dialog and the VIP notice dialog that fragments reach through their host.
 * onDestroy undoes the dialog and the EventBus registration in the reverse direction.
 */
package com.talletia.chiworpan.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yingyongduoduo.ad.ADControl;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen whose content is the layout from initLayout, bound into viewBinding. Subclasses say
 * whether they take EventBus events and whether they carry the ad control.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity {
    protected VB viewBinding;
    protected ADControl mAD;
    /**
     * Created on first showProgress and reused after that.
     */
    private ProgressDialog progressDialog;

    protected abstract int initLayout(Bundle savedInstanceState);

    public void initView() {
    }

    public boolean initEventBus() {
        return false;
    }

    public boolean initADControl() {
        return false;
    }

    /**
     * Order matters: viewBinding must exist and EventBus registration be done before initView,
     * since subclasses touch views there and may start requests whose answer events must find a
     * subscriber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, initLayout(savedInstanceState));
        if (initADControl()) {
            mAD = new ADControl();
        }
        if (initEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed activity.
        closeProgress();
        // Screens that returned false from initEventBus never registered, hence the check before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void showProgress() {
        // Built once, not cancelable by back or outside taps, so only closeProgress hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void closeProgress() {
        // Calling closeProgress with no dialog or a hidden one does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Tells the user that the feature needs VIP; there is nothing here that unlocks it.
     */
    public AlertDialog showVipDialog() {
        // Returns the dialog it has shown so callers can change it afterwards, as
        // BaseFragment.showPayDialog does with cancelable.
        return new AlertDialog.Builder(this)
                .setTitle("开通VIP")
                .setMessage("该功能需要开通VIP后才能使用")
                .setPositiveButton("知道了", null)
                .show();
    }
}
