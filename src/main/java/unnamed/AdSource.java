/*
 * Callers pass the same source id to both methods to pair a channel with its limit.
 */
package unnamed;

/**
 * 广告源：为一个广告源 id 给出并行加载名额（{@link AdChannel}）及其上限。
 * 实现见 {@link AdSourceRouter.AdSourceBase}。
 */
public interface AdSource {

    AdChannel requestAd(String idAdSource);

    int getPriority(String idAdSource);
}
