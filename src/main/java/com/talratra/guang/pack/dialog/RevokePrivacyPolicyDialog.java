/*
 * Builds a two-button confirmation from the shared notice layout. Keeping the agreement goes
 * through the dialog's cancel path, so the cancel button and the back key both reach the same
 * listener and run onCancel once. Confirming uses dismiss, which skips that listener and runs
 * onConfirm instead.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * Asks the user to confirm withdrawing their agreement to the privacy policy: {@code onCancel} runs when
 * they keep it, {@code onConfirm} when they withdraw it.
 */
public class RevokePrivacyPolicyDialog extends Dialog {

    private RevokePrivacyPolicyDialog(@NonNull Activity activity, Runnable onCancel, Runnable onConfirm) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yg_pack_notice);
        // The back key can still cancel the dialog; only touches outside it are ignored.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) findViewById(R.id.yg_pack_notice_title)).setText(R.string.yg_pack_privacy_revoke_title);
        ((TextView) findViewById(R.id.yg_pack_notice_content)).setText(R.string.yg_pack_privacy_revoke_content);
        TextView cancel = findViewById(R.id.yg_pack_notice_negative);
        cancel.setText(R.string.yg_pack_privacy_revoke_cancel);
        cancel.setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        TextView confirm = findViewById(R.id.yg_pack_notice_positive);
        confirm.setText(R.string.yg_pack_privacy_revoke_confirm);
        confirm.setOnClickListener(v -> {
            // Dismiss is used rather than cancel, so onCancel does not run as well.
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
    }

    public static void show(Activity activity, Runnable onCancel, Runnable onConfirm) {
        // A null or finishing activity shows nothing, and neither callback runs.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new RevokePrivacyPolicyDialog(activity, onCancel, onConfirm).show();
    }
}
