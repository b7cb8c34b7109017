/*
 * Provides a loading dialog that is itself a Dialog but also lazily owns a second, inner progress
 * dialog built from the host Activity. This dialog's own lifecycle drives the stopped flag:
 * onStart clears it and onStop sets it. showIfNotStopped reads that flag before creating or
 * showing the inner dialog, and dismissDialog hides the inner dialog again. When a positive layout
 * id is given, onCreate inflates it, and setContentView records the view so getContentView can
 * return it. The outer show and dismiss log exceptions instead of throwing them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class LoadingDialog extends Dialog {

    /**
     * Log tag passed to AppLogger by show and dismiss.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set by setContentView(View), including the call onCreate makes; stays null when layoutResId
     * is not positive and no view was set.
     */
    public View contentView;

    /**
     * Cast from the constructor's context; createDialog builds the inner dialog from it.
     */
    public Activity activity;

    /**
     * Inner dialog, separate from this one; null until showIfNotStopped first creates it, then
     * reused by later calls.
     */
    public Dialog dialog;

    /**
     * False from construction until this dialog's onStop; onStart sets it back to false.
     */
    private boolean stopped;

    /**
     * Zero or a negative value means onCreate inflates nothing.
     */
    private int layoutResId;

    @Override
    public void dismiss() {
        long currentTimeMillis = System.currentTimeMillis();
        // Any exception from the platform dismiss goes to AppLogger.logException instead of
        // reaching the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Compares this call's own elapsed milliseconds with a fixed bound and prints only when it
        // is exceeded; every method except the constructors ends the same way.
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Reports on the inner dialog, not this one; false while the inner dialog has not been
     * created.
     */
    public boolean isDialogShowing() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = dialog != null && dialog.isShowing();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public View getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = contentView;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Does nothing between this dialog's onStop and its next onStart. Otherwise it creates the
     * inner dialog on first use and shows it only when it is not already showing, so repeated
     * calls never show it twice.
     */
    public void showIfNotStopped() {
        long currentTimeMillis = System.currentTimeMillis();
        if (stopped) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870949L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!isDialogShowing()) {
            dialog.show();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870949L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = stopped;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Hides the inner dialog but keeps the reference, so a later showIfNotStopped shows the same
     * instance again; this dialog itself is left as it is.
     */
    public void dismissDialog() {
        long currentTimeMillis = System.currentTimeMillis();
        if (dialog != null) {
            dialog.dismiss();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new progress dialog from activity on each call; showIfNotStopped calls it only
     * while dialog is null.
     */
    public Dialog createDialog() {
        long currentTimeMillis = System.currentTimeMillis();
        AlertDialog createProgressDialog = ProgressDialogs.createProgressDialog(activity);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createProgressDialog;
    }

    /**
     * Uses the custom dialog style with layout id 0, so onCreate sets no content view.
     */
    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public LoadingDialog(@NonNull Context context, int layoutResId) {
        this(context, R.style.SSdkCustomDialog, layoutResId);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public LoadingDialog(@NonNull Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.layoutResId = layoutResId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(bundle);
        // Only a positive id is inflated. Inflating with a null parent leaves the root view's size
        // to setContentView.
        if (layoutResId > 0) {
            contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            setContentView(contentView);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared before the platform onStart runs, so showIfNotStopped works again once this
        // dialog is visible.
        stopped = false;
        super.onStart();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        // Set before the platform onStop, so showIfNotStopped is already blocked while the stop
        // runs.
        stopped = true;
        super.onStop();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setContentView(view);
        // Recorded after the platform call, so if super.setContentView throws, the old value
        // stays.
        contentView = view;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the exception message goes to AppLogger.debugChunked; the stack trace is dropped.
        try {
            super.show();
        } catch (Exception e) {
            AppLogger.debugChunked(TAG, e.getMessage());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1716171870949L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
