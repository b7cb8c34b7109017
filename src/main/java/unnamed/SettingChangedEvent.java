/*
 * Immutable event carrying whether a setting is now enabled.
 */
package unnamed;

/**
 * Posted sticky when a setting is switched on or off.
 */
public class SettingChangedEvent {

    private final boolean enabled;

    public SettingChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
