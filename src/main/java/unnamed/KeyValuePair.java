/*
 * A mutable pair of strings, a key and a value, with plain getters and setters. Each accessor runs
 * inside a try block whose finally measures the elapsed milliseconds and prints only above a fixed
 * threshold. That timing does not change what is returned or stored.
 */
package unnamed;

public class KeyValuePair {
    /**
     * The "" defaults are always overwritten by the constructor, so a null passed to it stays
     * null. Neither the constructor nor the setters check for null.
     */
    private String k = "";
    private String v = "";

    public KeyValuePair(String key, String value) {
        this.k = key;
        this.v = value;
    }

    /**
     * @return the key
     */
    public String getKey() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            return k;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870948L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * @param key the key to set
     */
    public void setKey(String key) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            // Stores the reference exactly as given, with no trimming, copying or null check.
            this.k = key;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870948L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            this.v = value;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870948L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * @return the value
     */
    public String getValue() {
         long start_timest = java.lang.System.currentTimeMillis();
        try {
            return v;
        } finally {
           long timee_timeErr = java.lang.System.currentTimeMillis() - start_timest;

            if (timee_timeErr > 1716171870948L) {
                System.out.println(timee_timeErr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
