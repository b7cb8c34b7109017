/*
 * Holds the settings for one piece of displayed text: a tag fixed at construction, a text size, a
 * title and subtitle, line and length limits, visible and enabled flags, and style and color
 * objects. The constructor is private, so instances come only from Builder.build, reached through
 * builder(tag) for defaults or toBuilder() to copy an existing config. build creates a fresh
 * TextConfig and fills each field through the static setter pairs, which read or write a field of
 * any given config and return the value passed in. Every accessor, setter and factory wraps its
 * one step between two clock reads.
 */
package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

public final class TextConfig {
    /**
     * Final and assigned only in the private constructor, so a config keeps its tag for life, and
     * every builder derived from it through toBuilder carries the same tag.
     */
    private final String tag;
    /**
     * Set to InfoTextSize.NORMAL by both Builder constructors unless setTextSize overrides it
     * before build.
     */
    private InfoTextSize textSize;
    private String title;
    private String subtitle;
    /**
     * Builders start this at 10; no method checks its range, so zero or negative values are stored
     * and returned unchanged.
     */
    private int maxLines;
    /**
     * Builders start this at 10000; like maxLines it is stored without any bounds check.
     */
    private int maxLength;
    private boolean visible;
    /**
     * Builders start this as false, so a config from builder(tag) is disabled unless
     * Builder.setEnabled(true) is called.
     */
    private boolean enabled;
    private ContentDataListener style;
    private AdListener color;

