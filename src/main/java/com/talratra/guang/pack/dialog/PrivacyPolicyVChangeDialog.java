/*
 * Shows the policy-change notice at most once for each agreed version. The static show reads the
 * agreed version from private shared preferences and builds the dialog only when it differs. The
 * agree button writes the new version there. The disagree button closes the dialog and finishes
 * every activity without storing anything, so the notice comes back on the next check.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.R;

/**
 * Tells the user the privacy policy has changed, once for each version: agreeing keeps the version as agreed
 * (the dialog is not shown for it again); declining closes the app.
 */
public class PrivacyPolicyVChangeDialog extends Dialog {

    private static final String PREFS = "yg_pack_privacy_policy";
    private static final String KEY_AGREED_VERSION = "agreed_version";

    private final String policyVersion;

    /**
     * The constructor is private, so every dialog goes through show and its finishing and version
     * checks.
     */
    private PrivacyPolicyVChangeDialog(@NonNull Activity activity, String policyVersion) {
        super(activity);
        this.policyVersion = policyVersion;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yg_pack_notice);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        ((TextView) findViewById(R.id.yg_pack_notice_title)).setText(R.string.yg_pack_privacy_policy_change_title);
        ((TextView) findViewById(R.id.yg_pack_notice_content)).setText(R.string.yg_pack_privacy_policy_change_content);
        TextView agree = findViewById(R.id.yg_pack_notice_positive);
        agree.setText(R.string.yg_pack_privacy_policy_agree);
        agree.setOnClickListener(v -> {
            // apply writes in the background; the stored version is what show compares against
            // next time.
            prefs(getContext()).edit().putString(KEY_AGREED_VERSION, this.policyVersion).apply();
            dismiss();
        });
        TextView disagree = findViewById(R.id.yg_pack_notice_negative);
        disagree.setText(R.string.yg_pack_privacy_policy_disagree);
        disagree.setOnClickListener(v -> {
            dismiss();
            ActivityUtils.finishAllActivities();
        });
    }

    /** Shows the dialog over the page unless the user already agreed to this version of the policy. */
    public static void show(Activity activity, String policyVersion) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String agreed = prefs(activity).getString(KEY_AGREED_VERSION, null);
        // With agreed version "v2", a call for "v2" returns here. A call for "v3", or any call
        // before the first agreement, shows the dialog.
        if (agreed != null && TextUtils.equals(agreed, policyVersion)) {
            return;
        }
        new PrivacyPolicyVChangeDialog(activity, policyVersion).show();
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context keeps the same preference file whichever activity asks,
        // and holds no page alive.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
