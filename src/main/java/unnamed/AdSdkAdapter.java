/*
 * Connects the TTAdSdk ad SDK to the app's BaseAdLoader framework. loadAd resolves an app id from
 * the LaunchConfig, builds a TTAdConfig, and calls TTAdSdk.init and then start. The outcome
 * reaches callers through flushCallbacks. An AtomicBoolean keeps a second loadAd from initializing
 * the SDK while one start is still in flight, and such callers are queued in pendingCallbacks and
 * released together when the result arrives. reportStatus later pushes a one-entry JSON config
 * into the SDK, onActivityChanged asks for runtime permissions on API 23+, and the nested
 * AdCustomController supplies device identifiers to the SDK.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkAdapter extends BaseAdLoader {
    /**
     * Callers that reached loadAd while initialization was running; guarded by locking the set
     * itself, drained and cleared by flushCallbacks. Being a set, the same callback instance
     * queued twice is notified once.
     */
    private final Set<BaseAdLoader.ResultCallback> pendingCallbacks = new HashSet<>();
    /**
     * Set by the loadAd call that wins compareAndSet and cleared by flushCallbacks, so only one
     * init/start sequence runs at a time while a later call can start a new one.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Gathers each of four permissions that is not yet granted and asks for all of them in a
     * single request with code 1025; when all four are granted, no request is made.
     */
    @TargetApi(23)
    private void requestMissingPermissions(Activity activity) {
        // 创建权限列表
        List<String> permissions = new ArrayList<>();
        if (activity.checkSelfPermission((StringDecoder.decode(new byte[]{}, new byte[]{}))) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission((StringDecoder.decode(new byte[]{}, new byte[]{}))) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission((StringDecoder.decode(new byte[]{}, new byte[]{}))) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission((StringDecoder.decode(new byte[]{}, new byte[]{}))) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (permissions.size() > 0) {
            String[] request = new String[permissions.size()];
            permissions.toArray(request);
            activity.requestPermissions(request, 1025);
        }
    }
    /**
     * Static bridge so the anonymous TTAdSdk.Callback can reach the private flushCallbacks.
     */
    public static void notifyCallback(AdSdkAdapter adapter, boolean success, String message, BaseAdLoader.ResultCallback callback) {
        adapter.flushCallbacks(success, message, callback);
    }
    /**
     * Returns a JSON array holding one object with two keys, the second value chosen by enabled;
     * if building the object throws, the exception is printed and the array is returned without
     * it.
     */
    private String buildConfigJson(boolean enabled) {
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put((StringDecoder.decode(new byte[]{}, new byte[]{})), (StringDecoder.decode(new byte[]{}, new byte[]{})));
            object.put((StringDecoder.decode(new byte[]{}, new byte[]{})), enabled ? (StringDecoder.decode(new byte[]{}, new byte[]{})) : (StringDecoder.decode(new byte[]{}, new byte[]{})));
            array.put(object);
        }catch (Exception e){
            e.printStackTrace();
        }
        return array.toString();
    }
    private void flushCallbacks(boolean success, String message, BaseAdLoader.ResultCallback callback) {
        // Cleared before any callback runs, so a callback that calls loadAd again starts a fresh
        // initialization instead of being queued behind a finished one.
        initStarted.set(false);
        if (callback != null) {
            callback.onResult(success, message);
        }
        // The caller's own callback is notified first, then every queued one under the lock, and
        // the queue is emptied so nobody is notified twice.
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (BaseAdLoader.ResultCallback item : pendingCallbacks) {
                    item.onResult(success, message);
                }
                pendingCallbacks.clear();
            }
        }
    }
    @Override
    public void reportStatus(boolean enable){
        String config = buildConfigJson(enable);
        // Updates the configuration of the SDK that loadAd initialized with the JSON built from
        // the flag, then logs the adapter name with the flag.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(config).build());
        AppLogger.warn(null, (getAdName()+(StringDecoder.decode(new byte[]{}, new byte[]{})))+enable);
    }

    @Override
    public void onActivityChanged(Activity activity) {
        super.onActivityChanged(activity);
        // The request is tied to the inherited enabled flag, which is cleared on every activity
        // change, so permissions are asked for at most once per time the flag is set.
        if (enabled && Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions(activity);
        }
        enabled = false;
    }

    @Override
    public void doLoad(Context context, LaunchConfig config) {
        AppLogger.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A null callback means only queued callers and the log see the result.
        loadAd(context, config, null);
    }

    @Override
    public boolean isCompatible(int type) {
        // Accepts only types 2 and 5, a separate set from isSupported's 2, 4, 6, 8 and 12.
        return type == 2
                || type == 5;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getAdName() {
        return (StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupported(int type) {
        return type == 2
                || type == 4
                || type == 6
                || type == 8
                || type == 12;
    }

    @Override
    public void loadAd(Context context, LaunchConfig config, BaseAdLoader.ResultCallback callback) {
        // Losing the compareAndSet means a start is in flight: a caller is answered at once if
        // isStarted() already holds, otherwise queued, and a null callback is simply dropped.
        if (!initStarted.compareAndSet(false, true)) {
            if (callback != null) {
                if (isStarted()) {
                    callback.onResult(true, null);
                    AppLogger.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    synchronized (pendingCallbacks) {
                        pendingCallbacks.add(callback);
                    }
                    AppLogger.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
            return;
        }
        AppLogger.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
        String apiName = (StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The app id comes from getApiPath, falling back to the first host listed under apiName;
        // for example, an empty path with hosts ["a","b"] gives "a".
        String appid = config.getApiPath();
        if (TextUtils.isEmpty(appid)) {
            List<String> tmpList = config.getHosts(apiName);
            if (tmpList != null && tmpList.size() > 0) {
                appid = tmpList.get(0);
            }
        }
        // With no id the SDK is never touched; the caller and all queued callers get the failure,
        // and initStarted is reset so a later call can retry.
        if (TextUtils.isEmpty(appid)) {
            String msg = (StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.error(null, msg);
            flushCallbacks(false, msg, callback);
            return;
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(appid)
                .useTextureView(true)
                .appName(config.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(config.isDebugMode())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);
        builder.customController(new AdCustomController(context));
        TTAdSdk.init(context, builder.build());
        // 开始加载
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // The inherited start() runs before notifyCallback, so the callbacks run after
                // this adapter's start step.
                AdSdkAdapter.this.start();
                AppLogger.debugChunked(null, (StringDecoder.decode(new byte[]{}, new byte[]{})));
                notifyCallback(AdSdkAdapter.this, true, null, callback);
            }

            @Override
            public void fail(int code, String msg) {
                // The failure text combines the SDK's error code and message, formatted with a
                // fixed locale.
                String message = String.format(Locale.CHINA, (StringDecoder.decode(new byte[]{}, new byte[]{})), code, msg);
                AppLogger.error(null, message);
                notifyCallback(AdSdkAdapter.this, false, message, callback);
            }
        });
    }
    /**
     * Handed to the SDK at init to answer its device-data queries: IMEI from DeviceInfo, OAID from
     * the app's prefs store, and false for both alist and phone-state use.
     */
    public final static class AdCustomController extends TTCustomController {
        private Context appContext;

        private AdCustomController(Context context) {
            super();
            // Holds the application context so the controller does not keep an Activity alive.
            appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {

            return false;
        }

        @Override
        public String getDevImei() {
            return DeviceInfo.getImei(appContext);
        }

        @Override
        public String getDevOaid() {
            return AppBootstrap2.getPrefsStore().getOaid();
        }

        @Override
        public boolean isCanUsePhoneState() {
            return false;
        }
    }
}
