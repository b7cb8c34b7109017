/*
 * Decides which configured package to report to waiting callers, then sends follow-up network
 * requests. loadContent queues each LoadCallback and takes its config from the stored token, or
 * fetches the config text through ApiRequest4 when that token does not parse. applyConfig picks
 * the first installed entry of config.urls as selectedUrl and caches the installed preload
 * entries. It then either notifies callers at once or sends a request whose success and error both
 * end in startLoad. startLoad marks the manager finished, drains the pending callbacks and submits
 * the fallback request; after that, loadContent answers new callers directly.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ContentManager2 {

    /**
     * Log tag used in every AppLogger.info call in this class.
     */
    public static final String TAG = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Set by loadContent when the ad check is not ready; while it is true, further loadContent
     * calls only queue their callback and wait for the load already in progress.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Once true, loadContent skips all loading and hands the current selectedUrl straight to the
     * caller; this class only ever sets it to true.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * Callbacks waiting for a result; a copy-on-write list, so iteration in notifyCallbacks
     * tolerates concurrent adds from loadContent.
     */
    private final List<LoadCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * First installed entry of config.urls, or null when nothing matched or no config has been
     * applied yet; it is also sent with every requestUrls call.
     */
    private String selectedUrl = null;

    public interface LoadCallback {
        void onUrlReady(String url);
    }

    /**
     * Installed entries of config.preloadUrls from the last applied config, rebuilt by
     * cachePreloadUrls and returned live by getPreloadUrls.
     */
    private final Set<String> preloadSet = new CopyOnWriteArraySet<>();

    /**
     * Holder idiom: the JVM creates the single instance when this class is first initialized,
     * which the language guarantees happens once and thread-safely.
     */
    public static final class SingletonHolder {

        private static final ContentManager2 instance = new ContentManager2();

        private SingletonHolder() {
        }

        public static ContentManager2 getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            ContentManager2 result = instance;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171870952L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    private ContentManager2() {}

    /**
     * Delegates to the holder, so construction waits until the first call here.
     */
    public static ContentManager2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ContentManager2 result = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses selectedUrl and decides how callers are answered. Example: urls [a, b, c] with only
     * b and c installed gives selectedUrl b, because the loop stops at the first match.
     */
    private void applyConfig(Context context, ConfigResult config, ApiRequest4 request) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // Cleared first, so a config with no installed match never keeps a package chosen by an
        // earlier config.
        selectedUrl = null;
        if (config.urls != null && config.urls.size() > 0) {
            for (String pkg : config.urls) {
                if (AppUtils2.isPackageInstalled(AppBootstrap2.getApp(), pkg)) {
                    selectedUrl = pkg;
                    break;
                }
            }
        }
        AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + selectedUrl);
        cachePreloadUrls(config);
        // When the ad check is ready, callers are answered at once and no request is sent;
        // finished is left unchanged on this path.
        if (AppBootstrap2.isAdReady()) {
            notifyCallbacks(selectedUrl);
        } else {
            // With no installed match, callers get null at once and only the fallback request is
            // made.
            if (TextUtils.isEmpty(selectedUrl)) {
                startLoad(null, context, config, request);
            } else {
                // With a match, the request's outcome does not change the answer: both listeners
                // reach startLoad with selectedUrl.
                requestUrls(context, null, request, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), obj -> {
                    onRemoteSuccess(context, config, request, obj);
                }, e -> {
                    onRemoteError(context, config, request, e);
                });
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each queued callback receives url, and the list is then cleared, so a later notification
     * does not reach the same callbacks again.
     */
    private void notifyCallbacks(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        for (LoadCallback callback : pendingCallbacks) {
            callback.onUrlReady(url);
        }
        pendingCallbacks.clear();
        AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + url);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null result here makes loadContent fetch the config remotely instead.
     */
    private ConfigResult parseConfig(String token) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigResult config = ConfigParser.parseStringGroups(token);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Handles the remotely fetched text. A config counts as usable only if at least one of its
     * three lists is non-null, even if that list is empty.
     */
    private void onConfigText(Context context, ApiRequest4 request, String txt) {
        long currentTimeMillis = System.currentTimeMillis();
        ConfigResult config = parseConfig(txt);
        if (config != null && (config.urls != null || config.fallbackUrls != null || config.preloadUrls != null)) {
            applyConfig(context, config, request);
            // The text is stored only after it produced a usable config and that config was
            // applied; otherwise a fixed value is stored instead.
            StorageKeys.setSessionId(txt);
        } else {
            // An unusable config ends loading: waiting callers receive null, and later calls get
            // the stored selectedUrl directly.
            finished.set(true);
            notifyCallbacks(null);
            StorageKeys.setSessionId(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point, which takes one of four paths: already finished, waiting on a load in progress,
     * config from storage, or config fetched remotely.
     */
    public void loadContent(Context context, LoadCallback cb) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        // After completion, each caller is answered synchronously on its own thread with the
        // current selectedUrl, which may be null.
        if (finished.get()) {
            AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + selectedUrl + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            cb.onUrlReady(selectedUrl);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171870953L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The callback is queued before the loading check, so a caller that arrives during a load
        // is still notified when that load completes.
        pendingCallbacks.add(cb);
        if (loading.get()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171870953L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // When the ad check is ready, loading stays false, so each later call parses the config
        // again instead of waiting.
        if (!AppBootstrap2.isAdReady()) {
            loading.set(true);
        }
        ConfigResult config = parseConfig(StorageKeys.getToken());
        if (config != null) {
            if (AppBootstrap2.isDebugMode()) AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + StorageKeys.getToken());
            // A stored config whose three lists are all null ends loading with a null answer, as
            // onConfigText does.
            if (config.urls == null && config.fallbackUrls == null && config.preloadUrls == null) {
                finished.set(true);
                notifyCallbacks(null);
            } else {
                // No request object exists on this path; requestUrls creates one when needed.
                applyConfig(context, config, null);
            }
        } else {
            AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            // The same request object is passed through onConfigText, so the follow-up requests
            // reuse it.
            final ApiRequest4 request = new ApiRequest4(context);
            request.requestString(txt -> onConfigText(context, request, txt), this::onError);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends selectedUrl together with urls through the request; txt appears only in the debug log.
     * Null listeners stay null rather than being wrapped, so the fallback call ignores the
     * response.
     */
    private void requestUrls(Context context, List<String> urls,
                             ApiRequest4 request, String txt,
                             Callbacks.SuccessListener<JSONObject> successListener,
                             Callbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        final ApiRequest4 theRequest = request == null ? new ApiRequest4(context) : request;
        theRequest.requestWithList(selectedUrl, urls, successListener == null ? null : successListener::onResponse, errorListener == null ? null : errorListener::onErrorResponse);
        if (AppBootstrap2.isDebugMode()) AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + txt + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + selectedUrl + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + JSON.toJSONString(urls));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoad(String switchUrl, Context context, ConfigResult config, ApiRequest4 request) {
        long currentTimeMillis = System.currentTimeMillis();
        // finished is set before notifyCallbacks, so callers arriving from now on are answered
        // directly instead of being queued; the fallback request is submitted only after waiting
        // callers have their answer.
        finished.set(true);
        notifyCallbacks(switchUrl);
        runAsync(context, config, request);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Completes with selectedUrl; the JSON response is not read.
     */
    private void onRemoteSuccess(Context context, ConfigResult config, ApiRequest4 request, JSONObject obj) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + selectedUrl);
        startLoad(selectedUrl, context, config, request);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failure completes the same way as a success, so callers still get selectedUrl.
     */
    private void onRemoteError(Context context, ConfigResult config, ApiRequest4 request, VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + selectedUrl);
        startLoad(selectedUrl, context, config, request);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure of the remote config fetch: loading ends, waiting callers get null, and the stored
     * session value is replaced with a fixed string.
     */
    private void onError(VolleyError e) {
        long currentTimeMillis = System.currentTimeMillis();
        finished.set(true);
        notifyCallbacks(null);
        StorageKeys.setSessionId(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when fallbackUrls is null or empty; otherwise it returns the installed entries
     * in config order, which may be an empty list. Example: [x, y] with only y installed gives
     * [y].
     */
    private List<String> filterValidUrls(ConfigResult config) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> urls = null;
        if (config.fallbackUrls != null && config.fallbackUrls.size() > 0) {
            urls = new ArrayList<>();
            for (String pkg : config.fallbackUrls) {
                if (AppUtils2.isPackageInstalled(AppBootstrap2.getApp(), pkg)) {
                    urls.add(pkg);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    private void preloadUrls(ConfigResult config, Context context, ApiRequest4 request) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> urls = filterValidUrls(config);
        if (AppBootstrap2.isDebugMode()) AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + JSON.toJSONString(urls));
        // A null or empty result skips the request.
        if (urls != null && urls.size() > 0) {
            requestUrls(context, urls, request, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), null, null);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    private void runAsync(Context context, ConfigResult config, ApiRequest4 request) {
        long currentTimeMillis = System.currentTimeMillis();
        // preloadUrls is submitted to ThreadUtils2.execute instead of being called directly.
        ThreadUtils2.execute(() -> {
            preloadUrls(config, context, request);
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    private void cachePreloadUrls(ConfigResult config) {
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared first, so the set holds only the latest config's installed preload entries.
        preloadSet.clear();
        if (config.preloadUrls != null && config.preloadUrls.size() > 0) {
            for (String pkg : config.preloadUrls) {
                if (AppUtils2.isPackageInstalled(AppBootstrap2.getApp(), pkg)) {
                    preloadSet.add(pkg);
                }
            }
        }
        if (AppBootstrap2.isDebugMode()) AppLogger.info(TAG, IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + JSON.toJSONString(preloadSet));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public Set<String> getPreloadUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the live set itself, not a copy: it changes when a later config is applied, and
        // changes made by callers affect it.
        Set<String> result = preloadSet;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSelectedUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null until applyConfig finds an installed entry in config.urls, and reset to null at the
        // start of each applyConfig.
        String result = selectedUrl;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870953L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
