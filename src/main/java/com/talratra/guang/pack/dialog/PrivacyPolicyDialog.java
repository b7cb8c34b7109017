/*
 * Builds an undismissable dialog from the shared notice layout, with privacy texts on the title,
 * content and both buttons. The button listeners are set only by show(Runnable, Runnable), which
 * closes the dialog before running the chosen callback, so that overload is the one to call.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * The first-run dialog asking the user to agree to the user agreement and the privacy policy. It cannot be
 * dismissed otherwise: the user agrees or declines, and the caller is told which.
 */
public class PrivacyPolicyDialog extends Dialog {

    private final Activity activity;

    public PrivacyPolicyDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        // The title feature has to be removed before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yg_pack_notice);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Transparent so that only the layout's own background is drawn.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) findViewById(R.id.yg_pack_notice_title)).setText(R.string.yg_pack_privacy_policy_title);
        ((TextView) findViewById(R.id.yg_pack_notice_content)).setText(R.string.yg_pack_privacy_policy_content);
        ((TextView) findViewById(R.id.yg_pack_notice_positive)).setText(R.string.yg_pack_privacy_policy_agree);
        ((TextView) findViewById(R.id.yg_pack_notice_negative)).setText(R.string.yg_pack_privacy_policy_disagree);
    }

    /** Shows the dialog: {@code onAgree} runs when the user agrees, {@code onDisagree} when they decline. */
    public void show(Runnable onAgree, Runnable onDisagree) {
        // Nothing is shown over a page that is already finishing, and in that case neither
        // callback ever runs.
        if (activity.isFinishing()) {
            return;
        }
        findViewById(R.id.yg_pack_notice_positive).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback may open the next
            // page or dialog. Null callbacks are skipped.
            dismiss();
            if (onAgree != null) {
                onAgree.run();
            }
        });
        findViewById(R.id.yg_pack_notice_negative).setOnClickListener(v -> {
            dismiss();
            if (onDisagree != null) {
                onDisagree.run();
            }
        });
        show();
    }
}
