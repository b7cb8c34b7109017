/*
 * Filters ad loaders in a waterfall by comparing their eCPM with a threshold that PlatformChecker
 * supplies, either a fixed value or a price threshold. A loader that is ready and whose eCPM
 * passes isPriceAcceptable is only logged, and the base class's notifyLoaded and recordLoader
 * never see it. Every other loader goes on to AdWaterfall. replaceLoader uses the same check to
 * choose between just removing a loader, or removing it, recording it and handing it to
 * insertFirst. The order in which PlatformChecker modes are tested decides which rule applies, and
 * the log prefix built in the constructor starts every log line.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

// 按ECPM阈值过滤广告的策略
public class EcpmFilterStrategy extends AdWaterfall {

    /**
     * The mode checks run in a fixed order, so when several PlatformChecker modes are on, only the
     * first match picks the suffix. Only the loader-price mode also replaces the leading part.
     * unitId and index are read after super has run, so they hold whatever values the base class
     * has set by then.
     */
    public EcpmFilterStrategy(ViewConfig viewConfig) {
        super(viewConfig);
        //日志前缀
        String append1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String append2 = "";
        if (PlatformChecker.isSimpleMode()) {
            append2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (PlatformChecker.usesFixedThreshold()) {
            append2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (PlatformChecker.usesDynamicMode()) {
            append2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (PlatformChecker.usesLoaderPrice()) {
            append2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            append1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        //拼接日志前缀
        this.logPrefix = append1 + StringDecoder.decode(new byte[]{}, new byte[]{})
                + unitId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + viewConfig.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + append2
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns false without checking anything.
     */
    @Override
    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void showAd(Activity context, int viewContainer) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nothing happens when finalLoader is null. Otherwise the loader is passed to logAndRemove
     * with false in both branches, and the branches differ only in what is logged and what
     * follows.
     */
    public void replaceLoader(AdLoader finalLoader, AdLoader inputLoader) {
        long startTime = System.currentTimeMillis();
        //检查广告是否为空
        if (finalLoader != null) {
            // Read before the check so the loader-price branch can log the same eCPM value that
            // was tested.
            double currentLoaderPrice = finalLoader.getEcpm();
            AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            //价格校验
            if (this.isPriceAcceptable(finalLoader)) {
                //价格满足条件
                if (PlatformChecker.usesFixedThreshold()) {
                    // Fixed-threshold mode logs only fixed messages, while the loader-price branch
                    // also logs the source key and eCPM.
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (PlatformChecker.usesLoaderPrice()) {
                    this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + finalLoader.sourceKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + currentLoaderPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // 释放资源
                logAndRemove(finalLoader, false);
            } else {
                //价格不满足条件
                this.debugLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A loader whose eCPM fails the check is removed, then passed to recordLoader and
                // insertFirst. The recordLoader override runs isPriceAcceptable again on the same
                // loader, so it falls through to the base class unless the PlatformChecker
                // settings changed in between.
                logAndRemove(finalLoader, false);
                recordLoader(this.requestId, finalLoader);
                insertFirst(finalLoader);
            }
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isLoaderReady2 runs first and rejects null, so isPriceAcceptable never dereferences a null
     * loader. When both checks hold, the loader is only logged as a warning and super.notifyLoaded
     * is skipped. A loader that is neither loaded nor cached, or whose eCPM fails the filter, goes
     * to the base class unchanged.
     */
    @Override
    public void notifyLoaded(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady2(adLoader)
                && isPriceAcceptable(adLoader)) {
            AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            //否则，由基类处理
            super.notifyLoaded(adLoader);
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for every loader without inspecting it.
     */
    @Override
    public boolean refillLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses the same gate as notifyLoaded. A ready loader whose eCPM passes the filter is logged
     * and never reaches the base record step, while null, unready or failing loaders are recorded
     * by super.
     */
    @Override
    public void recordLoader(String requestId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLogger.debugChunked(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isLoaderReady2(adLoader) && isPriceAcceptable(adLoader)) {
            AppLogger.warn(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.recordLoader(requestId, adLoader);
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //检测ECPM是否满足过滤条件
    private boolean isPriceAcceptable(AdLoader adLoader) {
        // A true result means the eCPM lies within the configured cap. Fixed-threshold mode is
        // tested before loader-price mode and wins when both are on. With neither mode on, the
        // result stays false. adLoader must be non-null because getEcpm is called on it straight
        // away.
        long startTime = System.currentTimeMillis();
        boolean result = false;
        //获取ECPM
        double currentPrice = adLoader.getEcpm();
        AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentPrice);
        //判断条件
        //1 固定阈值
        if (PlatformChecker.usesFixedThreshold()) {
            double threshold;
            // A missing fixed threshold counts as 0, so only an eCPM of 0 or below passes.
            if (PlatformChecker.getFixedThreshold() != null) {
                threshold = PlatformChecker.getFixedThreshold();
            } else {
                threshold = 0D;
            }
            AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold);
            // The comparison includes the threshold: with a threshold of 5.0, an eCPM of 5.0 gives
            // true and 5.01 gives false.
            result = currentPrice <= threshold;
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1716171870810L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (PlatformChecker.usesLoaderPrice()) {
            //2 低于价格阈值
            Double loaderPrice = PlatformChecker.getPriceThreshold();
            AppLogger.info(debugTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPrice);
            // Here a null threshold lets no loader pass, and the comparison is strict: with a
            // threshold of 3.0, an eCPM of 2.5 gives true but 3.0 gives false.
            result = loaderPrice != null && currentPrice < loaderPrice;
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1716171870810L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // No filtering mode is active, so every loader is reported as not passing and is
            // handled by the base class.
            long endTime = System.currentTimeMillis();
            long diff = endTime - startTime;
            if (diff > 1716171870810L) {
                System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * A loader is ready when it is non-null and either loaded or cached. The null test comes
     * first, so the other calls are never made on null.
     */
    private boolean isLoaderReady2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean result = loader != null &&
                (loader.isLoaded() || loader.isCached());
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1716171870810L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
