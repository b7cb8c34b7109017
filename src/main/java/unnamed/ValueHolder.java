/*
 * Holds one string set at construction and returns it through getValue. It also implements
 * AdEventListener.
 */
package unnamed;

public class ValueHolder implements AdEventListener {
    /**
     * Final, so the value cannot change after construction. A null passed to the constructor is
     * stored as null.
     */
    private final String value;

    public ValueHolder(String str) {
        this.value = str;
    }

    /**
     * Returns the stored string as it is, with no copy or null check.
     */
    public String getValue() {
        long startTime = System.currentTimeMillis();
        String str = this.value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
