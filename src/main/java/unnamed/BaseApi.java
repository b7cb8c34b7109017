/*
 * Base class for the server APIs. A subclass only names its server function, and every identifying
 * getter here returns that same name.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the app's server APIs: holds the context and the request queue their requests go through,
 * and the name of the server function (the path after the service prefix) each API calls.
 */
public abstract class BaseApi {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseApi(Context context) {
        this.context = context;
        // The queue is fetched once, when the API is built, from NetworkQueues for the given
        // context.
        this.requestQueue = NetworkQueues.getLimitedQueue(context);
    }

    /** The server function this API's requests go to. */
    public abstract String getModelName();

    // The APIs read that name under these names when they sign a request.

    protected String getAppId() {
        // All six getters return getModelName(), so overriding getModelName changes every one of
        // them; overriding a single getter makes that one differ from the rest.
        return getModelName();
    }

    protected String getServicePath() {
        return getModelName();
    }

    protected String getBaseUrl() {
        return getModelName();
    }

    protected String getHost() {
        return getModelName();
    }

    protected String getRequestPath() {
        return getModelName();
    }

    protected String sourceTag() {
        return getModelName();
    }
}
