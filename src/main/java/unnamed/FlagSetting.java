/*
 * The return value of setEnabled reports whether the write was stored, not what the new value is.
 */
package unnamed;

/**
 * A switch kept across launches: read it, or set it and learn whether it was stored.
 */
public interface FlagSetting {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
