/*
 * Relies entirely on Volley's ExecutorDelivery, which posts each response or error delivery as a
 * job on the executor.
 */
package unnamed;

import com.android.volley.ExecutorDelivery;

import java.util.concurrent.Executor;

/**
 * Delivers a queue's replies and errors to the listeners on the given executor.
 */
public class ExecutorAdapter extends ExecutorDelivery {

    public ExecutorAdapter(Executor executor) {
        super(executor);
    }
}
