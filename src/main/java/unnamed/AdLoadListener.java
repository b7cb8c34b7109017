/*
 * Only onConfigLoaded must be implemented. A failure reaches onFailed through onConfigFailed, and
 * if neither is overridden the failure is dropped.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的加载结果：配置到了（{@link #onConfigLoaded}），或没拿到（{@link #onConfigFailed}，
 * 默认转给 {@link #onFailed}）。由 {@link AdPositionConfigManager} 分发。
 */
public interface AdLoadListener {

    void onConfigLoaded(PositionConfigBean config);

    default void onConfigFailed(int reason, String message) {
        onFailed(reason, message);
    }

    default void onFailed(int reason, String message) {
    }
}
