/*
 * A static facade that forwards to RequestExecutor, so callers need not know where the queues are
 * built.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The shared request queues of the app's network calls.
 */
public final class NetworkQueues {

    private NetworkQueues() {
    }

    /** The queue with a bounded pool of network threads that the API requests go through. */
    public static RequestQueue getLimitedQueue(Context context) {
        // Both methods only pass the context along; whether a queue is created or reused is
        // decided by RequestExecutor.
        return RequestExecutor.getLimitedQueue(context);
    }

    /** The queue with the default number of network threads. */
    public static RequestQueue getDefaultQueue(Context context) {
        return RequestExecutor.getDefaultQueue(context);
    }
}
