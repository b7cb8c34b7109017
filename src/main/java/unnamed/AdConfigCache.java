/*
 * Stateless helper. Both methods add the request to the queue NetworkQueues.getLimitedQueue
 * returns for the application context.
 */
package unnamed;

import com.android.volley.Request;

/**
 * Puts the API requests on the app's shared request queue.
 */
public final class AdConfigCache {

    private AdConfigCache() {
    }

    public static void enqueue(Request<?> request) {
        NetworkQueues.getLimitedQueue(AppContext.getApplication()).add(request);
    }

    public static void addRequest(Request<?> request) {
        enqueue(request);
    }
}
