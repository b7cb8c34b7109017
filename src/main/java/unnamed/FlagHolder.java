/*
 * Holds one boolean fixed at construction and returns it through getEnabled; the final field means
 * it cannot change afterwards.
 */
package unnamed;

public class FlagHolder {
    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        long start = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1716171870582L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
