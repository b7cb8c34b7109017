package unnamed;

/**
 * Holds the callback of the WeChat payment under way until its result comes back.
 */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private PayCallback callback;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
