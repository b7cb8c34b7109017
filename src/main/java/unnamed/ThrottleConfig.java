/*
 * Holds a level threshold that is fixed once at construction. parseLevel maps a decoded string to
 * a level from 2 to 7 and otherwise keeps 100, and allowsLevel admits only levels at or above that
 * threshold. enabled and lowPowerMode are set to true and false and never change.
 */
package unnamed;

public class ThrottleConfig {

    private final boolean lowPowerMode;
    private final int defaultLevel;
    /**
     * The only field changed after the constructor; at 100, allowsLevel is true only for levels of
     * 100 or more.
     */
    private int currentLevel;
    private final boolean enabled;

    public ThrottleConfig() {
        defaultLevel = 100;
        currentLevel = 100;
        lowPowerMode = false;
        enabled = true;
        parseLevel();
    }

    private synchronized void parseLevel() {
        match:
        {
            String level = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (level == null) {
                // A null value leaves the labeled block early and keeps currentLevel at 100.
                break match;
            }
            if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 7;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 6;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 5;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 4;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 3;
            } else if (level.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // A value matching none of the strings also leaves currentLevel at 100.
                currentLevel = 2;
            }
        }
    }

    public final boolean allowsLevel(int level) {
        // With currentLevel at 4, allowsLevel(3) is false and allowsLevel(4) is true.
        return level >= currentLevel;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isLimited() {
        return lowPowerMode;
    }
}
