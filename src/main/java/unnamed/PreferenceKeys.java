/*
 * Holds one preference key name, decoded once when the interface is loaded.
 */
package unnamed;

public interface PreferenceKeys {
    String PREFERENCE_KEY = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
