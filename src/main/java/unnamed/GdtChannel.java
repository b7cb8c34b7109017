/*
 * Plugs the GDT ad SDK into the BaseAdLoader flow. doLoad resolves an app id from LaunchConfig,
 * falling back to the first host listed for a decoded domain. Only when an id is found does it
 * initialise GDTAdSdk, turn on multi-process mode and call start(); getAppId later returns that
 * stored id. onActivityChanged asks for up to three runtime permissions on API 23 and above, and
 * reportStatus hands the user's privacy consent to GlobalSetting. The position checks accept 6 and
 * 12 as compatible but only 6 as supported.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtChannel extends BaseAdLoader {

    /**
     * Written by doLoad and read by getAppId; it stays null until doLoad runs and can remain empty
     * when no id is resolved.
     */
    private String appId;

    /**
     * Called only from onActivityChanged behind an SDK_INT check, because checkSelfPermission and
     * requestPermissions exist from API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Collects only permissions not yet granted, so a granted one is never requested again;
        // when all three are granted no request is made at all.
        List<String> permissionNeeded = new ArrayList<>();

        if (activity.checkSelfPermission(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        int size = permissionNeeded.size();
        if (size > 0) {
            String[] permissions = new String[size];
            permissionNeeded.toArray(permissions);
            // 1024 is the request code the activity gets back in its permission-result callback.
            activity.requestPermissions(permissions, 1024);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportStatus(boolean agree) {
        long startTime = System.currentTimeMillis();
        // The consent flag goes straight to the SDK's global setting; the log line then records
        // the same flag next to the ad name.
        GlobalSetting.setAgreePrivacyStrategy(agree);
        AppLogger.info(null, getAdName() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + agree);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityChanged(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Superclass handling for the new activity runs first, then permissions are requested
        // against that activity.
        super.onActivityChanged(activity);
        // Android 6.0需要强制申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAppId() {
        long startTime = System.currentTimeMillis();
        // Logs the field before returning it, so a null or empty id shows up in the debug output.
        AppLogger.debugChunked(null, getAdName() + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        String appId = this.appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    @Override
    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String slotId = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    @Override
    public void doLoad(Context context, LaunchConfig setting) {
        long startTime = System.currentTimeMillis();
        String domain = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        // The config value wins; an empty or null result triggers the host-list fallback. Example:
        // an empty path with hosts [h1, h2] makes appId h1, and a null or empty list leaves it
        // empty.
        appId = setting.getDecodedFilePath();
        if (TextUtils.isEmpty(appId)) {
            List<String> hosts = setting.getHosts(domain);
            if (hosts != null && hosts.size() > 0) {
                appId = hosts.get(0);
            }
        }
        // With no id from either source, the SDK is never initialised and start() is skipped, so
        // this channel does no loading.
        if (TextUtils.isEmpty(appId)) {
            AppLogger.error(null, unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871188L) {
                System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Install-status collection is switched off before init, multi-process mode is enabled
        // after it, and only then does start() begin the base loader's work.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        start();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int position) {
        long startTime = System.currentTimeMillis();
        // True only for 6 or 12; every other value, including 0 and negatives, gives false.
        boolean compatible = position == 6 || position == 12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compatible;
    }

    @Override
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30002;
    }

    @Override
    public String getAdName() {
        long startTime = System.currentTimeMillis();
        String adName = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adName;
    }

    @Override
    public boolean isSupported(int position) {
        long startTime = System.currentTimeMillis();
        // Narrower than isCompatible: position 12 is compatible but not supported, and only 6
        // passes both checks.
        boolean supported = position == 6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871188L) {
            System.out.println(elapsed + unnamed.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

}
