/*
 * Static checks of the bidding type read from AdConfigManager, plus two price thresholds from the
 * same configuration. Every method reads the configuration afresh, so a config change shows on the
 * next call with no reset.
 */
package unnamed;

/**
 * 竞价方式的判断：由广告源配置的竞价类型（{@link AdConfigManager#getBidType()}，缺省为 1）给出，
 * 以及竞价比价用的价格门槛。由竞价层 {@link EcpmFilterStrategy} 与 {@link AdLoaderAdapter} 使用。
 */
public final class PlatformChecker {

    /** 竞价类型：只比价格 */
    public static final int BID_TYPE_SIMPLE = 1;
    /** 竞价类型：固定价格门槛 */
    public static final int BID_TYPE_FIXED_THRESHOLD = 2;
    /** 竞价类型：动态门槛 */
    public static final int BID_TYPE_DYNAMIC = 3;
    /** 竞价类型：以加载器价格为门槛 */
    public static final int BID_TYPE_LOADER_PRICE = 4;

    private PlatformChecker() {
    }

    /**
     * At most one of the four mode checks is true for a given type; any value other than 1 to 4
     * makes all four false.
     */
    private static int bidType() {
        return AdConfigManager.getInstance().getBidType();
    }

    public static boolean isSimpleMode() {
        return bidType() == BID_TYPE_SIMPLE;
    }

    public static boolean usesFixedThreshold() {
        return bidType() == BID_TYPE_FIXED_THRESHOLD;
    }

    public static boolean usesDynamicMode() {
        return bidType() == BID_TYPE_DYNAMIC;
    }

    public static boolean usesLoaderPrice() {
        return bidType() == BID_TYPE_LOADER_PRICE;
    }

    /** 竞价请求是否开启：广告配置的开关，竞价请求（BiddingAdSource、GdtBiddingClient）按它选请求方式 */
    public static boolean isEnabled() {
        return AdConfigManager.getInstance().isEnabled();
    }

    /**
     * isPrimary, isSecondary, isTertiary and isFallback are aliases of the four mode checks, for
     * types 1 to 4 in that order.
     */
    public static boolean isPrimary() {
        return isSimpleMode();
    }

    public static boolean isSecondary() {
        return usesFixedThreshold();
    }

    public static boolean isTertiary() {
        return usesDynamicMode();
    }

    public static boolean isFallback() {
        return usesLoaderPrice();
    }

    /** 固定价格门槛：全局配置的风险展示价格，没有配置时为 null */
    public static Double getFixedThreshold() {
        // A missing price configuration gives null; otherwise its riskEcpm is returned.
        AdConfig6.PriceConfig priceConfig = AdConfigManager.getInstance().getPriceConfig();
        return priceConfig == null ? null : priceConfig.riskEcpm;
    }

    /** 加载器价格门槛：全局配置的共享价格，没有配置时为 null */
    public static Double getPriceThreshold() {
        // Returns AdConfigManager.getBidRatio() as it is, with no null handling here.
        return AdConfigManager.getBidRatio();
    }
}
