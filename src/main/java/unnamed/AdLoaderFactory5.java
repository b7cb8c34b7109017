/*
 * Picks the ad loader implementation for one ad request by matching the provider name from baseAd
 * against a single decoded name, then switching on the position's ad type. Every branch passes the
 * same six arguments straight to the chosen loader's constructor. Any unmatched name or type
 * yields null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 {

    /**
     * 根据广告类型创建对应的广告加载器
     *
     * @param activity 上下文
     * @param baseAd   广告基础信息
     * @param config   广告位配置项
     * @param listener 广告加载监听器
     * @param state    广告请求状态
     * @param keyword  关键字
     * @return 广告加载器实例，如果名称或类型不支持则返回null
     */
    public static AdLoader createAdLoader(Context activity,
                                          BaseAdLoader baseAd,
                                          PositionConfigBean.PositionConfigItem config,
                                          AdListener5 listener,
                                          AdRequestState state,
                                          String keyword) {
        long startTime = System.currentTimeMillis();
        // A null baseAd is turned into an empty name so that the equals call below cannot throw.
        String adName = baseAd != null ? baseAd.getAdName() : "";
        // A null config gives -1, which matches no case and falls to default, so the method
        // returns null.
        int adType = config != null ? config.getAdType() : -1;
        AdLoader complete = null;

        // Only this one provider name is handled. For any other name the switch is skipped and
        // null is returned, whatever the type.
        if (adName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Cases mix literal numbers with AdTypes constants. For example, adType 11 builds a
            // RewardVideoAdapter, adType 3 (TYPE_THREE) builds a NativeFeedAd, and TYPE_ONE (1)
            // has no case.
            switch (adType) {

                case 11:
                    complete = new RewardVideoAdapter(activity, baseAd, config, listener, state, keyword);
                    break;

                case 6:
                    complete = new RewardVideoAdapter2(activity, baseAd, config, listener, state, keyword);
                    break;

                case 14:
                    complete = new FullScreenVideoSource(activity, baseAd, config, listener, state, keyword);
                    break;

                case AdConstants.AdTypes.TYPE_THREE:
                    complete = new NativeFeedAd(activity, baseAd, config, listener, state, keyword);
                    break;

                case AdConstants.AdTypes.TYPE_TWO:
                    complete = new BaiduSplashAdapter(activity, baseAd, config, listener, state, keyword);
                    break;

                case 10:
                    complete = new BaiduExpressInterstitialAd(activity, baseAd, config, listener, state, keyword);
                    break;

                case 9:
                    complete = new BaiduExpressAd(activity, baseAd, config, listener, state, keyword);
                    break;

                case AdConstants.AdTypes.TYPE_FOUR:
                    complete = new BaiduFeedAd4(activity, baseAd, config, listener, state, keyword);
                    break;

                case 13:
                    complete = new BaiduFeedAd2(activity, baseAd, config, listener, state, keyword);
                    break;

                case 8:
                    complete = new BaiduFeedAd3(activity, baseAd, config, listener, state, keyword);
                    break;

                case 5:
                    complete = new BaiduFeedAdLoader(activity, baseAd, config, listener, state, keyword);
                    break;

                case 12:
                    complete = new BaiduFeedAd(activity, baseAd, config, listener, state, keyword);
                    break;

                case 7:
                    complete = new TypeSevenAdLoader(activity, baseAd, config, listener, state, keyword);
                    break;

                case 15:
                    complete = new TypeFifteenAdLoader(activity, baseAd, config, listener, state, keyword);
                    break;

                // Unlisted types, including 1 and -1, leave complete as null.
                default:
                    break;
            }
        }
        // The factory times itself and prints the elapsed milliseconds only when they exceed the
        // fixed threshold.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171870230l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return complete;
    }
}
