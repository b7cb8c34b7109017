/*
 * Token-service contract built on ApplicationProvider. Callers check isReady, read the remaining
 * lifetime and the token, or request a fresh token, whose outcome arrives through ResultCallback.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The access-token service ({@link TimedAdBridge} answers it through {@link TokenManager}): whether a token is held,
 * how long it still lives, fetching a new one, and the token itself.
 */
public interface AdCallbacks extends ApplicationProvider {

    boolean isReady();

    /** Seconds the held token still lives. */
    long getCacheSize();

    void loadAd(String key, ResultCallback callback);

    void loadAdWithKey(String key, String extra, ResultCallback callback);

    /** The held token. */
    String getVersion();

    interface ResultCallback {
        /**
         * Carries the success flag, a code, a message and a JSON payload in one call.
         */
        void onResult(boolean success, String code, String message, JSONObject data);
    }
}
