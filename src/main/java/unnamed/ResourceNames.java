/*
 * Holds one decoded resource name constant, computed once when Entries is initialized.
 */
package unnamed;

public interface ResourceNames {

    public interface Entries {
        public static final String resourceName = StringDecoder.decode(
                new byte[]{}, new byte[]{});
    }
}
