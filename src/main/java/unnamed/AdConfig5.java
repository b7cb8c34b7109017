/*
 * Holds an enabled flag and an AdCallback, and is built through a nested builder because the
 * constructor is private. The builder collects values, and build copies them into a fresh
 * AdConfig5 through the static setters. Those setters are public, so anything holding a config can
 * still change it after it is built.
 */
package unnamed;

public final class AdConfig5 {
    private boolean enabled;
    private AdCallback callback;

    public static AdConfigBuilder newBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        AdConfigBuilder builder = new AdConfigBuilder();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876726L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return builder;
    }

    /**
     * Writes the flag into the given config and returns the same value, so the call can sit inside
     * an expression; a null config throws NullPointerException.
     */
    public static boolean setEnabled(AdConfig5 config, boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        config.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876726L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    /**
     * Works like setEnabled: it stores the callback, which may be null, and returns it unchanged.
     */
    public static AdCallback setCallback(AdConfig5 config, AdCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        config.callback = callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876726L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return callback;
    }

    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876726L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public AdCallback getCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback result = callback;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171876726L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private AdConfig5() {
    }

    /**
     * The fields start as false and null, so a builder that sets nothing yields a disabled config
     * with no callback.
     */
    public static class AdConfigBuilder {
        private boolean enabled;
        private AdCallback callback;

        /**
         * Returns this so calls can be chained before build.
         */
        public AdConfigBuilder setEnabled(boolean enabled) {
            long currentTimeMillis = System.currentTimeMillis();
            this.enabled = enabled;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876726L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        public AdConfigBuilder setCallback(AdCallback callback) {
            long currentTimeMillis = System.currentTimeMillis();
            this.callback = callback;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876726L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return this;
        }

        /**
         * Each call makes a new AdConfig5 from the builder's current values, so one builder can
         * produce several configs, and later changes to the builder don't touch configs already
         * built.
         */
        public AdConfig5 build() {
            long currentTimeMillis = System.currentTimeMillis();
            AdConfig5 config = new AdConfig5(); // 创建 AdConfig5 实例
            AdConfig5.setCallback(config, this.callback); // 使用静态方法设置 callback
            AdConfig5.setEnabled(config, this.enabled); // 使用静态方法设置 enabled
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716171876726L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return config;
        }

        /**
         * Private, so newBuilder is the only way to get a builder.
         */
        private AdConfigBuilder() {
        }
    }
}
