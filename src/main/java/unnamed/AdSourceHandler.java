/*
 * loadAds hands over the loader itself, so observers can read its state, such as its price,
 * directly.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告源观察者的调度：启动时开始观察，每个加载器加载时通知它们。实现见 {@link AdSourceManager}。
 */
public interface AdSourceHandler {

    void initAll();

    void loadAds(AdLoader adLoader);
}
