/*
 * The answer comes through Callback2 rather than a return value, so intercept can reply later.
 */
package unnamed;

/**
 * Decides, for an app config, whether its switch is on, and tells the answer through a {@link Callback2}.
 */
public interface Interceptor2 {

    void intercept(AppConfig config, Callback2 callback2);

    /**
     * Told whether the switch is on.
     */
    interface Callback2 {

        void onResult(boolean enabled);
    }
}
