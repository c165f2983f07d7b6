package com.talletia.chiworpan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtils {

    /**
     * Lays the screen out under a transparent status bar, and moves the top view's content below
     * the bar, plus extraTop pixels.
     */
    public static void adjustStatusBar(Activity activity, View top, int extraTop) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int bar = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        top.setPadding(top.getPaddingLeft(), top.getPaddingTop() + bar + extraTop, top.getPaddingRight(), top.getPaddingBottom());
    }
}
