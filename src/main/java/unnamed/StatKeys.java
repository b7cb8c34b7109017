/*
 * Groups string keys into a top-level set and two nested interfaces, each value produced by
 * StringDecoder.decode. Because these are method results rather than compile-time constants,
 * callers read them at run time. Each interface decodes its own fields on first access, so nested
 * groups initialize independently of StatKeys.
 */
package unnamed;

public interface StatKeys {

    /**
     * Both top-level keys are decoded together when StatKeys is first initialized, which reading
     * either field triggers.
     */
    String keyBase = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyRetry = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds a single key; reading it initializes only this nested interface, not StatKeys or
     * EventKeys.
     */
    interface CacheKeys {

        String fallbackKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The largest group; all of its fields decode in declaration order, in one pass, on first
     * access to any of them.
     */
    interface EventKeys {

        String keyBaseEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyRetryEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTimeout = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyEnabled = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyLoadStart = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyLoadError = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyCacheHit = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyShowStart = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyShowEnd = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyClickEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyRewardEarned = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyCloseEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyDownloadStart = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyInstallEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyLoadEnd = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFillEnd = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyCancel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyRefresh = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyRelease = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * The same rule holds for this last run of keys: each field added here adds one more
         * decode call when EventKeys initializes.
         */
        String keyPlacement = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFallback = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
