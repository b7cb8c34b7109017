/*
 * Keeps only the activity; nothing about a shown dialog is stored, so each showConfirm call builds
 * and shows a new one.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Builds the plain confirm dialogs of the permission flow.
 */
public class DialogBuilder {

    private final Activity activity;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows a dialog with a title, a message and confirm / cancel buttons; runs the matching action on a click.
     */
    public void showConfirm(String title, String message, final Runnable onConfirm, final Runnable onCancel) {
        // No dialog is shown for a missing or finishing activity, and then neither action runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so back or an outside tap can't close it; one of the two buttons always
        // ends it, and each button closes the dialog before running its action.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .show();
    }
}
