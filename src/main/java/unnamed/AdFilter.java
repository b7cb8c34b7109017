/*
 * One-method predicate contract, checked once for each position config item.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置项过滤：被拦下的配置项不创建加载器。实现见 {@link AdPlatformFilter}。
 */
public interface AdFilter {

    boolean isBlocked(PositionConfigBean.PositionConfigItem positionConfigItem);
}
