/*
 * Shows the account-deletion notice and keeps a weak reference to the instance on screen, so the
 * static logoutOperating can close it from anywhere. Revoking sends LogoutManager's request. Only
 * its response callback updates LoginGuard (persisted state, shown flag, detach with true) and
 * closes the tip; the error callback shows a toast and leaves the tip up for another try. Exiting
 * signs out through logoutOperating, sets the shown flag to false, detaches with false and
 * finishes every activity.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.R;
import com.talratra.guang.base.BaseActivity;

import java.lang.ref.WeakReference;

import unnamed.LoginGuard;
import unnamed.LogoutManager;

/**
 * Shown while the user's account is being deleted: the user either revokes the deletion (the server is asked
 * to, and the app goes on where the guard held it) or leaves the app, signed out. The back key does neither.
 */
public class LogoutTipActivity extends BaseActivity {

    /**
     * The reference is weak so this static field does not keep a destroyed page alive. It is
     * cleared when that page is destroyed or when logoutOperating closes it.
     */
    private static WeakReference<Activity> shown;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /** Signs the user out (the page {@code activity} leaves) and closes the tip if it is showing. */
    public static void logoutOperating(Activity activity) {
        ComponentManager.getInstance().getAccount().logout(activity, null);
        // Signing out comes first. The tip is then finished unless it is already finishing, and
        // the reference is dropped in either case.
        Activity tip = shown != null ? shown.get() : null;
        if (tip != null && !tip.isFinishing()) {
            tip.finish();
        }
        shown = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The newest tip replaces any earlier one in the static reference.
        shown = new WeakReference<>(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        setContentView(R.layout.yg_pack_notice);
        ((TextView) findViewById(R.id.yg_pack_notice_title)).setText(R.string.yg_pack_notice_logout_title);
        ((TextView) findViewById(R.id.yg_pack_notice_content)).setText(R.string.yg_pack_notice_logout_content);
        TextView exit = findViewById(R.id.yg_pack_notice_negative);
        exit.setText(R.string.yg_pack_notice_exit);
        exit.setOnClickListener(v -> exitApp());
        TextView revoke = findViewById(R.id.yg_pack_notice_positive);
        revoke.setText(R.string.yg_pack_notice_logout_revoke);
        revoke.setOnClickListener(v -> revokeLogout());
    }

    /** Asks the server to revoke the deletion; once it has, the guard lets the held actions go on. */
    private void revokeLogout() {
        LogoutManager.getInstance(this).requestConfig(response -> {
            LoginGuard.getInstance().persistState(false, false, 0L);
            LoginGuard.getInstance().setLogoutShown(false);
            LoginGuard.getInstance().detach(true);
            finish();
        }, error -> Toast.makeText(this, R.string.yg_pack_notice_logout_revoke_failed, Toast.LENGTH_SHORT).show());
    }

    private void exitApp() {
        // This also finishes this very tip, since shown points at it, before the guard is updated
        // and all activities close.
        logoutOperating(this);
        LoginGuard.getInstance().setLogoutShown(false);
        LoginGuard.getInstance().detach(false);
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void onBackPressed() {
        // the user has to choose
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when the reference still names this page, so destroying an older tip does
        // not forget a newer one.
        if (shown != null && shown.get() == this) {
            shown = null;
        }
    }
}
