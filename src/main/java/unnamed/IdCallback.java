/*
 * Has a single method, so a Java lambda can stand for it, and LaunchConfig.getIdCallback hands it
 * out.
 */
package unnamed;

/**
 * Told when the device-id query has finished: whether a valid id came back, and the id now held.
 */
public interface IdCallback {
    void onResult(boolean success, String id);
}
