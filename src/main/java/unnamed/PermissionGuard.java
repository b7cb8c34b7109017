/*
 * Gates a runtime permission request behind a one-day cooldown since the last recorded denial. The
 * request and denial timestamps are persisted in a preference store and mirrored in fields of a
 * lazily created singleton. requestPermission runs the granted callback at once if the permission
 * is already held. Otherwise it either asks the system through PermissionUtils, with a tip from
 * PermissionTipScheduler raised until the result arrives, or, inside the cooldown, runs the deny
 * callback and offers a dialog that opens a settings screen for this app. saveTime keeps the
 * persisted value and the matching field in step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionGuard {

    private PermissionTipScheduler state;
    private static PermissionGuard instance;

    /**
     * 86,400,000 ms, which fits in an int; compared against the time elapsed since lastDenyTime.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private long lastRequestTime;//最近一次请求权限时间
    private long lastDenyTime;//最近一次拒绝权限时间

    public static PermissionGuard getInstance() {

        if (instance == null) {
            synchronized (PermissionGuard.class) {
                if (instance == null) {
                    instance = new PermissionGuard();
                }
            }
        }
        return instance;
    }

    /**
     * Reads both timestamps once from the store; if the deny time comes back as 0, the first
     * request goes straight to the system.
     */
    private PermissionGuard() {
        PreferenceStore2 store = new PreferenceStore2(AppBootstrap2.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRequestTime =
                store.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDenyTime =
                store.loadLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        state = new PermissionTipScheduler();

    }

    /**
     * 请求权限
     */
    public void requestPermission(final Activity activity, String permissionDesc,
                                  @NonNull final Runnable doWhatIfGranted,
                                  @NonNull final Runnable doWhatIfDeny) {
        //已经授予权限
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            doWhatIfGranted.run();
            return;
        }
        //未授权时，描述为空则使用默认描述
        if (TextUtils.isEmpty(permissionDesc)) {
            permissionDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        //检查记录，看是否有过拒绝，若有拒绝则检查是否在间隔范围内
        /*
        1.若上次有拒绝，则判断是否已经拒绝权限超过了24小时，若是，则申请权限
        2.若已经拒绝权限未超过24小时，则弹出二次确认框。
        3.若从没有拒绝，则直接申请权限。
        */
        if (lastDenyTime == 0 ||
                System.currentTimeMillis() - lastDenyTime >= ONE_DAY_MILLIS) {
            // Reached when no denial is recorded or at least a day has passed since it. A denial
            // 23 hours ago gives 82,800,000 < 86,400,000, so the else branch runs instead. The
            // time is saved and the tip raised before the system request starts.
            saveTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordDeny(permissionDesc);
            final String permissionDescCopy = permissionDesc;
            // Captured so onDenied can measure how quickly the result came back.
            final long requestStartTime = System.currentTimeMillis();
            PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{},
                            new byte[]{})))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                            // Continues with the request without showing any rationale UI of its
                            // own.
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Both callbacks cancel the tip raised by recordDeny above, so the tip
                            // does not outlive the request.
                            resetDenyCount();
                            doWhatIfGranted.run();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            //什么时候引导用户跳转到设置面板中去授予该权限？
                            resetDenyCount();
                            boolean grantError = permissionsDenied != null && permissionsDenied.size() > 0;
                            boolean tryTooOften = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                            // The settings dialog needs both lists non-empty and the callback
                            // within 500 ms of requestStartTime. One forever-denied and one denied
                            // permission reported after 300 ms shows it; the same result after
                            // 2,000 ms does not.
                            if (grantError && tryTooOften && System.currentTimeMillis() - requestStartTime < 500) {
                                //弹出ui规定的权限dialog
                                showSettingsDialog(activity, permissionDescCopy);
                            }

                            // Runs on every denial, whether or not the dialog was shown.
                            doWhatIfDeny.run();

                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        }
        else {
            // Inside the cooldown the system is not asked; the deny callback runs before the
            // dialog is shown.
            AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            doWhatIfDeny.run();
            showSettingsDialog(activity, permissionDesc);
        }
    }

    /**
     * 上报授权请求状态
     */
    public void recordRequestState(Context context) {
        // Below Android 6.0 (API 23) permissions are granted at install, so state 1 is posted;
        // otherwise state 2 is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLogger.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            //6.0以下的android，不需要申请权限，可确认为申请权限成功
            ConfigManager2.getInstance().postRequest(1);
            return;
        }
        ConfigManager2.getInstance().postRequest(2);
    }

    /**
     * 重置拒绝次数
     */
    public void resetDenyCount() {
        state.cancelTip();
    }

    public void recordDeny(String permission) {
        state.showTip(permission);
    }

    /**
     * Reads the persisted value from a new store instance, not from the cached fields.
     */
    public long getLastTime(String lastTimeKey) {
        PreferenceStore2 store = new PreferenceStore2(AppBootstrap2.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return store.loadLong(lastTimeKey);
    }

    public void saveTime(String lastTimeKey) {
        long currentTime = System.currentTimeMillis();
        PreferenceStore2 store = new PreferenceStore2(AppBootstrap2.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        store.storeLong(lastTimeKey, currentTime);
        // Only a key matching one of the two decoded names also updates a field; any other key is
        // only persisted.
        if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(lastTimeKey)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lastTimeKey)) {
            lastDenyTime = currentTime;
        }
    }

    /**
     * Confirm shows a toast, then starts an activity for this app's package with
     * FLAG_ACTIVITY_NEW_TASK; cancelling takes no further action.
     */
    private void showSettingsDialog(final Activity activity, String permissionDesc) {
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        dialog.show(title, permissionDesc, new Runnable() {
            @Override
            public void run() {//显示dialog点击确定
                ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The data URI is built from a scheme and this app's package name, with no
                // fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }, new Runnable() {
            @Override
            public void run() {//拒绝
            }
        });
    }
}
