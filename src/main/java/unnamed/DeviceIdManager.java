/*
 * Keeps one shared instance that gets a device ID through Main, checks it, stores it and uploads
 * it through UserService. init needs a non-empty override name from the config; without one it
 * reports failure to the callback and stops. Otherwise it restores a saved value into
 * AppBootstrap2, sets up Main and calls queryId, whose result goes to onQueryIdResult. A result
 * that is empty, blank or all zeros is queried once more, and then reported as a failure. A new
 * valid ID is uploaded if a user is logged in; otherwise it waits in pendingToken until
 * retryPendingId is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceIdManager {

    /**
     * volatile lets double-checked locking publish a fully built instance to other threads.
     */
    private volatile static DeviceIdManager instance;
    private Context context;

    /**
     * Counts invalid query results: the first makes it 1 and queries again, the second makes it 2
     * and falls through to report failure.
     */
    private int initCount = 0;
    /**
     * Set only when a new ID arrives while UserService has no user info; retryPendingId consumes
     * it.
     */
    private String pendingToken; // 待上传的 ID

    public static DeviceIdManager getInstance() {
        // Each method times itself and prints the elapsed milliseconds only when they exceed the
        // fixed threshold in the comparison.
        long t0 = System.currentTimeMillis();
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads from both creating one.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171871051L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void init(Application application, LaunchConfig config) {
        long t0 = System.currentTimeMillis();
        String _l = config.getOverrideName();
        // With no override name, the callback gets (false, null), and context and Main stay unset.
        if (TextUtils.isEmpty(_l)) {
            IdCallback handler = config.getIdCallback();
            if (handler != null) {
                handler.onResult(false, null);
            }
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long t1 = System.currentTimeMillis();
            if (t1 - t0 > 1716171871051L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // context must be set before queryId, since the query and later preference writes use
            // it.
            this.context = application;
            PreferenceStore2 prefs = new PreferenceStore2(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String _l2 = prefs.loadString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty saved value leaves AppBootstrap2 unchanged.
            if (!TextUtils.isEmpty(_l2)) {
                AppBootstrap2.setStoreValue(_l2);
            }
            Main.init(application, _l);
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            queryId();
            long t2 = System.currentTimeMillis();
            if (t2 - t0 > 1716171871051L) {
                System.out.println(t2 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
    }

    private void queryId() {
        long t0 = System.currentTimeMillis();
        // The ID comes back through the lambda to onQueryIdResult.
        Main.getQueryID(context, AppBootstrap2.getToken(), null, 1,
                result -> onQueryIdResult(result));
        long t3 = System.currentTimeMillis();
        if (t3 - t0 > 1716171871051L) {
            System.out.println(t3 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onQueryIdResult(String deviceId) {
        long t0 = System.currentTimeMillis();
        boolean isValid = false;
        // Valid means some character after trimming is not '0': "0000" and "   " fail, "00a0"
        // passes. The untrimmed value is passed on.
        if (!TextUtils.isEmpty(deviceId)) {
            String id = deviceId.trim();
            char[] charArray = id.toCharArray();
            for (char c : charArray) {
                if (c != '0') {
                    isValid = true;
                    break;
                }
            }
        }
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
                + deviceId);
        if (!isValid) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
            // The toast appears only in debug mode with a network connection.
            if (AppBootstrap2.isDebugMode() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtils2.showToast(context, error, true);
            }
            initCount++;
            // The early return skips the callback and report, so these fire once, for the final
            // result.
            if (initCount <= 1) {
                queryId();
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1716171871051L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {

            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleNewId(deviceId);
        }

        // The callback gets the ID read back from the prefs store, not deviceId; for an invalid
        // result that is whatever was stored before.
        IdCallback handler = AppBootstrap2.getAppConfig().getIdCallback();
        if (handler != null) {
            String id = AppBootstrap2.getPrefsStore().getStoredId();
            handler.onResult(isValid, id);
        }

        EventReporter3.reportUserState(isValid);
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171871051L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleNewId(String deviceId) {
        long t0 = System.currentTimeMillis();
        // deviceId is non-null here, since only valid results reach this method. An ID equal to
        // the stored one is only logged, not stored or uploaded again.
        if (!deviceId.equals(AppBootstrap2.getPrefsStore().getStoredId())) {
            AppBootstrap2.setStoreValue(deviceId);
            UserService service = ServiceRegistry.get(UserService.class);
            // With no user info yet, the upload waits; retryPendingId sends it later.
            if (service.getUserInfo() == null) {
                // 保存待上传 ID
                pendingToken = deviceId;
                AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long t1 = System.currentTimeMillis();
                if (t1 - t0 > 1716171871051L) {
                    System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } else {
                // 已登录直接上传
                submitId(deviceId);
            }
        } else {
            AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171871051L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void submitId(String deviceId) {
        long t0 = System.currentTimeMillis();
        UserService service = ServiceRegistry.get(UserService.class);
        // Success persists the ID via onSubmitSuccess; failure only logs the network response, and
        // the ID is not kept for another attempt.
        service.submitDeviceId(deviceId,
                json -> onSubmitSuccess(deviceId, json),
                error -> {
                    long t1 = System.currentTimeMillis();
                    AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
                    long t2 = System.currentTimeMillis();
                    if (t2 - t1 > 1716171871051L) {
                        System.out.println(t2 - t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long t3 = System.currentTimeMillis();
        if (t3 - t0 > 1716171871051L) {
            System.out.println(t3 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onSubmitSuccess(String deviceId, JSONObject json) {
        long t0 = System.currentTimeMillis();
        // Only IDs whose upload succeeded are written to this preference store.
        new PreferenceStore2(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .storeString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171871051L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上传之前暂存的 ID
     */
    public void retryPendingId() {
        long t0 = System.currentTimeMillis();
        // The token is cleared right after submitId is called, whatever the upload's outcome, so
        // each pending ID is sent at most once from here.
        if (!TextUtils.isEmpty(pendingToken)) {
            submitId(pendingToken);
            pendingToken = null;
        }

        long t1 = System.currentTimeMillis();
        if (t1 - t0 > 1716171871051L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
