/*
 * Holds fixed app settings: a numeric version code, a debug switch set to false, and three strings
 * decoded when the class initializes.
 */
package unnamed;

public final class AppConstants {

    public static final int versionCode = 1000200;

    public static final boolean isDebug = false;

    public static final String appTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String serverUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
}
