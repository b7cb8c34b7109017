/*
 * Loads ad strategy data through one shared manager and tracks whether that load has finished.
 * Requests go out through StrategyApi, and results come back through lambdas that build a Report
 * or move the load state. Listeners that register while the state is idle are queued and released
 * together when loadStrategy succeeds or fails. The file and JSON report paths put the sections
 * they receive together with sections delivered by AdStrategyCache. Download-related calls are
 * passed to a DownloadManager2 built around that same cache.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrategyManager {
    public static final boolean DEBUG = false;
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;
    /**
     * The client every request goes through: the proto request in loadStrategy, the file request
     * in requestStrategies and the JSON request in fetchStrategies.
     */
    private final StrategyApi strategyClient = new StrategyApi(AppBootstrap2.getApp());
    /**
     * Listeners waiting for the first load result. Every access locks on the list itself, and
     * notifyCallbacks empties it once it has posted them.
     */
    private final List<ResultCallback<Boolean>> callbacks = new ArrayList<>();
    /**
     * Holds one of the three STATE_ constants. Only onStrategyResponse and onStrategyError change
     * it, and once it leaves idle nothing sets it back to idle.
     */
    private int state = STATE_IDLE;
    private final AdStrategyCache store = AdStrategyCache.getInstance();
    private final DownloadManager2 requester;

    public StrategyManager() {
        // The cache is given this manager before the requester is built from it, so the
        // requester's cache already has its fallback in place.
        store.setFallback(this);
        requester = new DownloadManager2(store);
    }

    /**
     * Builds a Report from a strategy file response. Secondary sections are stored in the cache
     * right away, and the primary sections are handed to the cache to fetch. The caller sees the
     * result only when that fetch delivers its list.
     */
    private void handleFileResponse(Callbacks.SuccessListener<Report> callback, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long startTime = System.currentTimeMillis();
        Report result = AdStrategyConverter.parseFile(response);
        ArrayList<Report.Section> provided = new ArrayList<>();
        List<Report.Section> incoming = result.getSecondarySections();
        // The combined list starts with the secondary sections, so they come before the sections
        // the fetch returns.
        provided.addAll(incoming);

        // Each secondary section is written to the cache before the fetch starts.
        for (Report.Section section : incoming) {
            store.storeEntry(section);
        }

        // Replaces the primary sections with the combined list. For example, 2 secondary sections
        // and a fetch that returns 3 give a primary list of 5, with the 2 secondary ones first.
        store.fetchStrategies(result.getPrimarySections(), list -> {
            long callStart = System.currentTimeMillis();
            provided.addAll(list);
            result.setPrimarySections(provided);
            // A null callback is allowed; the merge still happens but no one is told.
            if (callback != null) callback.onSuccess(result);
            long callEnd = System.currentTimeMillis();
            if (callEnd - callStart > 1716171870597L) {
                System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder idiom: the JVM creates the single StrategyManager when this class is first used, and
     * class initialisation makes sure it is created only once.
     */
    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        public static StrategyManager getInstance() {
            long startTime = System.currentTimeMillis();
            StrategyManager result = instance;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870596L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        private static final StrategyManager instance = new StrategyManager();
    }

    /**
     * Posts every queued listener to the main thread with the same result, then empties the queue.
     * Each listener therefore fires at most once, and later registrations are handled by
     * addCallback's state check.
     */
    private void notifyCallbacks(boolean loaded) {
        long startTime = System.currentTimeMillis();
        try {
            synchronized (this.callbacks) {
                if (this.callbacks.size() > 0) {
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                for (ResultCallback<Boolean> callback : this.callbacks) {
                    ThreadUtils2.postToMainThread(() -> {
                        long callStart = System.currentTimeMillis();
                        callback.onResult(loaded);
                        long callEnd = System.currentTimeMillis();
                        if (callEnd - callStart > 1716171870597L) {
                            System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                // The clear happens inside the lock after posting, so a listener added meanwhile
                // cannot be dropped without being posted.
                this.callbacks.clear();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870597L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a Report from a JSON response. Sections parsed straight from the JSON come first, and
     * strategies parsed by the cache are appended after them.
     */
    private void handleJsonResponse(Callbacks.SuccessListener<Report> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        Report result = new Report();
        ArrayList<Report.Section> provided = new ArrayList<>();
        // The list is attached to the result before it is filled, so later additions through the
        // same reference show up in the result without being set again.
        result.setPrimarySections(provided);

        JSONArray sections = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<Report.Section> sectionList = JSON.parseArray(sections.toString(), Report.Section.class);
        provided.addAll(sectionList);

        JSONArray configs = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The callback waits until the cache has parsed the config array and handed back its
        // sections.
        store.parseStrategies(configs, list -> {
            long callStart = System.currentTimeMillis();
            provided.addAll(list);
            if (callback != null) callback.onSuccess(result);
            long callEnd = System.currentTimeMillis();
            if (callEnd - callStart > 1716171870597L) {
                System.out.println((callEnd - callStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles a successful proto response. The state is marked loaded before the caller and the
     * queued listeners are told, so any listener that registers during those calls is answered at
     * once with true.
     */
    private void onStrategyResponse(ResultCallback2<Report> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long startTime = System.currentTimeMillis();
        state = STATE_LOADED;
        callback.onSuccess(AdStrategyConverter2.fromResponse(response));
        notifyCallbacks(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static StrategyManager getInstance() {
        long startTime = System.currentTimeMillis();
        StrategyManager result = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdStrategyCache getStore(StrategyManager manager) {
        long startTime = System.currentTimeMillis();
        AdStrategyCache result = manager.store;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes the error message to the caller, then releases queued listeners with false.
     */
    private void onStrategyError(ResultCallback2<Report> callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onError(error.getMessage());
        // Only an idle manager becomes failed, so a failure after an earlier success leaves the
        // state loaded.
        if (state == STATE_IDLE) {
            state = STATE_FAILED;
        }
        notifyCallbacks(false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * JSON path. Success goes through handleJsonResponse, and errors go straight to the caller's
     * listener. The load state is not changed.
     */
    public void fetchStrategies(Callbacks.SuccessListener<Report> callback, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        strategyClient.requestStrategyJson(json -> handleJsonResponse(callback, json), errorListener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeCallback(ResultCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        try {
            synchronized (this.callbacks) {
                this.callbacks.remove(callback);
            }
        } finally {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870597L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reads the state once. While idle the listener is queued for notifyCallbacks. Otherwise it is
     * called right away on the caller's thread, not posted to the main thread, with true only for
     * loaded.
     */
    public void addCallback(ResultCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        int currentState = state;
        if (currentState == STATE_IDLE) {
            // Not loaded yet: queue the callback until the strategy request finishes
            try {
                synchronized (this.callbacks) {
                    AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.callbacks.add(callback);
                }
            } catch (Throwable e) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870597L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        } else {
            callback.onResult(currentState == STATE_LOADED);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * File path. Success goes through handleFileResponse, and errors go straight to the caller's
     * listener. The load state is not changed.
     */
    public void requestStrategies(Callbacks.SuccessListener<Report> callback, Callbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        strategyClient.requestStrategyFile(response -> handleFileResponse(callback, response), errorListener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes type, key and callback to the requester unchanged.
     */
    public void register(String type, String key, ResultCallback2<String> callback) {
        long startTime = System.currentTimeMillis();
        requester.loadOrDownload(type, key, callback);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes data and key to the requester's requestDownload.
     */
    public void report(String data, String key) {
        long startTime = System.currentTimeMillis();
        requester.requestDownload(data, key);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        // Any state other than idle counts, so this returns true after a failure as well as after
        // a load.
        boolean result = state != 0;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Passes key and value to loadOrDownload. When it succeeds, the pair is written into the
     * strategy cache. Errors are ignored.
     */
    public void saveValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        requester.loadOrDownload(key, value, new ResultCallback2() {
            public void handleSuccess(String result) {
                long startTime = System.currentTimeMillis();
                StrategyManager.getStore(StrategyManager.this).updateStrategy(key, value);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String error) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                // The callback is a raw type, so the success value arrives as Object and is cast
                // to String before handleSuccess.
                handleSuccess((String) o);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870596L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only request that moves the load state and releases the queued listeners, whether the
     * response is a success or an error.
     */
    public void loadStrategy(ResultCallback2<Report> callback) {
        long startTime = System.currentTimeMillis();
        strategyClient.requestStrategyProto(
                response -> onStrategyResponse(callback, response),
                error -> onStrategyError(callback, error)
        );
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870597L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
