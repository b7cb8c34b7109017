/*
 * Links an ad loader to a fallback or next loader when that loader has fallback enabled. Both
 * methods return early when the primary loader is null, and otherwise log the outcome whether or
 * not a link was made. prepareLoaders chooses between two candidate fallbacks, while initLoader
 * uses the primary loader itself when no next loader is given.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderLinker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The primary loader is the only one that is changed; the other two are just candidates for
     * its fallback slot.
     */
    public static void prepareLoaders(AdLoader adLoader, AdLoader adLoader2, AdLoader adLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a primary loader there is nothing to link, so the method logs and returns.
        if (adLoader == null) {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870826L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The third argument, when present, takes priority over the second. If both are null, the
        // fallback is set to null.
        if (adLoader3 != null) {
            adLoader2 = adLoader3;
        }
        // The link is made only when the primary loader has fallback enabled. Both branches log
        // the same position id, expiry flag and fallback flag, so either outcome can be traced.
        if (adLoader.isFallbackEnabled()) {
            adLoader.setFallbackLoader(adLoader2);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionInfo().getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isExpired() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.hasFallback() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionInfo().getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.isExpired() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.hasFallback() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870826L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void initLoader(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null primary loader returns at once, with no second log line.
        if (adLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1716171870826L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A null next loader falls back to the primary loader, so setNextLoader then receives the
        // primary loader itself.
        if (adLoader2 == null) {
            adLoader2 = adLoader;
        }
        if (adLoader.isFallbackEnabled()) {
            adLoader.setNextLoader(adLoader2);
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1716171870826L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
