/*
 * Android helpers: hide the soft keyboard for a view's window, read the app's label, read one
 * string meta-data value from the manifest, and check that every permission in a set is granted.
 */
package com.talletia.net.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public class PublicUtil {

    public static void closeKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * A meta-data value from the manifest, or null when there is none.
     */
    public static String metadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also gives null when the key holds a value that isn't a string,
            // such as a number written in the manifest.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns false at the first permission that isn't granted. An empty array returns true.
     */
    public static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
