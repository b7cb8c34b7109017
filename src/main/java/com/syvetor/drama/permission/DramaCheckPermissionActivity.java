/*
 * Asks for storage permission, plus phone-state permission when isNotNeedImeiPermission is false,
 * and reports the outcome to a caller's PermissionCallback. requestPermission stores the callback
 * in a static field and starts this activity. onCreate either rejects at once during a 24-hour
 * cooldown after a denial, or shows a statement screen and starts the request through
 * StoragePermissions. Results come back through onRequestPermissionsResult to the annotated
 * handlers, which log events and end in allowAndFinish or rejectAndFinish.
 */
package com.syvetor.drama.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AppHelper;
import unnamed.EventLogger;
import unnamed.OrientationFixer;
import unnamed.RationaleRequest;
import unnamed.SettingsManager;
import unnamed.SharedPrefs;
import unnamed.StoragePermissions;
import unnamed.StringDecoder;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {
    /**
     * Links the static requestPermission to the instance it starts; each request replaces the
     * previous callback, and it stays set after the activity finishes.
     */
    public static PermissionCallback mDramaPermissionCallback;

    /**
     * The stored denial time defaults to 0, so a user who never denied gives a huge difference and
     * false. The window is 24*60*60*1000 = 86,400,000 ms, which fits in an int: a denial 3,600,000
     * ms ago gives true, one 90,000,000 ms ago gives false.
     */
    private static boolean hasDenied() {
        long dramaPermissionDeniedTime = SharedPrefs
                .getCachePreferences(AppHelper.getApplication())
                .getLong(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), 0L);
        return System.currentTimeMillis() -
                dramaPermissionDeniedTime < 24 * 60 * 60 * 1000;
    }

    /**
     * Starts the cooldown read by hasDenied; only the OnPermissionDenied handlers call it, so a
     * never-ask-again answer records no denial time.
     */
    private static void saveDenied() {
        SharedPrefs preferences =
                SharedPrefs.getCachePreferences(
                        AppHelper.getApplication());
        preferences.putLong(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}),
                System.currentTimeMillis());
        preferences.applyChanges();
    }

    /**
     * Checks two permissions when phone state is not needed and three otherwise, matching the
     * request onCreate makes.
     */
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils
                    .isGranted(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
        }

        return PermissionUtils
                .isGranted(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取是否需要imei权限
     */
    private static boolean isNotNeedImeiPermission() {
        // Phone state is skipped on API 29 and above, or while the SettingsManager value is still
        // the default.
        boolean isNotNeedImeiPermission = Build.VERSION.SDK_INT >= 29 ||
                !SettingsManager.getInstance().isValueNotDefault();
        //不包含手机信息权限
        if (isNotNeedImeiPermission) {
            StringDecoder.dramaHidden0(new byte[]{}, new byte[]{});
            StringDecoder.dramaHidden0(new byte[]{}, new byte[]{});
        }
        return isNotNeedImeiPermission;
    }

    public static boolean needRequestPermission(Context context) {
        // True only when a permission is missing and no denial was recorded in the last 24 hours.
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * 监听返回结果
     */
    public interface PermissionCallback {

        /**
         * 同意授权
         */
        void onAllowed();

        /**
         * 拒绝授权
         */
        void onRejected();
    }


    public static void requestPermission(PermissionCallback callback) {
        // The callback must be stored before the start, since the new instance reads this field
        // only when it finishes.
        mDramaPermissionCallback = callback;
        ActivityUtils.startActivity(new Intent(AppHelper.getApplication(),
                DramaCheckPermissionActivity.class));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        // Within the cooldown the user is not asked again, and the callback gets onRejected
        // straight away.
        if (hasDenied()) {
            //是否拒绝过
            rejectAndFinish();
        } else {
            setContentView(R.layout.gz_drama_permission_statement);
            ((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
            TextView txtStorage = findViewById(R.id.permission_storage);
            SpannableString strStorage = new SpannableString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
            // Bolds the first 5 characters here and the first 8 of the phone-state text below;
            // each decoded string must be at least that long, or setSpan throws.
            strStorage.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtStorage.setText(strStorage);
            TextView txtPhoneState = findViewById(R.id.permission_phonestate);
            SpannableString strPhoneState = new SpannableString(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
            strPhoneState.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtPhoneState.setText(strPhoneState);
            // reportStatusB is logged in both branches, and reportStatusA only when phone state is
            // requested too.
            if (isNotNeedImeiPermission()) {
                txtPhoneState.setVisibility(View.GONE);
                StoragePermissions.requestStorageNotPhoneState(this);
                EventLogger.reportStatusB();
            } else {
                StoragePermissions.requestStorage(this);
                EventLogger.reportStatusB();
                EventLogger.reportStatusA();
            }
        }
    }

    public void rejectAndFinish() {
        // finish runs before the callback, so the overridden finish logs its flag first;
        // allowAndFinish keeps the same order.
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onRejected();
        }
    }

    public void allowAndFinish() {
        finish();
        if (mDramaPermissionCallback != null) {
            mDramaPermissionCallback.onAllowed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // StoragePermissions uses the grant results to choose the matching granted, denied or
        // never-ask-again handler below.
        StoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 读写权限
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final RationaleRequest request) {
        // No rationale is shown; the request simply goes on.
        request.proceed();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageShowRationale(final RationaleRequest request) {
        request.proceed();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        EventLogger.reportOutcomeE(true);
        allowAndFinish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        EventLogger.reportOutcomeE(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        EventLogger.reportOutcomeE(false);
        rejectAndFinish();
    }

    /**
     * 读写手机信息权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        EventLogger.reportOutcomeE(true);
        EventLogger.reportOutcome(true);
        allowAndFinish();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageDenied() {
        saveDenied();
        // One permission may be granted while another is denied, so the real state of each group
        // is logged rather than a fixed false.
        EventLogger.reportOutcomeE(hasStoragePermission());
        EventLogger.reportOutcome(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        // Logs the same as a denial but records no denial time, so no cooldown follows.
        EventLogger.reportOutcomeE(hasStoragePermission());
        EventLogger.reportOutcome(hasPhoneStatePermission());
        rejectAndFinish();
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}), StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.dramaHidden0(new byte[]{}, new byte[]{}));
        StringDecoder.dramaHidden0(new byte[]{}, new byte[]{});
        String stateMessage = StringDecoder.dramaHidden0(new byte[]{},
                new byte[]{}) + granted;
        return granted;
    }


    @Override
    public void finish() {
        EventLogger.reportFlagState(true);
        super.finish();
        // Zero transitions after super.finish remove the exit animation.
        overridePendingTransition(0, 0);
    }
}
