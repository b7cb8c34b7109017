/*
 * Creates and caches Volley request queues that send HTTP through OkHttp and cache responses on
 * disk. Two lazily created singletons exist: one bound to the application and one bound to the
 * first context passed in. Later calls return the same queue whatever context they pass. Both
 * getters are synchronized, so concurrent first calls create only one queue each.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;

import java.io.File;

import okhttp3.OkHttpClient;

public class VolleyQueues {

    private VolleyQueues() {
        // do nothing
    }

    private static RequestQueue appQueue;

    public synchronized static RequestQueue getAppQueue() {
        // Example: 8 processors gives 7, so this queue gets min(4, 7) = 4 network threads.
        int cpuCount = Runtime.getRuntime().availableProcessors() - 1;
        if (appQueue == null) {
            appQueue = createQueue(AppHelper.getApplication(), Math.min(4, cpuCount));
        }
        return appQueue;
    }

    private static RequestQueue contextQueue;

    public synchronized static RequestQueue getContextQueue(Context context) {
        // Example: 8 processors gives 7, so this queue gets max(6, 7) = 7 network threads; with
        // fewer processors it still gets 6.
        int cpuCount = Runtime.getRuntime().availableProcessors() - 1;
        if (contextQueue == null) {
            contextQueue = createQueue(context, Math.max(6, cpuCount));
        }
        return contextQueue;
    }

    private static RequestQueue backgroundQueue;

    /**
     * Each call builds a new OkHttp client and a new queue; cpuCount becomes the network thread
     * pool size. Responses are delivered through an adapter over AsyncTask.SERIAL_EXECUTOR, which
     * runs them one at a time.
     */
    public static RequestQueue createQueue(Context context, int cpuCount) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient client = new OkHttpClient.Builder().build();
        OkHttpStack httpStack = new OkHttpStack(client);
        NetworkAdapter network = new NetworkAdapter(httpStack);

        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), network, cpuCount,
                new ExecutorAdapter(AsyncTask.SERIAL_EXECUTOR));
        // Starting launches the cache and network dispatcher threads, so callers get a queue that
        // is ready for requests.
        queue.start();

        return queue;
    }

}
