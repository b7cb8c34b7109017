/*
 * Thin wrappers that fetch the Vibrator service by a decoded name and start either a one-shot or a
 * patterned vibration.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {
    /**
     * repeatIndex is used only when repeat is true. Otherwise -1 plays the pattern once.
     */
    public static void vibratePattern(Context context, long[] pattern, boolean repeat, int repeatIndex) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(pattern, repeat ? repeatIndex : -1);
    }
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(milliseconds);
    }
}
