/*
 * Per-platform concurrency gate. A loader must win tryAddLoader before loading and hand its slot
 * back through releaseLoader, so parallel loads never exceed the limit.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台（渠道）的并行加载名额：同时在加载的加载器数不超过上限。
 * 实现见 {@link LoaderPool2}、{@link ChannelAdapter}；由 {@link AdSourceRouter} 按广告源选出。
 */
public interface AdChannel {

    String getChannelName();

    /** 设置并行加载上限 */
    void setLimit(int limit);

    int getLoaderSize();

    /** 占用一个名额，名额已满时返回 false */
    boolean tryAddLoader(AdLoader loader);

    /** 加载结束后释放名额 */
    void releaseLoader(AdLoader loader, boolean force);
}
