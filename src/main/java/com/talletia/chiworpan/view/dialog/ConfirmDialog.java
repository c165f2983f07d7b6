/*
 * Builds and shows an alert that back presses and outside taps can't close, so the user must press
 * confirm or cancel. Each button calls its own listener method, and the shown dialog is returned
 * to the caller.
 */
package com.talletia.chiworpan.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a confirm and a cancel button.
 */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public static AlertDialog show(Context context, String title, String message, String confirm, String cancel, OnConfirmListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirm, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(cancel, (dialog, which) -> listener.onCancel())
                .show();
    }
}
