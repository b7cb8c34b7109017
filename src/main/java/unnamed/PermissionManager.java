/*
 * Lazily created singleton that gates a runtime permission request behind a one-day cooldown kept
 * in MMKV. The constructor loads two timestamps from storage, and saveTimestamp writes a key's
 * current time and updates the matching in-memory field. requestPermission runs onGranted at once
 * if the permission is already held; if the rationale timestamp is under a day old it runs the
 * denial callback and opens the settings dialog instead of asking. Otherwise it saves a timestamp,
 * records the request and asks through PermissionUtils, clearing RequestTracker2 when a result
 * arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class PermissionManager {

    public interface Constants {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static final String PREFS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 86,400,000 ms, which fits in an int and is widened when compared with long differences.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile PermissionManager instance;

    private final RequestTracker2 requestTracker;
    /**
     * Zero means no time was stored; after construction these fields change only through
     * saveTimestamp in this process.
     */
    private long lastRequestTime;
    private long lastRationaleTime;

    private PermissionManager() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRequestTime = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        lastRationaleTime = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        requestTracker = new RequestTracker2();
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void markRequested(String permissionName) {
        requestTracker.record(permissionName);
    }

    public void resetRequests() {
        requestTracker.clear();
    }

    public void saveTimestamp(String key) {
        long now = System.currentTimeMillis();
        MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(key, now);
        // Only the two recognised keys update the cached fields; any other key is stored but not
        // cached.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            lastRequestTime = now;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            lastRationaleTime = now;
        }
    }

    public long getTimestamp(String key) {
        return MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(key, 0);
    }

    public void requestPermission(final Activity activity, String rationaleMessage,
                                  final Runnable onGranted, final Runnable onDeniedOrShowSettings) {
        if (PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            onGranted.run();
            return;
        }

        if (TextUtils.isEmpty(rationaleMessage)) {
            rationaleMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final String permissionMessage = rationaleMessage;

        // Example: a rationale time t and a call at t + 28,800,000 ms (8 hours) gives a difference
        // below 86,400,000, so the system request is skipped.
        if (lastRationaleTime != 0 && System.currentTimeMillis() - lastRationaleTime < ONE_DAY_MILLIS) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Here the denial callback runs before the dialog is shown, whereas in onDenied the
            // dialog comes first.
            onDeniedOrShowSettings.run();
            showSettingsDialog(activity, permissionMessage);
            return;
        }

        // Saved before the system request is issued, so the time is on record whether or not a
        // result comes back.
        saveTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}));

        markRequested(permissionMessage);
        final long requestStartTime = System.currentTimeMillis();
        // The rationale handler always agrees to ask again, and theme sets the permission screen
        // to full-screen.
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .rationale((act, shouldAgain) -> shouldAgain.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        resetRequests();
                        onGranted.run();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        resetRequests();
                        // The settings dialog needs both a permanent and an ordinary denial in the
                        // same result; with only one kind the denial callback runs alone.
                        boolean bothDenied = !permissionsDeniedForever.isEmpty() && !permissionsDenied.isEmpty();
                        // A denial this fast means the system dialog was never shown
                        if (bothDenied && System.currentTimeMillis() - requestStartTime < 500L) {
                            showSettingsDialog(activity, permissionMessage);
                        }
                        onDeniedOrShowSettings.run();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * The confirm action shows a long toast and starts an activity for a URI built from this app's
     * package name, as a new task; the cancel action does nothing.
     */
    private void showSettingsDialog(Activity activity, String message) {
        new DialogBuilder(activity).showConfirm(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                message,
                () -> {
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                },
                () -> {
                }
        );
    }
}
