/*
 * Groups the ad module's shared constants into nested interfaces: numeric ad types and three sets
 * of string keys for events, extras and configuration. Every string key is produced by
 * StringDecoder.decode from a pair of byte arrays when its nested interface is initialized, so
 * those calls run the first time one of that interface's fields is read.
 */
package unnamed;

/**
 * 广告相关常量定义
 */
public interface AdConstants {

    /**
     * 广告类型常量
     */
    interface AdTypes {
        /**
         * These ints are compile-time constants, which is what lets AdLoaderFactory5 use TYPE_TWO,
         * TYPE_THREE and TYPE_FOUR as switch case labels. Changing a value here to one of that
         * switch's literal numbers (5 through 15) would create duplicate labels and fail to
         * compile.
         */
        int TYPE_TWO = 2;
        int TYPE_FOUR = 4;
        int TYPE_THREE = 3;
        int TYPE_ONE = 1;
    }

    /**
     * 事件Key常量
     */
    interface EventKeys {
        /**
         * Because decode is a method call, these fields are not compile-time constants. Callers
         * read them at run time instead of having them inlined, and they cannot serve as switch
         * labels.
         */
        String EVENT_KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EVENT_KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 额外数据Key
     */
    interface ExtraKeys {
        String EXTRA_KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EXTRA_KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String EXTRA_KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 配置Key常量
     */
    interface ConfigKeys {
        /**
         * Like the other string keys, each KEY_ value is computed once when ConfigKeys is first
         * initialized and then shared as a static final field.
         */
        String KEY_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_14 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_15 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_16 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_17 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_18 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_19 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_20 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_21 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_22 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_23 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_24 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
