/*
 * Downloads files over HTTP with OkHttp into cache files supplied by an AdStrategyCache, each
 * identified by a caller-chosen key. Both public entry points mark the key in pendingUrls before
 * calling downloadFile, whose asynchronous OkHttp callback writes the response body to the key's
 * cache file and reports the path or an error; the wrapping callbacks then clear the mark.
 * requestDownload also throttles each key to one accepted request per MIN_INTERVAL_MS using
 * lastRequestTimes and hands any existing cached copy to deleteFile first, while loadOrDownload
 * serves a cached file immediately and is not throttled.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class DownloadManager2 {
    /**
     * Supplies the lookup, deletion and target file for each key, and is shared by every download
     * this manager starts.
     */
    private final AdStrategyCache store;
    /**
     * Epoch milliseconds of the last accepted requestDownload call per key; only requestDownload
     * reads or writes it, and entries are never removed.
     */
    private final Map<String, Long> lastRequestTimes;

    /**
     * 300000 ms is five minutes, the shortest gap between two accepted requestDownload calls for
     * the same key.
     */
    public static final int MIN_INTERVAL_MS = 300000;

    /**
     * Holds keys, not URLs, with a download in flight; keys are added on the caller's thread and
     * removed from the OkHttp callback thread, and the Collections.synchronizedSet wrapper makes
     * those adds and removes go through one lock.
     */
    private final Set<String> pendingUrls;

    public DownloadManager2(AdStrategyCache store) {
        this.store = store;
        pendingUrls = Collections.synchronizedSet(new HashSet<>());
        lastRequestTimes = new HashMap<>();
    }

    /**
     * Static accessor the anonymous callbacks use to reach the given manager's store field; it
     * returns the same instance the manager holds.
     */
    public static AdStrategyCache getStore(DownloadManager2 manager) {
        long startTime = System.currentTimeMillis();
        AdStrategyCache store = manager.store;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870596L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return store;
    }

    /**
     * 自动下载并缓存文件（下载完成后调用回调）
     */
    private void downloadFile(String key, String url, ResultCallback2<String> callback) {
        long startTime = System.currentTimeMillis();
        // enqueue returns at once and the result arrives later through onFailure or onResponse on
        // an OkHttp thread, so downloadFile itself reports nothing to its caller.
        OkHttpClient client = HttpHelper.getClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();
                if (callback != null) {
                    // onFailure covers transport errors such as connection failures; the
                    // IOException message is passed through with no prefix and may be null.
                    callback.onError(e.getMessage());
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870595L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long startTime = System.currentTimeMillis();
                // The target file comes from the store for this key; opening it with Okio.sink
                // below writes from the start of the file, replacing earlier contents.
                File cacheFile = getStore(DownloadManager2.this).getCacheFile(key);
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), Thread.currentThread().getName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + cacheFile.getAbsolutePath());
                BufferedSink sink = null;
                boolean success = false;
                String error = null;

                try {
                    // A non-2xx status becomes an IOException whose message is the numeric code;
                    // for example a 404 reply ends in onError with the decoded prefix string
                    // followed by 404. The response is closed first because its body is never read
                    // on this path.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException(String.valueOf(response.code()));
                    }
                    sink = Okio.buffer(Okio.sink(cacheFile));
                    // writeAll drains the whole body source into the file; if it throws, control
                    // reaches the catch below with sink still open.
                    sink.writeAll(response.body().source());
                    sink.close();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e.getMessage();
                    success = false;
                } catch (Throwable t) {
                    // 非 Exception 的错误：关闭后直接抛出，不回调
                    if (sink != null) {
                        sink.close();
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870595L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    throw t;
                }
                // Closes the sink when writeAll threw after the sink was opened; on the success
                // path the sink was already closed inside the try.
                if (sink != null) {
                    sink.close();
                }
                // For any Exception outcome exactly one of onSuccess or onError is delivered, and
                // success hands back the absolute path of the written cache file.
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(cacheFile.getAbsolutePath());
                    } else {
                        callback.onError(StringDecoder.decode(new byte[] {}, new byte[] {}) + error);
                    }
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870595L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870596L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * Like getStore, lets the anonymous callbacks reach pendingUrls; it returns the live
     * synchronized set as a raw Set, so removals through it change the manager's state.
     */
    public static Set getPendingUrls(DownloadManager2 manager) {
        long startTime = System.currentTimeMillis();
        Set<String> pendingUrls = manager.pendingUrls;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870596L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        return pendingUrls;
    }

    /**
     * 仅提交请求，不立即返回结果（下载后自动缓存）
     */
    public void requestDownload(String key, String url) {
        long startTime = System.currentTimeMillis();
        // A key already downloading is skipped before the throttle check, so it neither refreshes
        // its timestamp nor starts a second download.
        if (pendingUrls.contains(key)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870596L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            return;
        }
        Long lastTime = lastRequestTimes.get(key);
        long currentTime = System.currentTimeMillis();
        // A key never requested counts as last requested at time 0, so its first call passes; with
        // a previous call at t=1000000, a call at t=1120000 gives 120000 < 300000 and is dropped,
        // while one at t=1300000 gives exactly 300000 and proceeds.
        long lastRequestTime = (lastTime != null) ? lastTime : 0;
        if (currentTime - lastRequestTime < MIN_INTERVAL_MS) {
            // 距上次请求小于5分钟，直接忽略本次
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1716171870596L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            return;
        }

        // 允许下载并更新请求时间
        lastRequestTimes.put(key, System.currentTimeMillis());
        // Because the timestamp above is stored before downloading, a failed download still holds
        // off new requests for this key for five minutes; the pending mark also makes
        // loadOrDownload skip the key meanwhile.
        pendingUrls.add(key);

        // Any copy the store already holds for this key is handed to deleteFile before the new
        // download starts.
        File oldFile = store.findCachedFile(key);
        if (oldFile != null) {
            store.deleteFile(oldFile);
        }

        // The callback here only clears the pending mark, on success and on error alike, so the
        // key can be requested again once the five-minute window has also passed.
        downloadFile(key, url, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String cachePath) {
                long startTime = System.currentTimeMillis();
                getPendingUrls(DownloadManager2.this).remove(key);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870595L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
            }

            @Override
            public void onError(String error) {
               long startTime = System.currentTimeMillis();
                getPendingUrls(DownloadManager2.this).remove(key);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870595L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870596L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

    /**
     * 有缓存时立即回调缓存路径，否则下载完成后回调结果
     */
    public void loadOrDownload(String key, String url, ResultCallback2<String> callback) {
        long startTime = System.currentTimeMillis();
        // A cache hit calls onSuccess synchronously on the caller's thread, before this method
        // returns, and starts no download.
        File cacheFile = store.findCachedFile(key);
        if (cacheFile != null) {
            AppLogger.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + key + StringDecoder.decode(new byte[] {}, new byte[] {}));
            callback.onSuccess(cacheFile.getAbsolutePath());
        } else {
            // When the key is already downloading, this caller's callback is not registered and is
            // never invoked; only the request that started the download receives a result.
            if (pendingUrls.contains(key)) {
                // 已在下载中，直接忽略
                AppLogger.debugChunked(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + key + StringDecoder.decode(new byte[] {}, new byte[] {}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1716171870596L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                return;
            }

            // Unlike requestDownload, this path neither checks nor updates lastRequestTimes and
            // deletes no old file, so it is not subject to the five-minute throttle.
            pendingUrls.add(key);
            // The wrapper clears the pending mark before relaying, so by the time the caller's
            // callback runs on the OkHttp thread a new download for the same key may already have
            // been started.
            downloadFile(key, url, new ResultCallback2<String>() {
                @Override
                public void onSuccess(String cachePath) {
                    long startTime = System.currentTimeMillis();
                    getPendingUrls(DownloadManager2.this).remove(key);
                    if (callback != null) {
                        callback.onSuccess(cachePath);
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870594L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                }

                @Override
                public void onError(String error) {
                   long startTime = System.currentTimeMillis();
                    getPendingUrls(DownloadManager2.this).remove(key);
                    if (callback != null) {
                        callback.onError(error);
                    }
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1716171870594L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716171870596L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
    }

}
