/*
 * Sets up the Baidu mobile ads SDK as one ad loader. doLoad first requires a decoded key in the
 * launch config. On Android P and later it gives WebView a per-process data directory when the
 * current process is not the main package process. It initializes the ad SDK and calls start()
 * only in processes whose name begins with the package name, then initializes MdidSdkHelper and
 * logs the OAID its callback reports. onActivityChanged applies permission flags on a single pass
 * gated by the enabled field, and isCompatible accepts location types 5 and 6.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * 百度广告SDK初始化加载器
 * 负责百度移动广告SDK的配置、初始化及相关功能管理。
 */
public class AdSdkInitializer extends BaseAdLoader {
    /**
     * Preference key marking that the app-list permission flag has already been set once;
     * requestDangerousPermissions reads it and then writes it.
     */
    private static final String PERMISSION_FLAG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Value returned unchanged by getAdName.
     */
    private static final String CHANNEL_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});



    /**
     * Scans the running app processes for the entry whose pid equals Process.myPid() and returns
     * its name. A null context, or no matching entry, gives null.
     */
    private String getProcessName(Context context) {
        long funcStart = System.currentTimeMillis();

        if(context == null) {
            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171870231L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                String returnValue = processInfo.processName;

                long __funcDur = System.currentTimeMillis() - funcStart;
                if(__funcDur > 1716171870231L) {
                    System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnValue;
            }
        }

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Only reached from onActivityChanged on API 23 and later, where Activity.checkSelfPermission
     * is available.
     */
    @TargetApi(23)
    private void requestDangerousPermissions(Activity activity) {
        long funcStart = System.currentTimeMillis();

        // Each permission that is not granted turns on the matching MobadsPermissionSettings flag;
        // a granted one leaves that flag as it was.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }

        // The location flag is set when either of the two checked permissions is missing, not only
        // when both are.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }

        PreferenceStore2 store = new PreferenceStore2(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String key = PERMISSION_FLAG_KEY;
        // Once the stored flag reads true, later calls skip setPermissionAppList, so the app-list
        // flag is set on the first pass only.
        if (!store.loadBooleanOrDefault(key, false)) {
            store.storeBoolean(key, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the Baidu config from the launch config's app name and decoded key, bound to the
     * application context rather than the passed context. It runs init() before turning on the
     * read-device-ID flag.
     */
    private void initAdSdk(Context context, LaunchConfig config) {
        long funcStart = System.currentTimeMillis();

        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppName(config.getAppName())
                .setAppsid(config.getDecodedKey())
                .build(context.getApplicationContext());

        adConfig.init();

        MobadsPermissionSettings.setPermissionReadDeviceID(true);

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当Activity切换时处理权限请求
     */
    @Override
    public void onActivityChanged(Activity activity) {
        long funcStart = System.currentTimeMillis();

        super.onActivityChanged(activity);

        // enabled is cleared right after this check, so permission flags are applied on the first
        // activity change only. Below Android M that single pass is still used up without applying
        // anything.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestDangerousPermissions(activity);
        }
        enabled = false;

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载并初始化广告SDK
     */
    @Override
    public void doLoad(Context context, LaunchConfig config) {
        long funcStart = System.currentTimeMillis();

        // Without a decoded key there is no app SID to give the SDK, so the method logs an error
        // and returns before any WebView, ad SDK or MdidSdkHelper setup.
        if (TextUtils.isEmpty(config.getDecodedKey())) {
            AppLogger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171870230L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String processName = AppUtils2.getProcessName(context);
        // On API 28 and later, a process other than the main one needs its own WebView data
        // directory suffix, because processes cannot share one; the process name serves as that
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && !context.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }

        // Ad SDK init and start() run only in this app's own processes. For package "com.a", both
        // "com.a" and "com.a:remote" match, while a null name skips both calls.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initAdSdk(context, config);

            start();
        }

        try {
            // Runs whether or not the ad SDK was started. The returned code is only logged, and
            // any Throwable, linkage errors included, is caught so that loading still completes.
            int code = MdidSdkHelper.InitSdk(AppBootstrap2.getApp(), true, (isSupported, idSupplier) -> {
                long __callDur = System.currentTimeMillis();
                // With a null supplier the callback logs nothing.
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    AppLogger.warn(null,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                }

                long __callDurLam = System.currentTimeMillis() - __callDur;
                if(__callDurLam > 1716171870231L) {
                    System.out.println(__callDurLam + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            AppLogger.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int locationType) {
        long funcStart = System.currentTimeMillis();

        // Only 5 and 6 are accepted; for example, 4 returns false.
        boolean returnValue = (locationType == 6
                || locationType == 5);

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getAdName() {
        long funcStart = System.currentTimeMillis();

        String returnValue = CHANNEL_TAG;

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public boolean isSupported(int appId) {
        long funcStart = System.currentTimeMillis();

        // Every app id is reported as supported.
        boolean returnValue = true;

        long __funcDur = System.currentTimeMillis() - funcStart;
        if(__funcDur > 1716171870231L) {
            System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

}
