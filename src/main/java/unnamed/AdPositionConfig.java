/*
 * The class is a plain data holder whose fields are filled from outside. Each PositionItem turns
 * into a PositionHolder on demand for loading.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * 预置广告位策略：是否启用、是否只展示一次，以及各广告位类型的预置配置。
 */
public class AdPositionConfig {

    /** 读到了预置策略文件 */
    public boolean enabled;
    /** 预置策略解析成功，只在首次使用 */
    public boolean showOnce;
    /** 各广告位类型的预置配置 */
    public List<PositionItem> positions;

    /**
     * 一个广告位类型的预置配置。
     */
    public static class PositionItem {
        /** 广告位类型 */
        public int positionType;
        /** 使用该配置的广告位ID */
        public List<String> platforms;
        /** 广告位配置 */
        public PositionConfigBean config;

        /**
         * 转成广告位持有者，供加载时使用。
         *
         * @param presetCache 是否来自预置缓存
         */
        public PositionHolder toAdPosition(boolean presetCache) {
            // Each call makes a fresh holder that carries only the config and the preset flag;
            // positionType and platforms are not copied into it.
            PositionHolder holder = new PositionHolder();
            holder.setPositionConfig(config);
            holder.presetCache = presetCache;
            return holder;
        }

        @Override
        public String toString() {
            // The config is left out, so a log line shows which type and ids an item covers
            // without printing the whole config.
            return "PositionItem{positionType=" + positionType + ", platforms=" + platforms + "}";
        }
    }
}
