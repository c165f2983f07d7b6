package com.talletia.chiworpan.view.dialog;

/**
 * Asks the user to grant a permission before the system is asked; shown as a ConfirmDialog.
 */
public class PermissionDialog {

    public interface PermissionDialogListener extends ConfirmDialog.OnConfirmListener {
    }
}
