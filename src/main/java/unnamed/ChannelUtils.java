/*
 * putChannel discards its arguments, and getChannel returns an empty string on every call.
 */
package unnamed;

import android.content.Context;

public class ChannelUtils {

    public static void putChannel(Context context, String str) {
    }

    public static String getChannel(Context context) {
        return "";
    }
}
