/*
 * Shows a two-button alert with the caller's title and message that the back key cannot close. OK
 * runs onConfirm and Cancel runs onRefuse, each after dismissing. Without a live activity nothing
 * is shown and neither runs.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Explains why a permission is needed and offers to open the settings (see unnamed.PermissionGuard).
 */
public class PermissionTipDialog {

    private final Activity activity;

    public PermissionTipDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String message, final Runnable onConfirm, final Runnable onRefuse) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Dismissed first, so the dialog is already closing when the callback runs.
                    dialog.dismiss();
                    // Either callback may be null; that button then only closes the dialog.
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (onRefuse != null) {
                        onRefuse.run();
                    }
                })
                .show();
    }
}
