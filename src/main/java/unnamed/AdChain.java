/*
 * Contract for a position's tiered load chain. It is configured with tags, a channel and the
 * levelled candidates before start. Loaders report back through onLoadEvent and request, and
 * showNextLoader and isHigherPriority decide which loaded one may be shown.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 广告位的分级加载链：按候选广告的级别分批加载、挑选可展示的加载器、比较优先级。
 * 实现见 {@link AdLoadScheduler}。
 */
public interface AdChain {

    void init(String logTag, String logPrefix, String debugTag);

    void setChannelName(String channelName);

    void setLoaders(List<AdCandidate> list);

    /** 标记已选定可展示的广告 */
    void markReady();

    boolean isReady();

    void start();

    void destroy();

    /** 加载器可展示时检查更高级别是否都已结束，是则可以展示它 */
    boolean showNextLoader(AdLoader loader);

    String describeLoader(AdLoader loader);

    /** 加载器结束（成功或失败）后请求加载后续广告 */
    void request(AdLoader loader, boolean refresh);

    void onLoadEvent(AdLoader loader, int event);

    void reset();

    void cancelLoad(AdLoader loader, boolean resetStatus);

    boolean isHigherPriority(AdLoader loader1, AdLoader loader2);
}
