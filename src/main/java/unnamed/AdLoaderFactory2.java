/*
 * Chooses which AdLoader implementation to build for one ad position. When the loader server's ad
 * name equals a decoded constant, the position's integer ad type selects one of eleven classes,
 * each built with the same six arguments; otherwise the result is null. Callers must handle a null
 * return, which also covers a null loaderServer, a null positionInfo or an unlisted type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory2 {
    /**
     * Returns a new loader on every call; nothing is cached here, and cacheKey is only passed on
     * to the chosen constructor.
     */
    public static AdLoader createAdLoader(
            Context context,
            BaseAdLoader loaderServer,
            PositionConfigBean.PositionConfigItem positionInfo,
            AdListener5 callbackServer,
            AdRequestState requestManager,
            String cacheKey) {
        final long startTime = System.currentTimeMillis();
        AdLoader adLoader = null;
        // A null server becomes an empty name, so the equals check below runs without its own null
        // check.
        final String adName = loaderServer != null ? loaderServer.getAdName() : "";
        // A null position maps to -1, which matches none of the branches, so the method returns
        // null.
        final int adType = positionInfo != null ? positionInfo.getAdType() : -1;
        if (adName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Example: type 10 builds a GdtBannerAdapter, while type 5 falls through every branch
            // and leaves adLoader null. Each type value appears once, so at most one constructor
            // runs.
            if (adType == 6) {
                adLoader = new RewardVideoAdWrapper(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 13) {
                adLoader = new RewardVideoAdProvider(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 10) {
                adLoader = new GdtBannerAdapter(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 8) {
                adLoader = new SplashAdapter(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 22) {
                adLoader = new SplashAdSource(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 7) {
                adLoader = new GdtNativeAdLoader(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 9) {
                adLoader = new GdtInterstitialAd(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 12) {
                adLoader = new GdtInterstitialAd2(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 3) {
                adLoader = new GdtExpressAd(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 23) {
                adLoader = new InterstitialAdAdapter(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            } else if (adType == 11) {
                adLoader = new NativeUnifiedAdAdapter(context, loaderServer, positionInfo, callbackServer, requestManager, cacheKey);
            }
        }
        final long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1716171871199L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
