/*
 * Single-method callback that receives the loaded account settings as one AuthResponse.
 */
package unnamed;

/**
 * Told the account settings once they are loaded (from the cache or the server).
 */
public interface AuthCallback {

    void onResult(AuthResponse response);
}