    public String getTag() {
        // Elapsed time between the two clock reads is compared with a fixed threshold; only past
        // it is the difference printed with a decoded suffix. The field value is returned either
        // way, and the same pattern recurs in every method below.
        long startTime = System.currentTimeMillis();
        String result = this.tag;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public InfoTextSize getTextSize() {
        long startTime = System.currentTimeMillis();
        InfoTextSize result = this.textSize;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = this.title;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public String getSubtitle() {
        long startTime = System.currentTimeMillis();
        String result = this.subtitle;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public int getMaxLines() {
        long startTime = System.currentTimeMillis();
        int result = this.maxLines;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public int getMaxLength() {
        long startTime = System.currentTimeMillis();
        int result = this.maxLength;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public boolean isVisible() {
        long startTime = System.currentTimeMillis();
        boolean result = this.visible;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.enabled;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public ContentDataListener getStyle() {
        long startTime = System.currentTimeMillis();
        ContentDataListener result = this.style;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public AdListener getColor() {
        long startTime = System.currentTimeMillis();
        AdListener result = this.color;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * The only instance method that changes a built config; a Builder created earlier keeps its
     * own copy of the color reference, so it is not affected by this call.
     */
    public void setColor(AdListener value) {
        long startTime = System.currentTimeMillis();
        this.color = value;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
    }

    /**
     * Seeds a new Builder with this config's current values through the public Builder(TextConfig)
     * constructor; edits to that builder leave this instance untouched, since build always makes a
     * new object.
     */
    public Builder toBuilder() {
        long startTime = System.currentTimeMillis();
        Builder result = new Builder(this);
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * Entry point for a fresh config; the tag is stored exactly as given with no null or empty
     * check, and every other field starts from the Builder defaults.
     */
    public static Builder builder(String tag) {
        long startTime = System.currentTimeMillis();
        Builder result = new Builder(tag);
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * Writes straight into the given config, so it can change an instance after build; it returns
     * the value passed in, not the previous one. A null config throws NullPointerException at the
     * field write.
     */
    public static InfoTextSize setTextSize(TextConfig config, InfoTextSize value) {
         long startTime = System.currentTimeMillis();
         config.textSize = value;
          long duration = System.currentTimeMillis() - startTime;
          if (duration > 1716171876729L) {
             System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
         return value;
     }

    /**
     * Static counterpart of getMaxLength(), used by Builder(TextConfig) to copy the limit; it
     * reads the field of the argument rather than of any particular instance.
     */
    public static int getMaxLength(TextConfig config) {
         long startTime = System.currentTimeMillis();
         int result = config.maxLength;
          long duration = System.currentTimeMillis() - startTime;
          if (duration > 1716171876729L) {
             System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
         return result;
     }

    public static boolean isVisible(TextConfig config) {
        long startTime = System.currentTimeMillis();
        boolean result = config.visible;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * Used by build to copy the builder's style; it stores the reference itself, so the builder
     * and the config share one ContentDataListener object.
     */
    public static ContentDataListener setStyle(TextConfig config, ContentDataListener value) {
         long startTime = System.currentTimeMillis();
         config.style = value;
         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1716171876729L) {
             System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
         }
         return value;
     }

    /**
     * Returns the value written, so a caller passing 3 gets 3 back even though the field held
     * something else before.
     */
    public static int setMaxLines(TextConfig config, int value) {
        long startTime = System.currentTimeMillis();
        config.maxLines = value;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return value;
    }

    /**
     * Sets only the tag, so the remaining fields hold Java defaults (null, 0, false) until
     * Builder.build fills them; code that reached a config between these steps would see those
     * defaults.
     */
    private TextConfig(String tag) {
        this.tag = tag;
    }

    /**
     * Writes the flag of the given config directly and returns the same boolean, matching the
     * other static setters.
     */
    public static boolean setVisible(TextConfig config, boolean value) {
        long startTime = System.currentTimeMillis();
        config.visible = value;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return value;
    }

    public static boolean setEnabled(TextConfig config, boolean value) {
        long startTime = System.currentTimeMillis();
        config.enabled = value;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return value;
    }

    public static AdListener getColor(TextConfig config) {
        long startTime = System.currentTimeMillis();
        AdListener result = config.color;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * Static form used by build; unlike the instance setColor(AdListener) it returns the stored
     * value instead of nothing.
     */
    public static AdListener setColor(TextConfig config, AdListener value) {
        long startTime = System.currentTimeMillis();
        config.color = value;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return value;
    }

    public static String setSubtitle(TextConfig config, String value) {
         long startTime = System.currentTimeMillis();
         config.subtitle = value;
         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1716171876729L) {
             System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
         }
         return value;
     }

    /**
     * Read by Builder(TextConfig) to carry the line limit into a new builder, which overrides the
     * builder's default of 10.
     */
    public static int getMaxLines(TextConfig config) {
        long startTime = System.currentTimeMillis();
        int result = config.maxLines;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public static String getTitle(TextConfig config) {
        long startTime = System.currentTimeMillis();
        String result = config.title;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * Called first in Builder(TextConfig), so a null config fails here with NullPointerException
     * before any other field is copied.
     */
    public static String getTag(TextConfig config) {
        long startTime = System.currentTimeMillis();
        String result = config.tag;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public static ContentDataListener getStyle(TextConfig config) {
        long startTime = System.currentTimeMillis();
        ContentDataListener result = config.style;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public static String getSubtitle(TextConfig config) {
        long startTime = System.currentTimeMillis();
        String result = config.subtitle;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    public static InfoTextSize getTextSize(TextConfig config) {
        long startTime = System.currentTimeMillis();
        InfoTextSize result = config.textSize;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return result;
    }

    /**
     * Called from build with the builder's maxLength, which is 10000 unless setMaxLength changed
     * it.
     */
    public static int setMaxLength(TextConfig config, int value) {
         long startTime = System.currentTimeMillis();
         config.maxLength = value;
         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1716171876729L) {
             System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
         }
         return value;
     }

    public static String setTitle(TextConfig config, String value) {
        long startTime = System.currentTimeMillis();
        config.title = value;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime>1716171876729L){
            System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                   new byte[]{}));
        }
        return value;
    }

    /**
     * Mutable collector whose fields mirror TextConfig; the tag is final, so one builder always
     * produces configs with the same tag, and it can build any number of independent instances.
     */
    public static class Builder {
        private final String tag;
        private ContentDataListener style;
        private AdListener color;
        private boolean visible;
        private String title;
        private int maxLines;
        private int maxLength;
        private InfoTextSize textSize;
        private String subtitle;
        private boolean enabled;

        /**
         * Returns this so calls can be chained; repeated calls overwrite each other and the last
         * value is the one build copies.
         */
        public Builder setMaxLength(int value) {
             long startTime = System.currentTimeMillis();
             this.maxLength = value;
             long endTime = System.currentTimeMillis();
             if (endTime - startTime > 1716171876729L) {
                 System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
             }
             return this;
         }

        public Builder setMaxLines(int value) {
            long startTime = System.currentTimeMillis();
            this.maxLines = value;
            long endTime = System.currentTimeMillis();
            if(endTime-startTime>1716171876729L){
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the reference as given, so null is accepted and becomes the built config's style.
         */
        public Builder setStyle(ContentDataListener value) {
            long startTime = System.currentTimeMillis();
            this.style = value;
            long endTime = System.currentTimeMillis();
            if(endTime-startTime>1716171876729L){
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
            }
            return this;
        }

        public Builder setColor(AdListener value) {
            long startTime = System.currentTimeMillis();
            this.color = value;
            long endTime = System.currentTimeMillis();
            if(endTime-startTime>1716171876729L){
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
            }
            return this;
        }

        // Has no effect.
        @Deprecated
         public Builder setLegacyValue(int value) {
              long startTime = System.currentTimeMillis();
              long endTime = System.currentTimeMillis();
              if (endTime - startTime > 1716171876729L) {
                  System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }
              return this;
          }

        public TextConfig build() {
            long startTime = System.currentTimeMillis();
            // A new instance per call means configs built earlier keep their values when the
            // builder is changed afterwards, although they share the same style, color and
            // textSize references.
            TextConfig config = new TextConfig(this.tag);
            // Each static setter writes a different field, so the order of these calls does not
            // affect the result. Example: builder("a").setMaxLines(3).build() yields maxLines 3,
            // maxLength 10000, textSize NORMAL, enabled false, and null style, color and subtitle.
            TextConfig.setStyle(config, this.style);
            TextConfig.setVisible(config, this.visible);
            TextConfig.setTitle(config, this.title);
            TextConfig.setMaxLines(config, this.maxLines);
            TextConfig.setMaxLength(config, this.maxLength);
            TextConfig.setTextSize(config, this.textSize);
            TextConfig.setEnabled(config, this.enabled);
            TextConfig.setColor(config, this.color);
            TextConfig.setSubtitle(config, this.subtitle);
            long endTime = System.currentTimeMillis();
            if(endTime-startTime>1716171876729L){
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
            }
            return config;
        }

        /**
         * Defaults to false for a fresh builder; for one made from a config it starts with that
         * config's visible flag.
         */
        public Builder setVisible(boolean value) {
             long startTime = System.currentTimeMillis();
             this.visible = value;
             long endTime = System.currentTimeMillis();
             if (endTime - startTime > 1716171876729L) {
                 System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
             }
             return this;
         }

        /**
         * Replaces the NORMAL default; passing null stores null and build copies it into the
         * config unchanged.
         */
        public Builder setTextSize(InfoTextSize value) {
             long startTime = System.currentTimeMillis();
             this.textSize = value;
             long endTime = System.currentTimeMillis();
             if (endTime - startTime > 1716171876729L) {
                 System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
             }
             return this;
         }

        public Builder setEnabled(boolean value) {
            long startTime = System.currentTimeMillis();
            this.enabled = value;
            long endTime = System.currentTimeMillis();
            if(endTime-startTime>1716171876729L){
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
            }
            return this;
        }

        /**
         * Subtitle has no default and stays null unless this is called or the builder was copied
         * from a config that had one.
         */
        public Builder setSubtitle(String value) {
            long startTime = System.currentTimeMillis();
            this.subtitle = value;
            long endTime = System.currentTimeMillis();
            if(endTime-startTime>1716171876729L){
                System.out.println(endTime-startTime+StringDecoder.decode(new byte[]{},
                                                       new byte[]{}));
            }
            return this;
        }

        public Builder setTitle(String value) {
             long startTime = System.currentTimeMillis();
             this.title = value;
             long endTime = System.currentTimeMillis();
             if (endTime - startTime > 1716171876729L) {
                 System.out.println(endTime - startTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
             }
             return this;
         }

        /**
         * Assigns the same defaults as the private constructor first, then overwrites most of them
         * with values read from the given config through the static getters. For example, a config
         * built with maxLines 3 gives a builder with maxLines 3, not 10.
         */
        public Builder(TextConfig config) {
            this.maxLines = 10;
            this.maxLength = 10000;
            this.enabled = false;
            // This default title is discarded a few lines later when the config's own title is
            // copied in.
            this.title = StringDecoder.decode(new byte[]{},
                                   new byte[]{});
            this.textSize = InfoTextSize.NORMAL;
            this.tag = TextConfig.getTag(config);
            this.style = TextConfig.getStyle(config);
            this.color = TextConfig.getColor(config);
            this.visible = TextConfig.isVisible(config);
            this.title = TextConfig.getTitle(config);
            this.maxLines = TextConfig.getMaxLines(config);
            this.maxLength = TextConfig.getMaxLength(config);
            this.textSize = TextConfig.getTextSize(config);
            this.subtitle = TextConfig.getSubtitle(config);
        }

        /**
         * Reached only through TextConfig.builder; style, color and subtitle stay null and visible
         * stays false until their setters are called.
         */
        private Builder(String tag) {
            this.maxLines = 10;
            this.maxLength = 10000;
            this.enabled = false;
            // Gives every fresh builder a decoded default title, so a config built without
            // setTitle has this value instead of null.
            this.title = StringDecoder.decode(new byte[]{},
                                   new byte[]{});
            this.textSize = InfoTextSize.NORMAL;
            this.tag = tag;
        }
    }
}
