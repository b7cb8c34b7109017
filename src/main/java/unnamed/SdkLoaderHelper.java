/*
 * Reports the loaders of one ad position to EventReporter3: either a single new loader together
 * with the stored position key, or the ad source of every loader in a waterfall.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 调试时上报一个广告位创建出的加载器及其广告商（见 {@link EventReporter3}，只在调试模式下记录）。
 */
public class SdkLoaderHelper {

    /** 广告位标识 */
    private final String positionKey;

    public SdkLoaderHelper(String positionKey) {
        this.positionKey = positionKey;
    }

    /** 上报一个新建的加载器 */
    public void reportLoader(AdLoader loader) {
        EventReporter3.reportLoader(positionKey, loader);
    }

    /** 上报瀑布流层里各加载器的广告商（每个广告商一次） */
    public void applyToLoaders(AdWaterfall controller, String positionKey) {
        // A null waterfall reports nothing.
        if (controller == null) {
            return;
        }
        // Follows the getNext chain from headLoader until it reaches null; a null headLoader
        // reports nothing.
        for (AdLoader loader = controller.headLoader; loader != null; loader = loader.getNext()) {
            EventReporter3.reportOnce(loader.getAdSource());
        }
    }
}
