/*
 * A loaded config goes to loadAdPosition. A failure passes through onConfigFailed and then
 * onFailed, and reaches onReport with the same code and message.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 设置 {@link SettingsConfig} 里的广告位处理者：配置到了就按配置加载广告位，没拿到就上报错误码与原因。
 */
public interface AdStrategy extends AdLoadListener {

    void loadAdPosition(PositionConfigBean positionConfig);

    void onReport(int code, String message);

    @Override
    default void onConfigLoaded(PositionConfigBean config) {
        loadAdPosition(config);
    }

    @Override
    default void onFailed(int reason, String message) {
        onReport(reason, message);
    }
}
