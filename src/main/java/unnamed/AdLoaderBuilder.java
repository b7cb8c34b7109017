/*
 * The factory maps a position config's ad type to one loader class and passes all six arguments
 * through unchanged. Several types can share one class, and any type without a case gives null, so
 * callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 快手广告加载器工厂：按广告位类型创建对应的快手 loader（DefaultAdLoaderFactory2 在平台名匹配后调用）。
 * 类型与种类的对应取自其他平台工厂里同一类型的种类；说不出种类的类型不创建（返回 null）。
 */
public class AdLoaderBuilder {

    public static AdLoader build(Context context,
                                 BaseAdLoader parent,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 AdListener5 listener,
                                 AdRequestState adRequestState,
                                 String logTag) {
        // A null config becomes -1, which matches no case, so it ends at the null return instead
        // of throwing a NullPointerException.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        switch (adType) {
            case 6:
                return new KsRewardVideoLoader(context, parent, positionConfig, listener, adRequestState, logTag);
            // This constant shares the splash branch with types 8 and 22; for example, an item of
            // type 22 gets a KsSplashAd.
            case AdConstants.AdTypes.TYPE_TWO:
            case 8:
            case 22:
                return new KsSplashAd(context, parent, positionConfig, listener, adRequestState, logTag);
            case 7:
                return new NativeAdLoader(context, parent, positionConfig, listener, adRequestState, logTag);
            // Types 9, 12 and 23 all build the same interstitial source; for example, type 12
            // gives a KsInterstitialSource.
            case 9:
            case 12:
            case 23:
                return new KsInterstitialSource(context, parent, positionConfig, listener, adRequestState, logTag);
            case 5:
                return new KsFeedAdLoader(context, parent, positionConfig, listener, adRequestState, logTag);
            case 14:
                return new KsFullScreenAdWrapper(context, parent, positionConfig, listener, adRequestState, logTag);
            // Any type without a case returns null, which the factory contract reads as this
            // platform not supporting the type.
            default:
                return null;
        }
    }
}
