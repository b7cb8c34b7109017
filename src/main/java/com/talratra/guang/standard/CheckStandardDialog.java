/*
 * Shows the given text in a plain alert with one OK button that only dismisses it, and shows
 * nothing when there is no activity or it is finishing.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user which compliance checks of the standard did not pass (see unnamed.StandardManager).
 */
public class CheckStandardDialog {

    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(String text) {
        // A dialog on a finishing activity may fail to attach its window, so the message is
        // dropped instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
