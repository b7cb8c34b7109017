/*
 * Holds one ad placement's settings: a channel, a slot id, a tag, a loader and three flags.
 * Outside code can only get an instance through the nested builder, because the outer constructor
 * and every setter are private. The builder starts from a channel given to of(), gathers values
 * through chained setters, and build() copies them all into a new instance. After that,
 * prependChannel is the only way outside code can change a built config, and each getter returns
 * its field's current value.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 *  广告配置，由 {@link AdConfigBuilder} 构建：
 *          channel
 *          slotId
 *          tag
 *          loader      广告加载器
 *          debug
 *          enabled
 *          cacheable
 */

@SuppressWarnings("ALL")
public class AdConfig2 {

    /**
     * Flags that the builder never set stay false, because build copies the builder's own fields,
     * which start at Java's defaults.
     */
    private boolean enabled;
    private boolean cacheable;
    private boolean debug;

    /**
     * The strings stay null unless the builder set them. The channel is the exception: of() always
     * supplies it, though the supplied value may itself be null.
     */
    private String channel;
    private String slotId;
    private String tag;

    /**
     * The builder hands over the reference as is, so the built config and whoever built it share
     * the same loader object.
     */
    private AdLoader loader;

    public boolean isDebug() {
        long startTime = System.currentTimeMillis();
        boolean result = debug;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public String getTag() {
        long startTime = System.currentTimeMillis();
        String result = tag;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader result = loader;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public boolean isCacheable() {
        long startTime = System.currentTimeMillis();
        boolean result = cacheable;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String result = slotId;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String result = channel;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Rewrites the channel in place, so every holder of this instance sees the new value. With
     * prefix "test_" and channel "home" the result is "test_home". A second call with "x" then
     * gives "xtest_home", so repeated calls keep stacking prefixes. If channel is null, Java
     * string concatenation yields the text "null", so prefix "a" gives "anull".
     */
    public void prependChannel(String prefix) {
        long startTime = System.currentTimeMillis();
        this.channel = prefix + channel;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * A mutable collector of values. build() copies its state into a new config, so setter calls
     * made after a build change only later builds, not configs already returned.
     */
    public static final class AdConfigBuilder {
        private boolean enabled;
        private boolean cacheable;
        private boolean debug;
        private String channel;
        private String slotId;
        private String tag;
        private AdLoader loader;


        /**
         * Private so that the static of() method is the only way to start a builder. The channel
         * is fixed up front but can still be replaced through setChannel.
         */
        private AdConfigBuilder(String channel) {
            this.channel = channel;
        }

        /**
         * No check is made on the channel, so a null channel passes through to the built config
         * unchanged.
         */
        public static AdConfigBuilder of(String channel) {
            long startTime = System.currentTimeMillis();
            AdConfigBuilder builder = new AdConfigBuilder(channel);
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return builder;
        }

        /**
         * Like every setter here, it stores the value and returns the same builder so calls can be
         * chained. If a setter is called twice, the last value wins.
         */
        public AdConfigBuilder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Overrides the channel given to of(). A call such as of("a").setChannel("b") builds a
         * config with channel "b".
         */
        public AdConfigBuilder setChannel(String channel) {
            long startTime = System.currentTimeMillis();
            this.channel = channel;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            long startTime = System.currentTimeMillis();
            this.debug = debug;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the slot id as given. Nothing here checks it for null or emptiness before build
         * copies it.
         */
        public AdConfigBuilder setSlotId(String slotId) {
            long startTime = System.currentTimeMillis();
            this.slotId = slotId;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        public AdConfigBuilder setCacheable(boolean cacheable) {
            long startTime = System.currentTimeMillis();
            this.cacheable = cacheable;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Only the reference is stored. The loader object itself is shared with the config that
         * build() produces.
         */
        public AdConfigBuilder setLoader(AdLoader loader) {
            long startTime = System.currentTimeMillis();
            this.loader = loader;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a separate instance. Calling build twice gives two configs with equal
         * values, and prependChannel on one leaves the other's channel alone. Fields that were
         * never set arrive in the config as false or null.
         */
        public AdConfig2 build() {
            long startTime = System.currentTimeMillis();
            AdConfig2 config = new AdConfig2();
            // The nested class can call the outer class's private setters. That is how build fills
            // in an instance that nothing else can change except through prependChannel.
            config.setChannel(channel);
            config.setSlotId(slotId);
            config.setTag(tag);
            config.setLoader(loader);
            config.setEnabled(enabled);
            config.setCacheable(cacheable);
            config.setDebug(debug);

            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return config;
        }

        /**
         * Declared after build but used the same way as the other setters: the tag only reaches a
         * config if it is set before build is called.
         */
        public AdConfigBuilder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            this.tag = tag;
            long endTime = System.currentTimeMillis();
            if (endTime-startTime>1716171870842L){
                System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }
    }

    /**
     * This and the other private setters are called only from the builder's build method.
     */
    private void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setSlotId(String slotId) {
        long startTime = System.currentTimeMillis();
        this.slotId = slotId;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setCacheable(boolean cacheable) {
        long startTime = System.currentTimeMillis();
        this.cacheable = cacheable;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.loader = loader;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setChannel(String channel) {
        long startTime = System.currentTimeMillis();
        this.channel = channel;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setTag(String tag) {
        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void setDebug(boolean debug) {
        long startTime = System.currentTimeMillis();
        this.debug = debug;
        long endTime = System.currentTimeMillis();
        if (endTime-startTime>1716171870842L){
            System.out.println((endTime-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Private, so instances come only from AdConfigBuilder.build.
     */
    private AdConfig2() {
    }
}
