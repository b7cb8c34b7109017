/*
 * Holds request settings that can only be made through the nested builder. builder(key) fixes the
 * key, setOptions and setValue fill the optional parts, and build copies the builder's current
 * fields into a new RequestConfig through private setters. Giving a value switches enabled off, so
 * a built config reports enabled only when setValue was never called on its builder. Once built, a
 * config is read-only to outside code because every setter is private.
 */
package unnamed;

public final class RequestConfig {

    private String key;
    private AdListener3 callback;
    /**
     * Defaults to false on a bare instance, but build always overwrites it with the builder's
     * flag.
     */
    private boolean enabled;
    private String value;
    private RequestOptions2 options;

    /**
     * A builder can be built more than once, and each build reflects the setters called so far.
     */
    public static class RequestConfigBuilder {

        private final String key;
        /**
         * Starts true, and only setValue changes it, always to false. No call turns it back on, so
         * re-enabling needs a new builder.
         */
        private boolean enabled = true;
        private String value;

        private RequestOptions2 options;

        public RequestConfigBuilder setOptions(RequestOptions2 options) { { long JID = System.currentTimeMillis();
            this.options = options;
            { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876742L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return this; } }

        public RequestConfigBuilder setValue(String value) { { long JID = System.currentTimeMillis();
            this.value = value;
            // Disables even when value is null: builder("k").setValue(null).build() yields
            // getValue() == null and isEnabled() == false.
            this.enabled = false; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876742L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return this; } }

        /**
         * Each call makes a fresh RequestConfig, so two builds give separate objects that share
         * the same options reference.
         */
        public RequestConfig build() { { long JID = System.currentTimeMillis();
            RequestConfig config = new RequestConfig();
            config.setOptions(this.options);
            config.setKey(this.key);
            config.setValue(this.value);
            config.setEnabled(this.enabled); { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876742L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return config; } }

        /**
         * Reachable only through builder(key), which passes the key through without checking it
         * for null.
         */
        private RequestConfigBuilder(String key) { this.key = key; }
    }

    public static RequestConfigBuilder builder(String key) { { long JID = System.currentTimeMillis();
        RequestConfigBuilder builder = new RequestConfigBuilder(key);
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return builder; } }

    public String getKey() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return key; } }

    /**
     * Private, so after construction only the builder's build step assigns these fields.
     */
    private void setKey(String key) { { long JID = System.currentTimeMillis();
        this.key = key; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public AdListener3 getCallback() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return callback; } }

    public boolean isEnabled() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return enabled; } }

    private void setEnabled(boolean enabled) { { long JID = System.currentTimeMillis();
        this.enabled = enabled; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public String getValue() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return value; } }

    private void setValue(String value) { { long JID = System.currentTimeMillis();
        this.value = value; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    public RequestOptions2 getOptions() { { long JID = System.currentTimeMillis();
        { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } }return options; } }

    private void setOptions(RequestOptions2 options) { { long JID = System.currentTimeMillis();
        this.options = options; { long JSH = System.currentTimeMillis() - JID; if (JSH > 1716171876743L) { System.out.println(JSH+ StringDecoder.decode(new byte[]{},new byte[]{})); } } } }

    private RequestConfig() {}
}
