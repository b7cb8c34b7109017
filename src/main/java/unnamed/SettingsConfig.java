/*
 * Holds a settings record that is filled through the nested Builder. newBuilder returns a fresh
 * Builder, whose set and with methods store values and return that same builder for chaining.
 * build then copies the values into a new SettingsConfig, partly through the static setters and
 * partly by direct field writes. Callers read the result through getters, and the weight queries
 * hasWeights and isWeightsEmpty answer only when count is 1. typeLabel and isFirstMode turn an int
 * mode into a label or a flag. Almost every method times its body with System.currentTimeMillis
 * and prints the elapsed milliseconds plus a decoded string when they exceed a fixed threshold.
 * That check never changes what the method returns.
 */
package unnamed;

import java.util.Map;

public class SettingsConfig {
    /**
     * The constants are declared out of numeric order, but their values run 0 to 3, and these are
     * exactly the values typeLabel tests. isFirstMode compares against MODE_FIRST.
     */
    public  static final int MODE_FIRST = 1;
    public static final int MODE_THIRD = 3;
    public static final int MODE_SECOND = 2;

    public static final int MODE_NONE = 0;

    /**
     * Tests var0 against the literals 0, 1, 2 and 3 in turn, giving each its own decoded string;
     * any other value, such as -1 or 4, falls through to "". The branch for 3 returns early after
     * running its own copy of the timing check, so each path runs exactly one check before
     * returning.
     */
    public static String typeLabel(int var0) {
        long start = System.currentTimeMillis();
        String typeLabel;
        if (var0 == 0) {
            typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (var0 == 1) {
            typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (var0 == 2) {
            typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            if (var0 == 3) {
                typeLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long duration = end - start;
                long threshold = 1716171870606L;
                if (duration > threshold) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return typeLabel;
            }

            // Fallback for values outside 0 to 3, so callers get an empty string rather than null.
            typeLabel = "";
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeLabel;
    }

    private String label;

    /**
     * Set from the builder's weights, by reference; it is read only through getWeights, and only
     * when count is 1.
     */
    private Map<String, Double> weights;

    private String name;

    private String title;

    private boolean enabled;

    /**
     * The only value that Builder.setListener passes in is a listener that is also an AdStrategy;
     * any other listener leaves null here.
     */
    private AdStrategy handler;

    private Double score;

    /**
     * Gates the weight queries: hasWeights and isWeightsEmpty look at weights only when this
     * equals 1.
     */
    private int count;

    private int index;
    /**
     * These four strings are copied straight from the builder in build and have plain getters
     * without timing, unlike the other fields.
     */
    private String channel;
    private String unitId;
    private String placementKey;
    private String appKey;

    public String getChannel() {
        return channel;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns true only when count is 1 and weights is non-null with at least one entry. For
     * example, count 1 with one entry gives true, while count 2 with the same map gives false.
     */
    public boolean hasWeights() {
        long start = System.currentTimeMillis();
        boolean result = false;
        if (this.hasSingleCount()) {
            Map<String, Double> weights = this.getWeights();
            if (weights != null) {
                int size = weights.size();
                result = size != 0;
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each getter reads its field before the timing check and returns that value unchanged.
     */
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int result = this.count;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long THRESHOLD_SCALE_FACTOR = 1716171870606L;
        if (duration > THRESHOLD_SCALE_FACTOR) {
            String threshold = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + threshold);
        }
        return result;
    }

    /**
     * The private constructor means builders come only from newBuilder. Until a setter runs,
     * enabled is false, count and index are 0, and every reference field is null.
     */
    public static final class Builder {
        private String label;
        private Double score;
        private String name;
        private boolean enabled = false;
        private AdStrategy handler;
        private Map<String, Double> weights;
        private int count;
        private int index;
        private String title;

        private String channel;
        private String unitId;
        private String placementKey;
        private String appKey;
        private Builder(){}

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setUnitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder setPlacementKey(String placementKey) {
            this.placementKey = placementKey;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /** The position key is the config's label (as AdLoadManager2 sets it through withLabel). */
        public Builder setPositionKey(String positionKey) {
            return withLabel(positionKey);
        }

        /**
         * Goes through withCount, so passing 1 here is what turns on the weight queries in the
         * built config.
         */
        public Builder setCount(int count) {
            return withCount(count);
        }

        /**
         * Stores the caller's map reference itself, so later changes to that map show up in every
         * config built from this builder.
         */
        public Builder setPrices(Map<String, Double> prices) {
            return withWeights(prices);
        }

        /** The listener handles the loaded config when it is a strategy (AdStrategy). */
        public Builder setListener(AdLoadListener listener) {
            // A listener that is not an AdStrategy, null included, sets handler to null. This
            // replaces any handler chosen earlier, so the last call wins.
            return withHandler(listener instanceof AdStrategy ? (AdStrategy) listener : null);
        }

        /**
         * Each with method stores one value and returns this, so calls chain. The timing around
         * the single assignment only prints when the elapsed time exceeds the threshold, and no
         * value is validated.
         */
        public Builder withWeights(Map<String, Double> weights){
            long start = System.currentTimeMillis();
            this.weights = weights;
            long end = System.currentTimeMillis();
            long duration = end - start;
            long THRESHOLD_SCALE_FACTOR = 1716171870605L;
            if (duration > THRESHOLD_SCALE_FACTOR) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder withTitle(String title){
            long start = System.currentTimeMillis();
            this.title = title;
            long end = System.currentTimeMillis();

            long duration = end - start;
            long threshold = 1716171870605L;
            if (duration > threshold) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        public Builder withLabel(String label){
            long start = System.currentTimeMillis();
            this.label = label;
            long end = System.currentTimeMillis();
            long duration = end-start;
            long threshold = 1716171870605L;
            if (duration > threshold) {
                System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }
        public Builder withName(String name){
            long startTimeValue = System.currentTimeMillis();
            this.name = name;
            long endTimeValue = System.currentTimeMillis();
            long duration = endTimeValue - startTimeValue;
            long thresholdValue = 1716171870605L;
            if (duration > thresholdValue) {
                String messageValue = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(duration + messageValue);
            }
            return this;
        }

        public Builder withScore(Double value) {
            long startValue = System.currentTimeMillis();
            this.score = value;
            long endValue = System.currentTimeMillis();

            long timeDiff = endValue - startValue;
            long thresh = 1716171870605L;

            if (timeDiff > thresh) {
                byte[] key = {};
                byte[] ciphertext = {};
                String msg = StringDecoder.decode(key, ciphertext);
                System.out.println(timeDiff + msg);
            }

            // Builder.this is the same object as this, so chaining works as in the other with
            // methods.
            return Builder.this;
        }

        public Builder withEnabled(boolean enabled){
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            long threshold = 1716171870605L;
            if (duration > threshold) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(duration + msg);
            }
            return this;
        }
        public Builder withHandler(AdStrategy handler) {
            long start = System.currentTimeMillis();
            this.handler = handler;
            long end = System.currentTimeMillis();
            long duration = end - start;
            long threshold = 1716171870605L;
            if(duration > threshold){
                System.out.println((long)duration + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return this;
        }

        public Builder withCount(int value) {
            long start = System.currentTimeMillis();
            this.count = value;
            long end = System.currentTimeMillis();
            long duration = end - start;
            long threshold = 1716171870605L;
            if (duration > threshold) {
                String logMsgPart1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(duration + logMsgPart1);
            }
            return this;
        }
        public Builder withIndex(int value){
            long start = System.currentTimeMillis();
            this.index = value;
            long end = System.currentTimeMillis();
            long duration = end - start;
            long threshold = 1716171870605L;
            if (duration > threshold) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(duration + msg);
            }
            return this;
        }

        /**
         * Makes a new SettingsConfig on every call and leaves the builder's own fields in place. A
         * builder can therefore be built again, or changed and rebuilt, without touching configs
         * built earlier, except for the shared weights map.
         */
        public SettingsConfig build() {
            long start = System.currentTimeMillis();

            SettingsConfig config = new SettingsConfig();
            // The order of these writes does not matter, because each setter assigns a distinct
            // field and reads nothing else.
            SettingsConfig.setHandler(config, this.handler);
            // These four are assigned directly, which is possible because Builder is nested in
            // SettingsConfig and can reach its private fields.
            config.channel = this.channel;
            config.unitId = this.unitId;
            config.placementKey = this.placementKey;
            config.appKey = this.appKey;
            SettingsConfig.setScore(config, this.score);
            SettingsConfig.setWeights(config, this.weights);
            SettingsConfig.setIndex(config, this.index);
            SettingsConfig.setName(config, this.name);
            SettingsConfig.setTitle(config, this.title);
            SettingsConfig.setLabel(config, this.label);
            SettingsConfig.setCount(config, this.count);
            SettingsConfig.setEnabled(config, this.enabled);

            long end = System.currentTimeMillis();
            long duration = end - start;
            long threshold = 1716171870605L;

            if (duration > threshold) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(duration + msg);
            }

            return config;
        }


    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String name = this.name;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println((long) duration + msg);
        }
        return name;
    }

    public Double getScore() {
        long start = System.currentTimeMillis();
        Double value = this.score;
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msgPart = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msgPart);
        }
        return value;
    }

    /**
     * Returns true only when count is 1 and weights is null or has no entries. This is not the
     * negation of hasWeights: with count 0, for example, both methods return false.
     */
    public boolean isWeightsEmpty() {
        long startTime = System.currentTimeMillis();
        boolean isSingleCount = this.hasSingleCount();
        boolean result = false;

        if (isSingleCount) {
            Map<String, Double> weights = this.getWeights();
            if (weights == null || weights.size() == 0) {
                result = true;
            }
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long thresholdValue = 1716171870606L;

        if (duration > thresholdValue) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }

        return result;
    }


    /**
     * Returns whatever build received from withHandler or setListener, which may be null.
     */
    public AdStrategy getHandler() {
        long t1 = System.currentTimeMillis();
        AdStrategy handler = this.handler;
        long t2 = System.currentTimeMillis();
        long executionTime = t2 - t1;
        long threshold = 1716171870606L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String label = this.label;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return label;
    }

    public Map<String, Double> getWeights() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> weights = this.weights;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return weights;
    }

    /**
     * Compares count with exactly 1. The default 0, or any other value such as 2, gives false.
     */
    public boolean hasSingleCount() {
        long startTime = System.currentTimeMillis();
        boolean result = (this.count == 1);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return result;
    }

    /**
     * Each static setter writes one field of the given object and returns the value it was passed.
     * A null object throws a NullPointerException at the field write, before any timing output.
     */
    public static int setIndex(SettingsConfig obj, int index) {
        long startTime = System.currentTimeMillis();
        obj.index = index;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return index;
    }

    public boolean isEnabled() {
        long t0 = System.currentTimeMillis();
        boolean value = this.enabled;
        long t1 = System.currentTimeMillis();
        long threshold = 1716171870606L;
        if (t1 - t0 > threshold) {
            long diff = t1 - t0;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(diff + msg);
        }
        return value;
    }

    /**
     * A config made here rather than through build has count 0 and null fields, so both weight
     * queries return false and the getters return null or 0.
     */
    public SettingsConfig(){
        super();
    }
    /**
     * Returns a new, independent Builder on each call; builders share no state.
     */
    public static Builder newBuilder(){
        long start = System.currentTimeMillis();
        Builder builder = new Builder();
        long end = System.currentTimeMillis();
        long duration = end - start;
        long thresholdFactor = 1716171870606L;
        if(duration > thresholdFactor){
            String msgPart1 = StringDecoder.decode(new byte[]{},new byte[]{});
            System.out.println(duration + msgPart1);
        }
        return builder;
    }


    /**
     * Takes a Double, so a null score is stored as null and getScore returns null; nothing is
     * unboxed here.
     */
    public static Double setScore(SettingsConfig config, Double value) {
        long start = System.currentTimeMillis();
        config.score = value;
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return value;
    }

    public static String setName(SettingsConfig config, String value) {
        long t1 = System.currentTimeMillis();
        config.name = value;
        long t2 = System.currentTimeMillis();
        long diff = t2 - t1;
        long threshold = 1716171870606L;
        if (diff > threshold) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setEnabled(SettingsConfig config, boolean value) {
        long start = System.currentTimeMillis();
        config.enabled = value;
        long end = System.currentTimeMillis();
        long duration = end - start;
        long thresholdFactor = 1716171870606L;
        if (duration > thresholdFactor) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return value;
    }

    /**
     * The raw Map parameter accepts any map without a compile-time type check. build passes the
     * builder's Map<String, Double>, so getWeights sees the expected types there.
     */
    public static Map setWeights(SettingsConfig config, Map weights) {
        long t1 = System.currentTimeMillis();
        config.weights = weights;
        long t2 = System.currentTimeMillis();
        long threshold = 1716171870606L;
        if (t2 - t1 > threshold) {
            long duration = t2 - t1;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return weights;
    }

    public static String setTitle(SettingsConfig config, String string) {
        long startTime = System.currentTimeMillis();
        config.title = string;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String componentA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + componentA);
        }
        return string;
    }

    public static AdStrategy setHandler(SettingsConfig obj, AdStrategy handler) {
        long startTime = System.currentTimeMillis();
        obj.handler = handler;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return handler;
    }

    public static int setCount(SettingsConfig obj, int count) {
        long startTime = System.currentTimeMillis();
        obj.count = count;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return count;
    }

    public static String setLabel(SettingsConfig config, String label) {
        long startTime = System.currentTimeMillis();
        config.label = label;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String componentA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + componentA);
        }
        return label;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String componentA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + componentA);
        }
        return title;
    }

    /**
     * Returns true only when mode equals MODE_FIRST, which is 1; 0, 2, 3 and any other value give
     * false.
     */
    public static boolean isFirstMode(int mode) {
        long start = System.currentTimeMillis();
        boolean result = false;
        if (mode == MODE_FIRST) {
            result = true;
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return result;
    }

    /**
     * Returns the index copied in by build, which is 0 unless withIndex was called.
     */
    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int index = this.index;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        long threshold = 1716171870606L;
        if (duration > threshold) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + msg);
        }
        return index;
    }
}
