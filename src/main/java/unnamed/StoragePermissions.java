/*
 * Drives runtime permission requests for two permission groups on a DramaCheckPermissionActivity.
 * A request call reports success at once when every permission is already held. Otherwise it hands
 * the activity a rationale object if the system says to explain first, or asks the system directly
 * with a request code for that group. The activity must forward its permission results to
 * onRequestPermissionsResult, which uses the request code to pick the group and then calls the
 * matching granted, denied or never-ask-again callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

public final class StoragePermissions {
    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = {};

    private static final String[] STORAGE_PERMISSIONS = {};

    private StoragePermissions() {
    }

    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target,
                                                  int requestCode, int[] grantResults) {
        // Unknown request codes reach default and are ignored, so results of other requests the
        // activity makes pass through untouched.
        switch (requestCode) {
            case REQUEST_CODE_STORAGE: {
                // Counts as granted only when every result entry is granted; one refused
                // permission sends the whole group down the denial path.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // After a refusal, a false rationale flag means the system will not show the
                    // dialog again, so the never-ask-again callback runs; otherwise it is treated
                    // as a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            }
            case REQUEST_CODE_STORAGE_NOT_PHONE_STATE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public static String[] getStorageNotPhoneStatePermissions() {
        return STORAGE_NOT_PHONE_STATE_PERMISSIONS;
    }

    public static void requestStorageNotPhoneState(@NonNull DramaCheckPermissionActivity target) {
        final String[] perms = STORAGE_NOT_PHONE_STATE_PERMISSIONS;
        // When every permission is already held, the system dialog is skipped and the granted
        // callback runs immediately.
        if (PermissionUtils.hasSelfPermissions(target, perms)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, perms)) {
                // The activity decides what follows: calling proceed on the rationale asks the
                // system, and calling cancel reports a denial.
                target.onStorageNotPhoneStateShowRationale(new StoragePhoneStateRationale(target));
            } else {
                // The answer arrives later through onRequestPermissionsResult with this request
                // code.
                ActivityCompat.requestPermissions(target, perms, REQUEST_CODE_STORAGE_NOT_PHONE_STATE);
            }
        }
    }

    public static void requestStorage(@NonNull DramaCheckPermissionActivity target) {
        final String[] perms = STORAGE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, perms)) {
            target.checkStorageNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, perms)) {
                target.onStorageShowRationale(new StorageRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, perms, REQUEST_CODE_STORAGE);
            }
        }
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * The two request codes are how onRequestPermissionsResult tells the groups apart, so they
     * must stay distinct.
     */
    private static final int REQUEST_CODE_STORAGE = 0;

    public static final class StorageRationale implements RationaleRequest {

        /**
         * Held weakly so a pending rationale does not keep a destroyed activity alive; proceed and
         * cancel do nothing once it has been collected.
         */
        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationale(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        // Request permissions only proceed if target didn't destroy
        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Uses the same request code as requestStorage, so the result lands in the same switch
            // branch.
            ActivityCompat.requestPermissions(target, getStoragePermissions(), REQUEST_CODE_STORAGE);
        }

        // Denied permissions only proceed if target didn't destroy
        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Gives the activity the same callback as a refusal in the system dialog.
            target.onStorageDenied();
        }
    }

    private static final int REQUEST_CODE_STORAGE_NOT_PHONE_STATE = 1;

    public static final class StoragePhoneStateRationale implements RationaleRequest {

        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StoragePhoneStateRationale(@NonNull DramaCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        // Request permissions only proceed if target didn't destroy
        @Override
        public void proceed() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Uses the same request code as requestStorageNotPhoneState, so the result lands in
            // the same switch branch.
            ActivityCompat.requestPermissions(target, getStorageNotPhoneStatePermissions(), REQUEST_CODE_STORAGE_NOT_PHONE_STATE);
        }

        // Denied permissions only proceed if target didn't destroy
        @Override
        public void cancel() {
            DramaCheckPermissionActivity target = activityRef.get();
            if (target == null) {
                return;
            }
            // Gives the activity the same callback as a refusal in the system dialog.
            target.onStorageNotPhoneStateDenied();
        }
    }

}
