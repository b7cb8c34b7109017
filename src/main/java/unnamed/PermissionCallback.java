package unnamed;

/**
 * A pending permission request: go on with it or give it up; whoever waits on the permissions is told
 * when they are being asked for and when they are held.
 */
public interface PermissionCallback {

    /** Go on and ask for the permissions. */
    void proceed();

    /** Give the request up. */
    void cancel();

    /** The permissions are held: go on with what waited on them. */
    default void onPermissionGranted() {
    }

    /** The permissions are being asked for. */
    default void onPermissionRequest() {
    }
}
