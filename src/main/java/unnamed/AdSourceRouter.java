/*
 * Maps an ad loader's source name to an AdChannel. Each channel is built once and cached in a
 * field of this router, so later calls with the same name return the same instance. selectAdSource
 * tests the name against four decoded strings in order, the first match wins, and any unmatched
 * name falls through to TopSource. Every source subclass builds a fresh ChannelAdapter and sets
 * its limit from getPriority. getPriority reads one parallelism field of the waterfall config from
 * AdCache, or uses DEFAULT_PRIORITY 1 when that config is absent.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 获取广告源
 *
 */
public class AdSourceRouter {

    /**
     * These caches are null until their branch first matches. Their names don't follow the class
     * names: topSourceCache holds TopSource (the fallback), secondSourceCache holds FourthSource,
     * thirdSourceCache holds SecondSource, fourthSourceCache holds ThirdSource and
     * defaultSourceCache holds DefaultSource.
     */
    private AdChannel topSourceCache;
    private AdChannel secondSourceCache;
    private AdChannel thirdSourceCache;
    private AdChannel fourthSourceCache;
    private AdChannel defaultSourceCache;

    /**
     * adLoader and its getSource() are dereferenced directly, so both must be non-null.
     */
    public AdChannel selectAdSource(AdLoader adLoader) {
        long methodStart = System.currentTimeMillis();
        String adId = adLoader.getSource().getAdName();
        // The decoded constant is the receiver of equals, so a null adId fails every branch and
        // gets the fallback channel instead of throwing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            if (defaultSourceCache == null) {
                // After the first build, getPriority is not called again for this router. A later
                // change in the config therefore does not alter the cached channel's limit.
                defaultSourceCache = new DefaultSource().requestAd(adId);
            }
            AdChannel result = defaultSourceCache;
            long methodDuration = System.currentTimeMillis() - methodStart;
            // 耗时超过阈值时打印
            if (methodDuration > 1716171870868L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            if (secondSourceCache == null) {
                secondSourceCache = new FourthSource().requestAd(adId);
            }
            AdChannel result = secondSourceCache;
            long duration = System.currentTimeMillis() - methodStart;
            if (duration > 1716171870868L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            AdChannel result;
            if (thirdSourceCache == null) {
                thirdSourceCache = new SecondSource().requestAd(adId);
            }
            result = thirdSourceCache;
            long processingTime = System.currentTimeMillis() - methodStart;
            if (processingTime > 1716171870868L) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            AdChannel result;
            if (fourthSourceCache == null) {
                fourthSourceCache = new ThirdSource().requestAd(adId);
            }
            result = fourthSourceCache;
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1716171870868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        AdChannel channel;
        if (topSourceCache == null) {
            // The fallback is requested with its own decoded id, not adId. Every unmatched name
            // therefore shares one cached channel; for example, two different unknown names return
            // the same instance.
            channel = new TopSource().requestAd(StringDecoder.decode(new byte[]{}, new byte[]{}));
            topSourceCache = channel;
        }
        AdChannel result = topSourceCache;
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1716171870868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The private constructor lets only classes nested in AdSourceRouter extend this base. Each
     * subclass overrides getPriority to pick one field of the shared waterfall config.
     */
    public abstract static class AdSourceBase implements AdSource {
        /**
         * 默认优先级
         */
        public static final int DEFAULT_PRIORITY = 1;

        private AdSourceBase() {
        }

        /**
         * Returns the waterfallParallel section of AdCache.loadSourceConfig(), or null when either
         * the config or that section is null. The getPriority methods call this twice on the
         * non-null path, so the config is loaded twice.
         */
        public AdConfig6.WaterfallParallel getConfig() {
            long methodStartTime = System.currentTimeMillis();
            AdConfig6 adConfig = AdCache.loadSourceConfig();
            if (adConfig != null) {
                AdConfig6.WaterfallParallel sourceResult = adConfig.waterfallParallel;
                if (sourceResult != null) {
                    long finalDuration = System.currentTimeMillis() - methodStartTime;
                    if (finalDuration > 1716171870866L) {
                        System.out.println(finalDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sourceResult;
                }
            }

            long methodDuration = System.currentTimeMillis() - methodStartTime;
            if (methodDuration > 1716171870866L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        @Override
        public AdChannel requestAd(String idAdSource) {
            long methodStart = System.currentTimeMillis();

            // A new adapter is built on every call; caching happens only in selectAdSource.
            AdChannel channelAdapter = new ChannelAdapter(idAdSource);

            int priorityResult = getPriority(idAdSource);
            // The limit equals the priority. For example, with no config the adapter gets limit 1.
            channelAdapter.setLimit(priorityResult);

            String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + idAdSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityResult;
            AppLogger.debugChunked(logTag, logMessage);

            AdChannel result = channelAdapter;

            long methodDuration = System.currentTimeMillis() - methodStart;
            if (methodDuration > 1716171870866L) {
                System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    public static final class TopSource extends AdSourceBase {
        private TopSource() {
        }

        @Override
        public int getPriority(String idAdSource) {
            long startTime = System.currentTimeMillis();
            int priority;
            // TopSource reads elsePlatformParallel, falling back to DEFAULT_PRIORITY when no
            // config is loaded.
            if (getConfig() == null) {
                priority = DEFAULT_PRIORITY;
            } else {
                priority = getConfig().elsePlatformParallel;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870867L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class SecondSource extends AdSourceBase {
        private SecondSource() {
        }

        @Override
        public int getPriority(String idAdSource) {
            long startTime = System.currentTimeMillis();
            int priority;
            // SecondSource reads baiduParallel under the same null rule.
            if (getConfig() == null) {
                priority = DEFAULT_PRIORITY;
            } else {
                priority = getConfig().baiduParallel;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870867L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class ThirdSource extends AdSourceBase {
        private ThirdSource() {
        }

        @Override
        public int getPriority(String idAdSource) {
            long methodStart = System.currentTimeMillis();
            int priority;
            // ThirdSource reads ksParallel under the same null rule.
            if (getConfig() == null) {
                priority = DEFAULT_PRIORITY;
            } else {
                priority = getConfig().ksParallel;
            }
            long executionTime = System.currentTimeMillis() - methodStart;
            if (executionTime > 1716171870866L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    public static final class FourthSource extends AdSourceBase {
        private FourthSource() {
        }

        @Override
        public int getPriority(String idAdSource) {
            long startTime = System.currentTimeMillis();
            int result;
            // FourthSource reads gdtParallel under the same null rule.
            if (getConfig() == null) {
                result = DEFAULT_PRIORITY;
            } else {
                result = getConfig().gdtParallel;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1716171870867L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static final class DefaultSource extends AdSourceBase {
        private DefaultSource() {
        }

        @Override
        public int getPriority(String idAdSource) {
            long startTime = System.currentTimeMillis();
            // DefaultSource applies the same null rule in one expression, reading csjParallel.
            int priority = getConfig() == null ? DEFAULT_PRIORITY : getConfig().csjParallel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171870867L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }
}
